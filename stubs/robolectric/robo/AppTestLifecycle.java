package robo;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.quamedex.libcommon.util.ClickThrottle;

import backend.Backend;

import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * On a device the app's activities end with their task; Robolectric leaves the ones a test made
 * alive, and their observers of the app's process-wide event bus and pop-up queue would act in the
 * next test. This ends them (pause, stop, destroy) after each test, once ARouter's pool has run the
 * navigations the test asked for, whose starts would otherwise land in the next test. Then it waits
 * for the backend replacement to fall quiet, as the app's background requests write their answers
 * into the process-wide user cache. An exception that reaches the main thread's uncaught handler
 * ends the app on a device, so it fails the test.
 */
public class AppTestLifecycle extends DefaultTestLifecycle {
    private final List<Activity> live = new ArrayList<>();
    private static final List<Throwable> mainThreadErrors = Collections.synchronizedList(new ArrayList<>());

    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { live.add(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { live.remove(activity); }
    };

    @Override
    public void beforeTest(Method method) {
        super.beforeTest(method);
        mainThreadErrors.clear();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            error.printStackTrace();
            if (thread == Looper.getMainLooper().getThread()) mainThreadErrors.add(error);
        });
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        // a fresh process has no recent tap, so the app's one-second tap throttle starts clear
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", 0L);
    }

    @Override
    public void afterTest(Method method) {
        awaitRouterPool();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : new ArrayList<>(live)) {
            try {
                if (activity.isDestroyed()) continue;
                Lifecycle.State state = ((LifecycleOwner) activity).getLifecycle().getCurrentState();
                if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(activity);
                if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
            } catch (RuntimeException e) {
                // an activity that can't end cleanly on the JVM is left as it is
            }
        }
        live.clear();
        try {
            Backend.shared().awaitQuiet(150, 3000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method);
        if (!mainThreadErrors.isEmpty()) {
            throw new AssertionError("the main thread threw (the app ends here)", mainThreadErrors.get(0));
        }
    }

    private static void awaitRouterPool() {
        try {
            ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(
                    Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "executor");
            long end = System.currentTimeMillis() + 5000;
            while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } catch (ClassNotFoundException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
