// Stand-in for the app's backend (karry_api), which cannot be had here: regions, ads, shop, social and uploads.
package com.evberex.backend;

import com.evberex.backend.Store.*;
import com.google.gson.*;

import java.math.BigDecimal;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.evberex.backend.Store.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Market {
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private final Store s;

    Market(Store s) {
        this.s = s;
    }

    JsonElement regions(Req r) {
        return obj("regions", s.regions);
    }

    private static int adInt(JsonObject banner, String key) {
        return banner.getAsJsonObject("adInfo").get(key).getAsInt();
    }

    /** The slot's active ads within their time window, by adSequence. */
    JsonElement ads(Req r) {
        int slot = num(r.b, "ad_slot_id", 1);
        String now = time(now());
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject b : s.ads) {
            JsonObject ad = b.getAsJsonObject("adInfo");
            if (adInt(b, "adSlotId") == slot && adInt(b, "adStatus") == 1
                    && ad.get("adEffectiveTime").getAsString().compareTo(now) <= 0 && ad.get("adEndTime").getAsString().compareTo(now) >= 0) hits.add(b);
        }
        hits.sort(Comparator.comparingInt(b -> adInt(b, "adSequence")));
        return obj("adInfoDTO", arr(hits));
    }

    /** A page of categories, each with its products. */
    JsonElement indexProducts(Req r) {
        int page = Math.max(1, num(r.b, "page_num", 1)), size = Math.max(1, num(r.b, "page_size", 30));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(s.categories.size(), page * size); i++) {
            JsonObject c = s.categories.get(i);
            JsonArray items = new JsonArray();
            for (JsonObject p : s.products.values()) {
                JsonObject item = p.getAsJsonObject("product");
                if (item.get("productCategoryId").equals(c.get("categoryId"))) items.add(item);
            }
            out.add(obj("productCategory", c, "products", items));
        }
        return obj("products", out);
    }

    JsonElement product(Req r) {
        JsonObject p = s.products.get(num(r.b, "product_id", 0));
        if (p == null) throw new Fail("500701", "商品不存在");
        return obj("product", p);
    }

    private JsonObject sku(int id) {
        for (JsonObject p : s.products.values()) {
            for (JsonElement sku : p.getAsJsonArray("productSkus")) if (sku.getAsJsonObject().get("productSkuId").getAsInt() == id) return sku.getAsJsonObject();
        }
        throw new Fail("500702", "商品规格不存在");
    }

    /** Prices and items come from the seeded SKUs. */
    JsonElement createProductOrder(Req r) {
        String name = need(r.b, "receipt_name", "请填写收货人"), mobile = need(r.b, "receipt_mobile", "请填写联系电话"),
                address = need(r.b, "receipt_address", "请填写详细地址");
        JsonElement ids = get(r.b, "product_sku_ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new Fail("400", "请选择商品规格");
        int id = s.next();
        String number = "SP" + stamp() + id, now = time(now());
        BigDecimal total = BigDecimal.ZERO;
        JsonArray items = new JsonArray();
        for (JsonElement e : ids.getAsJsonArray()) {
            JsonObject sku = sku(e.getAsInt()), p = s.products.get(sku.get("productId").getAsInt()).getAsJsonObject("product");
            total = total.add(sku.get("skuPrice").getAsBigDecimal());
            items.add(obj("orderItemId", s.next(), "productSkuId", sku.get("productSkuId"), "itemPrice", sku.get("skuPrice"), "itemIntegral", 0,
                    "createTime", now, "orderMasterId", id, "productImg", p.get("productCover"), "productName", p.get("productName"),
                    "productDisplayPriceUnit", p.get("productDisplayPriceUnit"), "skuName", sku.get("skuName")));
        }
        JsonObject master = obj("orderMasterId", id, "orderNumber", number, "orderStatus", 1, "orderStatusMessage", "待付款",
                "orderTotalPrice", total, "orderRemark", text(r.b, "order_remark"), "userId", r.u.id, "createTime", now);
        for (String k : new String[]{"receipt_name", "receipt_mobile", "receipt_province", "receipt_city", "receipt_area", "receipt_address"})
            put(master, k, text(r.b, k));
        s.productOrders.computeIfAbsent(r.u.id, k -> new ArrayList<>()).add(0, obj("productOrderMaster", master, "productOrderItemList", items));
        return obj("orderNumber", number);
    }

    JsonElement productOrders(Req r) {
        return obj("productOrders", arr(s.productOrders.getOrDefault(r.u.id, Collections.emptyList())));
    }

    private JsonObject essay(Essay e, User viewer) {
        User a = s.users.get(e.author);
        JsonObject o = obj("momentsId", e.id, "authorId", (long) a.id, "authorType", a.type, "userName", a.info.get("userName"),
                "userHeadimg", a.info.get("userHeadimg"), "momentsViewNumber", e.views, "momentsLikeNumber", e.likes.size(),
                "likeStatus", e.likes.contains(viewer.id) ? 1 : 2);
        for (Map.Entry<String, JsonElement> d : e.data.entrySet()) o.add(d.getKey(), d.getValue());
        return o;
    }

    /** own: the caller's essays; else other users' essays. Newest first. */
    JsonElement essays(Req r, boolean own) {
        int page = Math.max(1, num(r.b, "pageNum", 1)), size = Math.max(1, num(r.b, "pageSize", 10)), total = 0;
        JsonArray list = new JsonArray();
        for (int i = s.essays.size() - 1; i >= 0; i--) {
            Essay e = s.essays.get(i);
            if ((e.author == r.u.id) != own || total++ < (page - 1) * size || list.size() >= size) continue;
            list.add(essay(e, r.u));
        }
        int pages = (total + size - 1) / size;
        return obj("essayPageInfo", obj("list", list, "pageNum", page, "pageSize", size, "total", total, "pages", pages, "hasNextPage", page < pages));
    }

    JsonElement createEssay(Req r) {
        String title = text(r.b, "moments_title"), words = text(r.b, "moments_words"), img = text(r.b, "moments_img"), small = text(r.b, "moments_small_img");
        if (title.isEmpty() && words.isEmpty()) throw new Fail("400", "请输入标题或内容");
        Essay e = new Essay();
        e.id = s.next();
        e.author = r.u.id;
        e.data = obj("momentsTitle", title, "momentsWords", words, "momentsImg", img, "momentsSmallImg", small.isEmpty() ? img : small,
                "createTimestamp", time(now()));
        s.essays.add(e);
        return obj("essay", essay(e, r.u));
    }

    /** Idempotent: a user likes an essay at most once. */
    JsonElement like(Req r, boolean add) {
        long id = (long) dbl(r.b, "moments_id", 0);
        for (Essay e : s.essays) {
            if (e.id != id) continue;
            if (add) e.likes.add(r.u.id);
            else e.likes.remove(r.u.id);
            return obj("viewAndLikeCount", obj("likeCount", e.likes.size(), "viewCount", e.views, "likeStatus", add ? 1 : 2));
        }
        throw new Fail("500801", "文章不存在");
    }

    /** Returns the caller's updated follow list. */
    JsonElement follow(Req r, boolean add) {
        int id = num(r.b, "follower_id", 0);
        User t = s.users.get(id);
        if (t == null) throw new Fail("500802", "用户不存在");
        if (id == r.u.id) throw new Fail("500803", "不能关注自己");
        Map<Integer, JsonObject> mine = s.follows.computeIfAbsent(r.u.id, k -> new LinkedHashMap<>());
        int type = num(r.b, "follower_type", t.type);
        if (add) mine.putIfAbsent(id, obj("userId", r.u.id, "followerId", id, "follower_id", id, "followerType", type, "follower_type", type,
                "userName", t.str("userName"), "userHeadimg", t.str("userHeadimg"), "createTime", time(now())));
        else mine.remove(id);
        return followList(r);
    }

    JsonElement followList(Req r) {
        return obj("user_follows", arr(s.follows.getOrDefault(r.u.id, Collections.emptyMap()).values()));
    }

    /** multipart/form-data: each part named uploadFiles is kept in memory and served under fileUrl. */
    JsonElement upload(Req r) {
        int at = r.type == null ? -1 : r.type.indexOf("boundary=");
        if (at < 0) throw new Fail("400", "请以multipart上传");
        String boundary = r.type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        JsonArray images = new JsonArray();
        for (String part : new String(r.raw, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"uploadFiles\"")) continue;
            String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher m = FILENAME.matcher(part.substring(0, h));
            String original = m.find() ? new String(m.group(1).getBytes(ISO_8859_1), UTF_8) : "";
            String ext = original.replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1").toLowerCase();
            String name = "up" + s.next() + "_" + Integer.toHexString(s.rnd.nextInt(0x100000)) + (ext.isEmpty() ? ".jpg" : ext);
            s.files.put(name, data.getBytes(ISO_8859_1));
            images.add(obj("oldName", original, "newName", s.fileUrl + name));
        }
        if (images.size() == 0) throw new Fail("400", "未收到上传文件");
        return obj("images", images);
    }
}
