package robo;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.TestEnvironment;

/**
 * Robolectric runner that, like a device, creates the content providers of the manifest before
 * the Application's onCreate (the app's DFContextPotion hands out the context from there).
 * Robolectric has the switch (AndroidTestEnvironment.setInstallContentProviders) but leaves it off.
 * It also starts the backend replacement (backend.Backend.shared()) in the sandbox before the first
 * Application, so the app's Retrofit clients, built once per sandbox, point at it; and it ends the
 * activities each test left (AppTestLifecycle).
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return AppTestLifecycle.class;
    }

    @Override
    protected AndroidSandbox getSandbox(FrameworkMethod method) {
        AndroidSandbox sandbox = super.getSandbox(method);
        TestEnvironment environment = sandbox.getTestEnvironment();
        try {
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Robolectric can't install content providers", e);
        }
        try {
            sandbox.getRobolectricClassLoader().loadClass("backend.Backend").getMethod("shared").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the backend replacement doesn't start", e);
        }
        return sandbox;
    }
}
