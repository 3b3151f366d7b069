// Stand-in for the push SDK's global context holder (cn.jpush.android.PushContext).
package cn.jpush.android;

import android.content.Context;

public final class PushContext {
    /** The application context the SDK works with; set when the SDK starts. */
    public static Context appContext;
}
