/*
 * Fetches the device OAID through MdidSdkHelper: init registers this listener with the SDK, and
 * the SDK's OnSupport call forwards the OAID, or an empty string when no supplier or no support is
 * reported, to the callback given at construction.
 */
package com.quamedex.libcommon.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidListener implements IIdentifierListener {

    private OaidCallback callback;

    public interface OaidCallback {
        void onOaidReceived(@NonNull String oaid);
    }

    public OaidListener(OaidCallback callback){
        this.callback = callback;
    }

    private int initSdk(Context context){
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        if (callback != null) {
            if (_supplier != null) {
                if (_supplier.isSupported()){
                    callback.onOaidReceived(_supplier.getOAID());
                }else {
                    callback.onOaidReceived("");
                }
            } else {
                callback.onOaidReceived("");
            }
        }
    }

    public void init(Context context){
        initSdk(context);
    }
}
