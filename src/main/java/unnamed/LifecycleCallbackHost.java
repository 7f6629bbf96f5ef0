/*
 * Hosts LifecycleCallback objects, which are added under a string key and looked up by class and
 * key. It also exposes its activity and a way to start activities for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleCallbackHost {
    void addCallback(String str, LifecycleCallback lifecycleCallback);

    LifecycleCallback getCallback(Class cls, String str);

    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
