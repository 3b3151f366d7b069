// Stand-in for the push SDK's rich (HTML page) message (cn.jpush.android.data.RichPushMessage).
package cn.jpush.android.data;

import cn.jpush.android.util.StringUtils;

import java.util.ArrayList;

public class RichPushMessage extends PushData {
    public String richContent;
    public String contentPath;
    public ArrayList resourceList;

    /** A rich message opens its page in an activity when it has one. */
    @Override
    public boolean shouldStartActivity() {
        return !StringUtils.isEmpty(contentPath);
    }
}
