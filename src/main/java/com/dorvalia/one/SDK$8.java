package com.dorvalia.one;

import android.app.Activity;

import g.c.AdController;
import g.c.Logger;

/**
 * Runnable that shows the game ad at the stored index for the stored activity.
 */
final class SDK$8 implements java.lang.Runnable
{
    final Activity activity;
    final int index;

    SDK$8(final Activity activity, final int index)
    {
        this.activity = activity;
        this.index = index;
    }

    public void run()
    {
        try
        {
            Logger.log("Start Show Game Ad", "GameAd");
            // The index is passed through unchecked, and any exception is swallowed.
            AdController.showGameAd(activity, index);
        }
        catch (final java.lang.Exception e)
        {
        }
        return;
    }
}
