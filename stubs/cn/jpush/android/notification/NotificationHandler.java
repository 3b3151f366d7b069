// Stand-in for the push SDK's handler that shows a notification once its icon download ends (cn.jpush.android.notification.NotificationHandler).
package cn.jpush.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class NotificationHandler extends Handler {
    private final Notification notification;
    private final NotificationManager manager;

    NotificationHandler(Looper looper, Notification notification, NotificationManager manager) {
        super(looper);
        this.notification = notification;
        this.manager = manager;
    }

    /** msg.what is the notification id; the data tell (ResultCallback's keys) whether the icon came and where it lies. */
    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (data.getBoolean(ResultCallback.keys[1])) {
            Bitmap icon = BitmapFactory.decodeFile(data.getString(ResultCallback.keys[2]));
            if (icon != null) {
                notification.largeIcon = icon;
            }
        }
        manager.notify(msg.what, notification);
    }
}
