// Stand-in for the app's backend (karry_api), which cannot be had here: an operator's vehicles, drivers, orders and fences.
package com.evberex.backend;

import com.evberex.backend.Store.*;
import com.google.gson.*;

import java.util.*;

import static com.evberex.backend.Store.*;

final class Fleet {
    private static final String[] DRIVER = {"userName", "driverLicenseType", "userLicenseType", "userLicenseCode",
            "userLicenseCodeFront", "userLicenseCodeBack"};
    private final Store s;

    Fleet(Store s) {
        this.s = s;
    }

    private Vehicle vehicle(User u, int id) {
        Vehicle v = s.vehicles.get(id);
        if (v == null || v.owner != u.id) throw new Fail("500405", "车辆不存在");
        return v;
    }

    private Vehicle byVin(Req r) {
        String vin = need(r.b, "vin", "请选择车辆");
        for (Vehicle v : s.vehicles.values()) if (v.owner == r.u.id && v.vin.equalsIgnoreCase(vin)) return v;
        throw new Fail("500405", "车辆不存在");
    }

    private User driver(Req r) {
        User d = s.users.get(num(r.b, "driverUserId", 0));
        if (d == null || !s.inFleet(d, r.u)) throw new Fail("500406", "司机不存在");
        return d;
    }

    private Order order(Req r, String key) {
        Order o = s.orders.get(num(r.b, key, 0));
        if (o == null || o.owner != r.u.id) throw new Fail("500505", "订单不存在");
        return o;
    }

    JsonElement addVehicle(Req r) {
        return obj("vehicleMaster", s.addVehicle(r.u.id, r.b).master);
    }

    JsonElement editVehicle(Req r) {
        Vehicle v = vehicle(r.u, num(r.b, "vehicleId", 0));
        need(r.b, "vehicleLicenseCode", "请输入车牌号");
        plate(v.master, r.b);
        return obj("vehicleMaster", v.master);
    }

    JsonElement unbindVehicle(Req r) {
        Vehicle v = vehicle(r.u, num(r.b, "vehicleId", 0));
        if (s.active(v) != null) throw new Fail("500407", "车辆运单中，不能解绑");
        s.vehicles.remove(v.id);
        s.fences.remove(v.vin);
        return null;
    }

    JsonElement realInfos(Req r) {
        JsonArray out = new JsonArray();
        for (Vehicle v : s.vehicles.values()) if (v.owner == r.u.id) out.add(s.real(v));
        return obj("realVehicleInfos", out);
    }

    JsonElement realInfo(Req r) {
        return obj("realVehicleInfo", s.real(byVin(r)));
    }

    private static int index(String value, String... codes) {
        int i = 0;
        while (i < codes.length && !codes[i].equals(value)) i++;
        return i;
    }

    /** Counts the fleet by the vehicle state and charge state (GB/T 32960 codes) of each car's last report. */
    JsonElement statistics(Req r) {
        int[] veh = new int[5], ch = new int[6];
        for (Vehicle v : s.vehicles.values()) {
            if (v.owner != r.u.id) continue;
            veh[index(v.loc.get("vehStatus").getAsString(), "1", "2", "3", "254")]++;
            ch[index(v.loc.get("chargeStatus").getAsString(), "1", "2", "3", "4", "254")]++;
        }
        return obj("vehicleStatisticalState", obj("vehicleStartStateCount", veh[0], "vehicleFlameoutStateCount", veh[1],
                "vehicleOtherStateCount", veh[2], "vehicleAbnormalStateCount", veh[3], "vehicleInvalidStateCount", veh[4],
                "chargeStopStateCount", ch[0], "chargeTravelStateCount", ch[1], "chargeNotStateCount", ch[2],
                "chargeFinishedStateCount", ch[3], "chargeAbnormalStateCount", ch[4], "chargeInvalidStateCount", ch[5]));
    }

    JsonElement history(Req r) {
        Vehicle v = byVin(r);
        double from = dbl(r.b, "startTime", 0), to = dbl(r.b, "endTime", Double.MAX_VALUE);
        int page = Math.max(1, num(r.b, "pageNum", 1)), size = Math.max(1, num(r.b, "pageSize", 100)), total = 0;
        JsonArray points = new JsonArray();
        for (double[] p : v.track) {
            if (p[0] >= from && p[0] <= to && total++ >= (page - 1) * size && points.size() < size)
                points.add(obj("latitude", deg(p[1]), "longitude", deg(p[2]), "locationTime", (long) p[0]));
        }
        return obj("historyVehicleInfo", obj("locations", points, "total", total));
    }

    private static void taken(User u, User d) {
        if (d.fleet != null) throw d.fleet == u.id ? new Fail("500401", "司机已经被绑定") : new Fail("500404", "手机号被其他司机绑定");
    }

    JsonElement checkDriver(Req r) {
        User d = s.find(1, mobile(r.b, "userMobile"));
        if (d == null) return null;
        taken(r.u, d);
        throw new Fail("5000406", "司机已被创建");
    }

    private static JsonObject fill(User d, JsonObject b) {
        for (String k : DRIVER) put(d.info, k, str(b, k));
        return obj("userDriver", d.info);
    }

    /** Creates the driver account, or takes an existing one that has no fleet, into the caller's fleet. */
    JsonElement createDriver(Req r) {
        String m = mobile(r.b, "userMobile");
        need(r.b, "userName", "请输入司机姓名");
        User d = s.find(1, m);
        if (d == null) d = s.user(1, m, null);
        taken(r.u, d);
        d.fleet = r.u.id;
        return fill(d, r.b);
    }

    JsonElement editDriver(Req r) {
        return fill(driver(r), r.b);
    }

    /** Leaves the fleet and the vehicle it drove. */
    JsonElement unbindDriver(Req r) {
        User d = driver(r);
        d.fleet = null;
        Vehicle v = s.vehicleOf(d);
        if (v != null) setDriver(v, null);
        return null;
    }

    private static void setDriver(Vehicle v, User d) {
        v.driver = d;
        v.master.addProperty("vehicleDriverUser", d == null ? 0 : d.id);
    }

    /** withVehicle null: every driver of the fleet; else only those with (without) a bound vehicle. */
    JsonElement drivers(Req r, Boolean withVehicle) {
        JsonArray out = new JsonArray();
        for (User d : s.users.values()) {
            if (s.inFleet(d, r.u) && (withVehicle == null || withVehicle == (s.vehicleOf(d) != null))) out.add(s.driverInfo(d));
        }
        return obj("userDrivers", out);
    }

    JsonElement bind(Req r) {
        Vehicle v = byVin(r);
        String key = need(r.b, "driverUserKey", "请选择司机");
        for (User d : s.users.values()) {
            if (!s.inFleet(d, r.u) || !key.equals(d.str("userKey"))) continue;
            if (s.vehicleOf(d) != null) setDriver(s.vehicleOf(d), null);
            setDriver(v, d);
            return null;
        }
        throw new Fail("500406", "司机不存在");
    }

    JsonElement createOrder(Req r) {
        return obj("orderInfo", s.createOrder(r.u.id, r.b).master);
    }

    /** Newest first; a status outside 0..5 lists every order. */
    JsonElement orders(Req r) {
        int st = num(r.b, "orderStatus", -1);
        List<JsonElement> out = new ArrayList<>();
        for (Order o : s.orders.values()) {
            if (o.owner == r.u.id && (st < 0 || st > 5 || o.status() == st))
                out.add(obj("orderMashter", o.master, "userDriver", o.driverInfo, "vehicleMaster", o.vehicleInfo));
        }
        Collections.reverse(out);
        return obj("orderInfos", arr(out));
    }

    JsonElement distribute(Req r) {
        Order o = order(r, "orderId");
        if (o.status() != 0) throw new Fail("500501", "该订单不是待派单状态");
        Vehicle v = vehicle(r.u, num(r.b, "vehicleId", 0));
        if (v.driver == null) throw new Fail("500502", "该车辆未绑定司机");
        if (s.active(v) != null) throw new Fail("500503", "该车辆正在运单中");
        distribute(o, v);
        return null;
    }

    static void distribute(Order o, Vehicle v) {
        o.vehicle = v;
        o.vehicleInfo = v.master.deepCopy();
        o.driverInfo = v.driver.info.deepCopy();
        put(o.master, "orderVehicleId", v.id, "orderDriverUser", v.driver.id);
        status(o, 1, "已派单");
    }

    /** 0 becomes 4 (cancelled), 1 becomes 5 (closed after assignment). */
    JsonElement cancel(Req r) {
        Order o = order(r, "order_id");
        if (o.status() > 1) throw new Fail("500504", "该订单不可取消");
        status(o, o.status() == 0 ? 4 : 5, o.status() == 0 ? "订单已取消" : "订单已关闭");
        return null;
    }

    private static JsonObject list(JsonObject fence) {
        JsonArray out = new JsonArray();
        if (fence != null) out.add(fence);
        return obj("fenceInfos", out);
    }

    JsonElement fences(Req r) {
        return list(s.fences.get(byVin(r).vin));
    }

    /** One circular fence per vehicle: radius in km, times yyMMddHHmmss (date 000000 = every day), points[0] the centre. */
    JsonElement fenceSet(Req r) {
        Vehicle v = byVin(r);
        double lat = dbl(r.b, "latitude", Double.NaN), lon = dbl(r.b, "longitude", Double.NaN), radius = dbl(r.b, "radius", 0);
        String start = need(r.b, "startTime", "请选择开始时间"), end = need(r.b, "endTime", "请选择结束时间"), name = str(r.b, "name");
        if (Double.isNaN(lat + lon) || radius <= 0) throw new Fail("400", "请设置围栏中心和半径");
        JsonArray points = new JsonArray();
        points.add(obj("latitude", lat, "longitude", lon));
        JsonObject f = obj("regionId", "" + s.next(), "vin", v.vin, "name", name == null ? v.vin : name, "fenceType", "0", "fenceSwitch", "ON",
                "radius", radius == Math.rint(radius) ? (Number) (long) radius : radius, "startTime", start, "endTime", end, "points", points);
        s.fences.put(v.vin, f);
        return list(f);
    }

    JsonElement fenceDelete(Req r) {
        Vehicle v = byVin(r);
        JsonObject f = s.fences.get(v.vin);
        if (f == null || !f.get("regionId").getAsString().equals(str(r.b, "regionId"))) throw new Fail("500601", "围栏不存在");
        s.fences.remove(v.vin);
        return null;
    }
}
