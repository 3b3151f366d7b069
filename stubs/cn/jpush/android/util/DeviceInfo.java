// Stand-in for the push SDK's device description (cn.jpush.android.util.DeviceInfo).
package cn.jpush.android.util;

import android.os.Build;

public final class DeviceInfo {
    /** The Android release and the device model. */
    public static String getInfo() {
        return Build.VERSION.RELEASE + "," + Build.MODEL;
    }
}
