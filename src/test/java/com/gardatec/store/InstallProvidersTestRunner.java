package com.gardatec.store;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * RobolectricTestRunner that, like a real device, instantiates every &lt;provider&gt; of the manifest
 * (in initOrder) before Application.onCreate(). Robolectric 4.18.1 has the code for it
 * (AndroidTestEnvironment.setInstallContentProviders) but RobolectricTestRunner never switches it on.
 * Needed for PicassoProvider (Picasso.get()) and FirebaseInitProvider (FirebaseApp default instance).
 */
public class InstallProvidersTestRunner extends RobolectricTestRunner {
    public InstallProvidersTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object env = ((AndroidSandbox) sandbox).getTestEnvironment();
        env.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(env, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
