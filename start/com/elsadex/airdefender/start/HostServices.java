// The Android host's part that Robolectric leaves out: a bound service is created on its first bind and hands on its binder.
package com.elsadex.airdefender.start;

import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** Registered for every run and test in src/test/resources/robolectric.properties. */
@Implements(Instrumentation.class)
public class HostServices extends ShadowInstrumentation {
    private final Map<ComponentName, Service> services = new HashMap<>();

    @Override
    protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        create(intent);
        return super.bindService(intent, conn, flags);
    }

    @Override
    protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection conn) {
        create(intent);
        return super.bindService(intent, flags, executor, conn);
    }

    private void create(Intent intent) {
        ComponentName name = intent.getComponent();
        if (name == null || services.containsKey(name)) {
            return;
        }
        try {
            Service service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent)
                    .create().get();
            services.put(name, service);
            Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
