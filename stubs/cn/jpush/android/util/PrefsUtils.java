// Stand-in for the push SDK's settings reader (cn.jpush.android.util.PrefsUtils), on the same preferences file.
package cn.jpush.android.util;

import android.content.Context;

public final class PrefsUtils {
    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(Preferences.FILE, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
