package com.dorvalia.one;

import android.app.Activity;

import g.c.AdController;
import g.c.Logger;

/**
 * Runnable that shows a full-screen ad for the stored activity; any exception is swallowed.
 */
final class SDK$1 implements java.lang.Runnable
{
    final Activity activity;

    SDK$1(final Activity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            Logger.log("showFullScreen", "function called:");
            // Errors are swallowed so a failing ad call cannot crash the thread this runs on.
            AdController.showFullScreen(activity);
        }
        catch (final java.lang.Exception e)
        {
        }
        return;
    }
}
