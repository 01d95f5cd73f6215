/*
 * Stand-in for the banner network's banner view (g.c.ae), which no registry here serves: a plain
 * view that says what it stands for. a() loads it: received when the device is online, else failed
 * with a network error.
 */
package g.c;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.garvevia.game.legend.free.MyAdsInit;

public class ae extends TextView implements n {
    private p listener;

    public ae(Activity activity) {
        super(activity);
        setText("Mediation banner");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public void a(p adListener) {
        listener = adListener;
    }

    public void a() {
        if (MyAdsInit.checkInternetConnection(getContext())) {
            listener.onReceiveAd(this);
        } else {
            listener.onFailedToReceiveAd(this, o.NETWORK_ERROR);
        }
    }
}
