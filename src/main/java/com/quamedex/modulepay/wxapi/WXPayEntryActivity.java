/*
 * Receives WeChat Pay results for the app id read from WX_APPID and turns them into the recharge
 * result screen. onCreate builds the IWXAPI and passes it the launching intent, with this activity
 * as listener, and onResp is the only callback that acts. A pay response with code 0, -1 or -2
 * starts RechargeStateActivity with a message and then finishes, and code 0 also broadcasts
 * WXPAYSUCCESS. Other codes and other response types only finish.
 */
package com.quamedex.modulepay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quamedex.libcommon.util.StringUtils;
import com.quamedex.modulepay.ui.activity.RechargeStateActivity;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;
    /**
     * This is the broadcast action sent after a successful payment; it is a public, non-final
     * static, so the sender and any receiver read whatever value it holds at that moment.
     */
    public static String WXPAYSUCCESS = "wxpaysuccess";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("WXPayEntryActivity", "onCreate");
        // Only the intent that created this activity is passed to the SDK, because this class does
        // not override onNewIntent.
        wxApi = WXAPIFactory.createWXAPI(this, StringUtils.INSTANCE.getMetaData("WX_APPID").toString());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            // Success is passed on as "success" (what RechargeStateActivity reads); failure and cancel
            // leave it false. Any other error code starts nothing and just finishes this activity.
            switch (baseResp.errCode) {
                case 0:
                    ToastUtils.show("支付成功");
                    intent.setClass(this, RechargeStateActivity.class);
                    intent.putExtra("success", true);
                    intent.putExtra("msg", "支付成功");
                    startActivity(intent);
                    // The broadcast goes out after the result screen has been started and before
                    // finish, and any receiver registered for WXPAYSUCCESS gets it.
                    sendBroadcast(new Intent(WXPAYSUCCESS));
                    finish();
                    break;
                case -1:
                    intent.setClass(this, RechargeStateActivity.class);
                    intent.putExtra("status", 0);
                    intent.putExtra("msg", "支付失败，请重试");
                    startActivity(intent);
                    finish();
                    break;
                case -2:
                    ToastUtils.show("支付取消");
                    intent.setClass(this, RechargeStateActivity.class);
                    intent.putExtra("status", -2);
                    intent.putExtra("msg", "支付取消");
                    startActivity(intent);
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            finish();
        }
    }
}
