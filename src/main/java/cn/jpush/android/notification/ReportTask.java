/*
 * Holds a context and a PushData until run, then passes both to
 * NotificationHelper.dispatchNotification on whatever thread or handler runs it.
 */
package cn.jpush.android.notification;

import android.content.Context;

import cn.jpush.android.data.PushData;

final class ReportTask implements Runnable {
	final Context	context;
	final PushData	pushData;

	ReportTask(Context paramContext, PushData paramPushData) {
		context = paramContext;
		pushData = paramPushData;
	}

	@Override
	public final void run() {
		NotificationHelper.dispatchNotification(context, pushData);
	}
}
