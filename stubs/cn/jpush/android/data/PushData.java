// Stand-in for the push SDK's message record (cn.jpush.android.data.PushData).
package cn.jpush.android.data;

import android.content.Context;

import cn.jpush.android.util.PathUtils;
import cn.jpush.android.util.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class PushData implements Serializable {
    public String msgId;
    public String tag;
    public String title;
    public String subtitle;
    public String ticker;
    public String targetPackage;
    public int iconType;
    public int flags;
    public int defaultsType;
    public boolean defaultsEnabled;
    public boolean notify;
    public int builderType;
    public int sendMode;
    public ArrayList actions;
    public String iconUrl;
    public String resourceUrl;
    public boolean resourceReady;
    public String largeIconUrl;
    public String largeIconPath;
    public boolean largeIconDownloaded;
    public String extraFileUrl;
    public String extraFilePath;

    /** Plain messages are delivered by broadcast; only messages with a page to show open an activity. */
    public boolean shouldStartActivity() {
        return false;
    }

    /** The message whose resource already lies in its message folder, or null when it has not been fetched. */
    public static PushData findCached(Context context, PushData pushData) {
        if (StringUtils.isEmpty(pushData.resourceUrl)) {
            return null;
        }
        String name = pushData.resourceUrl.substring(pushData.resourceUrl.lastIndexOf('/') + 1);
        File file = new File(PathUtils.getMessageDir(context, pushData.msgId), name);
        return file.isFile() ? pushData : null;
    }
}
