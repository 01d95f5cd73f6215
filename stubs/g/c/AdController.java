/*
 * Stand-in for the ad SDK's controller (g.c.AdController), which no registry here serves: it keeps
 * the banner's state (shown or hidden, its position, the small-banner flag), tells a small screen
 * from the screen size, takes the back press for the exit flow, hands exit's listener its
 * onExitEvent, and has no video or more-games ad. Nothing is drawn.
 */
package g.c;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

import com.dorvalia.one.GameApplication;
import com.dorvalia.one.ads.AdBannerType;
import com.dorvalia.one.ads.dialog.listener.OnExitListener;

public class AdController {
    private static boolean bannerShown;
    private static boolean smallBanner;
    private static RelativeLayout.LayoutParams bannerPosition;
    private static int stickeeZPosition;

    public static GameApplication getApplication() {
        return GameApplication.getInstance();
    }

    public static void setSmallBanner(boolean isSmall) {
        smallBanner = isSmall;
    }

    public static boolean isSmallScreen() {
        int size = getApplication().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size <= Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity, int interval) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroyForActivitys(Activity activity) {
    }

    public static void initAds() {
    }

    public static void setBannerPosition(RelativeLayout.LayoutParams params) {
        bannerPosition = params;
    }

    public static void showBanner() {
        bannerShown = true;
    }

    public static void hideBanner() {
        bannerShown = false;
    }

    public static void requestBanner(Activity activity, AdBannerType bannerType) {
        bannerShown = true;
    }

    public static boolean isBannerShown() {
        return bannerShown;
    }

    public static void setStickeeZPosition(int position) {
        stickeeZPosition = position;
    }

    public static void showMoreGames(Activity activity) {
    }

    public static void showVideoAd() {
    }

    public static boolean isVideoAdReady() {
        return false;
    }

    public static void showFullScreen(Activity activity) {
    }

    public static void showGameAd(Activity activity, int index) {
    }

    public static void showGameAd(Activity activity) {
    }

    /** The controller takes the back press: the caller goes on to the exit flow. */
    public static boolean onBackPressed() {
        return true;
    }

    public static void exit(Activity activity, OnExitListener listener) {
        listener.onExitEvent();
    }

    public static void exitExtra() {
    }
}
