package com.dorvalia.one;

import android.app.Activity;

import com.dorvalia.one.ads.dialog.listener.OnExitListener;

import g.c.AdController;
import g.c.Logger;

/**
 * Runnable that forwards the exit request and its listener to the ad controller.
 */
final class SDK$6 implements java.lang.Runnable
{
    final Activity activity;
    final OnExitListener listener;

    SDK$6(final Activity activity, final OnExitListener listener)
    {
        this.activity = activity;
        this.listener = listener;
    }

    public void run()
    {
        try
        {
            Logger.log("exit", "function called:");
            // If this throws, the exception is swallowed and the listener receives nothing from
            // this path.
            AdController.exit(activity, listener);
        }
        catch (final java.lang.Exception e)
        {
        }
        return;
    }
}
