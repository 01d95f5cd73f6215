/*
 * Builds the notification from a NotificationInfo's title and text and posts it under one fixed
 * id. Only after posting does it store the current time as the last push time in sdk_config.
 * PushManager's silence push goes through this same send.
 */
package g.c;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.dorvalia.one.BaseApplication;
import com.garvevia.game.legend.free.R;

/** Posts a notification whose tap opens the app, and records the push time. */
public class NotificationSender {
    /**
     * Every send uses one id, so a new notification replaces an earlier one that is still showing.
     */
    private static final int NOTIFICATION_ID = 1000;
    private final Context context;

    public NotificationSender(Context context) {
        this.context = context;
    }

    public void send(NotificationInfo info) {
        // Uses the app's own launch intent, so a tap starts the app as the launcher would.
        PendingIntent open = PendingIntent.getActivity(context, 0,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), 0);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(info.title)
                .setContentText(info.text)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
        BaseApplication.getInstance().getConfiguration().resetPushTime();
    }
}
