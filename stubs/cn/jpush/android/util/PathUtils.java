// Stand-in for the push SDK's message paths (cn.jpush.android.util.PathUtils).
package cn.jpush.android.util;

import android.content.Context;

import java.io.File;

public final class PathUtils {
    /** The folder that holds a message's downloaded files, ending with a separator. */
    public static String getMessageDir(Context context, String msgId) {
        File dir = new File(new File(context.getFilesDir(), "jpush_messages"), String.valueOf(msgId));
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The URL prefix a page uses to load a message's files. */
    public static String getPathPrefix(Context context, String msgId) {
        return "file://" + getMessageDir(context, msgId);
    }
}
