/*
 * Stand-in for the Tencent captcha SDK (com.tencent.captchasdk): no registry here serves it.
 * The captcha is a web page served by Tencent; this plain stand-in answers a pass itself, with a
 * ticket that only the app's backend judges.
 */
package com.tencent.captchasdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** show() answers on the main thread after it returns; dismiss() before then cancels the answer. */
public class TCaptchaDialog {

    private final String appId;
    private final TCaptchaVerifyListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable answer = this::answer;

    public TCaptchaDialog(Context context, String appId, TCaptchaVerifyListener listener, String params) {
        this.appId = appId;
        this.listener = listener;
    }

    public void show() {
        handler.post(answer);
    }

    public void dismiss() {
        handler.removeCallbacks(answer);
    }

    private void answer() {
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
            result.put("appid", appId);
            result.put("ticket", UUID.randomUUID().toString().replace("-", ""));
            result.put("randstr", "@" + UUID.randomUUID().toString().substring(0, 3));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onVerifyCallback(result);
    }
}
