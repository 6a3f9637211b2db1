// The Android host's part that Robolectric leaves out: each run or test is a fresh app process, so no
// process-wide factory keeps an earlier test's Application. (Bound services are real: -Drobolectric.bindRealServices=true.)
package com.elsadex.airdefender.start;

import android.app.Instrumentation;

import androidx.lifecycle.ViewModelProvider;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

/** Registered for every run and test in src/test/resources/robolectric.properties. */
@Implements(Instrumentation.class)
public class HostProcess extends ShadowInstrumentation {
    /**
     * Clears the cached AndroidViewModelFactory instance whenever this shadow is created. The next
     * factory lookup then builds a new factory for the current test's Application instead of
     * reusing one from an earlier test.
     */
    public HostProcess() {
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }
}
