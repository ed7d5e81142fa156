// Stand-in for the app's shop backend (stubs/server), used by tests and local runs; not part of the app.
package com.belmemex.eshop.stub;

import com.belmemex.eshop.stub.ShopServer.Fail;
import com.belmemex.eshop.stub.ShopServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

/**
 * Stand-in for the app's backend (see {@link ShopServer}): tokens, login, register, password,
 * verification codes, mobile binding, third-party login and uploads.
 * Fail codes: 30102 unknown mobile, 30103 wrong password, 30104 mobile already registered,
 * 30105 wrong verification code, 30106 password too short.
 */
class AuthApi {

    private static final Random RANDOM = new Random();

    static void register(ShopServer s) throws JSONException {
        ShopStore st = s.store;
        s.open("/auth/access_token/refresh", r -> {
            String token = r.s("refresh_token");
            if (token.isEmpty()) throw new Fail("50005", "refresh_token missing");
            JSONObject pair = st.refresh(token);
            if (pair == null) throw new Fail("50006", "refresh_token invalid");
            return pair;
        });
        s.open("/user/login", r -> {
            JSONObject u = st.userByMobile(r.s("login_name"));
            if (u == null) throw new Fail("30102", "该手机号未注册");
            if (!u.getString("password").equals(r.s("password"))) throw new Fail("30103", "密码错误");
            return st.signIn(u);
        });
        s.open("/user/check/mobile", r -> {
            if (r.s("mobile").length() != 11) throw new Fail("30101", "手机号格式不正确");
            if (st.userByMobile(r.s("mobile")) != null) throw new Fail("30104", "该手机号已注册");
            return null;
        });
        s.open("/message/verify_code/send", r -> {
            if (r.s("mobile").length() != 11) throw new Fail("30101", "手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.verifyCodes.put(r.s("mobile"), code);
            System.out.println("stand-in SMS to " + r.s("mobile") + ": " + code);
            return null;
        });
        s.open("/user/phonecode/check", r -> {
            checkCode(st, r.s("phone"), r.s("phone_code"));
            return null;
        });
        s.open("/user/register", r -> {
            String mobile = r.s("mobile");
            if (st.userByMobile(mobile) != null) throw new Fail("30104", "该手机号已注册");
            checkCode(st, mobile, r.s("verify_code"));
            checkPassword(r.s("password"));
            JSONObject u = new JSONObject().put("id", Long.parseLong(st.nextId())).put("mobile", mobile)
                    .put("user_name", mobile).put("nickName", mobile).put("info_nickname", mobile)
                    .put("password", r.s("password")).put("points", 0).put("salerNo", r.s("salerNo"));
            st.db.getJSONArray("users").put(u);
            JSONArray gifts = st.db.optJSONArray("newUserCoupons");
            for (int i = 0; gifts != null && i < gifts.length(); i++) UserApi.claim(st, u, gifts.getString(i)).put("shown", false);
            return st.signIn(u);
        });
        s.open("/user/password/reset", r -> {
            JSONObject u = st.userByMobile(r.s("mobile"));
            if (u == null) throw new Fail("30102", "该手机号未注册");
            checkCode(st, r.s("mobile"), r.s("verify_code"));
            checkPassword(r.s("password"));
            u.put("password", r.s("password"));
            return st.signIn(u);
        });
        // USER_CHANGE_PASSWORD has no postFix: the bare base url
        s.login("", r -> {
            JSONObject u = r.u();
            if (!u.getString("password").equals(r.s("old_password"))) throw new Fail("30103", "原密码错误");
            checkPassword(r.s("new_password"));
            u.put("password", r.s("new_password"));
            return null;
        });
        s.login("/user/logout", r -> {
            st.signOut(r.s("access_token"));
            return null;
        });
        s.open("/user/getSalerNoNeedShow", r -> new JSONObject().put("needShow", "1").put("defaultXcy", ""));
        s.open("/user/checkSalerNo", r -> {
            JSONObject saler = ShopStore.find(st.db.getJSONArray("users"), "salerNo", r.s("salerNo"));
            if (r.s("salerNo").isEmpty() || saler == null) throw new Fail("30107", "邀请码不存在");
            return new JSONObject().put("saleNo", saler.getString("salerNo")).put("conSaleNo", "") // conSaleNo: a code the entered one conflicts with; none here
                    .put("customerNickname", saler.optString("nickName")).put("customImg", saler.optString("customerImage"))
                    .put("saleCustomerId", saler.getLong("id")).put("shareCode", saler.optString("shareCode"));
        });
        // third-party accounts: bound to a user through "openids" (thirdType:openid)
        s.open("/user/openid/needBindingMobile", r -> new JSONObject()
                .put("needBinding", thirdUser(st, thirdType(r.s("thirdType")), r.s("openid")) == null ? "1" : "0"));
        s.open("/user/openid/canBindingMobile", r -> {
            JSONObject u = st.userByMobile(r.s("mobile"));
            boolean taken = u != null && u.optJSONObject("openids") != null && u.getJSONObject("openids").has(thirdType(r.s("thirdType")));
            return new JSONObject().put("canBindingMobile", taken ? "0" : "1");
        });
        // WeChat accounts are keyed by unionid (the app checks binding with it), QQ by openid
        s.open("/user/openid/login", r -> thirdLogin(st, r, r.s("thirdType"), !r.s("unionid").isEmpty() ? r.s("unionid") : r.s("openid").isEmpty() ? r.s("open_id") : r.s("openid")));
        s.open("/user/wechat/login", r -> thirdLogin(st, r, "1", r.s("openid")));
        s.open("/auth/aliAuth/infostr", r -> new JSONObject().put("infoStr", "apiname=com.alipay.account.auth&app_id=stub&target_id=" + st.nextId()));
        s.open("/user/aliLogin", r -> thirdLogin(st, r, "3", r.s("ali_user_id")));
        s.login("/user/open_info/bind", r -> {
            checkCode(st, r.s("mobile"), r.s("verify_code"));
            r.u().put("mobile", r.s("mobile"));
            return st.signIn(r.u());
        });
        // a bound mobile may be changed once in 30 days ("mobileChanged": when /user/phone/replace last changed it)
        s.login("/user/canBindMobileCheck", r -> {
            if (System.currentTimeMillis() - r.u().optLong("mobileChanged") < 30 * 24 * 3600 * 1000L) throw new Fail("30109", "30天内只能修改一次绑定手机");
            return null;
        });
        s.login("/user/phone/replace", r -> {
            JSONObject u = r.u();
            if (!"1".equals(r.s("is_third_login")) || !u.optString("mobile").isEmpty())
                checkCode(st, r.s("old_phone"), r.s("old_phone_code"));
            checkCode(st, r.s("new_phone"), r.s("new_phone_code"));
            if (st.userByMobile(r.s("new_phone")) != null) throw new Fail("30104", "该手机号已绑定其他账号");
            u.put("mobile", r.s("new_phone")).put("mobileChanged", System.currentTimeMillis());
            return null;
        });
        s.open("/upload", r -> {
            if (r.file == null || r.file.length == 0) throw new Fail("10001", "没有文件");
            return new JSONObject().put("url", st.saveUpload(r.file));
        });
    }

    /** Answers the signed login of a bound third-party account, or 30108 while a mobile must be bound. */
    private static JSONObject thirdLogin(ShopStore st, Req r, String type, String openid) throws JSONException, Fail {
        if (openid.isEmpty()) throw new Fail("10001", "缺少openid");
        JSONObject u = thirdUser(st, type, openid);
        if (u == null) {
            if (r.s("mobile").isEmpty()) throw new Fail("30108", "请绑定手机号");
            checkCode(st, r.s("mobile"), r.s("verfy_code"));
            u = st.userByMobile(r.s("mobile"));
            if (u == null) {
                u = new JSONObject().put("id", Long.parseLong(st.nextId())).put("mobile", r.s("mobile"))
                        .put("nickName", r.s("nickname")).put("password", "").put("points", 0).put("isThirdpartyLogin", "1");
                st.db.getJSONArray("users").put(u);
            }
            if (u.optJSONObject("openids") == null) u.put("openids", new JSONObject());
            u.getJSONObject("openids").put(type, openid);
        }
        return st.signIn(u);
    }

    /** The binding checks send the platform name, the logins send 1 WeChat, 2 QQ (3 Alipay here). */
    private static String thirdType(String type) {
        return "Wechat".equals(type) ? "1" : "QQ".equals(type) ? "2" : "Alipay".equals(type) ? "3" : type;
    }

    private static JSONObject thirdUser(ShopStore st, String type, String openid) throws JSONException {
        for (int i = 0; i < st.db.getJSONArray("users").length(); i++) {
            JSONObject u = st.db.getJSONArray("users").getJSONObject(i);
            JSONObject ids = u.optJSONObject("openids");
            if (ids != null && openid.equals(ids.optString(type))) return u;
        }
        return null;
    }

    static void checkCode(ShopStore st, String mobile, String code) throws Fail {
        if (code.isEmpty() || !code.equals(st.verifyCodes.get(mobile))) throw new Fail("30105", "验证码错误");
    }

    private static void checkPassword(String password) throws Fail {
        if (password.length() < 6) throw new Fail("30106", "密码至少6位");
    }
}
