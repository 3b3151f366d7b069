// Stand-in for the push SDK's record of one activity visit (cn.jpush.android.notification.ActivityRecord).
package cn.jpush.android.notification;

final class ActivityRecord {
    final String name;
    /** Seconds the activity stayed in front. */
    final long duration;

    ActivityRecord(String name, long duration) {
        this.name = name;
        this.duration = duration;
    }
}
