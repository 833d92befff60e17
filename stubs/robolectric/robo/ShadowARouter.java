package robo;

import android.app.Application;
import com.alibaba.android.arouter.launcher.ARouter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * On a device each process initialises ARouter once with its Application. Robolectric starts a new
 * Application for every test in the same JVM, where ARouter ignores the second init and keeps the
 * first test's application, so the activities it starts go to a dead application. This shadow
 * runs the real init and then hands ARouter the current test's application.
 */
@Implements(value = ARouter.class, isInAndroidSdk = false)
public class ShadowARouter {

    @Implementation
    protected static void init(Application application) {
        Shadow.directlyOn(ARouter.class, "init", ClassParameter.from(Application.class, application));
        try {
            ReflectionHelpers.setStaticField(
                    Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", application);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
