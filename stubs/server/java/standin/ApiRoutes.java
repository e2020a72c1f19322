// Stand-in for the app's REST server: the paths of api/ApiService (account, grower /api/former/*, transport /api/car/*),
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

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class ApiRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] USER_FIELDS = {"id", "token", "type", "role", "name", "realname", "mobile",
            "id_card_z", "id_card_f", "license", "chepai_photo", "cattle_id", "company_id"};

    static void register(StandInServer sv) {
        // ---- account ----
        sv.on("/api/user/ad", r -> {
            JsonArray ads = sv.list("ads");
            if (ads.size() == 0) return new JsonObject();
            JsonObject ad = ads.get(0).getAsJsonObject();
            return obj("image", s(ad, "image"), "url", s(ad, "url"), "name", s(ad, "name"));
        });
        sv.on("/api/user/login", r -> {
            JsonObject u = byMobile(sv, r.str("mobile"));
            if (u == null) throw fail(404, "该手机号未注册");
            if (!s(u, "password").equals(r.str("password"))) throw fail(400, "密码错误");
            if (s(u, "token").isEmpty()) u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            JsonObject out = new JsonObject();
            for (String f : USER_FIELDS) if (u.has(f)) out.add(f, u.get(f));
            return out;
        });
        sv.on("/api/sms/send", r -> {
            String mobile = r.str("mobile");
            if (!mobile.matches("1\\d{10}")) throw fail(400, "手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            if (!sv.state.has("sms")) sv.state.add("sms", new JsonObject());
            sv.state.getAsJsonObject("sms").addProperty(mobile, code);
            r.msg("验证码已发送");
            return obj("code", code);
        });
        sv.on("/api/user/register", r -> {
            String mobile = r.str("mobile");
            int role = r.num("role");
            if (!mobile.matches("1\\d{10}")) throw fail(400, "手机号格式不正确");
            if (byMobile(sv, mobile) != null) throw fail(400, "该手机号已注册");
            if (!r.str("code").equals(smsCode(sv, mobile))) throw fail(400, "验证码错误");
            if (r.str("password").length() < 6) throw fail(400, "密码长度不能少于6位");
            if (role < 4 || role > 8) throw fail(400, "请选择正确的身份");
            JsonObject u = obj("mobile", mobile, "password", r.str("password"), "name", r.str("name"),
                    "realname", r.str("realname"), "type", 2, "role", role, "token", "", "company_id", 0, "cattle_id", 0,
                    "id_card_z", r.str("id_card_z"), "id_card_f", r.str("id_card_f"), "device_token", "");
            if (role == 7) {
                u.addProperty("license", r.str("license"));
                u.add("farmer_ids", new JsonArray());
                u.add("silage_ids", new JsonArray());
            }
            if (role == 8) u.addProperty("chepai_photo", r.str("chepai_photo"));
            sv.add("users", u);
            r.msg("注册成功");
            JsonArray out = new JsonArray();
            out.add(String.valueOf(i(u, "id")));
            return out;
        });
        sv.on("/api/user/repassword", r -> {
            JsonObject u = byMobile(sv, r.str("mobile"));
            if (u == null) throw fail(404, "该手机号未注册");
            if (!r.str("code").equals(smsCode(sv, r.str("mobile")))) throw fail(400, "验证码错误");
            if (r.str("password").length() < 6) throw fail(400, "密码长度不能少于6位");
            if (!r.str("password").equals(r.str("repassword"))) throw fail(400, "两次输入的密码不一致");
            u.addProperty("password", r.str("password"));
            r.msg("密码重置成功");
            return null;
        });
        sv.on("/api/system/android_app", r -> sv.state.has("app") ? sv.state.getAsJsonObject("app").deepCopy() : null);
        sv.on("/api/user/device_token", r -> {
            JsonObject u = r.user();
            if (r.str("device_token").isEmpty()) throw fail(400, "推送设备号不能为空");
            u.addProperty("device_token", r.str("device_token"));
            return null;
        });

        // ---- grower: lands whose farmer_id is the caller, and the groups and weighings on them ----
        sv.on("/api/former/get_land_list", r -> {
            int me = r.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : sv.where("lands", l -> i(l, "farmer_id") == me)) rows.add(land(l));
            return arr(rows);
        });
        sv.on("/api/former/add_land", r -> {
            int me = r.userId();
            if (r.str("name").isEmpty()) throw fail(400, "请输入地块名称");
            if (r.str("mianji").isEmpty()) throw fail(400, "请输入地块面积");
            if (r.str("address").isEmpty() && r.dbl("longitude") == 0 && r.dbl("latitude") == 0) throw fail(400, "请选择地块位置");
            sv.add("lands", obj("name", r.str("name"), "mianji", r.str("mianji"), "address", r.str("address"),
                    "longitude", r.dbl("longitude"), "latitude", r.dbl("latitude"), "farmer_id", me, "supplier_id", 0));
            r.msg("添加成功");
            return null;
        });
        sv.on("/api/former/del_land", r -> {
            int me = r.userId();
            JsonObject l = sv.find("lands", r.num("landid"));
            if (l == null || i(l, "farmer_id") != me) throw fail(404, "地块不存在");
            sv.remove("lands", l);
            r.msg("删除成功");
            return null;
        });
        sv.on("/api/former/get_data", r -> {
            int me = r.userId();
            double total = 0;
            for (JsonObject w : growerWeighings(sv, me, 0)) total += d(w, "jing_weight");
            Set<Integer> lands = growerLands(sv, me);
            int errors = sv.where("errors", e -> lands.contains(i(e, "land_id"))).size();
            List<JsonObject> groups = growerGroups(sv, me);
            return obj("silage_car_num", CompanyRoutes.carRows(sv, groups, 1).size(), "car_num", CompanyRoutes.carRows(sv, groups, 2).size(), "total_weight", fmt(total), "yichang", errors);
        });
        sv.on("/api/former/silage_car_list", r -> arr(CompanyRoutes.carRows(sv, growerGroups(sv, r.userId()), 1)));
        sv.on("/api/former/car_list", r -> arr(CompanyRoutes.carRows(sv, growerGroups(sv, r.userId()), 2)));
        sv.on("/api/former/totallist", r -> totals(sv, growerWeighings(sv, r.userId(), 0)));
        sv.on("/api/former/get_weigh_list", r -> rows(sv, growerWeighings(sv, r.userId(), r.num("supplier_id"))));

        // ---- transport driver: the car is the role-8 caller (car_id = user id) ----
        sv.on("/api/car/get_data", r -> {
            int me = r.userId();
            List<JsonObject> ws = sv.where("weighings", w -> i(w, "car_id") == me);
            double total = 0;
            for (JsonObject w : ws) total += d(w, "jing_weight");
            return obj("total_weight", fmt(total), "car_num", ws.size());
        });
        sv.on("/api/car/get_weight_list", r -> {
            int me = r.userId();
            return totals(sv, sv.where("weighings", w -> i(w, "car_id") == me));
        });
        sv.on("/api/car/guobang_history", r -> {
            int me = r.userId(), sid = r.num("supplier_id");
            return rows(sv, sv.where("weighings", w -> i(w, "car_id") == me && i(w, "supplier_id") == sid));
        });
        sv.on("/api/car/get_group_list", r -> {
            int me = r.userId();
            JsonObject g = activeGroupOf(sv, me);
            if (g == null) return null;
            JsonObject mine = carEntry(g, me);
            JsonObject cattle = sv.find("cattles", i(g, "cattle_id"));
            int status = i(mine, "car_status"), seq = 1;
            if (status >= 1 && status <= 3)
                for (JsonElement e : g.getAsJsonArray("cars")) {
                    if (e.getAsJsonObject() == mine) break;
                    int st = i(e.getAsJsonObject(), "car_status");
                    if (st >= 1 && st <= 3) seq++;
                }
            List<JsonObject> silages = new ArrayList<>();
            for (JsonElement e : g.getAsJsonArray("silages")) {
                int sid = i(e.getAsJsonObject(), "silage_id");
                silages.add(obj("silage_id", sid, "silage_name", s(sv.find("silage_cars", sid), "chepai"),
                        "status", i(e.getAsJsonObject(), "status"), "car_status", loadingStatus(g, sid)));
            }
            return obj("group_id", i(g, "id"), "car_id", me, "silage_id", i(mine, "silage_id"), "type", i(g, "type"),
                    "cattle_name", s(cattle, "title"), "supplier_name", sv.nameOf(i(g, "supplier_id")), "sequence", seq,
                    "car_status", status, "longitude", d(cattle, "longitude"), "latitude", d(cattle, "latitude"),
                    "silage", arr(silages));
        });
        sv.on("/api/car/join_group", r -> {
            int me = r.userId();
            JsonObject g = sv.need("groups", r.num("groupId"), "工作组不存在");
            if (i(g, "status") != 2) throw fail(400, "该工作组不在收割中");
            if (i(g, "type") == 3) throw fail(400, "该工作组不需要运输车");
            if (activeGroupOf(sv, me) != null) throw fail(400, "您已在工作组中");
            JsonObject old = carEntry(g, me);
            if (old != null) g.getAsJsonArray("cars").remove(old);
            g.getAsJsonArray("cars").add(obj("car_id", me, "car_status", i(g, "type") == 2 ? 4 : 1, "silage_id", 0));
            r.msg("加入工作组成功");
            return null;
        });
        sv.on("/api/car/change_status", r -> {
            int me = r.userId(), status = r.num("status"), sid = r.num("silage_id");
            if (r.num("car_id") != me) throw fail(403, "无权操作该车辆");
            JsonObject g = sv.need("groups", r.num("group_id"), "工作组不存在");
            JsonObject mine = carEntry(g, me);
            if (mine == null) throw fail(404, "您不在该工作组中");
            int cur = i(mine, "car_status");
            if (status == 0) {
                if (cur > 1) throw fail(400, "车辆已开始装车，不能退出");
                g.getAsJsonArray("cars").remove(mine);
            } else if (status == 2) {
                JsonObject sil = null;
                for (JsonElement e : g.getAsJsonArray("silages")) if (i(e.getAsJsonObject(), "silage_id") == sid) sil = e.getAsJsonObject();
                if (cur != 1) throw fail(400, "当前状态不能申请装车");
                if (sil == null || i(sil, "status") != 1) throw fail(400, "该青贮车不在工作中");
                if (loadingStatus(g, sid) != 0) throw fail(400, "该青贮车正在为其他车辆装车");
                mine.addProperty("car_status", 2);
                mine.addProperty("silage_id", sid);
            } else if (status == 5) {
                if (cur != 4) throw fail(400, "车辆未装车完成，不能申请过磅");
                mine.addProperty("car_status", 5);
            } else {
                throw fail(400, "状态不正确");
            }
            return null;
        });
    }

    static JsonObject byMobile(StandInServer sv, String mobile) {
        List<JsonObject> us = sv.where("users", u -> s(u, "mobile").equals(mobile));
        return us.isEmpty() ? null : us.get(0);
    }

    /** The last code texted to the mobile; null when none was sent. */
    static String smsCode(StandInServer sv, String mobile) {
        JsonObject sms = sv.state.getAsJsonObject("sms");
        return sms != null && sms.has(mobile) ? sms.get(mobile).getAsString() : null;
    }

    static JsonObject land(JsonObject l) {
        return obj("id", i(l, "id"), "name", s(l, "name"), "address", s(l, "address"), "mianji", s(l, "mianji"),
                "longitude", d(l, "longitude"), "latitude", d(l, "latitude"));
    }

    static Set<Integer> growerLands(StandInServer sv, int me) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject l : sv.where("lands", l -> i(l, "farmer_id") == me)) ids.add(i(l, "id"));
        return ids;
    }

    static List<JsonObject> growerGroups(StandInServer sv, int me) {
        Set<Integer> lands = growerLands(sv, me);
        return sv.where("groups", g -> lands.contains(i(g, "land_id")));
    }

    /** Weighings on the grower's lands (of one supplier when supplierId > 0). */
    static List<JsonObject> growerWeighings(StandInServer sv, int me, int supplierId) {
        Set<Integer> lands = growerLands(sv, me);
        return sv.where("weighings", w -> lands.contains(i(w, "land_id")) && (supplierId == 0 || i(w, "supplier_id") == supplierId));
    }

    /** WorkTotalsBean rows: net weight per supplier. */
    static JsonArray totals(StandInServer sv, List<JsonObject> weighings) {
        Map<Integer, Double> sums = new LinkedHashMap<>();
        for (JsonObject w : weighings) sums.merge(i(w, "supplier_id"), d(w, "jing_weight"), Double::sum);
        List<JsonObject> rows = new ArrayList<>();
        sums.forEach((sid, t) -> rows.add(obj("supplier_id", sid, "name", sv.nameOf(sid), "total", fmt(t))));
        return arr(rows);
    }

    static JsonArray rows(StandInServer sv, List<JsonObject> weighings) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : weighings) rows.add(sv.weighRow(w));
        return arr(rows);
    }

    static JsonObject carEntry(JsonObject g, int carId) {
        for (JsonElement e : g.getAsJsonArray("cars")) if (i(e.getAsJsonObject(), "car_id") == carId) return e.getAsJsonObject();
        return null;
    }

    /** The harvesting group in which the car is still at work (status 1 to 5). */
    static JsonObject activeGroupOf(StandInServer sv, int carId) {
        for (JsonObject g : sv.where("groups", g -> i(g, "status") == 2)) {
            JsonObject c = carEntry(g, carId);
            if (c != null && i(c, "car_status") >= 1 && i(c, "car_status") <= 5) return g;
        }
        return null;
    }

    /** The status (2 to 4) of the transport car being loaded by silage car sid in group g, or 0. */
    static int loadingStatus(JsonObject g, int sid) {
        for (JsonElement e : g.getAsJsonArray("cars")) {
            JsonObject c = e.getAsJsonObject();
            if (i(c, "silage_id") == sid && i(c, "car_status") >= 2 && i(c, "car_status") <= 4) return i(c, "car_status");
        }
        return 0;
    }
}
