// Stand-in for the app's backend (karry_api), which cannot be had here: HTTP, envelope, token check and routes.
package com.evberex.backend;

import com.evberex.backend.Store.*;
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Serves /karry_api/&lt;path&gt; (POST, JSON, Bearer token), files under /karry_api/files/, and POST /admin/decide {mobile, approve}. */
public final class KarryServer {
    private static final String API = "/karry_api/", FILES = API + "files/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("sms/sendOauthCode", "user/operationRegister",
            "user/operationLoginByPassword", "user/operationLoginByVerification", "user/refreshToken"));
    private static volatile KarryServer last;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();

    private KarryServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + FILES);
        Seed.into(store);
        Accounts a = new Accounts(store);
        Fleet f = new Fleet(store);
        Market m = new Market(store);
        route("sms/sendOauthCode", a::sendCode);
        route("user/operationRegister", a::register);
        route("user/operationLoginByPassword", a::loginByPassword);
        route("user/operationLoginByVerification", a::loginByCode);
        route("user/refreshToken", a::refresh);
        route("user/logout", a::logout);
        route("user/getOperationUserInfo", a::userInfo);
        route("company/queryCompany", a::companies);
        route("company/joinCompany", a::join);
        route("company/checkBindCompany", a::checkBind);
        route("company/getJoinCompanyStatus", a::joinStatus);
        route("company/queryCompanyApproveLog", a::approveLog);
        route("company/exitCompany", a::exit);
        route("addressBook/queryAddressBook", a::addressBook);
        route("vehicle/addVehicle", f::addVehicle);
        route("vehicle/editeVehicle", f::editVehicle);
        route("vehicle/unbindVehicle", f::unbindVehicle);
        route("vehicle/queryRealVehicleInfos", f::realInfos);
        route("vehicle/getRealVehicleInfo", f::realInfo);
        route("vehicle/getVehicleStatisticalState", f::statistics);
        route("vehicle/getHistoryVehicleInfo", f::history);
        route("driver/checkDriverRegisterStatus", f::checkDriver);
        route("driver/createDriver", f::createDriver);
        route("driver/editeDriver", f::editDriver);
        route("driver/unbindDriver", f::unbindDriver);
        route("driver/queryDriverList", r -> f.drivers(r, null));
        route("driver/queryHasVehicleDriverList", r -> f.drivers(r, true));
        route("driver/queryNoVehicleDriverList", r -> f.drivers(r, false));
        route("driver/bindDriver2Vehicle", f::bind);
        route("order/createOrder", f::createOrder);
        route("order/queryOrderListByStatus", f::orders);
        route("order/distributeOrder2Driver", f::distribute);
        route("order/cancelOrder", f::cancel);
        route("electricFence/fenceSet", f::fenceSet);
        route("electricFence/queryFenceList", f::fences);
        route("electricFence/deleteFence", f::fenceDelete);
        route("region/queryAllRegion", m::regions);
        route("ad/queryAdBySlotId", m::ads);
        route("product/queryIndexProducts", m::indexProducts);
        route("product/getProductInfo", m::product);
        route("product/order/createProductOrder", m::createProductOrder);
        route("product/order/queryProductOrders", m::productOrders);
        route("sociality/createEssay", m::createEssay);
        route("sociality/queryEssays", r -> m.essays(r, true));
        route("sociality/queryEssays2Recommend", r -> m.essays(r, false));
        route("sociality/queryFollowList", m::followList);
        route("sociality/followUser", r -> m.follow(r, true));
        route("sociality/unFollowUser", r -> m.follow(r, false));
        route("sociality/checkAndAddLike", r -> m.like(r, true));
        route("sociality/checkAndCancelLike", r -> m.like(r, false));
        route("upload/uploadImg", m::upload);
        route("/admin/decide", a::decide);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    private void route(String name, Function<Req, JsonElement> handler) {
        routes.put(name, handler);
    }

    /** Starts a stand-in with fresh seeded state; port 0 picks a free port (see {@link #port()}). */
    public static KarryServer start(int port) {
        try {
            KarryServer s = new KarryServer(port);
            last = s;
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code the most recently started stand-in sent to this mobile, or null. */
    public static String lastCode(String mobile) {
        KarryServer s = last;
        return s == null ? null : s.store.lastSent.get(mobile);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.startsWith(FILES)) {
                byte[] data = store.files.get(path.substring(FILES.length()));
                System.out.println(ex.getRequestMethod() + " " + path + (data == null ? " -> 404" : ""));
                if (data == null) ex.sendResponseHeaders(404, -1);
                else send(ex, path.endsWith(".png") ? "image/png" : "image/jpeg", data);
                return;
            }
            JsonObject env = call(ex, path.startsWith(API) ? path.substring(API.length()) : path, raw);
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + env.get("statusCode").getAsString());
            send(ex, "application/json; charset=UTF-8", GSON.toJson(env).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    /** The reply envelope: status true with result, or status false with statusCode/message (also as resultCode/resultMessage). */
    private JsonObject call(HttpExchange ex, String name, byte[] raw) {
        JsonObject env = new JsonObject();
        try {
            Function<Req, JsonElement> route = routes.get(name);
            if (route == null) throw new Fail("404", "接口不存在：" + name);
            if (!"POST".equals(ex.getRequestMethod())) throw new Fail("405", "请使用POST请求");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Req r = new Req();
            r.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            r.type = ex.getRequestHeaders().getFirst("Content-Type");
            r.raw = raw;
            r.b = name.equals("upload/uploadImg") ? new JsonObject() : parse(raw);
            JsonElement result;
            synchronized (store) {
                r.u = PUBLIC.contains(name) || name.startsWith("/") ? null : store.auth(r.token);
                result = route.apply(r);
            }
            Store.put(env, "status", true, "statusCode", "200", "message", "成功", "result", result);
        } catch (Fail f) {
            fail(env, f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            fail(env, "500", "服务器内部错误");
        }
        return env;
    }

    private static void fail(JsonObject env, String code, String message) {
        Store.put(env, "status", false, "statusCode", code, "message", message, "resultCode", code, "resultMessage", message);
    }

    private static JsonObject parse(byte[] raw) {
        String text = new String(raw, UTF_8).trim();
        try {
            JsonElement e = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            if (!e.isJsonObject()) throw new Fail("400", "请求体应为JSON对象");
            return e.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new Fail("400", "请求体不是有效的JSON");
        }
    }

    /** Serves on 127.0.0.1, port args[0] (default 18069), until the process is ended. */
    public static void main(String[] args) {
        KarryServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18069);
        System.out.println("karry_api stand-in on http://127.0.0.1:" + s.port() + API + " - seeded operator " + Seed.MOBILE + " / " + Seed.PASSWORD);
    }
}
