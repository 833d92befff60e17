/*
 * Stand-in for the JPush/JCore Android SDK (cn.jpush / cn.jiguang): no registry here serves it.
 * Push delivery and alias binding live on the vendor's servers; this keeps the local state
 * (registration id, stopped flag) and answers alias requests itself.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The SDK's long-lived push service; with no push connection here it has nothing to bind. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
