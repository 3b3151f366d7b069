// Stand-in for the push SDK's logger (cn.jpush.android.util.Logger), writing to android.util.Log.
package cn.jpush.android.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "JPush";

    /** Calls without a message log the calling class and method. */
    private static void log(int priority) {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        Log.println(priority, TAG, caller.getClassName() + "." + caller.getMethodName());
    }

    public static void logDebug() { log(Log.DEBUG); }
    public static void debug() { log(Log.DEBUG); }
    public static void logInfo() { log(Log.INFO); }
    public static void info() { log(Log.INFO); }
    public static void logNotice() { log(Log.INFO); }
    public static void logWarn() { log(Log.WARN); }
    public static void logError() { log(Log.ERROR); }
    public static void error() { log(Log.ERROR); }
    public static void logException() { log(Log.ERROR); }

    public static void logStackTrace() {
        Log.e(TAG, "stack trace", new Throwable());
    }

    public static void logDebug(String tag, String msg) { Log.d(tag, msg); }
    public static void logNotice(String tag, String msg) { Log.i(tag, msg); }
    public static void warn(String tag, String msg) { Log.w(tag, msg); }
    public static void logError(String tag, String msg) { Log.e(tag, msg); }
}
