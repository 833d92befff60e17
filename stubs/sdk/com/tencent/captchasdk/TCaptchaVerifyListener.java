/*
 * Stand-in for the Tencent captcha SDK (com.tencent.captchasdk): no registry here serves it.
 * The captcha is a web page served by Tencent; this plain stand-in answers a pass itself, with a
 * ticket that only the app's backend judges.
 */
package com.tencent.captchasdk;

import org.json.JSONObject;

/** result: "ret" (0 = passed), and on a pass "ticket" and "randstr" for the backend. */
public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject result);
}
