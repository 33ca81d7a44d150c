// Stand-in for the app's backend (karry_api), which cannot be had here: the state it keeps in memory.
package com.evberex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final String[] PLATE = {"vehicleLicenseRegion", "vehicleLicenseCodeHead", "vehicleLicenseCode", "drivingLicenseFront", "drivingLicenseBack"};

    final String fileUrl;
    final Random rnd = new Random();
    private int seq = 10000;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Long> codeExpiry = new HashMap<>();
    final Map<String, String> lastSent = new ConcurrentHashMap<>();
    final Map<String, Session> tokens = new HashMap<>(), refreshes = new HashMap<>();
    final Map<Integer, JsonObject> companies = new LinkedHashMap<>();
    final List<Apply> applies = new ArrayList<>();
    final Map<String, Model> catalog = new HashMap<>();
    final Map<Integer, Vehicle> vehicles = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> fences = new HashMap<>();
    final JsonArray regions = new JsonArray();
    final List<JsonObject> ads = new ArrayList<>(), categories = new ArrayList<>();
    final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    final Map<Integer, List<JsonObject>> productOrders = new HashMap<>();
    final List<Essay> essays = new ArrayList<>();
    final Map<Integer, Map<Integer, JsonObject>> follows = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Store(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    static final class Req {
        User u;
        JsonObject b;
        String token, type;
        byte[] raw;
    }

    record Session(User user, String token, String refresh, long expire, long refreshExpire) {
    }

    static final class User {
        int id, type;
        String mobile, password;
        Integer fleet;
        JsonObject info, company;

        String str(String key) {
            return info.get(key).getAsString();
        }
    }

    static final class Apply {
        int id;
        User user;
        JsonObject company;
        final JsonArray workflow = new JsonArray();

        JsonObject last() {
            return workflow.get(workflow.size() - 1).getAsJsonObject();
        }

        int status() {
            return last().get("approveStatus").getAsInt();
        }
    }

    /** What is known of a VIN before it is bound: the model and the car's last report (GB/T 32960 states). */
    record Model(String brand, String address, double lat, double lon, String veh, String charge, int soc, int mileage, int hoursAgo) {
    }

    static final class Vehicle {
        int id, owner;
        String vin;
        JsonObject master, loc;
        final List<double[]> track = new ArrayList<>();
        User driver;
    }

    static final class Order {
        int id, owner;
        JsonObject master, vehicleInfo, driverInfo;
        Vehicle vehicle;

        int status() {
            return master.get("orderStatus").getAsInt();
        }
    }

    static final class Essay {
        long id;
        int author, views;
        JsonObject data;
        final Set<Integer> likes = new HashSet<>();
    }

    int next() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long ms) {
        return TIME.format(Instant.ofEpochMilli(ms));
    }

    static String stamp() {
        return time(now()).replaceAll("\\D", "");
    }

    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** Adds key/value pairs to o, skipping null values. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** The value under key, else under its snake_case or camelCase spelling; null when absent. */
    static JsonElement get(JsonObject o, String key) {
        JsonElement e = o.get(key);
        for (Map.Entry<String, JsonElement> x : o.entrySet())
            if (e == null && x.getKey().replace("_", "").equalsIgnoreCase(key.replace("_", ""))) e = x.getValue();
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static String text(JsonObject o, String key) {
        String v = str(o, key);
        return v == null ? "" : v;
    }

    static String need(JsonObject o, String key, String message) {
        String v = str(o, key);
        if (v == null || v.isEmpty()) throw new Fail("400", message);
        return v;
    }

    static double dbl(JsonObject o, String key, double def) {
        String v = str(o, key);
        try {
            return v == null || v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("400", "参数格式错误：" + key);
        }
    }

    static int num(JsonObject o, String key, int def) {
        return (int) dbl(o, key, def);
    }

    static String mobile(JsonObject o, String key) {
        String m = str(o, key);
        if (m == null || !m.matches("1\\d{10}")) throw new Fail("400", "请输入正确的手机号");
        return m;
    }

    static String deg(double d) {
        return String.format("%.6f", d);
    }

    User user(int type, String mobile, String name) {
        User u = new User();
        u.id = next();
        u.type = type;
        u.mobile = mobile;
        u.info = obj("userId", u.id, "userKey", (type == 1 ? "driver" : "op") + u.id, "userName", name, "userMobile", mobile,
                "userHeadimg", "", "createTimestamp", time(now()), "userHxPwd", type == 2 ? Long.toHexString(new Random(u.id).nextLong()) : null);
        users.put(u.id, u);
        return u;
    }

    User find(int type, String mobile) {
        for (User u : users.values()) if (u.type == type && u.mobile.equals(mobile)) return u;
        return null;
    }

    boolean inFleet(User driver, User operator) {
        return driver.type == 1 && Integer.valueOf(operator.id).equals(driver.fleet);
    }

    JsonObject issue(User u) {
        Session s = new Session(u, UUID.randomUUID().toString(), UUID.randomUUID().toString(), now() + 2 * HOUR, now() + 30 * DAY);
        tokens.put(s.token(), s);
        refreshes.put(s.refresh(), s);
        return obj("token", s.token(), "expire", s.expire(), "refreshToken", s.refresh(), "refreshExpire", s.refreshExpire());
    }

    User auth(String token) {
        Session s = token == null ? null : tokens.get(token);
        if (s == null || s.expire() < now()) throw new Fail("500060", "登录已失效，请重新登录");
        return s.user();
    }

    Apply latest(User u) {
        for (int i = applies.size() - 1; i >= 0; i--) if (applies.get(i).user == u) return applies.get(i);
        return null;
    }

    /** Opens a join (status 1) or exit (status 4) request. */
    void apply(User u, JsonObject company, int status, long at) {
        Apply a = new Apply();
        a.id = next();
        a.user = u;
        a.company = company;
        applies.add(a);
        step(a, status, at);
    }

    /** Workflow statuses: 1 join applying, 2 join passed, 3 join rejected, 4 exit applying, 5 exit rejected, 6 exit passed. */
    void step(Apply a, int status, long at) {
        String[] say = {"", "提交加入申请", "加入申请已通过", "加入申请被驳回", "提交退出申请", "退出申请被驳回", "退出申请已通过"};
        a.workflow.add(obj("logId", next(), "approveStatus", status, "createTime", time(at), "approveMessage", say[status]));
        if (status == 2) a.user.company = a.company;
        if (status == 6) a.user.company = null;
    }

    JsonObject userInfo(User u) {
        JsonObject o = u.info.deepCopy();
        Apply a = latest(u);
        JsonObject c = u.company == null && a != null && a.status() < 4 ? a.company : u.company;
        return put(o, "operationUserType", u.type, "approveStatus", a == null ? null : a.status(),
                "company", c == null ? null : obj("companyId", c.get("companyId"), "companyName", c.get("companyName")));
    }

    /** Binds a VIN to an operator; the car reports as the catalog says, or (unknown VIN) parked near the city centre. */
    Vehicle addVehicle(int owner, JsonObject b) {
        String vin = need(b, "vehicleVinCode", "请输入车架号").toUpperCase();
        need(b, "vehicleLicenseCode", "请输入车牌号");
        for (Vehicle v : vehicles.values()) if (v.vin.equals(vin)) throw new Fail("500402", "该车辆已被绑定");
        int k = vehicles.size();
        Model m = catalog.getOrDefault(vin, new Model("", "", 31.2726 + k % 7 * 0.004, 118.3608 - k % 5 * 0.005, "2", "3", 80, 0, 0));
        Vehicle v = new Vehicle();
        v.id = next();
        v.owner = owner;
        v.vin = vin;
        v.master = obj("vehicleId", v.id, "vehicleVinCode", vin, "vehicleBrandModel", m.brand(), "vehicleStatus", "1".equals(m.veh()) ? 1 : 0,
                "vehicleTotalMileage", "" + m.mileage(), "vehicleCurrentOil", "" + m.soc(), "createTimestamp", time(now()),
                "vehicleOperationUser", owner, "vehicleDriverUser", 0, "vehicleMaterialDesc", m.brand());
        plate(v.master, b);
        long last = now() - m.hoursAgo() * HOUR;
        int n = m.mileage() > 0 ? 144 : 1;
        double lat = m.lat(), lon = m.lon();
        for (int i = 0; i < n; i++) {
            double a = (i - n + 1) * Math.PI / 36;
            lat = m.lat() + 0.012 * Math.sin(a);
            lon = m.lon() + 0.015 * (1 - Math.cos(a * 0.75));
            v.track.add(new double[]{last - (n - 1 - i) * 10 * MIN, lat, lon});
        }
        v.loc = obj("vin", vin, "lastTime", last, "latitude", deg(lat), "longitude", deg(lon), "mileage", "" + m.mileage(),
                "vehStatus", m.veh(), "chargeStatus", m.charge(), "soc", "" + m.soc(), "drivMileage", "" + m.soc() * 3,
                "powerCons", "14.8", "avgSpeed", "1".equals(m.veh()) ? "36" : "0", "currentAddress", m.address());
        vehicles.put(v.id, v);
        return v;
    }

    static void plate(JsonObject master, JsonObject b) {
        put(master, "vehicleLicenseType", num(b, "vehicleLicenseType", 0), "updateTimestamp", time(now()));
        for (String k : PLATE) put(master, k, str(b, k));
    }

    /** Keeps every key the app sent, adds the id, number and status 0. */
    Order createOrder(int owner, JsonObject b) {
        need(b, "orderStartAddress", "请选择发货地址");
        need(b, "orderEndAddress", "请选择收货地址");
        Order o = new Order();
        o.id = next();
        o.owner = owner;
        o.master = b.deepCopy();
        put(o.master, "orderId", o.id, "orderNumber", "YD" + stamp() + o.id, "orderOperationUser", owner, "createTimestamp", time(now()));
        status(o, 0, "待派单");
        orders.put(o.id, o);
        return o;
    }

    static void status(Order o, int status, String message) {
        put(o.master, "orderStatus", status, "orderStatusMessage", message, "updateTimestamp", time(now()));
    }

    Order active(Vehicle v) {
        for (Order o : orders.values()) if (o.vehicle == v && (o.status() == 1 || o.status() == 2)) return o;
        return null;
    }

    Vehicle vehicleOf(User driver) {
        for (Vehicle v : vehicles.values()) if (v.driver == driver) return v;
        return null;
    }

    JsonObject real(Vehicle v) {
        Order o = active(v);
        return obj("vehicleMaster", v.master, "realLocationDTO", v.loc, "userDriver", v.driver == null ? null : v.driver.info,
                "orderMaster", o == null ? null : o.master);
    }

    JsonObject driverInfo(User d) {
        Vehicle v = vehicleOf(d);
        JsonObject o = v == null ? new JsonObject() : real(v);
        o.add("userDriver", d.info);
        return o;
    }
}
