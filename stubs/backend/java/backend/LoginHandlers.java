// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the paths of the app's LoginApi (modulelogin/api): SMS codes sent (kept in the state, read by
// tests through Backend.lastSmsCode) and checked, phone+code and phone+password log-in, one-click,
// QQ and WeChat log-in by the open id handed over, the QQ safety check, binding a phone, resetting
// the password and scan-code log-in. Log-out is local to the app (Backend.logout drops a token).
// The carrier and the QQ/WeChat platforms are not rebuilt: a one-click p_token resolves to the test
// device's SIM phone, a QQ access_token or WeChat code to the device's QQ/WeChat open id (seed
// config sim_phone, device_qq_openid, device_wx_openid; Backend.setDeviceAccounts), unless the value
// handed over is itself a known open id.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

final class LoginHandlers {
    private LoginHandlers() {
    }

    static void register(Router r) {
        r.add("Appv2/Login/needLoginSafeCheck", LoginHandlers::needSafeCheck);
        r.add("Appv2/Login/sendSmsCodeLoginSafeCheck", LoginHandlers::sendSafeCheckSms);
        r.add("Appv2/Login/checkLoginSafeSmsCode", LoginHandlers::checkSafeCheckSms);
        r.add("Appv2/Login/sendSMSCode", LoginHandlers::sendSms);
        r.add("Appv2/Login/sendSmsCodeReg", LoginHandlers::sendLoginSms);
        r.add("Appv2/Login/codeLoginCheck", LoginHandlers::codeLoginCheck);
        r.add("Appv2/Login/getLoginPwd", LoginHandlers::resetPassword);
        r.add("Appv2/Login/loginNew", LoginHandlers::loginByPassword);
        r.add("Appv2/Login/loginReg", LoginHandlers::loginByPhone);
        r.add("Appv2/Login/qqLoginNew", q -> loginByOpenId(q, q.str("access_token"), true));
        r.add("appv2/login/wxLoginV2", q -> loginByOpenId(q, q.str("wx_code"), false));
        r.add("Appv2/User/setBindPhone", LoginHandlers::bindPhone);
        r.add("Appv2/QuickLogin/ksshParse", LoginHandlers::parseScanCode);
        r.add("Appv2/User/getBindPhoneSmsCode", LoginHandlers::sendBindSms);
    }

    // ---- SMS codes ----

    /** The phone in an RC4 `value` field ({"phone","timestamp"}, key K1 or K2); status 0 when it is not one. */
    static String phoneOf(Req q) {
        JsonObject v = Rc4.decryptJson(q.str("value"));
        if (v == null || !v.has("phone")) throw Reply.fail(0, "参数错误");
        String phone = v.get("phone").getAsString().replace(" ", "");
        if (!validPhone(phone)) throw Reply.fail(0, "请输入正确的手机号");
        return phone;
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    static Object sent(Req q, String phone, String purpose) {
        q.state.issueSms(phone, purpose);
        return Reply.ok(null, "验证码已发送");
    }

    /** Log-in or sign-up code: any valid phone. */
    static Object sendLoginSms(Req q) {
        return sent(q, phoneOf(q), "login");
    }

    /** With a token: a code to bind this phone; without: a code to reset the password of the phone's account. */
    static Object sendSms(Req q) {
        if (!q.token().isEmpty()) return sendBindSms(q);
        String phone = phoneOf(q);
        if (q.state.userByPhone(phone) == null) throw Reply.fail(0, "该手机号未注册");
        return sent(q, phone, "reset");
    }

    static Object sendBindSms(Req q) {
        State.User u = q.needUser();
        String phone = phoneOf(q);
        State.User owner = q.state.userByPhone(phone);
        if (owner != null && owner != u) throw Reply.fail(0, "该手机号已绑定其他账号");
        return sent(q, phone, "bind");
    }

    static Object bindPhone(Req q) {
        State.User u = q.needUser();
        String phone = q.str("phone").replace(" ", "");
        if (!validPhone(phone)) throw Reply.fail(0, "请输入正确的手机号");
        State.User owner = q.state.userByPhone(phone);
        if (owner != null && owner != u) throw Reply.fail(0, "该手机号已绑定其他账号");
        q.state.verifySms(phone, q.str("code"));
        u.phone = phone;
        return Reply.ok(null, "绑定成功");
    }

    static Object resetPassword(Req q) {
        String phone = q.str("phone").replace(" ", "");
        State.User u = q.state.userByPhone(phone);
        if (u == null) throw Reply.fail(0, "该手机号未注册");
        String pwd = q.str("newpaw");
        if (pwd.length() < 6 || pwd.length() > 15) throw Reply.fail(0, "密码长度为6-15位");
        if (!pwd.equals(q.str("checkpwd"))) throw Reply.fail(0, "两次输入的密码不一致");
        q.state.verifySms(phone, q.str("code"));
        u.password = pwd;
        return Reply.ok(null, "密码重置成功，请使用新密码登录");
    }

    // ---- QQ safety check ----

    /** For a QQ open id whose account has a phone and has not passed the check: {"phone","qlsuid"} as text. */
    static Object needSafeCheck(Req q) {
        State.User u = q.has("access_token") ? byOpenId(q.state, openId(q.state, q.str("access_token"), true), true) : null;
        if (u == null || u.phone == null || u.qq_safe_checked) throw Reply.fail(0, "无需安全验证");
        JsonObject o = new JsonObject();
        o.addProperty("phone", u.phone);
        o.addProperty("qlsuid", u.id);
        return Reply.ok(o.toString(), "请进行安全验证");
    }

    static Object sendSafeCheckSms(Req q) {
        String phone = phoneOf(q);
        if (q.state.userByPhone(phone) == null) throw Reply.fail(0, "该手机号未注册");
        return sent(q, phone, "safe");
    }

    static Object checkSafeCheckSms(Req q) {
        State.User u = q.state.users.get(q.str("qlsuid"));
        String phone = q.str("phone").replace(" ", "");
        if (u == null || !phone.equals(u.phone)) throw Reply.fail(0, "验证信息有误");
        q.state.verifySms(phone, q.str("sms_code"));
        u.qq_safe_checked = true;
        return Reply.ok(null, "验证成功");
    }

    // ---- log-in ----

    static Object loginByPassword(Req q) {
        String name = q.str("username");
        State.User u = q.state.userByPhone(name);
        if (u == null) u = q.state.users.get(name);
        if (u == null || u.password == null || u.password.isEmpty() || !u.password.equals(q.str("password")))
            throw Reply.fail(0, "账号或密码错误");
        return loggedIn(q, u, false);
    }

    /** phone + code (signs up a new phone), or p_token from one-click log-in (the device's SIM phone). */
    static Object loginByPhone(Req q) {
        String phone;
        if (q.has("p_token")) {
            phone = q.state.config.sim_phone;
            if (!validPhone(phone)) throw Reply.fail(0, "一键登录校验失败，请使用其他方式登录");
        } else {
            phone = q.str("phone").replace(" ", "");
            if (!validPhone(phone)) throw Reply.fail(0, "请输入正确的手机号");
            q.state.verifySms(phone, q.str("code"));
        }
        State.User u = q.state.userByPhone(phone);
        boolean created = u == null;
        if (created) u = q.state.addUser(phone);
        return loggedIn(q, u, created);
    }

    /** QQ (access_token) or WeChat (wx_code), resolved to an open id; a new open id signs up a user without a phone (must_bind_phone 1). */
    static Object loginByOpenId(Req q, String handedOver, boolean qq) {
        if (handedOver.isEmpty()) throw Reply.fail(0, "授权参数错误");
        String openId = openId(q.state, handedOver, qq);
        State.User u = byOpenId(q.state, openId, qq);
        boolean created = u == null;
        if (created) {
            u = q.state.addUser(null);
            if (qq) u.qq_openid = openId;
            else u.wx_openid = openId;
        }
        return loggedIn(q, u, created);
    }

    /** The open id a QQ access_token or WeChat code stands for (see the top of the file). */
    static String openId(State s, String handedOver, boolean qq) {
        if (byOpenId(s, handedOver, qq) != null) return handedOver;
        String device = qq ? s.config.device_qq_openid : s.config.device_wx_openid;
        return device == null || device.isEmpty() ? handedOver : device;
    }

    static State.User byOpenId(State s, String openId, boolean qq) {
        if (openId.isEmpty()) return null;
        for (State.User u : s.users.values()) if (openId.equals(qq ? u.qq_openid : u.wx_openid)) return u;
        return null;
    }

    /** A new token and the UserVO; status 400 (with the data) for a banned account. */
    static Object loggedIn(Req q, State.User u, boolean created) {
        String token = q.state.issueToken(u);
        Map<String, Object> vo = userVO(q, u, token, created);
        if (u.ban_reason != null && !u.ban_reason.isEmpty()) throw Reply.fail(400, u.ban_reason, vo);
        return Reply.ok(vo, created ? "注册成功" : "登录成功");
    }

    static Map<String, Object> userVO(Req q, State.User u, String token, boolean created) {
        State.Config c = q.state.config;
        Map<String, Object> anti = J.obj("status", u.verified() ? 1 : 20181221, "message", u.verified() ? "已实名认证" : "请先完成实名认证",
                "modify_authname", u.verified() ? 0 : 1, "rechargeMoneyLimit", HomeHandlers.rechargeLimit(q.state, u));
        boolean newcomer = created && c.newcomer_hb != null;
        Map<String, Object> hb = newcomer
                ? J.obj("status", 1, "hb_info", J.obj("hb_money", J.plain(c.newcomer_hb.money), "hb_rule", c.newcomer_hb.rule))
                : J.obj("status", 0, "hb_info", null);
        return J.obj("antiIndulge", anti, "hb_info", hb, "id", u.id, "userid", u.id,
                "usermoney", J.money(u.balance), "userdjmoney", J.money(u.frozen), "token", token,
                "jkx_username", u.nickname, "jkx_userqq", u.qq, "jkx_userphone", u.phone,
                "rent_sms", u.rent_sms, "complaint_sms", u.complaint_sms, "forsale_sms", u.forsale_sms, "hide_pass", u.hide_pass,
                "jkx_userjymm", u.hasPayPassword(), "jkx_rz", u.verified() ? "1" : "0", "rent_verify", u.rent_verify,
                "safelevel", (u.phone != null ? 1 : 0) + (u.hasPayPassword() ? 1 : 0) + (u.verified() ? 1 : 0),
                "jkx_userdj", 1, "alipayNum", u.alipay_num, "head_img", q.url(u.head_img),
                "new_hongbao_status", newcomer ? 1 : 0,
                "new_hongbao_message", newcomer ? "恭喜获得" + J.plain(c.newcomer_hb.money) + "元新人红包" : "",
                "black", 0, "authname", u.verified() ? 1 : 0, "modify_authname", u.verified() ? 0 : 1,
                "is_new", created ? 1 : 0, "must_bind_phone", u.phone == null ? 1 : 0,
                "token_end_time", q.state.tokenEnd(token), "cookie_secure_stamp", Long.toString(u.reg_time, 36));
    }

    // ---- scan-code log-in (a code another client shows, see Backend.newScanCode) ----

    /** p: the scanned text (the code itself or a link with code=...); data: the code to confirm. */
    static Object parseScanCode(Req q) {
        q.needUser();
        State.ScanSession s = q.state.scans.get(scanCode(q.str("p")));
        if (s == null || s.status != 0) throw Reply.fail(0, "二维码已失效，请刷新后重试");
        return Reply.ok(s.code, "请确认登录");
    }

    static Object codeLoginCheck(Req q) {
        State.User u = q.needUser();
        State.ScanSession s = q.state.scans.get(scanCode(q.str("code")));
        if (s == null || s.status != 0) throw Reply.fail(0, "二维码已失效，请刷新后重试");
        s.status = 1;
        s.uid = u.id;
        s.order_id = q.str("orderId");
        return Reply.ok(null, "登录成功");
    }

    static String scanCode(String text) {
        int i = text.indexOf("code=");
        if (i < 0) return text;
        String rest = text.substring(i + 5);
        int amp = rest.indexOf('&');
        return amp < 0 ? rest : rest.substring(0, amp);
    }
}
