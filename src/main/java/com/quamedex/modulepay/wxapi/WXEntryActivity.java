/*
 * Receives the callbacks that the WeChat SDK delivers to this activity and passes them to a local
 * IWXAPI and to the WEIXIN and WEIXIN_CIRCLE handlers taken from SocialApi. onCreate and
 * onNewIntent first hand the incoming intent to wxApi. Only then do they fetch and set up both
 * handlers and dispatch the same intent again through the WEIXIN handler's API, so on a first
 * create the callbacks can run while the handler fields are still null. A mini-program result
 * marked from "minipay" opens RechargeStateActivity with a success flag and a message. Responses
 * are also forwarded to whichever handlers are set, and each callback finishes the activity.
 */
package com.quamedex.modulepay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quamedex.libcommon.util.StringUtils;
import com.quamedex.modulepay.ui.activity.RechargeStateActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.sdk.social.PlatformConfig;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;
import com.tsy.sdk.social.weixin.WXHandler;

import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Both handler fields stay null until onCreate reaches the SocialApi lookup, and the dispatch
     * at the start of onCreate runs before that point, so onReq and onResp test them before use.
     */
    protected WXHandler weixinHandler = null;
    protected WXHandler circleHandler = null;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is the string form of what getMetaData returns for the key WX_APPID, and the
        // false argument turns off the SDK's signature check for this IWXAPI.
        wxApi = WXAPIFactory.createWXAPI(this, StringUtils.INSTANCE.getMetaData("WX_APPID").toString(), false);

        // A failure while handling the launching intent is printed and swallowed, so the handler
        // set-up below still runs.
        try {
            Intent intent = this.getIntent();
            this.wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each time the activity gets an intent, here and in onNewIntent, the handlers are fetched
        // again and onCreate is called on them with their platform config before their API sees
        // the intent.
        SocialApi api = SocialApi.get(getApplicationContext());
        weixinHandler = (WXHandler) api.getSSOHandler(PlatformType.WEIXIN);
        weixinHandler.onCreate(getApplicationContext(), PlatformConfig.getPlatformConfig(PlatformType.WEIXIN));
        circleHandler = (WXHandler) api.getSSOHandler(PlatformType.WEIXIN_CIRCLE);
        circleHandler.onCreate(getApplicationContext(), PlatformConfig.getPlatformConfig(PlatformType.WEIXIN_CIRCLE));
        // This second dispatch of the same intent goes through the WEIXIN handler's own IWXAPI, so
        // the callbacks below run again, this time with both handler fields set.
        weixinHandler.getWXApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the new intent, which the dispatch at the end of
        // this method reads.
        this.setIntent(intent);
        this.wxApi.handleIntent(intent, this);
        SocialApi api = SocialApi.get(getApplicationContext());
        weixinHandler = (WXHandler) api.getSSOHandler(PlatformType.WEIXIN);
        weixinHandler.onCreate(getApplicationContext(), PlatformConfig.getPlatformConfig(PlatformType.WEIXIN));
        circleHandler = (WXHandler) api.getSSOHandler(PlatformType.WEIXIN_CIRCLE);
        circleHandler.onCreate(getApplicationContext(), PlatformConfig.getPlatformConfig(PlatformType.WEIXIN_CIRCLE));
        weixinHandler.getWXApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests go only to the WEIXIN handler, and the activity finishes whether or not that
        // handler was set.
        if (this.weixinHandler != null) {
            this.weixinHandler.getWXEventHandler().onReq(req);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg;
            Gson gson = new Gson();
            Map map = gson.fromJson(extraData, Map.class);
            // Comparing from the literal side means a missing "from" key is treated as a
            // non-match. The result screen is started only on the dispatch made after the
            // handlers are set up, and not when extMsg is null or empty.
            if (this.weixinHandler != null && map != null && "minipay".equals(map.get("from"))) {
                Intent intent = new Intent();
                intent.setClass(this, RechargeStateActivity.class);
                // status must be a string that holds an integer: "1" gives true, and "0" or "2"
                // gives false, while a non-numeric string makes parseInt throw.
                intent.putExtra("success", Integer.parseInt((String) map.get("status")) == 1);
                intent.putExtra("msg", (String) map.get("msg"));
                startActivity(intent);
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            int errCode = ((SendAuth.Resp) resp).errCode;
        }

        // Each forward has its own try block, so an exception in the WEIXIN handler does not stop
        // the circle handler from getting the response.
        if (this.weixinHandler != null && resp != null) {
            try {
                this.weixinHandler.getWXEventHandler().onResp(resp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.circleHandler != null && resp != null) {
            try {
                this.circleHandler.getWXEventHandler().onResp(resp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This runs for every response, including the one fired in onCreate before the handlers
        // exist.
        finish();
    }
}
