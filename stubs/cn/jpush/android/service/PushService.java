// Stand-in for the push SDK's service (cn.jpush.android.service.PushService): only the main thread's id.
package cn.jpush.android.service;

import android.os.Looper;

public final class PushService {
    /** Id of the app's main thread, where no download may run. */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();
}
