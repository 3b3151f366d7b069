// Stand-in for the push SDK's string helpers (cn.jpush.android.util.StringUtils).
package cn.jpush.android.util;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
