// Stand-in for the push SDK's registry of notification builders (cn.jpush.android.notification.BuilderFactory).
package cn.jpush.android.notification;

public final class BuilderFactory {
    private static final NotificationBuilder DEFAULT = new NotificationBuilder();

    /** The builder for a message's builder id; the stand-in knows only the default one. */
    public static NotificationBuilder getBuilder(int builderType) {
        return DEFAULT;
    }

    /** True when the id names a builder the app supplied; none here, so every id gets the default builder. */
    public static boolean isCustom(int builderType) {
        return false;
    }
}
