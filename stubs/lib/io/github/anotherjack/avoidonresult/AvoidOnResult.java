// Replacement written for this project because AvoidOnResult (io.github.anotherjack.avoidonresult) is not served: only the members the program calls.
package io.github.anotherjack.avoidonresult;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for a result and hands the result to a callback instead of the caller's
 * onActivityResult; the result comes back through a headless fragment added to the activity.
 */
public class AvoidOnResult {
    private static final String TAG = "AvoidOnResultFragment";

    private final AvoidOnResultFragment fragment;

    public AvoidOnResult(Activity activity) {
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        AvoidOnResultFragment found = (AvoidOnResultFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new AvoidOnResultFragment();
            manager.beginTransaction().add(found, TAG).commitNowAllowingStateLoss();
        }
        fragment = found;
    }

    public void startForResult(Intent intent, Callback callback) {
        fragment.startForResult(intent, callback);
    }

    public void startForResult(Class<?> clazz, Callback callback) {
        startForResult(new Intent(fragment.requireActivity(), clazz), callback);
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }
}
