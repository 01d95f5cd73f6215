/*
 * Static facade that the game calls for analytics, ads, sharing and lifecycle events. Purchase,
 * payment, bonus and level events go straight to UMGameAgent, and ad and lifecycle calls go to
 * AdController, usually after logging. Calls that touch banners or the more-games view are posted
 * with runOnUiThread, so they return before the work runs. Most AdController calls sit in
 * try/catch blocks that discard exceptions, and boolean queries return false when they fail.
 * Full-screen and indexed game ads go to AtEveryFiveActivity.call instead of AdController. The
 * nested Runnable classes wrap single AdController calls in the same catch-all pattern.
 */
package com.dorvalia.one;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.garvevia.game.legend.free.AtEveryFiveActivity;
import com.dummylog.MyLog;
import com.garvevia.game.legend.free.MainActivity;
import com.dorvalia.one.ads.AdBannerType;
import com.dorvalia.one.ads.dialog.listener.OnExitListener;
import com.umeng.analytics.game.UMGameAgent;

import g.c.ShareHelper;
import g.c.AdController;
import g.c.Logger;
import g.c.MoreGames;

public class SDK {

    /**
     * Returns null instead of throwing if AdController fails.
     */
    public static GameApplication getApplication() {
        try {
            Logger.log("getApplication", "function called:");
            return AdController.getApplication();
        } catch (Exception e) {
            return null;
        }
    }

    public static void buy(String item, int amount, double price) {
        UMGameAgent.buy(item, amount, price);
    }


    /**
     * The log line is written only after AdController accepts the setting, and this call has no
     * exception guard.
     */
    public static void setSmallBanner(boolean isSmall) {
        AdController.setSmallBanner(isSmall);
        Logger.log("setSmallBanner:" + isSmall, "function called:");
    }

    /**
     * @return true if the screen is small
     */
    public static boolean isSmallScreen() {
        return AdController.isSmallScreen();
    }


    public static void pay(double cash, double source, int coin) {
        UMGameAgent.pay(cash, source, coin);
    }

    public static void pay(double cash, String item, int amount, double price, int coin) {
        UMGameAgent.pay(cash, item, amount, price, coin);
    }

    public static void use(String item, int amount, double price) {
        UMGameAgent.use(item, amount, price);
    }


    public static void bonus(double coin, int source) {
        UMGameAgent.bonus(coin, source);
    }


    public static void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    public static void finishLevel(String level) {
        MyLog.i("MATAG", "inside finish level");
        UMGameAgent.finishLevel(level);
    }

    public static void failLevel(String level) {
        MyLog.i("MATAG", "inside fail level");
        UMGameAgent.failLevel(level);
    }

    /**
     * The log runs only when AdController.onCreate returns normally, so a missing "onCreate" log
     * entry means the call threw.
     */
    public static void onCreate(Activity activity) {
        try {

            AdController.onCreate(activity);
            Logger.log("onCreate", "function called:");
        } catch (Exception e) {
        }
    }

    public static void onDestroy(Activity activity) {
        try {

            AdController.onDestroy(activity);
            Logger.log("onDestroy", "function called:");
        } catch (Exception e) {
        }
    }

    public static void onPause(Activity activity) {
        try {

            AdController.onPause(activity);
            Logger.log("onPause", "function called:");
        } catch (Exception e) {
        }
    }

    public static void gamePause(Activity activity) {
    }

    public static void gameAgain(Activity activity) {
    }

    public static void onResume(Activity activity) {
        try {

            // Without an explicit interval, 3 is passed as the default.
            AdController.onResume(activity, 3);
            Logger.log("onResume", "function called:");
        } catch (Exception e) {
        }
    }

    public static void onResume(Activity activity, int interval) {
        try {
            AdController.onResume(activity, interval);
            Logger.log("onResume", "function called:");
        } catch (Exception e) {
        }
    }

    public static void setTraceSleepTimeEnable() {
        UMGameAgent.setTraceSleepTime(false);
    }

    public static void initForActivitys() {
        try {
            AdController.initAds();
            Logger.log("init", "function called:");
        } catch (Exception e) {
        }
    }

    public static void setBannerPosition(final Activity activity, final RelativeLayout.LayoutParams params) {
        // AdController.setBannerPosition is called on the UI thread, and params must stay
        // unchanged until the posted runnable runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.log("changePosition", "function called:");
                    AdController.setBannerPosition(params);
                } catch (Exception e) {
                }
            }
        });
    }

    public static void showBanner(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.log("showBanner", "function called:");
                    AdController.showBanner();
                } catch (Exception e) {
                }
            }
        });
    }

    public static void hideBanner(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.log("hideBanner", "function called:");
                    AdController.hideBanner();
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Unlike showMoreGames, this query runs on the caller's thread and has no exception guard.
     */
    public static boolean canShowMoreGames() {
        return MoreGames.canShow();
    }

    public static void showMoreGames(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.log("showMoreGames", "function called:");
                    AdController.showMoreGames(activity);
                } catch (Exception e) {
                }
            }
        });
    }

    public static void exitExtra() {
        try {
            Logger.log("exitExtra", "function called:");
            AdController.exitExtra();
        } catch (Exception e) {
        }
    }

    public static void adRequestBanner(final Activity activity, final AdBannerType bannerType) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.log("adRequestBanner", "function called:");
                    AdController.requestBanner(activity, bannerType);
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Takes the full-screen path through AtEveryFiveActivity.call() on the calling thread, not
     * through AdController or the UI thread.
     */
    public static void showFullScreen(final Activity activity) {

        MyLog.i("MATAG", "inside showFullscreen level");
        AtEveryFiveActivity.call();
    }


    public static void onStart(Activity activity) {
        try {

            AdController.onStart(activity);
            Logger.log("onStart", "function called:");
        } catch (Exception e) {
        }
    }

    public static void onStop(Activity activity) {
        try {
            AdController.onStop(activity);
            Logger.log("onStop", "function called:");
        } catch (Exception e) {
        }
    }

    /**
     * Casts the static MainActivity.context and calls its exit(). There is no try block here, so a
     * failed cast or null context reaches the caller.
     */
    public static void exit(final Activity activity, final OnExitListener listener) {


        ((MainActivity) MainActivity.context).exit();
    }

    /**
     * This lifecycle call is not wrapped, so exceptions from AdController propagate.
     */
    public static void onDestroyForActivitys(Activity activity) {
        AdController.onDestroyForActivitys(activity);
        Logger.log("onDestroyForActivitys", "function called:");
    }

    public static void share(Activity activity, String title, String content) {
        Logger.log("share", "function called:");
        ShareHelper.share(activity, title, content);
    }

    public static void shareFinishGame(Activity activity, String content) {
        Logger.log("share", "function called:");
        ShareHelper.share(activity, content);
    }

    public static void shareScoreInLevel(Activity activity, String title, String content, String imageFilePath) {
        Logger.log("share", "function called:");
        ShareHelper.share(activity, title, content, imageFilePath);
    }

    /**
     * Returns false when AdController throws, so the caller then handles the back press itself.
     */
    public static boolean onBackPressed() {
        try {
            Logger.log("onBackPressed", "function called:");
            return AdController.onBackPressed();
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Reports whether the banner is currently shown, falling back to false on any exception.
     */
    public static boolean getBannerSwitch() {
        try {
            Logger.log("getBannerSwitch", "function called:");
            return AdController.isBannerShown();
        } catch (Exception e) {
        }

        return false;
    }

    public static void showStickeeZ(final Activity activity) {

        MyLog.i("MATAG","le bhai sticky bhi dekha de");
    }

    public static void setStickeeZPosition(int position) {
        AdController.setStickeeZPosition(position);
    }

    public static void showVideoAd() {
        AdController.showVideoAd();
    }

    /**
     * Queries AdController directly with no exception guard, so a failure reaches the caller.
     */
    public static boolean isVideoAdAvailable() {

        return AdController.isVideoAdReady();

    }

    /**
     * Goes to the same AtEveryFiveActivity.call() path as showFullScreen.
     */
    public static void showGameAd(final Activity activity, final int adIndex) {

        MyLog.i("MATAG", "inside showGameAds Dusra wala");

        AtEveryFiveActivity.call();

    }

    public static void showGameAd(final Activity activity) {
        MyLog.i("MATAG", "inside showGameAds level");
    }

    /**
     * Holds an activity for a deferred AdController.showFullScreen call and discards any exception
     * when run.
     */
    static final class ShowFullScreenRunnable implements Runnable {
        final Activity activity;

        ShowFullScreenRunnable(Activity activity) {
            this.activity = activity;
        }

        public void run() {
            try {
                Logger.log("showFullScreen", "function called:");
                AdController.showFullScreen(activity);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Captures the activity and listener so AdController.exit can run later, for example on the UI
     * thread.
     */
    static final class ExitRunnable implements Runnable {
        final Activity activity;
        final OnExitListener listener;

        ExitRunnable(Activity activity, OnExitListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public void run() {
            try {
                Logger.log("exit", "function called:");
                AdController.exit(activity, listener);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Carries both the activity and an ad index into AdController.showGameAd, and logs under the
     * "GameAd" tag before the call.
     */
    static final class ShowIndexedGameAdRunnable implements Runnable {
        final Activity activity;
        final int index;

        ShowIndexedGameAdRunnable(Activity activity, int index) {
            this.activity = activity;
            this.index = index;
        }

        public void run() {
            try {
                Logger.log("Start Show Game Ad", "GameAd");
                AdController.showGameAd(activity, index);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Captures only the activity, for the unindexed showGameAd call.
     */
    static final class ShowGameAdRunnable implements Runnable {
        final Activity activity;

        ShowGameAdRunnable(Activity activity) {
            this.activity = activity;
        }

        public void run() {
            try {
                Logger.log("showGameAd", "function called:");
                // This is the overload without an index, as opposed to the indexed call used by
                // ShowIndexedGameAdRunnable.
                AdController.showGameAd(activity);
            } catch (Exception e) {
            }
        }
    }
}
