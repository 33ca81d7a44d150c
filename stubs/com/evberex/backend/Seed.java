// Stand-in for the app's backend (karry_api), which cannot be had here: the seed its screens need to show something.
package com.evberex.backend;

import com.evberex.backend.Store.*;
import com.google.gson.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static com.evberex.backend.Store.*;

final class Seed {
    static final String MOBILE = "13800000001", PASSWORD = "123456";

    private Seed() {
    }

    /** A solid-colour PNG placeholder (one 8-bit RGB pixel, scaled by the viewer), served like an upload. */
    private static String image(Store s, String name, int rgb) {
        ByteArrayOutputStream pixel = new ByteArrayOutputStream(), png = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixel)) {
            z.write(new byte[]{0, (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        png.writeBytes(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", pixel.toByteArray());
        chunk(png, "IEND", new byte[0]);
        s.files.put(name, png.toByteArray());
        return s.fileUrl + name;
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(8).putInt(data.length).put(type.getBytes()).array());
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static User operator(Store s, String mobile, String name, JsonObject company, int rgb) {
        User u = s.user(2, mobile, name);
        u.password = PASSWORD;
        put(u.info, "userNickname", name, "userHeadimg", image(s, "avatar" + u.id + ".png", rgb));
        s.apply(u, company, 1, now() - 10 * DAY);
        s.step(s.latest(u), 2, now() - 9 * DAY);
        return u;
    }

    private static User driver(Store s, String mobile, String name, String license, User fleet) {
        User d = s.user(1, mobile, name);
        d.fleet = fleet == null ? null : fleet.id;
        put(d.info, "driverLicenseType", license, "userLicenseType", "身份证", "userLicenseCode", "34020219850101" + mobile.substring(7),
                "createTimestamp", time(now() - 8 * DAY), "userLicenseCodeFront", image(s, "license" + d.id + "a.png", 0x3c80f7),
                "userLicenseCodeBack", image(s, "license" + d.id + "b.png", 0x2ed573));
        return d;
    }

    private static Vehicle vehicle(Store s, User owner, String vin, String code, User driver, Model m) {
        s.catalog.put(vin, m);
        Vehicle v = s.addVehicle(owner.id, obj("vehicleVinCode", vin, "vehicleLicenseType", code.length() == 6 ? 1 : 0,
                "vehicleLicenseRegion", "皖", "vehicleLicenseCodeHead", "B", "vehicleLicenseCode", code,
                "drivingLicenseFront", image(s, "vl" + vin + "a.png", 0x3c80f7), "drivingLicenseBack", image(s, "vl" + vin + "b.png", 0x2ed573)));
        v.driver = driver;
        v.master.addProperty("vehicleDriverUser", driver == null ? 0 : driver.id);
        return v;
    }

    /** An order inside Wuhu: from and to are "name,lat,lon". */
    private static Order order(Store s, User owner, String from, String to, String goods) {
        JsonObject b = obj("orderGoodsType", goods, "orderGoodsNumber", "20件", "orderType", 1, "orderDesc", "轻拿轻放",
                "orderDeliveryTime", time(now() + 2 * HOUR), "order_start_city", "芜湖市", "order_end_city", "芜湖市");
        for (String[] end : new String[][]{{"Start", from}, {"End", to}}) {
            String[] p = end[1].split(",");
            put(b, "order" + end[0] + "Address", p[0], "order" + end[0] + "Latitude", Double.parseDouble(p[1]),
                    "order" + end[0] + "Longitude", Double.parseDouble(p[2]));
        }
        return s.createOrder(owner.id, b);
    }

    private static JsonObject region(String code, String name, double lat, double lon, JsonObject... children) {
        return obj("regionCode", code, "regionName", name, "lat", lat, "lon", lon, "childRegions", arr(Arrays.asList(children)));
    }

    /** An ad shown from 30 days ago until endDays from now. */
    private static void ad(Store s, int slot, int seq, String title, int rgb, String url, JsonObject product, int endDays) {
        int id = s.next();
        long from = now() - 30 * DAY, to = now() + endDays * DAY;
        s.ads.add(obj("adInfo", obj("adId", id, "adSlotId", slot, "contentId", product == null ? 0 : product.get("productId"),
                "contentType", product == null ? 2 : 1, "customCover", image(s, "ad" + id + ".png", rgb), "customTitle", title,
                "adStatus", 1, "adEffectiveTime", time(from), "adEndTime", time(to), "adSequence", seq), "adHttpInfo", url == null ? null : obj("httpId", id, "httpUrl", url,
                "httpDesc", title, "httpStatus", 1), "product", product));
    }

    /** A product of the category, one SKU per name, each 100 dearer than the one before. */
    private static JsonObject product(Store s, int category, String name, int price, int rgb, String... skus) {
        int id = s.next();
        String cover = image(s, "product" + id + ".png", rgb);
        JsonObject item = obj("productId", id, "productName", name, "productCover", cover, "productDisplayPrice", price,
                "productDisplayPriceUnit", "元", "productCategoryId", category);
        JsonArray carousels = new JsonArray(), list = new JsonArray();
        carousels.add(obj("productCarouselId", s.next(), "productId", id, "productCarousel", cover));
        for (int i = 0; i < skus.length; i++)
            list.add(obj("productSkuId", s.next(), "productId", id, "skuName", skus[i], "skuPrice", price + 100 * i));
        s.products.put(id, obj("product", item, "productCarousels", carousels,
                "productDetail", obj("productId", id, "productDetail", image(s, "detail" + id + ".png", rgb & 0xdfdfdf)), "productSkus", list));
        return item;
    }

    private static void essay(Store s, User author, String title, String words, int views, int rgb, long at) {
        Essay e = new Essay();
        e.id = s.next();
        e.author = author.id;
        e.views = views;
        String img = image(s, "essay" + e.id + "a.png", rgb) + "," + image(s, "essay" + e.id + "b.png", rgb ^ 0x303030);
        e.data = obj("momentsTitle", title, "momentsWords", words, "momentsImg", img, "momentsSmallImg", img, "createTimestamp", time(at));
        s.essays.add(e);
    }

    static void into(Store s) {
        String[][] companies = {{"安达车务有限公司", "A"}, {"百川车务服务公司", "B"}, {"长江物流车务公司", "C"}};
        for (int i = 0; i < companies.length; i++) s.companies.put(i + 1, obj("companyId", i + 1, "companyName", companies[i][0], "firstLetter", companies[i][1]));
        User wang = operator(s, MOBILE, "王经理", s.companies.get(1), 0x2e7dd7);
        User li = operator(s, "13800000002", "李队长", s.companies.get(2), 0x2fa35a);
        operator(s, "13800000003", "周调度", s.companies.get(1), 0xe0892b);
        User zhang = driver(s, "13900000001", "张师傅", "B2", wang), liu = driver(s, "13900000002", "刘师傅", "C1", wang);
        driver(s, "13900000003", "陈师傅", "A2", wang);
        User zhao = driver(s, "13900000008", "赵师傅", "B1", li);
        driver(s, "13900000009", "孙师傅", "C1", null);

        Vehicle first = vehicle(s, wang, "LFV2A21K5M3000001", "D12345", zhang,
                new Model("比亚迪 T3 纯电动厢式车", "芜湖市镜湖区中山北路", 31.3372, 118.3743, "1", "3", 76, 12580, 0));
        vehicle(s, wang, "LGXC16DF8M1000002", "A6K32", liu, new Model("五菱 荣光 EV", "芜湖市弋江区花津南路", 31.2953, 118.3721, "2", "3", 45, 20311, 3));
        vehicle(s, wang, "LZWADAGA7M2000003", "D67890", null, new Model("江淮 帅铃 i5", "芜湖市鸠江区赤铸山路", 31.3605, 118.4032, "2", "1", 32, 8630, 1));
        s.catalog.put("LSVAG2180N5000005", new Model("上汽大通 EV30", "芜湖市弋江区利民路", 31.3130, 118.3611, "2", "4", 100, 3120, 6));

        Fleet.distribute(order(s, wang, "芜湖火车站,31.3498,118.4064", "方特欢乐世界,31.3620,118.3538", "日用百货"), first);
        order(s, wang, "镜湖万达广场,31.3468,118.3844", "芜湖港,31.3510,118.3610", "建材");
        status(order(s, wang, "弋江区政府,31.3054,118.3771", "大学城,31.2773,118.3540", "生鲜"), 3, "已完成");
        JsonArray centre = new JsonArray();
        centre.add(obj("latitude", 31.3372, "longitude", 118.3743));
        s.fences.put(first.vin, obj("regionId", "" + s.next(), "vin", first.vin, "name", first.vin, "fenceType", "0", "fenceSwitch", "ON",
                "radius", 5, "startTime", "000000080000", "endTime", "000000200000", "points", centre));
        String vin3 = "LZWADAGA7M2000003"; // its fence ended yesterday
        s.fences.put(vin3, obj("regionId", "" + s.next(), "vin", vin3, "name", vin3, "fenceType", "0", "fenceSwitch", "ON", "radius", 3,
                "startTime", time(now() - 3 * DAY).replaceAll("\\D", "").substring(2), "endTime", time(now() - DAY).replaceAll("\\D", "").substring(2),
                "points", arr(Arrays.asList(obj("latitude", 31.3605, "longitude", 118.4032)))));

        s.regions.add(region("100000", "中国", 35.8617, 104.1954,
                region("340000", "安徽省", 31.8612, 117.2830, region("340100", "合肥市", 31.8206, 117.2272),
                        region("340200", "芜湖市", 31.272624, 118.360762), region("340500", "马鞍山市", 31.6705, 118.5068)),
                region("320000", "江苏省", 32.0617, 118.7778, region("320100", "南京市", 32.0603, 118.7969), region("320500", "苏州市", 31.2990, 120.5853))));

        s.categories.add(obj("categoryId", 1, "categoryName", "车载用品", "productCategoryId", 1, "productCategoryName", "车载用品"));
        s.categories.add(obj("categoryId", 2, "categoryName", "保养服务", "productCategoryId", 2, "productCategoryName", "保养服务"));
        JsonObject charger = product(s, 1, "便携式充电桩 7kW", 1999, 0x1f8f8f, "标准版", "加长线缆版");
        product(s, 1, "车载行车记录仪", 399, 0x6a4fb3, "单镜头", "双镜头");
        product(s, 2, "电池健康检测", 99, 0xd45a3a, "单次检测");
        long t = now();
        ad(s, 1, 1, "充电桩限时优惠", 0x1f8f8f, null, charger, 365);
        ad(s, 1, 2, "新能源物流车金融方案", 0xd4a23a, "https://example.com/finance", null, 365);
        ad(s, 1, 3, "已结束的活动", 0x888888, null, null, -1);
        ad(s, 2, 1, "车队管理 安全出行", 0x2e7dd7, "https://example.com/safety", null, 365);

        essay(s, li, "冬季电动车续航小技巧", "出车前预热电池，尽量使用慢充，续航能多跑不少。", 128, 0x4f7fb3, t - 2 * DAY);
        essay(s, zhao, "芜湖港附近好用的充电站", "港区北门新开的充电站，快充桩八个，夜里基本不用排队。", 57, 0x7fb34f, t - DAY);
        essay(s, wang, "车队本月安全行车总结", "本月零事故，感谢各位师傅！", 12, 0xb34f7f, t - 3 * HOUR);
        s.essays.get(0).likes.add(zhao.id);
        ad(s, 2, 2, "新能源车辆 年检提醒", 0x2fa35a, null, null, 365);
    }
}
