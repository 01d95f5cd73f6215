package g.c;

import android.util.Log;

public class Logger {

    /** Logs an event under its category. */
    public static void log(String event, String category) {
        // No separator: log("start", "level_") writes "level_start".
        Log.i("Logger", category + event);
    }
}
