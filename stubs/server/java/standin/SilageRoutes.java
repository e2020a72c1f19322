// Stand-in for the app's REST server: the paths of api/SilageService (/api/qingzhuche/*) for a silage owner (role 5,
// the cars whose owner_id he is) or a silage driver (role 6, the cars whose driver_ids hold him): work groups and the
// status of his silage cars and of the transport cars loading at them, his cars and drivers, totals and comments,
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

final class SilageRoutes {

    static void register(StandInServer sv) {
        // ---- work groups ----
        sv.on("/api/qingzhuche/get_group_list", r -> {
            Set<Integer> mine = mine(sv, r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : sv.where("groups", g -> i(g, "status") == 2)) {
                List<JsonObject> cars = new ArrayList<>();
                for (JsonElement e : g.getAsJsonArray("silages")) {
                    JsonObject m = e.getAsJsonObject();
                    int sid = i(m, "silage_id");
                    if (!mine.contains(sid) || i(m, "status") == 5) continue;
                    int carId = 0;
                    for (JsonElement c : g.getAsJsonArray("cars"))
                        if (i(c.getAsJsonObject(), "silage_id") == sid && i(c.getAsJsonObject(), "car_status") >= 2 && i(c.getAsJsonObject(), "car_status") <= 4)
                            carId = i(c.getAsJsonObject(), "car_id");
                    cars.add(obj("silage_id", sid, "group_id", i(g, "id"), "car_id", carId, "chepai", s(sv.find("silage_cars", sid), "chepai"),
                            "status", i(m, "status"), "car_status", ApiRoutes.loadingStatus(g, sid)));
                }
                if (cars.isEmpty()) continue;
                List<String> working = new ArrayList<>();
                for (JsonElement c : g.getAsJsonArray("cars"))
                    if (i(c.getAsJsonObject(), "car_status") >= 1 && i(c.getAsJsonObject(), "car_status") <= 5) working.add(sv.nameOf(i(c.getAsJsonObject(), "car_id")));
                JsonObject place = sv.find("cattles", i(g, "cattle_id"));
                if (place == null) place = sv.find("lands", i(g, "land_id"));
                JsonObject row = obj("type", i(g, "type"), "cattle_name", s(sv.find("cattles", i(g, "cattle_id")), "title"),
                        "supplier_name", sv.nameOf(i(g, "supplier_id")), "supplier_id", i(g, "supplier_id"),
                        "longitude", d(place, "longitude"), "latitude", d(place, "latitude"), "qingzhuche", arr(cars));
                if (!working.isEmpty()) row.add("yunshuches", obj("name", String.join("、", working)));
                rows.add(row);
            }
            return arr(rows);
        });
        sv.on("/api/qingzhuche/change_status", r -> {
            JsonObject u = caller(r);
            int status = r.num("status"), sid = r.num("silage_id");
            JsonObject g = sv.need("groups", r.num("group_id"), "工作组不存在");
            JsonObject m = member(g, sid, mine(sv, r));
            int cur = i(m, "status");
            if (i(g, "status") != 2) throw fail(400, "该工作组不在收割中");
            if (status == 1) {
                if (cur != 0 && cur != 2 && cur != 3) throw fail(400, "当前状态不能开始工作");
            } else if (status == 2 || status == 3) {
                if (cur != 1) throw fail(400, "青贮车未在工作中");
            } else if (status == 5) {
                if (i(u, "role") != 5) throw fail(403, "仅青贮车机主可以退出工作组");
                if (cur == 5) throw fail(400, "青贮车已退出工作组");
                int loading = ApiRoutes.loadingStatus(g, sid);
                if (loading == 2 || loading == 3) throw fail(400, "青贮车正在装车，不能退出");
            } else {
                throw fail(400, "状态不正确");
            }
            m.addProperty("status", status);
            return null;
        });
        sv.on("/api/qingzhuche/change_car_status", r -> {
            int status = r.num("status"), sid = r.num("silage_id");
            JsonObject g = sv.need("groups", r.num("group_id"), "工作组不存在");
            member(g, sid, mine(sv, r));
            JsonObject car = ApiRoutes.carEntry(g, r.num("car_id"));
            if (car == null || i(car, "silage_id") != sid) throw fail(404, "该运输车不在此青贮车装车");
            int cur = i(car, "car_status");
            if ((status == 3 || status == 1) && cur != 2) throw fail(400, "运输车未申请装车");
            if (status == 4 && cur != 3) throw fail(400, "运输车未在装车中");
            if (status != 1 && status != 3 && status != 4) throw fail(400, "状态不正确");
            car.addProperty("car_status", status);
            if (status == 1) car.addProperty("silage_id", 0);
            return null;
        });
        sv.on("/api/qingzhuche/comment_supplier", r -> {
            JsonObject u = caller(r);
            JsonObject sup = sv.user(r.num("supplier_id"));
            if (sup == null || i(sup, "role") != 7) throw fail(404, "供应商不存在");
            if (r.str("comment").trim().isEmpty()) throw fail(400, "请输入内容");
            sv.add("comments", obj("supplier_id", i(sup, "id"), "user_id", i(u, "id"), "silage_id", r.num("silage_id"),
                    "comment", r.str("comment").trim(), "create_time", StandInServer.now()));
            r.msg("评价成功");
            return null;
        });
        sv.on("/api/qingzhuche/weight_list_comment", r -> {
            Set<Integer> mine = mine(sv, r);
            JsonObject w = sv.find("weighings", r.num("weight_id"));
            if (w == null || !mine.contains(i(w, "silage_id"))) throw fail(404, "过磅记录不存在");
            if (r.str("comment").trim().isEmpty()) throw fail(400, "请输入内容");
            w.addProperty("comment", r.str("comment").trim());
            r.msg("评价成功");
            return null;
        });

        // ---- the owner's silage cars and their drivers ----
        sv.on("/api/qingzhuche/get_qingzhuche_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (int id : mine(sv, r)) {
                JsonObject c = sv.find("silage_cars", id);
                rows.add(obj("id", id, "model", s(c, "model"), "type", i(c, "type"), "chepai", s(c, "chepai")));
            }
            return arr(rows);
        });
        sv.on("/api/qingzhuche/add_qingzhuche", r -> {
            int me = i(owner(r), "id");
            if (r.num("type") != 1 && r.num("type") != 2) throw fail(400, "请选择产地");
            String[][] need = {{"model", "请输入型号"}, {"chepai", "请输入车牌号"}, {"getai", "请输入割台长度"}, {"engine", "请输入发动机号"},
                    {"chejiahao", "请输入车架号"}, {"car_img", "请上传车辆照片"}, {"zhizhao", "请上传证件照片"}};
            JsonObject c = obj("owner_id", me, "driver_ids", new JsonArray(), "type", r.num("type"), "owner", r.num("owner"), "create_time", StandInServer.now());
            for (String[] f : need) {
                if (r.str(f[0]).trim().isEmpty()) throw fail(400, f[1]);
                c.addProperty(f[0], r.str(f[0]).trim());
            }
            sv.add("silage_cars", c);
            r.msg("添加成功");
            return null;
        });
        sv.on("/api/qingzhuche/delete_qingzhuche", r -> {
            JsonObject c = ownCar(sv, r, r.num("id"));
            for (JsonObject g : sv.where("groups", g -> i(g, "status") == 2))
                for (JsonElement e : g.getAsJsonArray("silages"))
                    if (i(e.getAsJsonObject(), "silage_id") == i(c, "id") && i(e.getAsJsonObject(), "status") < 4) throw fail(400, "该青贮车正在工作组中，不能删除");
            sv.remove("silage_cars", c);
            r.msg("删除成功");
            return null;
        });
        sv.on("/api/qingzhuche/detail", r -> {
            JsonObject c = ownCar(sv, r, r.num("silage_car_id"));
            List<JsonObject> drivers = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("driver_ids")) {
                JsonObject u = sv.user(e.getAsInt());
                if (u != null) drivers.add(obj("realname", sv.nameOf(i(u, "id")), "mobile", s(u, "mobile")));
            }
            return obj("model", s(c, "model"), "type", i(c, "type"), "chepai", s(c, "chepai"), "getai", d(c, "getai"), "engine", s(c, "engine"),
                    "chejiahao", s(c, "chejiahao"), "car_img", s(c, "car_img"), "owner", i(c, "owner"), "zhizhao", s(c, "zhizhao"), "siji", arr(drivers));
        });
        sv.on("/api/qingzhuche/driver_approve", r -> {
            JsonObject c = ownCar(sv, r, r.num("silage_car_id"));
            JsonArray ids = c.getAsJsonArray("driver_ids");
            JsonObject d = ApiRoutes.byMobile(sv, r.str("driver_phone").trim());
            int action = r.num("action");
            if (action == 1) {
                if (d == null || i(d, "role") != 6) throw fail(404, "该手机号不是青贮车司机");
                if (StandInServer.has(ids, i(d, "id"))) throw fail(400, "该司机已授权");
                ids.add(i(d, "id"));
                r.msg("授权成功");
            } else if (action == 2) {
                if (d == null || !StandInServer.has(ids, i(d, "id"))) throw fail(404, "该司机未授权");
                for (int k = 0; k < ids.size(); k++) if (ids.get(k).getAsInt() == i(d, "id")) ids.remove(k--);
                r.msg("取消成功");
            } else {
                throw fail(400, "操作不正确");
            }
            return null;
        });

        // ---- totals of the caller's silage cars ----
        sv.on("/api/qingzhuche/get_data", r -> {
            Set<Integer> mine = mine(sv, r);
            List<JsonObject> ws = sv.where("weighings", w -> mine.contains(i(w, "silage_id")));
            int waiting = 0, weighing = 0;
            for (JsonObject g : sv.where("groups", g -> i(g, "status") == 2)) {
                boolean in = false;
                for (JsonElement e : g.getAsJsonArray("silages"))
                    in |= mine.contains(i(e.getAsJsonObject(), "silage_id")) && i(e.getAsJsonObject(), "status") < 4;
                for (JsonElement e : g.getAsJsonArray("cars")) {
                    int st = i(e.getAsJsonObject(), "car_status");
                    boolean atMine = mine.contains(i(e.getAsJsonObject(), "silage_id"));
                    if ((st == 1 && in) || (st == 2 && atMine)) waiting++;
                    if (st == 5 && atMine) weighing++;
                }
            }
            return obj("wait_car_num", waiting, "silage_car_num", mine.size(), "silage_num", mine.size(),
                    "total_weight", fmt(CompanyRoutes.sum(ws, "jing_weight")), "car_num", carRows(sv, mine, 2).size(),
                    "yichang", sv.where("errors", e -> mine.contains(i(e, "silage_id"))).size(), "wait_weight_car_num", String.valueOf(weighing));
        });
        sv.on("/api/qingzhuche/totallist", r -> {
            Set<Integer> mine = mine(sv, r);
            return ApiRoutes.totals(sv, sv.where("weighings", w -> mine.contains(i(w, "silage_id"))));
        });
        sv.on("/api/qingzhuche/guobang_history", r -> {
            Set<Integer> mine = mine(sv, r);
            return ApiRoutes.rows(sv, sv.where("weighings", w -> mine.contains(i(w, "silage_id")) && i(w, "supplier_id") == r.num("supplier_id")
                    && StandInServer.sameDay(s(w, "guobang_time"), r.str("date"))));
        });
        sv.on("/api/qingzhuche/get_car_list", r -> {
            Set<Integer> mine = mine(sv, r);
            if (r.num("type") != 1 && r.num("type") != 2) throw fail(400, "类型不正确");
            return arr(carRows(sv, mine, r.num("type")));
        });
    }

    /** The caller; a 403 error unless a silage owner or driver. */
    static JsonObject caller(StandInServer.Req r) {
        JsonObject u = r.user();
        if (i(u, "role") != 5 && i(u, "role") != 6) throw fail(403, "仅青贮车机主或司机可以使用该功能");
        return u;
    }

    static JsonObject owner(StandInServer.Req r) {
        JsonObject u = r.user();
        if (i(u, "role") != 5) throw fail(403, "仅青贮车机主可以使用该功能");
        return u;
    }

    /** The caller's silage car ids: an owner's cars, or the cars a driver is authorized for. */
    static Set<Integer> mine(StandInServer sv, StandInServer.Req r) {
        JsonObject u = caller(r);
        int me = i(u, "id");
        Set<Integer> out = new LinkedHashSet<>();
        for (JsonObject c : sv.where("silage_cars", c -> i(u, "role") == 5 ? i(c, "owner_id") == me : StandInServer.has(c.getAsJsonArray("driver_ids"), me)))
            out.add(i(c, "id"));
        return out;
    }

    /** The caller's own silage car (owner only), or an error. */
    static JsonObject ownCar(StandInServer sv, StandInServer.Req r, int id) {
        int me = i(owner(r), "id");
        JsonObject c = sv.need("silage_cars", id, "青贮车不存在");
        if (i(c, "owner_id") != me) throw fail(403, "无权操作该青贮车");
        return c;
    }

    /** The group's entry of silage car sid, which must be one of the caller's. */
    static JsonObject member(JsonObject g, int sid, Set<Integer> mine) {
        if (!mine.contains(sid)) throw fail(403, "无权操作该青贮车");
        for (JsonElement e : g.getAsJsonArray("silages")) if (i(e.getAsJsonObject(), "silage_id") == sid) return e.getAsJsonObject();
        throw fail(404, "该青贮车不在此工作组中");
    }

    /** CarListBean rows: type 1 the caller's silage cars, 2 the transport cars loaded at them; the harvesting status first. */
    static List<JsonObject> carRows(StandInServer sv, Set<Integer> mine, int type) {
        Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        List<JsonObject> groups = sv.where("groups", g -> i(g, "status") >= 2);
        groups.sort((a, b) -> i(b, "status") - i(a, "status"));
        for (JsonObject g : groups)
            for (JsonElement e : g.getAsJsonArray(type == 1 ? "silages" : "cars")) {
                JsonObject m = e.getAsJsonObject();
                if (!mine.contains(i(m, "silage_id"))) continue;
                int id = i(m, type == 1 ? "silage_id" : "car_id");
                JsonObject c = type == 1 ? sv.find("silage_cars", id) : null;
                String phone = s(sv.user(type == 1 ? i(c, "owner_id") : id), "mobile");
                rows.put(id, obj("supplier_name", sv.nameOf(i(g, "supplier_id")), "chepai", type == 1 ? s(c, "chepai") : sv.nameOf(id),
                        "phone", phone, "mobile", phone, "status", i(m, type == 1 ? "status" : "car_status")));
            }
        return new ArrayList<>(rows.values());
    }
}
