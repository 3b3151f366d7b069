// Stand-in for the push SDK's default notification builder (cn.jpush.android.notification.NotificationBuilder).
package cn.jpush.android.notification;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.PushContext;

import java.util.Map;

public class NotificationBuilder {
    public String getCategory() {
        return Notification.CATEGORY_MESSAGE;
    }

    /** A notification with the app's icon and name as title, the alert as ticker and text, and the extras. */
    public Notification build(String alert, Map extras) {
        Context context = PushContext.appContext;
        Bundle bundle = new Bundle();
        for (Object key : extras.keySet()) {
            bundle.putString((String) key, (String) extras.get(key));
        }
        return new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(alert)
                .setTicker(alert)
                .setCategory(getCategory())
                .setWhen(System.currentTimeMillis())
                .addExtras(bundle)
                .build();
    }
}
