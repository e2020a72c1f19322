// Stand-in for the app's REST server: the paths of api/SupplierService (/api/supplier/*) for the role-7 caller:
// harvest groups, self-harvest records, car demands, contacts (farms, lands, silage cars) and the supplier's totals,
// each answer computed from the stand-in's state.
package standin;

import static standin.StandInServer.arr;
import static standin.StandInServer.d;
import static standin.StandInServer.fail;
import static standin.StandInServer.fmt;
import static standin.StandInServer.i;
import static standin.StandInServer.obj;
import static standin.StandInServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers handlers for the supplier paths on a StandInServer, and each handler answers from the
 * server's in-memory lists (groups, zishou, demands, lands, silage_cars, weighings, tasks,
 * errors). Every handler first goes through me(r), directly or by way of group(), so any caller
 * whose role is not 7 gets a 403. Writes either append to a list with sv.add or change the
 * caller's own user object: the farmer_ids and silage_ids arrays that ids() creates on demand,
 * which landIds() and silageIds() then read back. The totals use the weighings and tasks filtered
 * by supplier_id, and optionally by cattle_id, summed, averaged or turned into percentages through
 * CompanyRoutes.
 */
final class SupplierRoutes {
    private static final String[] TYPE_NAMES = {"", "收割", "送货", "自收"};

    static void register(StandInServer sv) {
        // ---- harvest groups ----
        sv.on("/api/supplier/get_harvest_list", r -> {
            int me = me(r), type = r.num("type");
            if (type < 1 || type > 3) throw fail(400, "类型不正确");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : sv.where("groups", g -> i(g, "supplier_id") == me && i(g, "status") == type))
                rows.add(obj("groupid", i(g, "id"), "group_name", s(g, "group_name"), "cattle", s(sv.find("cattles", i(g, "cattle_id")), "title"),
                        "land", s(sv.find("lands", i(g, "land_id")), "name"), "type", i(g, "type"), "type_name", TYPE_NAMES[i(g, "type")],
                        "silages", silages(sv, g)));
            return arr(rows);
        });
        sv.on("/api/supplier/get_harvest_detail", r -> {
            JsonObject g = group(sv, r, "groupid");
            return obj("group_name", s(g, "group_name"), "type", i(g, "type"), "typename", TYPE_NAMES[i(g, "type")],
                    "cattle", s(sv.find("cattles", i(g, "cattle_id")), "title"), "land", s(sv.find("lands", i(g, "land_id")), "name"),
                    "silages", silages(sv, g), "car_list", arr(CompanyRoutes.carRows(sv, List.of(g), 2)));
        });
        sv.on("/api/supplier/create_group", r -> {
            JsonObject u = r.user();
            int me = me(r), type = r.num("type");
            if (type < 1 || type > 3) throw fail(400, "请选择收割类型");
            if (r.str("name").trim().isEmpty()) throw fail(400, "请输入名称");
            int cattle = type == 3 ? 0 : r.num("cattleId"), land = type == 2 ? 0 : r.num("landId");
            if (type != 3 && sv.find("cattles", cattle) == null) throw fail(400, "请选择牛场");
            if (type != 2 && !landIds(sv, u, 0).contains(land)) throw fail(400, "请选择地块");
            JsonArray sil = new JsonArray();
            if (type != 2) {
                for (String id : r.str("silageId").split(",")) {
                    int sid = id.trim().matches("\\d+") ? Integer.parseInt(id.trim()) : 0;
                    if (!silageIds(sv, u).contains(sid)) throw fail(400, "请选择青贮机");
                    sil.add(obj("silage_id", sid, "status", 0));
                }
            }
            JsonObject g = obj("group_name", r.str("name").trim(), "supplier_id", me, "cattle_id", cattle, "land_id", land,
                    "type", type, "status", 1, "create_time", StandInServer.now());
            g.add("silages", sil);
            g.add("cars", new JsonArray());
            sv.add("groups", g);
            r.msg("添加成功");
            return null;
        });
        sv.on("/api/supplier/change_group_status", r -> {
            JsonObject g = group(sv, r, "group_id");
            int status = r.num("status"), cur = i(g, "status");
            if (cur == 3) throw fail(400, "该工作组已完成");
            if (status == 2 && cur == 1) {
                g.addProperty("status", 2);
            } else if (status == 3) {
                g.addProperty("status", 3);
                for (JsonElement e : g.getAsJsonArray("silages"))
                    if (i(e.getAsJsonObject(), "status") != 5) e.getAsJsonObject().addProperty("status", 4);
                for (JsonElement e : g.getAsJsonArray("cars")) e.getAsJsonObject().addProperty("car_status", 6);
            } else {
                throw fail(400, "状态不正确");
            }
            return null;
        });
        sv.on("/api/supplier/get_zishou_list", r -> {
            int gid = i(group(sv, r, "groupid"), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject z : sv.where("zishou", z -> i(z, "group_id") == gid))
                rows.add(obj("create_time", (long) d(z, "create_time"), "chepai", s(z, "chepai"), "qingzhuche", s(z, "qingzhuche"),
                        "type", i(z, "type"), "zhongliang", s(z, "zhongliang")));
            return arr(rows);
        });
        sv.on("/api/supplier/add_zishou", r -> {
            JsonObject g = group(sv, r, "groupid");
            if (i(g, "type") != 3) throw fail(400, "该工作组不是自收工作组");
            if (r.dbl("zhongliang") <= 0) throw fail(400, "请输入重量");
            if (r.str("chepai").trim().isEmpty()) throw fail(400, "请输入车牌号");
            if (r.str("qingzhuche").trim().isEmpty()) throw fail(400, "请选择青贮车");
            if (r.num("type") != 1 && r.num("type") != 2) throw fail(400, "请选择增减类型");
            sv.add("zishou", obj("group_id", i(g, "id"), "zhongliang", fmt(r.dbl("zhongliang")), "chepai", r.str("chepai").trim(),
                    "qingzhuche", r.str("qingzhuche").trim(), "type", r.num("type"), "create_time", System.currentTimeMillis() / 1000));
            r.msg("添加成功");
            return new JsonObject();
        });

        // ---- car demands ----
        sv.on("/api/supplier/cheliang_list", r -> {
            int me = me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : sv.where("demands", q -> i(q, "supplier_id") == me))
                rows.add(obj("type", i(q, "type"), "count", s(q, "count"), "address", s(q, "address"), "mianji", s(q, "mianji"),
                        "chandi", i(q, "chandi"), "getai", s(q, "getai"), "suili", i(q, "suili"), "price", s(q, "price"),
                        "length", s(q, "length"), "yunju", s(q, "yunju"), "zixie", i(q, "zixie"), "car_price", s(q, "car_price")));
            return arr(rows);
        });
        sv.on("/api/supplier/add_car_request", r -> {
            int me = me(r), type = r.num("type");
            if (type != 1 && type != 2) throw fail(400, "请选择车辆类型");
            if (r.str(type == 1 ? "price" : "car_price").isEmpty()) throw fail(400, "请输入价格");
            if (type == 1 && (r.str("mianji").isEmpty() || r.str("getai").isEmpty() || !oneOrTwo(r, "chandi") || !oneOrTwo(r, "suili")))
                throw fail(400, "请填写完整的青贮车需求");
            if (type == 2 && (r.num("count") <= 0 || r.str("length").isEmpty() || r.str("yunju").isEmpty() || !oneOrTwo(r, "zixie")))
                throw fail(400, "请填写完整的运输车需求");
            if (r.str("address").isEmpty() && r.dbl("longitude") == 0 && r.dbl("latitude") == 0) throw fail(400, "请选择地址");
            JsonObject q = obj("supplier_id", me, "create_time", StandInServer.now(), "longitude", r.dbl("longitude"), "latitude", r.dbl("latitude"),
                    "chandi", r.num("chandi"), "suili", r.num("suili"), "zixie", r.num("zixie"), "type", type);
            for (String k : new String[]{"price", "mianji", "address", "car_price", "length", "getai", "count", "yunju"}) q.addProperty(k, r.str(k));
            sv.add("demands", q);
            r.msg("发布成功");
            return null;
        });

        // ---- contacts ----
        sv.on("/api/supplier/sel_cattle_list", r -> {
            int me = me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (int cid : farms(sv, me)) {
                JsonObject c = sv.find("cattles", cid);
                List<JsonObject> ws = weighings(sv, me, cid);
                rows.add(obj("id", cid, "cattle_id", cid, "title", s(c, "title"), "phone", s(c, "phone"), "address", s(c, "address"),
                        "longitude", d(c, "longitude"), "latitude", d(c, "latitude"), "average_dry", CompanyRoutes.avg(ws, "ganwuzhi"),
                        "average_dianfen", CompanyRoutes.avg(ws, "dianfen"), "totaltask", fmt(task(sv, me, cid)),
                        "weight_total", fmt(CompanyRoutes.sum(ws, "jing_weight"))));
            }
            return arr(rows);
        });
        sv.on("/api/supplier/sel_land_list", r -> {
            JsonObject u = r.user();
            me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (int id : landIds(sv, u, r.num("type"))) rows.add(ApiRoutes.land(sv.find("lands", id)));
            return arr(rows);
        });
        sv.on("/api/supplier/add_land", r -> {
            int me = me(r);
            if (r.str("name").trim().isEmpty()) throw fail(400, "请输入地块名称");
            if (r.str("mianji").trim().isEmpty()) throw fail(400, "请输入地块面积");
            if (r.str("address").isEmpty() && r.dbl("longitude") == 0 && r.dbl("latitude") == 0) throw fail(400, "请选择地块位置");
            sv.add("lands", obj("name", r.str("name").trim(), "mianji", r.str("mianji").trim(), "address", r.str("address"),
                    "longitude", r.dbl("longitude"), "latitude", r.dbl("latitude"), "farmer_id", 0, "supplier_id", me));
            r.msg("添加成功");
            return null;
        });
        StandInServer.Handler friends = r -> {
            JsonObject u = r.user();
            me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (int id : silageIds(sv, u)) {
                JsonObject c = sv.find("silage_cars", id), owner = sv.user(i(c, "owner_id"));
                rows.add(obj("id", id, "silage_name", s(c, "chepai"), "owner", sv.nameOf(i(c, "owner_id")), "phone", s(owner, "mobile")));
            }
            return arr(rows);
        };
        sv.on("/api/supplier/sel_qing_zhu_che_list", friends);
        sv.on("/api/supplier/sel_supplier_silage_friend_list", friends);
        sv.on("/api/supplier/add_saoma_land", r -> {
            JsonObject u = r.user();
            me(r);
            JsonObject f = sv.user(r.num("admin_id"));
            if (f == null || i(f, "role") != 4) throw fail(404, "未找到该种植户");
            if (StandInServer.has(ids(u, "farmer_ids"), i(f, "id"))) throw fail(400, "该种植户已添加");
            ids(u, "farmer_ids").add(i(f, "id"));
            r.msg("添加成功");
            return null;
        });
        sv.on("/api/supplier/add_silage_car", r -> {
            JsonObject u = r.user();
            me(r);
            JsonObject owner = sv.user(r.num("silage_id"));
            if (owner == null || i(owner, "role") != 5) throw fail(404, "未找到该青贮车机主");
            List<JsonObject> cars = sv.where("silage_cars", c -> i(c, "owner_id") == i(owner, "id") && !StandInServer.has(ids(u, "silage_ids"), i(c, "id")));
            if (cars.isEmpty()) throw fail(400, "该机主没有可添加的青贮车");
            for (JsonObject c : cars) ids(u, "silage_ids").add(i(c, "id"));
            r.msg("添加成功");
            return null;
        });

        // ---- totals of the caller's groups and weighings ----
        sv.on("/api/supplier/get_data", r -> {
            int me = me(r);
            List<JsonObject> ws = weighings(sv, me, 0), groups = sv.where("groups", g -> i(g, "supplier_id") == me);
            int waiting = 0;
            for (JsonObject g : groups)
                for (JsonElement e : g.getAsJsonArray("cars")) if (i(e.getAsJsonObject(), "car_status") == 5) waiting++;
            double total = CompanyRoutes.sum(ws, "jing_weight");
            return obj("average_dry", CompanyRoutes.avg(ws, "ganwuzhi"), "average_dianfen", CompanyRoutes.avg(ws, "dianfen"),
                    "yunshuche", CompanyRoutes.carRows(sv, groups, 2).size(), "qingzhuches", CompanyRoutes.carRows(sv, groups, 1).size(),
                    "weight_total", fmt(total), "progress", CompanyRoutes.percent(total, task(sv, me, 0)),
                    "yichang", sv.where("errors", e -> i(e, "supplier_id") == me).size(), "wait_weight_car_num", String.valueOf(waiting));
        });
        sv.on("/api/supplier/get_silage_list", r -> {
            int me = me(r);
            return arr(CompanyRoutes.carRows(sv, sv.where("groups", g -> i(g, "supplier_id") == me), 1));
        });
        sv.on("/api/supplier/get_car_list", r -> {
            int me = me(r);
            return arr(CompanyRoutes.carRows(sv, sv.where("groups", g -> i(g, "supplier_id") == me), 2));
        });
        sv.on("/api/supplier/get_supplier_average", r -> {
            int me = me(r);
            average(r);
            Map<Integer, List<JsonObject>> byCar = new LinkedHashMap<>();
            for (JsonObject w : weighings(sv, me, 0)) byCar.computeIfAbsent(i(w, "car_id"), k -> new ArrayList<>()).add(w);
            List<JsonObject> rows = new ArrayList<>();
            byCar.forEach((car, ws) -> rows.add(obj("phone", s(sv.user(car), "mobile"), "chepai", sv.nameOf(car),
                    "average_dry", CompanyRoutes.avg(ws, "ganwuzhi"), "average_dianfen", CompanyRoutes.avg(ws, "dianfen"))));
            return arr(rows);
        });
        sv.on("/api/supplier/get_supplier_average2", r -> {
            int me = me(r);
            average(r);
            List<JsonObject> rows = new ArrayList<>();
            for (int cid : farms(sv, me)) {
                List<JsonObject> ws = weighings(sv, me, cid);
                rows.add(obj("title", s(sv.find("cattles", cid), "title"), "average_dry", CompanyRoutes.avg(ws, "ganwuzhi"),
                        "average_dianfen", CompanyRoutes.avg(ws, "dianfen")));
            }
            return arr(rows);
        });
        sv.on("/api/supplier/shouzhulist2", r -> {
            int me = me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (int cid : farms(sv, me)) {
                double weighed = CompanyRoutes.sum(weighings(sv, me, cid), "jing_weight");
                rows.add(obj("cattle_id", cid, "cattle_name", s(sv.find("cattles", cid), "title"), "num", fmt(weighed),
                        "progress", CompanyRoutes.percent(weighed, task(sv, me, cid))));
            }
            return arr(rows);
        });
        sv.on("/api/supplier/shouzhulist", r -> {
            int me = me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (int cid : farms(sv, me)) {
                List<JsonObject> ws = weighings(sv, me, cid);
                double weighed = CompanyRoutes.sum(ws, "jing_weight");
                rows.add(obj("supplier_name", s(sv.find("cattles", cid), "title"), "jing_weight", fmt(weighed),
                        "progress", CompanyRoutes.percent(weighed, task(sv, me, cid)), "owner", String.valueOf(ws.size())));
            }
            return arr(rows);
        });
        sv.on("/api/supplier/land_weight_list", r -> {
            int me = me(r);
            Map<Integer, Double> sums = new LinkedHashMap<>();
            for (JsonObject w : weighings(sv, me, 0)) sums.merge(i(w, "land_id"), d(w, "jing_weight"), Double::sum);
            List<JsonObject> rows = new ArrayList<>();
            sums.forEach((id, t) -> {
                JsonObject l = sv.find("lands", id);
                rows.add(obj("land_name", s(l, "name"), "weight_total", fmt(t), "mianji", s(l, "mianji"),
                        "longitude", d(l, "longitude"), "latitude", d(l, "latitude")));
            });
            return arr(rows);
        });
        sv.on("/api/supplier/weightcattlemingxi", r -> {
            int me = me(r);
            List<JsonObject> rows = new ArrayList<>();
            for (int cid : farms(sv, me)) {
                List<JsonObject> ws = weighings(sv, me, cid);
                if (!ws.isEmpty()) rows.add(obj("cattle_id", cid, "cattle_name", s(sv.find("cattles", cid), "title"),
                        "jiesuan_weight_sum", fmt(CompanyRoutes.sum(ws, "jiesuan_weight")), "jing_weight_sum", fmt(CompanyRoutes.sum(ws, "jing_weight"))));
            }
            return arr(rows);
        });
        sv.on("/api/supplier/weightmingxi", r -> {
            int me = me(r);
            return ApiRoutes.rows(sv, sv.where("weighings", w -> i(w, "supplier_id") == me
                    && (r.num("cattle_id") <= 0 || i(w, "cattle_id") == r.num("cattle_id"))
                    && StandInServer.sameDay(s(w, "guobang_time"), r.str("date"))));
        });
    }

    /** The caller's id; a 403 error unless the caller is a supplier. */
    static int me(StandInServer.Req r) {
        JsonObject u = r.user();
        if (i(u, "role") != 7) throw fail(403, "仅供应商可以使用该功能");
        return i(u, "id");
    }

    /** The caller's group named by parameter key, or a 404 error. */
    static JsonObject group(StandInServer sv, StandInServer.Req r, String key) {
        int me = me(r);
        JsonObject g = sv.find("groups", r.num(key));
        if (g == null || i(g, "supplier_id") != me) throw fail(404, "工作组不存在");
        return g;
    }

    static JsonArray silages(StandInServer sv, JsonObject g) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("silages")) {
            int sid = i(e.getAsJsonObject(), "silage_id");
            rows.add(obj("silageId", sid, "silage_name", s(sv.find("silage_cars", sid), "chepai")));
        }
        return arr(rows);
    }

    /** A user's id list (farmer_ids, silage_ids), created empty if absent. */
    static JsonArray ids(JsonObject u, String key) {
        if (!u.has(key) || !u.get(key).isJsonArray()) u.add(key, new JsonArray());
        return u.getAsJsonArray(key);
    }

    /** The supplier's lands: type 1 of his growers, 2 his own, otherwise both. */
    static Set<Integer> landIds(StandInServer sv, JsonObject u, int type) {
        Set<Integer> out = new LinkedHashSet<>();
        for (JsonObject l : sv.where("lands", l -> (type != 2 && StandInServer.has(ids(u, "farmer_ids"), i(l, "farmer_id")))
                || (type != 1 && i(l, "supplier_id") == i(u, "id")))) out.add(i(l, "id"));
        return out;
    }

    /** The supplier's silage friends that still exist. */
    static Set<Integer> silageIds(StandInServer sv, JsonObject u) {
        Set<Integer> out = new LinkedHashSet<>();
        for (JsonElement e : ids(u, "silage_ids")) if (sv.find("silage_cars", e.getAsInt()) != null) out.add(e.getAsInt());
        return out;
    }

    /** Farms the supplier has a task, a group or a weighing at. */
    static Set<Integer> farms(StandInServer sv, int me) {
        Set<Integer> out = new LinkedHashSet<>();
        for (String list : new String[]{"tasks", "groups", "weighings"})
            for (JsonObject o : sv.where(list, o -> i(o, "supplier_id") == me && sv.find("cattles", i(o, "cattle_id")) != null)) out.add(i(o, "cattle_id"));
        return out;
    }

    /** The supplier's weighings (at one farm when cattleId > 0). */
    static List<JsonObject> weighings(StandInServer sv, int me, int cattleId) {
        return sv.where("weighings", w -> i(w, "supplier_id") == me && (cattleId == 0 || i(w, "cattle_id") == cattleId));
    }

    static double task(StandInServer sv, int me, int cattleId) {
        return CompanyRoutes.sum(sv.where("tasks", t -> i(t, "supplier_id") == me && (cattleId == 0 || i(t, "cattle_id") == cattleId)), "totalmass");
    }

    static void average(StandInServer.Req r) {
        if (r.num("type") != 1 && r.num("type") != 2) throw fail(400, "类型不正确");
    }

    static boolean oneOrTwo(StandInServer.Req r, String k) {
        return r.num(k) == 1 || r.num(k) == 2;
    }
}
