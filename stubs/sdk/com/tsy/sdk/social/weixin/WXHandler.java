/*
 * Stand-in for the tsy SocialSdkLibrary (com.tsy.sdk.social): no registry here serves it.
 * Sign-in and sharing go through the WeChat/QQ apps and their servers; this plain stand-in
 * answers them itself so the app goes on to its own backend call.
 */
package com.tsy.sdk.social.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.sdk.social.PlatformConfig;
import com.tsy.sdk.social.SSOHandler;

/** WeChat handler on the real WeChat OpenSDK. */
public class WXHandler extends SSOHandler {

    private IWXAPI wxApi;

    /** SocialApi sends no request to WeChat, so no reply is awaited: replies are ignored. */
    private final IWXAPIEventHandler eventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
        }
    };

    @Override
    public void onCreate(Context context, PlatformConfig.Platform config) {
        wxApi = WXAPIFactory.createWXAPI(context, config == null ? null : config.getAppId(), false);
    }

    /** @return the API made by onCreate */
    public IWXAPI getWXApi() {
        return wxApi;
    }

    public IWXAPIEventHandler getWXEventHandler() {
        return eventHandler;
    }
}
