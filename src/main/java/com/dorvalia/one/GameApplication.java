package com.dorvalia.one;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.garvevia.game.legend.free.R;
import com.parse.Parse;

import java.util.List;

import g.c.NotificationInfo;

/**
 * The game's application: sets up the house ad's Parse server and starts the push monitor
 * (MonitorReceiver, on every minute's time tick).
 */
public class GameApplication extends BaseApplication {

    /** The folder of the "cfg" file of pending messages. */
    public static String CONFIG;

    public static GameApplication getInstance() {
        return (GameApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so CONFIG is null until this onCreate has run.
        CONFIG = getFilesDir().getAbsolutePath();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .server(getString(R.string.parse_server_url))
                .build());
        // The flag is static, so a second onCreate in the same process cannot register another
        // receiver. ACTION_TIME_TICK reaches only receivers registered in code.
        if (!MonitorReceiver.registered) {
            registerReceiver(new MonitorReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));
            MonitorReceiver.registered = true;
        }
    }

    /** The notification for the pending messages. */
    public NotificationInfo currentNotification(List<String> messages) {
        // One message per line; an empty list gives an empty text.
        return new NotificationInfo(getString(R.string.app_name), TextUtils.join("\n", messages));
    }

    /** The app's default notification. */
    public NotificationInfo currentNotification() {
        return new NotificationInfo(getString(R.string.app_name), getString(R.string.push_default_text));
    }
}
