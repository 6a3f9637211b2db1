// The Android host's part that Robolectric leaves out: each run or test is a fresh app process, and a bound service is
// created on its first bind (after the binding call returns, as Android does) and destroyed when its last client unbinds.
package com.elsadex.airdefender.start;

import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** Registered for every run and test in src/test/resources/robolectric.properties. */
@Implements(Instrumentation.class)
public class HostProcess extends ShadowInstrumentation {
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<ServiceConnection, ComponentName> clients = new HashMap<>();

    public HostProcess() {
        // A process-wide factory that would keep the previous test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    @Override
    protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        new Handler(Looper.getMainLooper()).post(() -> {
            create(intent, conn);
            HostProcess.super.bindService(intent, conn, flags);
        });
        return true;
    }

    @Override
    protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection conn) {
        new Handler(Looper.getMainLooper()).post(() -> {
            create(intent, conn);
            HostProcess.super.bindService(intent, flags, executor, conn);
        });
        return true;
    }

    @Override
    protected void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        ComponentName name = clients.remove(conn);
        if (name != null && !clients.containsValue(name)) {
            services.remove(name).destroy();
        }
    }

    private void create(Intent intent, ServiceConnection conn) {
        ComponentName name = intent.getComponent();
        Map<Intent.FilterComparison, ?> handed = ReflectionHelpers.getField(this, "serviceConnectionDataForIntent");
        if (name == null || !services.containsKey(name) && handed.containsKey(new Intent.FilterComparison(intent))) {
            return; // a test handed in its own service
        }
        clients.put(conn, name);
        if (services.containsKey(name)) {
            return;
        }
        try {
            ServiceController<? extends Service> service = Robolectric.buildService(
                    Class.forName(name.getClassName()).asSubclass(Service.class), intent).create();
            services.put(name, service);
            Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .setComponentNameAndServiceForBindServiceForIntent(intent, name, service.get().onBind(intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
