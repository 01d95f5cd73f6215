package g.c;

import android.content.Context;

import com.dorvalia.one.BaseApplication;
import com.dorvalia.one.GameApplication;

/** The silence push: the app's default notification, after which the silence time starts again. */
public class PushManager {
    private final Context context;

    public PushManager(Context context) {
        this.context = context;
    }

    public void push() {
        new NotificationSender(context).send(GameApplication.getInstance().currentNotification());
        // send() has already reset the push time, so both the push and silence intervals restart
        // here.
        BaseApplication.getInstance().getConfiguration().resetSilenceTime();
    }
}
