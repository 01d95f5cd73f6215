/*
 * Broadcast handler that, once the device has network, refreshes Umeng online config and drives ad
 * and notification timing from it. onReceive parses the "ad_ctrl" and "silence_done" parameter
 * maps, updates AdConfig.delayMillis, refreshes ads, and may trigger PushManager once a silence
 * period has passed. A notification is sent only when "do_push" is on and enough time has passed
 * since the last push. In that case loadPendingMessages supplies messages from a properties file
 * shared through GameApplication.CONFIG, and that file is rewritten on every read. Any exception
 * ends the handler without logging, and StatsReporter.report is then skipped.
 */
package com.dorvalia.one;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvevia.game.legend.free.MyAdsInit;
import com.umeng.analytics.game.UMGameAgent;

import g.c.AdManager;
import g.c.PushManager;
import g.c.ConfigParser;
import g.c.Logger;
import g.c.NotificationInfo;
import g.c.NotificationSender;
import g.c.AdConfig;
import g.c.StatsReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MonitorReceiver extends BroadcastReceiver {

    static boolean registered = false;

    public MonitorReceiver() {
    }

    /**
     * Reads every value from the "cfg" properties file and tracks the largest key that parses as a
     * long, treating it as a millisecond timestamp. If that newest timestamp is in the future or
     * more than 60,000 ms old, both the file and the returned list are emptied. A missing file
     * yields an empty list, and IO errors are printed but not thrown.
     */
    public List<String> loadPendingMessages(Context context) {
        long last = 0;
        List<String> msg = new ArrayList<String>();
        File cfg = new File(GameApplication.CONFIG + File.separator + "cfg");
        try {
            if (cfg.exists()) {
                FileInputStream fis = new FileInputStream(cfg);
                Properties p = new Properties();
                p.load(fis);
                fis.close();
                Set<Object> keys = p.keySet();
                if (keys != null) {
                    Iterator<Object> iter = keys.iterator();
                    while (iter.hasNext()) {
                        Object key = iter.next();
                        try {
                            // A key that does not parse as a number is skipped for the timestamp
                            // check only; its value is still added to the list below.
                            long l = Long.parseLong(key.toString());
                            if (last < l) {
                                last = l;
                            }
                        } catch (Exception e) {
                        }
                        String item = p.getProperty(key.toString());
                        msg.add(item);
                    }
                }
                // Drop everything when the newest timestamp key is in the future or over a minute old
                long now = System.currentTimeMillis();
                // If no key is numeric, last stays 0, so gap is roughly the current epoch time and
                // everything is dropped. With a key 30,000 ms old, gap is 30000 and the messages
                // are kept.
                long gap = now - last;
                if (gap < 0 || gap > 60000) {
                    p.clear();
                    msg.clear();
                }
                // The input stream is already closed, and the file is always rewritten, so stale
                // entries are removed from disk as well as from the result.
                FileOutputStream fos = new FileOutputStream(cfg);
                p.save(fos, "");
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return msg;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Without a connection nothing is fetched or sent; only a NET_UN log line is written.
            if (!MyAdsInit.checkInternetConnection(context)) {
                Logger.log("NET_UN", "setting:");
                return;
            }
            UMGameAgent.updateOnlineConfig(context);
            GameApplication app = GameApplication.getInstance();
            long now = System.currentTimeMillis();
            long lastpush = app.getConfiguration().getLastPushTime();
            Map<String, String> adParams = ConfigParser.parse(UMGameAgent.getConfigParams(context,"ad_ctrl"));

            boolean doPush = false;
            String push = adParams.get("do_push");
            if (push != null) {
                // Only "true" or "on" in any case, or exactly "1", turn pushing on; any other
                // value leaves it off.
                doPush = "true".equalsIgnoreCase(push) || "on".equalsIgnoreCase(push) || "1".equals(push);
            }

            if (adParams != null && adParams.size() > 0) {
                if (adParams.get("ad_delay") != null) {
                    String delay = adParams.get("ad_delay");
                    try {
                        // The value is in seconds, so "30" gives 30000 ms. A non-numeric value
                        // keeps the previous delay.
                        AdConfig.delayMillis = Integer.parseInt(delay) * 1000;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            AdManager adManager = new AdManager(context);
            adManager.refresh();

            Map<String, String> doneMap = ConfigParser.parse(UMGameAgent.getConfigParams(context, "silence_done"));
            // Defaults to ten days, 864,000,000 ms, which still fits in int arithmetic.
            long slenTime = 1000 * 24 * 3600 * 10;
            if (doneMap.get("slen_day") != null) {
                String slen = doneMap.get("slen_day");
                try {
                    // The 24L promotes the product to long, so "3" gives 259,200,000 ms.
                    slenTime = Integer.parseInt(slen) * 24L * 3600 * 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long last = BaseApplication.getInstance().getConfiguration().getLastSilenceTime();
            // -1 means no silence start has been recorded, so the timer is started instead of
            // checking for a push.
            if (last != -1L) {
                long gap = System.currentTimeMillis() - last;
                if (gap > slenTime) {
                    // The "push" key must be present and not equal to "0", compared
                    // case-insensitively.
                    if (doneMap.get("push") != null && !doneMap.get("push").equalsIgnoreCase("0")) {
                        new PushManager(context).push();
                    }
                }
            } else {
                BaseApplication.getInstance().getConfiguration().resetSilenceTime();
            }

            if (doPush) {
                // A last push time of zero or less never qualifies, so the first push must be
                // recorded elsewhere before any notification goes out here.
                if (lastpush > 0 && (now - lastpush) > AdConfig.delayMillis) {
                    NotificationInfo info = null;
                    List<String> list = loadPendingMessages(context);
                    // Fresh pending messages take precedence over the application's default
                    // notification choice.
                    if (list != null && list.size() > 0) {
                        info = app.currentNotification(list);
                    } else {
                        info = app.currentNotification();
                    }
                    if (info != null) {
                        NotificationSender sender = new NotificationSender(app);
                        sender.send(info);
                    } else {
                        Logger.log("DP_FILTER", "setting:");
                    }
                } else {
                    Logger.log("DP_DELAY", "setting:");
                }
            } else {
                Logger.log("DP_OFF", "setting:");
            }

            StatsReporter.report(context);

        } catch (Exception e) {
        }
    }
}
