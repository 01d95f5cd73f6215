package com.dorvalia.one;

import android.app.Activity;

import g.c.AdController;
import g.c.Logger;

/**
 * Runnable that shows a game ad with no index; errors are swallowed.
 */
final class SDK$9 implements java.lang.Runnable
{
    final Activity activity;

    SDK$9(final Activity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            Logger.log("showGameAd", "function called:");
            // This is the overload without an index, as opposed to the indexed call used by the
            // index-based Runnable.
            AdController.showGameAd(activity);
        }
        catch (final java.lang.Exception e)
        {
        }
        return;
    }
}
