// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the user-centre paths of the app's moduleuser ApiService, part 1: the user index (PersonInfo)
// and red-packet count, head image and profile edits, the balance's withdrawals to Alipay, Alipay
// binding, the real-name check, payment and log-in passwords, changing the bound phone and the
// phone appeal, the rent-verify switch and the update check. Answers are computed from the
// state; what the state has no field for (LoL run number, withdrawals, appeals, phone-change
// tickets) is kept per user in this file.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class UserHandlers {
    private UserHandlers() {
    }

    /** What one user has beyond State.User. */
    static final class Extra {
        String lol_run = "";
        /** Phone change: ticket after the old phone's code, and the new phone its code went to. */
        String mp_token, mp_new_phone;
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        final List<Map<String, Object>> appeals = new ArrayList<>();
    }

    private static final Map<State, Map<String, Extra>> EXTRAS = Collections.synchronizedMap(new WeakHashMap<>());

    static Extra extra(State s, State.User u) {
        return EXTRAS.computeIfAbsent(s, k -> new LinkedHashMap<>()).computeIfAbsent(u.id, k -> new Extra());
    }

    /** Version of the build the app reports (CommonConfig); a newer seed config.app_update is offered. */
    static final int APP_VERSION = 510;

    static void register(Router r) {
        r.add("Appv2/User/index", UserHandlers::index);
        r.add("Appv2/Hongbao/getCount", UserHandlers::redPacketCount);
        r.add("Appv2/UploadPic/headImgPicNew", UserHandlers::upload);
        r.add("Appv2/User/editHeadImg", UserHandlers::editHeadImg);
        r.add("Appv2/User/cardStatus", UserHandlers::cardStatus);
        r.add("Appv2/User/editXyUserInfo", UserHandlers::editProfile);
        r.add("Appv2/User/editBaseInfo", UserHandlers::editProfile);
        r.add("Appv2/User/delLolRunNum", UserHandlers::delLolRun);
        r.add("Appv2/Funds/getBankList", UserHandlers::bankList);
        r.add("Appv2/Funds/withDraw", UserHandlers::withdraw);
        r.add("Appv2/User/getBindAlipaySmsCode", q -> ownPhoneSms(q, "alipay"));
        r.add("Appv2/User/setBindAlipay", UserHandlers::bindAlipay);
        r.add("Appv2/User/delBindAplipay", UserHandlers::unbindAlipay);
        r.add("appv2/switchersSet/authGuidTip", q -> J.obj("text", "实名认证后可领取红包", "url", q.url("h5/auth_guide")));
        r.add("Appv3/User/checkAntiIndulge", UserHandlers::authStatus);
        r.add("Appv2/User/identityAuth", UserHandlers::identityAuth);
        r.add("Appv2/User/setPayPass", UserHandlers::setPayPass);
        r.add("Appv2/User/sendPayPwdSmsCode", q -> ownPhoneSms(q, "paypwd"));
        r.add("Appv2/User/findPayMentPaw", UserHandlers::findPayPass);
        r.add("Appv2/User/editPayPass", UserHandlers::editPayPass);
        r.add("Appv2/User/editLoginPass", UserHandlers::editLoginPass);
        r.add("Appv2/User/mpSendSms", UserHandlers::mpSendSms);
        r.add("Appv2/User/modifyPhoneStep1", UserHandlers::modifyPhoneStep1);
        r.add("Appv2/User/modifyPhoneStep2", UserHandlers::modifyPhoneStep2);
        r.add("Appv3/User/mobileAppeal", UserHandlers::appealStatus);
        r.add("Appv3/User/sendSmsForMobileAppeal", UserHandlers::appealSms);
        r.add("Appv3/User/mobileAppealDo", UserHandlers::appeal);
        r.add("Appv2/Index/checkUpdate", UserHandlers::checkUpdate);
        // Shared with moduleorder's OrderApi: registered by whichever handler file comes first.
        if (r.get("Appv2/uploadPic/complainOrderPicNew") == null) r.add("Appv2/uploadPic/complainOrderPicNew", UserHandlers::upload);
        if (r.get("appv2/user/editRentVerify") == null) r.add("appv2/user/editRentVerify", UserHandlers::editRentVerify);
    }

    // ---- user centre ----

    /** PersonInfo under the JSON keys of modulecommonex.user.PersonInfo. */
    static Object index(Req q) {
        State.User u = q.needUser();
        int hb = q.state.usablePackets(u.id).size();
        Map<String, Object> anti = J.obj("status", u.verified() ? 1 : 20181221, "message", u.verified() ? "已实名认证" : "请先完成实名认证",
                "modify_authname", u.verified() ? 0 : 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("jkx_userid", u.id);
        m.put("jkx_username", u.nickname);
        m.put("jkx_userqq", u.qq);
        m.put("jkx_userphone", u.phone);
        m.put("jkx_userjymm", u.hasPayPassword() ? "1" : "");
        m.put("jkx_usermoney", J.money(u.balance));
        m.put("jkx_userdjmoney", J.money(u.frozen));
        m.put("jkx_rz", u.verified() ? "已认证" : "未认证");
        m.put("jkx_rname", u.real_name);
        m.put("jkx_usercard", u.verified() ? u.id_card.substring(0, 4) + "**********" + u.id_card.substring(14) : "");
        m.put("jkx_ll", q.url(u.head_img));
        m.put("head_img", q.url(u.head_img));
        m.put("jkx_lx", extra(q.state, u).lol_run);
        m.put("sex", u.sex == 2 ? "女" : u.sex == 1 ? "男" : "");
        m.put("alipayNum", u.alipay_num);
        m.put("rent_verify", u.rent_verify);
        m.put("hide_pass", u.hide_pass);
        m.put("rentSms", u.rent_sms);
        m.put("complaintSms", u.complaint_sms);
        m.put("forsaleSms", u.forsale_sms);
        m.put("sms_msg", List.of(J.obj("id", "1", "name", "租号短信提醒", "val", String.valueOf(u.rent_sms)),
                J.obj("id", "2", "name", "投诉短信提醒", "val", String.valueOf(u.complaint_sms)),
                J.obj("id", "3", "name", "出售短信提醒", "val", String.valueOf(u.forsale_sms))));
        m.put("pay_line", 0);
        m.put("withdrawal_num", String.valueOf(Math.max(0, 3 - withdrawalsToday(q.state, u))));
        m.put("card_status", 0); // the VIP card: none here
        m.put("antiIndulge", anti);
        m.put("modify_authname", u.verified() ? 0 : 1);
        m.put("user_id_age", Math.max(u.age(), 0));
        m.put("antiIndulgeYoungShow", 1);
        m.put("antiIndulgeAllStatus", u.minor() ? 1 : 0);
        m.put("is_band", u.ban_reason != null && !u.ban_reason.isEmpty() ? 1 : 0);
        m.put("allow_unseal", u.allow_unseal);
        m.put("safelevel", (u.phone != null ? 1 : 0) + (u.hasPayPassword() ? 1 : 0) + (u.verified() ? 1 : 0));
        m.put("numCount", J.obj("hbNum", String.valueOf(hb), "collectNum", "0", "visitNum", "0", "actNum", "0",
                "todayRentOrderNum", String.valueOf(q.state.ordersOf(u.id).stream().filter(o -> o.status == 1).count()),
                "subscribeOrderNum", "0"));
        m.put("close", u.ban_reason != null && !u.ban_reason.isEmpty() ? 1 : 0);
        m.put("xyScore", String.valueOf(UserServiceHandlers.creditScore(q.state, u)));
        m.put("wx_msg", List.of(J.obj("id", "6", "name", "租号微信提醒", "val", String.valueOf(u.rent_wx)),
                J.obj("id", "7", "name", "投诉微信提醒", "val", String.valueOf(u.complaint_wx))));
        m.put("web_msg", List.of(J.obj("id", "1", "name", "系统消息提醒", "val", String.valueOf(UserServiceHandlers.extra(q.state, u).sys_msg_switch))));
        return m;
    }

    static int withdrawalsToday(State s, State.User u) {
        long day = State.startOfDay(State.now());
        int n = 0;
        for (Map<String, Object> w : extra(s, u).withdrawals) if ((long) w.get("time") >= day) n++;
        return n;
    }

    /** RedPacketCountVO of the usable packets. */
    static Object redPacketCount(Req q) {
        State.User u = q.needUser();
        List<State.RedPacket> list = q.state.usablePackets(u.id);
        double sum = 0;
        for (State.RedPacket p : list) sum += p.money;
        return J.obj("hbCount", list.size(), "money", J.round2(sum));
    }

    // ---- profile ----

    /** Every uploaded file, stored and answered as a list of URLs. */
    static Object upload(Req q) {
        if (q.files.isEmpty()) throw Reply.fail(0, "请选择图片");
        List<String> urls = new ArrayList<>();
        for (Req.Upload f : q.files) urls.add(q.saveUpload(f));
        return urls;
    }

    static Object editHeadImg(Req q) {
        State.User u = q.needUser();
        String url = q.str("headImgUrl");
        if (url.isEmpty()) throw Reply.fail(0, "请上传头像");
        u.head_img = url.startsWith(q.baseUrl()) ? url.substring(q.baseUrl().length()) : url;
        return Reply.ok(null, "头像修改成功");
    }

    static Object cardStatus(Req q) {
        State.User u = q.needUser();
        if (!u.verified()) throw Reply.fail(0, "未实名认证");
        return Reply.ok(null, "已实名认证");
    }

    /** type 1 nickname, 2 QQ, 3 sex (1 male, 2 female), 4 LoL run number. */
    static Object editProfile(Req q) {
        State.User u = q.needUser();
        String v = q.str("value");
        switch (q.intv("type", 0)) {
            case 1 -> {
                if (v.isEmpty()) throw Reply.fail(0, "昵称不能为空");
                if (v.length() > 16) throw Reply.fail(0, "昵称不能超过16个字");
                u.nickname = v;
            }
            case 2 -> {
                if (!v.matches("[1-9]\\d{4,10}")) throw Reply.fail(0, "请输入正确的QQ号");
                u.qq = v;
            }
            case 3 -> {
                if (!v.equals("1") && !v.equals("2")) throw Reply.fail(0, "性别参数错误");
                u.sex = Integer.parseInt(v);
            }
            case 4 -> {
                if (v.isEmpty()) throw Reply.fail(0, "请输入跑号编号");
                extra(q.state, u).lol_run = v;
            }
            default -> throw Reply.fail(0, "参数错误");
        }
        return Reply.ok(null, "修改成功");
    }

    static Object delLolRun(Req q) {
        State.User u = q.needUser();
        checkPayPassword(u, q.str("paypwd"));
        extra(q.state, u).lol_run = "";
        return Reply.ok(null, "清除成功");
    }

    // ---- balance, withdrawals, Alipay ----

    static final double WITHDRAW_FEE = 0.01, QUICK_FEE = 0.02;

    /** WithdrawalsTypeVO: the balance, the fees and the bound Alipay account (empty list when none). */
    static Object bankList(Req q) {
        State.User u = q.needUser();
        if (!u.hasPayPassword()) throw Reply.fail(1001, "为确保资金安全，请先设置支付密码");
        List<Object> list = new ArrayList<>();
        if (u.alipay_num != null && !u.alipay_num.isEmpty()) list.add(J.obj("type", "支付宝", "cardNum", u.alipay_num));
        return J.obj("money", J.round2(u.balance), "withdraw_fee", J.plain(WITHDRAW_FEE), "zhw_quick_withdraw_fee", J.plain(QUICK_FEE),
                "zhw_quick_withdraw_beg_time", "09:00", "zhw_quick_withdraw_end_time", "18:00", "zhw_quick_withdraw_hours", "2",
                "zhw_quick_withdraw_switch", 1, "zhw_general_withdraw_hours", 72, "list", list);
    }

    /** WithDrawalsResultVO; the amount leaves the balance at once (the fee is taken from it). */
    static Object withdraw(Req q) {
        State.User u = q.needUser();
        if (u.alipay_num == null || u.alipay_num.isEmpty()) throw Reply.fail(0, "请先绑定支付宝");
        checkPayPassword(u, q.str("payPass"));
        double money = q.dbl("money", -1);
        if (!(money > 0)) throw Reply.fail(0, "请输入提现金额");
        if (money > u.balance) throw Reply.fail(0, "提现金额超出可提现余额");
        if (withdrawalsToday(q.state, u) >= 3) throw Reply.fail(0, "今日提现次数已用完");
        boolean quick = q.intv("isquick", 0) == 1;
        if (quick && money < 50) throw Reply.fail(0, "快速提现需满50元");
        double fee = J.round2(money * (quick ? QUICK_FEE : WITHDRAW_FEE));
        u.balance = J.round2(u.balance - money);
        Map<String, Object> w = J.obj("time", State.now(), "money", money, "fee", fee, "account", u.alipay_num, "quick", quick);
        extra(q.state, u).withdrawals.add(w);
        return Reply.ok(J.obj("cn", u.alipay_num, "money", J.money(money - fee), "fee", J.money(fee),
                "jkx_usermoney", J.money(u.balance), "withDrawFee", J.money(fee)), "提现申请已提交");
    }

    /** A code to the user's own phone (RC4 value must name it). */
    static Object ownPhoneSms(Req q, String purpose) {
        State.User u = q.needUser();
        String phone = LoginHandlers.phoneOf(q);
        if (u.phone == null) throw Reply.fail(0, "请先绑定手机号");
        if (!phone.equals(u.phone)) throw Reply.fail(0, "请输入绑定的手机号");
        return LoginHandlers.sent(q, phone, purpose);
    }

    static Object bindAlipay(Req q) {
        State.User u = q.needUser();
        String num = q.str("alipayNum"), name = q.str("alipayName");
        if (num.isEmpty()) throw Reply.fail(0, "支付宝账号不能为空");
        if (name.isEmpty()) throw Reply.fail(0, "支付宝真实姓名不能为空");
        if (!u.verified()) throw Reply.fail(0, "请先完成实名认证");
        if (!name.equals(u.real_name)) throw Reply.fail(0, "支付宝姓名与实名信息不一致");
        checkPayPassword(u, q.str("payPass"));
        String phone = q.str("phone").replace(" ", "");
        if (!phone.equals(u.phone)) throw Reply.fail(0, "请输入绑定的手机号");
        q.state.verifySms(phone, q.str("code"));
        u.alipay_num = num;
        u.alipay_name = name;
        return Reply.ok(num, "绑定成功");
    }

    static Object unbindAlipay(Req q) {
        State.User u = q.needUser();
        if (u.alipay_num == null || u.alipay_num.isEmpty()) throw Reply.fail(0, "未绑定支付宝");
        if (!q.str("num").isEmpty() && !q.str("num").equals(u.alipay_num)) throw Reply.fail(0, "支付宝账号不一致");
        u.alipay_num = null;
        u.alipay_name = null;
        return Reply.ok(null, "解绑成功");
    }

    // ---- real name ----

    /** AuthStatusInfo: 1 verified, 20181222 unverified but may verify (modify_authname 1). */
    static Object authStatus(Req q) {
        State.User u = q.needUser();
        if (u.verified()) return Reply.ok(J.obj("status", 1, "message", "已实名认证", "modify_authname", 0), "已实名认证");
        return Reply.fail(20181222, "请先完成实名认证", J.obj("status", 20181222, "message", "请先完成实名认证", "modify_authname", 1));
    }

    /** Name and an 18-digit ID with a valid check digit; a minor with checkAge 1 gets status 2 to confirm. */
    static Object identityAuth(Req q) {
        State.User u = q.needUser();
        String name = q.str("IDName"), id = q.str("IDCardNo").toUpperCase(java.util.Locale.ROOT);
        if (name.isEmpty()) throw Reply.fail(0, "姓名不能为空");
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) throw Reply.fail(0, "请输入正确的姓名");
        if (!validIdCard(id)) throw Reply.fail(0, "请输入正确的身份证号");
        for (State.User o : q.state.users.values())
            if (o != u && id.equals(o.id_card)) throw Reply.fail(0, "该身份证已被其他账号认证");
        String oldName = u.real_name, oldId = u.id_card;
        u.real_name = name;
        u.id_card = id;
        if (u.minor() && q.intv("checkAge", 1) == 1) {
            u.real_name = oldName;
            u.id_card = oldId;
            throw Reply.fail(2, "您未满18岁，将受到防沉迷限制，确认提交吗？");
        }
        return Reply.ok(J.obj("realNameAuthHbBean", null), "实名认证成功");
    }

    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    // ---- passwords ----

    static void checkPayPassword(State.User u, String pwd) {
        if (!u.hasPayPassword()) throw Reply.fail(0, "请先设置支付密码");
        if (pwd.isEmpty()) throw Reply.fail(0, "请输入支付密码");
        if (!pwd.equals(u.pay_password)) throw Reply.fail(0, "支付密码错误");
    }

    static void newPayPassword(String pwd, String again) {
        if (!pwd.matches("\\d{6}")) throw Reply.fail(0, "支付密码必须为6位数字");
        if (!pwd.equals(again)) throw Reply.fail(0, "两次输入的密码不一致");
    }

    static Object setPayPass(Req q) {
        State.User u = q.needUser();
        if (u.hasPayPassword()) throw Reply.fail(0, "已设置支付密码，请使用修改支付密码");
        newPayPassword(q.str("payPass"), q.str("rePayPass"));
        u.pay_password = q.str("payPass");
        if (q.has("rent_verify")) u.rent_verify = q.intv("rent_verify", u.rent_verify);
        return Reply.ok(J.obj("token", q.token()), "支付密码设置成功");
    }

    static Object findPayPass(Req q) {
        State.User u = q.needUser();
        String phone = q.str("phone").replace(" ", "");
        if (!phone.equals(u.phone)) throw Reply.fail(0, "请输入绑定的手机号");
        newPayPassword(q.str("newpaw"), q.str("checkpwd"));
        q.state.verifySms(phone, q.str("code"));
        u.pay_password = q.str("newpaw");
        return Reply.ok(null, "支付密码重置成功");
    }

    static Object editPayPass(Req q) {
        State.User u = q.needUser();
        if (!q.str("oldPass").equals(u.pay_password)) throw Reply.fail(0, "原支付密码错误");
        newPayPassword(q.str("newPass"), q.str("reNewPass"));
        u.pay_password = q.str("newPass");
        return Reply.ok(J.obj("token", q.token()), "支付密码修改成功");
    }

    static Object editLoginPass(Req q) {
        State.User u = q.needUser();
        if (u.password != null && !u.password.isEmpty() && !q.str("oldPass").equals(u.password)) throw Reply.fail(0, "原密码错误");
        String pwd = q.str("newPass");
        if (pwd.length() < 6 || pwd.length() > 15) throw Reply.fail(0, "密码长度为6-15位");
        if (!pwd.equals(q.str("reNewPass"))) throw Reply.fail(0, "两次输入的密码不一致");
        u.password = pwd;
        q.state.dropToken(q.token());
        return Reply.ok(J.obj("token", ""), "密码修改成功，请重新登录");
    }

    /** value 1: the pay password is asked before an order; answers the token (TokenVo / Map). */
    static Object editRentVerify(Req q) {
        State.User u = q.needUser();
        checkPayPassword(u, q.str("password"));
        u.rent_verify = q.intv("value", u.rent_verify) == 0 ? 0 : 1;
        return Reply.ok(J.obj("token", q.token()), u.rent_verify == 1 ? "已开启" : "已关闭");
    }

    // ---- phone change and appeal ----

    /** type 1: code to the bound phone; type 2: code to newPhone, with the ticket from step 1, which it answers again. */
    static Object mpSendSms(Req q) {
        State.User u = q.needUser();
        Extra x = extra(q.state, u);
        if (q.intv("type", 1) == 1) {
            if (u.phone == null) throw Reply.fail(0, "请先绑定手机号");
            return LoginHandlers.sent(q, u.phone, "mp_old");
        }
        if (x.mp_token == null || !x.mp_token.equals(q.str("mpToken"))) throw Reply.fail(0, "请先验证原手机号");
        String phone = q.str("newPhone").replace(" ", "");
        if (!LoginHandlers.validPhone(phone)) throw Reply.fail(0, "请输入正确的手机号");
        if (q.state.userByPhone(phone) != null) throw Reply.fail(0, "该手机号已绑定其他账号");
        x.mp_new_phone = phone;
        q.state.issueSms(phone, "mp_new");
        return Reply.ok(x.mp_token, "验证码已发送"); // the app keeps this ticket for step 2
    }

    static Object modifyPhoneStep1(Req q) {
        State.User u = q.needUser();
        if (u.phone == null) throw Reply.fail(0, "请先绑定手机号");
        q.state.verifySms(u.phone, q.str("vcode"));
        Extra x = extra(q.state, u);
        x.mp_token = q.state.randomHex(8);
        return Reply.ok(x.mp_token, "验证成功");
    }

    static Object modifyPhoneStep2(Req q) {
        State.User u = q.needUser();
        Extra x = extra(q.state, u);
        if (x.mp_token == null || !x.mp_token.equals(q.str("mpToken")) || x.mp_new_phone == null)
            throw Reply.fail(0, "请先验证原手机号");
        q.state.verifySms(x.mp_new_phone, q.str("vcode"));
        u.phone = x.mp_new_phone;
        x.mp_token = null;
        x.mp_new_phone = null;
        return Reply.ok(u.phone, "手机号修改成功");
    }

    /** May the user appeal: 1 yes, 20181220 not verified, 0 one is pending. */
    static Object appealStatus(Req q) {
        State.User u = q.needUser();
        if (!u.verified()) throw Reply.fail(20181220, "未开启实名认证");
        for (Map<String, Object> a : extra(q.state, u).appeals)
            if ("pending".equals(a.get("status"))) throw Reply.fail(0, "您的申诉正在审核中，请耐心等待");
        return Reply.ok(u.phone, "可以申诉");
    }

    static Object appealSms(Req q) {
        q.needUser();
        String phone = q.str("mobile").replace(" ", "");
        if (!LoginHandlers.validPhone(phone)) throw Reply.fail(0, "请输入正确的手机号");
        if (q.state.userByPhone(phone) != null) throw Reply.fail(0, "该手机号已绑定其他账号");
        return LoginHandlers.sent(q, phone, "appeal");
    }

    /** Name and ID must match the account; reason up to 30 characters; the new phone's code. */
    static Object appeal(Req q) {
        State.User u = q.needUser();
        if (!u.verified()) throw Reply.fail(0, "账号未实名认证，无法申诉");
        if (!q.str("real_name").equals(u.real_name) || !q.str("id_card").equalsIgnoreCase(u.id_card))
            throw Reply.fail(0, "姓名或身份证号与账号实名信息不一致");
        if (q.str("id_card_holding").isEmpty()) throw Reply.fail(0, "请上传手持身份证照片");
        String reason = q.str("reason");
        if (reason.isEmpty()) throw Reply.fail(0, "请填写申诉原因");
        if (reason.length() > 30) throw Reply.fail(0, "申诉原因不能超过30个字");
        String phone = q.str("new_mobile").replace(" ", "");
        if (!LoginHandlers.validPhone(phone)) throw Reply.fail(0, "请输入正确的手机号");
        q.state.verifySms(phone, q.str("code"));
        extra(q.state, u).appeals.add(J.obj("time", State.now(), "old", q.str("now_mobile"), "new", phone,
                "reason", reason, "img", q.str("id_card_holding"), "status", "pending"));
        return Reply.ok(null, "申诉提交成功，请等待审核");
    }

    // ---- update ----

    /**
     * AppVersionVO when the switch app_update_version (Backend.setSwitch) names a higher
     * version_code than the one sent; else no data. The package is served under uploads/, its url
     * relative to the API's address, which the app's download resolves it against (a port in it
     * would end up in the saved file's path, which the app hands on as a Uri).
     */
    static Object checkUpdate(Req q) {
        int latest = q.state.switches.has("app_update_version") ? q.state.switches.get("app_update_version").getAsInt() : APP_VERSION;
        if (latest <= q.intv("versioncode", APP_VERSION)) return Reply.ok(null, "当前已是最新版本");
        return J.obj("id", latest, "device", "android", "version_code", latest, "version_name", "1.0." + (latest - APP_VERSION),
                "ismust", 0, "url", "uploads/app_" + latest + ".apk", "desc", "修复已知问题", "state", 1, "isupdate", 1);
    }
}
