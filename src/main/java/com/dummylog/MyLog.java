/*
 * Forwards an info-level message under its tag to Android's Log.i.
 */
package com.dummylog;

import android.util.Log;

public class MyLog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
