// Replacement written for this project because AvoidOnResult (io.github.anotherjack.avoidonresult) is not served: its headless result fragment.
package io.github.anotherjack.avoidonresult;

import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment without view that starts activities for a result and calls the callback kept for
 * each request code.
 */
public class AvoidOnResultFragment extends Fragment {
    private final SparseArray<AvoidOnResult.Callback> callbacks = new SparseArray<>();
    private int nextRequestCode = 1;

    void startForResult(Intent intent, AvoidOnResult.Callback callback) {
        int requestCode = nextRequestCode++ & 0xffff;
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AvoidOnResult.Callback callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
