package com.garvevia.game.legend.free;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

/**
 * Posts the notification of a scheduled alarm (MyAlarmReciever): the heading as title, the message
 * as text; a tap opens the link, or the app when there is none. BROADCAST_TYPE is its id.
 */
public class MyPushService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// An empty link counts as none, so the tap opens MainActivity.
		String link = intent.getStringExtra("link");
		Intent open = (link == null || link.isEmpty()) ? new Intent(this, MainActivity.class)
				: new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(intent.getStringExtra("heading"))
				.setContentText(intent.getStringExtra("message"))
				.setContentIntent(PendingIntent.getActivity(this, 0, open, 0))
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Alarms with the same BROADCAST_TYPE replace each other's notification. Without the
		// extra, the id is 0.
		manager.notify(intent.getIntExtra("BROADCAST_TYPE", 0), notification);
		// Stopping with startId keeps the service running if a newer start arrived in the
		// meantime.
		stopSelf(startId);
		// If the process dies, the system does not restart the service with a null intent, which
		// this method reads without a check.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
