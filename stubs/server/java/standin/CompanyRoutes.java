// Stand-in for the app's REST server: the paths of api/CompanyService (/api/company/*), averages, totals, counts and
// progress computed from the state's weighings, tasks, groups and errors, for a farm (cattle_id) or a company (company_id).
package standin;

import static standin.StandInServer.arr;
import static standin.StandInServer.d;
import static standin.StandInServer.fail;
import static standin.StandInServer.fmt;
import static standin.StandInServer.i;
import static standin.StandInServer.obj;
import static standin.StandInServer.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CompanyRoutes {

    static void register(StandInServer sv) {
        on(sv, "/api/company/get_data", r -> {
            Set<Integer> farms = scope(sv, r);
            List<JsonObject> ws = weighings(sv, farms, 0);
            double total = sum(ws, "jing_weight");
            int waiting = 0;
            for (JsonObject g : groups(sv, farms))
                for (JsonElement e : g.getAsJsonArray("cars")) if (i(e.getAsJsonObject(), "car_status") == 5) waiting++;
            return obj("average_dry", avg(ws, "ganwuzhi"), "average_dianfen", avg(ws, "dianfen"),
                    "yunshuche", carRows(sv, farms, 2).size(), "qingzhuches", carRows(sv, farms, 1).size(),
                    "weight_total", fmt(total), "progress", percent(total, task(sv, farms, 0)),
                    "yichang", sv.where("errors", e -> farms.contains(i(e, "cattle_id"))).size(),
                    "wait_weight_car_num", String.valueOf(waiting));
        });
        on(sv, "/api/company/get_car_list", r -> arr(carRows(sv, scope(sv, r), r.num("type"))));
        on(sv, "/api/company/get_cattle_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : sv.where("cattles", c -> i(c, "company_id") == r.num("company_id"))) {
                Set<Integer> one = Set.of(i(c, "id"));
                List<JsonObject> ws = weighings(sv, one, 0);
                rows.add(obj("id", i(c, "id"), "cattle_id", i(c, "id"), "title", s(c, "title"), "phone", s(c, "phone"),
                        "average_dry", avg(ws, "ganwuzhi"), "average_dianfen", avg(ws, "dianfen"),
                        "totaltask", fmt(task(sv, one, 0)), "weight_total", fmt(sum(ws, "jing_weight"))));
            }
            return arr(rows);
        });
        on(sv, "/api/company/get_cattle_progress_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : sv.where("cattles", c -> i(c, "company_id") == r.num("company_id"))) {
                Set<Integer> one = Set.of(i(c, "id"));
                rows.add(obj("id", i(c, "id"), "title", s(c, "title"), "mobile", s(c, "phone"),
                        "progress", percent(sum(weighings(sv, one, 0), "jing_weight"), task(sv, one, 0))));
            }
            return arr(rows);
        });
        on(sv, "/api/company/get_progress_list", r -> {
            Set<Integer> farms = scope(sv, r);
            List<JsonObject> rows = new ArrayList<>();
            for (int sid : suppliers(sv, farms)) {
                List<JsonObject> ws = weighings(sv, farms, sid);
                double weighed = sum(ws, "jing_weight");
                rows.add(obj("supplier_id", sid, "supplier_name", sv.nameOf(sid), "jing_weight", fmt(weighed),
                        "progress", percent(weighed, task(sv, farms, sid)), "owner", s(sv.user(sid), "realname")));
            }
            return arr(rows);
        });
        on(sv, "/api/company/get_cattle_average", r -> {
            Set<Integer> farms = scope(sv, r);
            List<JsonObject> rows = new ArrayList<>();
            for (int sid : suppliers(sv, farms)) {
                List<JsonObject> ws = weighings(sv, farms, sid);
                if (ws.isEmpty()) continue;
                Set<String> plates = new LinkedHashSet<>();
                for (JsonObject w : ws) plates.add(sv.nameOf(i(w, "car_id")));
                rows.add(obj("supplier_id", sid, "supplier_name", sv.nameOf(sid), "phone", s(sv.user(sid), "mobile"),
                        "chepai", String.join(",", plates), "average_dry", avg(ws, "ganwuzhi"), "average_dianfen", avg(ws, "dianfen")));
            }
            return arr(rows);
        });
        on(sv, "/api/company/get_supplier_list", r -> {
            Set<Integer> farms = scope(sv, r);
            List<JsonObject> rows = new ArrayList<>();
            for (int sid : suppliers(sv, farms))
                rows.add(obj("supplier_id", sid, "title", sv.nameOf(sid), "totalmass", fmt(task(sv, farms, sid)),
                        "yiguobang", fmt(sum(weighings(sv, farms, sid), "jing_weight"))));
            return arr(rows);
        });
        on(sv, "/api/company/get_weight_total", r -> {
            int type = r.num("type");
            String key = type == 1 ? "silage_id" : type == 2 ? "car_id" : "land_id";
            Map<Integer, Double> sums = new LinkedHashMap<>();
            for (JsonObject w : weighings(sv, scope(sv, r), r.num("supplier_id"))) sums.merge(i(w, key), d(w, "jing_weight"), Double::sum);
            List<JsonObject> rows = new ArrayList<>();
            sums.forEach((id, t) -> rows.add(obj("id", id, "weight_total", fmt(t),
                    "chepai", type == 1 ? s(sv.find("silage_cars", id), "chepai") : type == 2 ? sv.nameOf(id) : "",
                    "land_name", type == 3 ? s(sv.find("lands", id), "name") : "")));
            return arr(rows);
        });
        on(sv, "/api/company/weightmingxi", r -> {
            int type = r.num("type"), id = r.num("id"), sid = r.num("supplier_id");
            String key = type == 1 ? "silage_id" : type == 2 ? "car_id" : "land_id";
            // No farm is sent: the caller's farm, or every farm of the caller's company.
            JsonObject me = r.user();
            Set<Integer> farms = i(me, "cattle_id") > 0 ? Set.of(i(me, "cattle_id")) : scope(sv, 0, i(me, "company_id"));
            return ApiRoutes.rows(sv, sv.where("weighings", w -> i(w, "supplier_id") == sid && i(w, key) == id
                    && farms.contains(i(w, "cattle_id")) && StandInServer.sameDay(s(w, "guobang_time"), r.str("date"))));
        });
        on(sv, "/api/company/get_error_list", r -> {
            List<JsonObject> es;
            if (r.has("silage_id")) {
                int me = r.num("silage_id");
                es = sv.where("errors", e -> {
                    JsonObject c = sv.find("silage_cars", i(e, "silage_id"));
                    return c != null && (i(c, "owner_id") == me || StandInServer.has(c.getAsJsonArray("driver_ids"), me));
                });
            } else {
                String key = r.has("car_id") ? "car_id" : r.has("supplier_id") ? "supplier_id" : "cattle_id";
                es = sv.where("errors", e -> i(e, key) == r.num(key));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : es) rows.add(obj("id", i(e, "id"), "title", s(e, "title"), "time", s(e, "time")));
            return arr(rows);
        });
        on(sv, "/api/company/yichang", r -> {
            JsonObject e = sv.need("errors", r.num("id"), "异常记录不存在");
            JsonObject w = sv.find("weighings", i(e, "weight_id"));
            return obj("title", s(e, "title"), "time", s(e, "time"), "supplier_name", sv.nameOf(i(e, "supplier_id")),
                    "silage_name", s(sv.find("silage_cars", i(e, "silage_id")), "chepai"),
                    "land_name", s(sv.find("lands", i(e, "land_id")), "name"), "car_name", sv.nameOf(i(e, "car_id")),
                    "weight_sn", s(w, "weight_sn"), "ganwuzhi", s(w, "ganwuzhi"));
        });
    }

    /** Company paths answer signed-in callers only. */
    static void on(StandInServer sv, String path, StandInServer.Handler h) {
        sv.on(path, r -> {
            r.user();
            return h.handle(r);
        });
    }

    /** The farms asked for: cattle_id when > 0, else every farm of company_id; a 400 error when neither names one. */
    static Set<Integer> scope(StandInServer sv, StandInServer.Req r) {
        return scope(sv, r.num("cattle_id"), r.num("company_id"));
    }

    static Set<Integer> scope(StandInServer sv, int cattle, int company) {
        Set<Integer> farms = new LinkedHashSet<>();
        if (cattle > 0) farms.add(cattle);
        else if (company > 0)
            for (JsonObject c : sv.where("cattles", c -> i(c, "company_id") == company)) farms.add(i(c, "id"));
        else throw fail(400, "请选择牧场");
        return farms;
    }

    /** Weighings at the farms (of one supplier when supplierId > 0). */
    static List<JsonObject> weighings(StandInServer sv, Set<Integer> farms, int supplierId) {
        return sv.where("weighings", w -> farms.contains(i(w, "cattle_id")) && (supplierId == 0 || i(w, "supplier_id") == supplierId));
    }

    static List<JsonObject> groups(StandInServer sv, Set<Integer> farms) {
        return sv.where("groups", g -> farms.contains(i(g, "cattle_id")));
    }

    /** Suppliers with a task at the farms or a weighing there. */
    static Set<Integer> suppliers(StandInServer sv, Set<Integer> farms) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject t : sv.where("tasks", t -> farms.contains(i(t, "cattle_id")))) ids.add(i(t, "supplier_id"));
        for (JsonObject w : weighings(sv, farms, 0)) ids.add(i(w, "supplier_id"));
        return ids;
    }

    /** Tonnage contracted at the farms (of one supplier when supplierId > 0). */
    static double task(StandInServer sv, Set<Integer> farms, int supplierId) {
        return sum(sv.where("tasks", t -> farms.contains(i(t, "cattle_id")) && (supplierId == 0 || i(t, "supplier_id") == supplierId)), "totalmass");
    }

    /** CarListBean rows of the farms' groups: type 1 silage cars, otherwise transport cars. */
    static List<JsonObject> carRows(StandInServer sv, Set<Integer> farms, int type) {
        return carRows(sv, groups(sv, farms), type);
    }

    /** One row per car that works or worked in the approved groups, with its status in a harvesting group before a done one. */
    static List<JsonObject> carRows(StandInServer sv, List<JsonObject> groups, int type) {
        Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        List<JsonObject> ordered = new ArrayList<>(groups);
        ordered.sort((a, b) -> i(b, "status") - i(a, "status"));
        for (JsonObject g : ordered) {
            if (i(g, "status") < 2) continue;
            String supplier = sv.nameOf(i(g, "supplier_id"));
            for (JsonElement e : g.getAsJsonArray(type == 1 ? "silages" : "cars")) {
                JsonObject m = e.getAsJsonObject();
                int id = i(m, type == 1 ? "silage_id" : "car_id");
                JsonObject c = type == 1 ? sv.find("silage_cars", id) : null;
                String phone = s(sv.user(type == 1 ? i(c, "owner_id") : id), "mobile");
                rows.put(id, obj("supplier_name", supplier, "chepai", type == 1 ? s(c, "chepai") : sv.nameOf(id),
                        "phone", phone, "mobile", phone, "status", i(m, type == 1 ? "status" : "car_status")));
            }
        }
        return new ArrayList<>(rows.values());
    }

    static double sum(List<JsonObject> rows, String key) {
        double t = 0;
        for (JsonObject o : rows) t += d(o, key);
        return t;
    }

    static String avg(List<JsonObject> rows, String key) {
        return rows.isEmpty() ? "0" : fmt(sum(rows, key) / rows.size());
    }

    static String percent(double done, double task) {
        return task <= 0 ? "0%" : fmt(done * 100 / task) + "%";
    }
}
