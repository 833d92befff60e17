/*
 * Stand-in for the hm AppLifecycle library (com.hm.lifecycle.api): no registry here serves it.
 * Callbacks are found with java.util.ServiceLoader (META-INF/services) instead of generated proxies.
 */
package com.hm.lifecycle.api;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;

/** Forwards the Application's lifecycle to every registered callback, highest priority first. */
public final class ApplicationLifecycleManager {

    private static final List<IApplicationLifecycleCallbacks> CALLBACKS = new ArrayList<>();

    private ApplicationLifecycleManager() {
    }

    /** Loads the registered callbacks afresh, so a second Application in the same process starts clean. */
    public static void init() {
        List<IApplicationLifecycleCallbacks> found = new ArrayList<>();
        for (IApplicationLifecycleCallbacks callback : ServiceLoader.load(
                IApplicationLifecycleCallbacks.class, IApplicationLifecycleCallbacks.class.getClassLoader())) {
            found.add(callback);
        }
        Collections.sort(found, (a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        synchronized (CALLBACKS) {
            CALLBACKS.clear();
            CALLBACKS.addAll(found);
        }
    }

    private static List<IApplicationLifecycleCallbacks> callbacks() {
        synchronized (CALLBACKS) {
            return new ArrayList<>(CALLBACKS);
        }
    }

    public static void attachBaseContext(Context base) {
        for (IApplicationLifecycleCallbacks callback : callbacks()) {
            callback.attachBaseContext(base);
        }
    }

    public static void onCreate(Application application) {
        for (IApplicationLifecycleCallbacks callback : callbacks()) {
            callback.onCreate(application);
        }
    }

    public static void onTrimMemory(int level) {
        for (IApplicationLifecycleCallbacks callback : callbacks()) {
            callback.onTrimMemory(level);
        }
    }

    public static void onLowMemory() {
        for (IApplicationLifecycleCallbacks callback : callbacks()) {
            callback.onLowMemory();
        }
    }

    public static void onTerminate() {
        for (IApplicationLifecycleCallbacks callback : callbacks()) {
            callback.onTerminate();
        }
    }
}
