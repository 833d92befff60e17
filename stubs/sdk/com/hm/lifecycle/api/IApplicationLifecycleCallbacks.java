/*
 * Stand-in for the hm AppLifecycle library (com.hm.lifecycle.api): no registry here serves it.
 */
package com.hm.lifecycle.api;

import android.app.Application;
import android.content.Context;

/** Application lifecycle hooks of one module; a higher priority runs earlier. */
public interface IApplicationLifecycleCallbacks {

    int getPriority();

    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}
