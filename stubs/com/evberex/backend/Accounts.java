// Stand-in for the app's backend (karry_api), which cannot be had here: accounts, tokens, company membership, contacts.
package com.evberex.backend;

import com.evberex.backend.Store.*;
import com.google.gson.*;

import java.util.*;

import static com.evberex.backend.Store.*;

final class Accounts {
    /** checkBindCompany's resultCode per workflow status (0: never applied). */
    private static final String[] BIND = {"501005", "501003", "200", "501004", "501008", "501009", "501005"};
    private final Store s;

    Accounts(Store s) {
        this.s = s;
    }

    JsonElement sendCode(Req r) {
        // The code is only printed to standard output and kept in lastSent, where
        // KarryServer.lastCode can read it back; unlike a real SMS service, no text message is
        // sent to the mobile.
        String m = mobile(r.b, "user_mobile"), code = String.format("%06d", s.rnd.nextInt(1_000_000));
        s.codes.put(m, code);
        s.codeExpiry.put(m, now() + 5 * MIN);
        s.lastSent.put(m, code);
        System.out.println("[SMS to " + m + "] 您的验证码是 " + code + "，5分钟内有效。");
        return new JsonObject();
    }

    private void useCode(String m, String code) {
        if (code == null || !code.equals(s.codes.get(m))) throw new Fail("500301", "验证码错误");
        s.codes.remove(m);
        if (s.codeExpiry.get(m) < now()) throw new Fail("500302", "验证码已过期");
    }

    private User known(String m) {
        User u = s.find(2, m);
        if (u == null) throw new Fail("500304", "该手机号未注册");
        return u;
    }

    JsonElement register(Req r) {
        String m = mobile(r.b, "user_mobile"), pw = str(r.b, "password");
        if (s.find(2, m) != null) throw new Fail("500303", "该手机号已注册");
        if (pw == null || pw.length() < 6) throw new Fail("400", "密码不能少于6位");
        useCode(m, str(r.b, "sv_code"));
        User u = s.user(2, m, "用户" + m.substring(7));
        u.info.addProperty("userNickname", u.str("userName"));
        u.password = pw;
        return s.issue(u);
    }

    JsonElement loginByPassword(Req r) {
        User u = known(mobile(r.b, "user_mobile"));
        if (!u.password.equals(str(r.b, "password"))) throw new Fail("500305", "密码错误");
        return s.issue(u);
    }

    JsonElement loginByCode(Req r) {
        String m = mobile(r.b, "user_mobile");
        User u = known(m);
        useCode(m, str(r.b, "sv_code"));
        return s.issue(u);
    }

    /** The old access token stays valid until it expires (the app refreshes while already using it). */
    JsonElement refresh(Req r) {
        String t = str(r.b, "refreshToken");
        Session old = t == null ? null : s.refreshes.remove(t);
        if (old == null || old.refreshExpire() < now()) throw new Fail("500060", "登录已过期，请重新登录");
        return s.issue(old.user());
    }

    JsonElement logout(Req r) {
        s.refreshes.remove(s.tokens.remove(r.token).refresh());
        return null;
    }

    JsonElement userInfo(Req r) {
        return obj("operationUserInfo", s.userInfo(r.u));
    }

    JsonElement companies(Req r) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject c : s.companies.values()) groups.computeIfAbsent(c.get("firstLetter").getAsString(), k -> new JsonArray()).add(c);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) out.add(obj("firstLetter", g.getKey(), "items", g.getValue()));
        return obj("companies", out);
    }

    private int state(User u) {
        Apply a = s.latest(u);
        return a == null ? 0 : a.status();
    }

    JsonElement join(Req r) {
        JsonObject c = s.companies.get(num(r.b, "company_id", 0));
        if (c == null) throw new Fail("501001", "车务公司不存在");
        if (state(r.u) == 1) throw new Fail("501003", "加入申请审核中");
        if (r.u.company != null) throw new Fail("501006", "您已加入车务公司");
        s.apply(r.u, c, 1, now());
        return null;
    }

    JsonElement checkBind(Req r) {
        int st = state(r.u);
        return obj("approveStatus", obj("resultCode", BIND[st], "approveStatus", st));
    }

    private static JsonObject log(Apply a) {
        return obj("userId", a.user.id, "userType", a.user.type, "targetCompanyId", a.company.get("companyId"),
                "targetCompanyName", a.company.get("companyName"), "approveTaskId", "T" + a.id, "approveStatus", a.status(),
                "nowDateTime", a.last().get("createTime"));
    }

    JsonElement joinStatus(Req r) {
        Apply a = s.latest(r.u);
        return obj("companyApproveStatus", a == null ? null : log(a));
    }

    JsonElement exit(Req r) {
        if (r.u.company == null) throw new Fail("501005", "您尚未加入车务公司");
        if (state(r.u) == 4) throw new Fail("501008", "退出申请审核中");
        s.apply(r.u, r.u.company, 4, now());
        return null;
    }

    JsonElement approveLog(Req r) {
        JsonArray out = new JsonArray();
        for (int i = s.applies.size() - 1; i >= 0; i--) {
            Apply a = s.applies.get(i);
            if (a.user != r.u) continue;
            JsonObject o = log(a);
            o.add("workflow", a.workflow);
            out.add(o);
        }
        return obj("companyApproveLogs", out);
    }

    /** The company's side, outside the app's contract: {mobile, approve} decides the operator's pending join or exit request. */
    JsonElement decide(Req r) {
        User u = known(str(r.b, "mobile"));
        boolean ok = Boolean.parseBoolean(str(r.b, "approve"));
        int st = state(u);
        if (st != 1 && st != 4) throw new Fail("501007", "没有待审核的申请");
        s.step(s.latest(u), st == 1 ? (ok ? 2 : 3) : (ok ? 6 : 5), now());
        System.out.println("[company] " + u.mobile + (st == 1 ? " join " : " exit ") + (ok ? "approved" : "rejected"));
        return s.userInfo(u);
    }

    /** Colleagues in the caller's company (userType 2) and the caller's drivers (userType 1). */
    JsonElement addressBook(Req r) {
        JsonArray out = new JsonArray();
        for (User o : s.users.values()) {
            if (o.type == 2 && o != r.u && o.company != null && o.company == r.u.company || s.inFleet(o, r.u))
                out.add(obj("userId", o.id, "userKey", o.str("userKey"), "userName", o.str("userName"), "userMobile", o.mobile,
                        "userHeadimg", o.str("userHeadimg"), "userType", o.type));
        }
        return obj("addressBooks", out);
    }
}
