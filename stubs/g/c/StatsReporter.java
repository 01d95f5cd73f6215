/* Stand-in for the ad SDK's stats reporter (g.c.StatsReporter), which no registry here serves: it logs the report. */
package g.c;

import android.content.Context;
import android.util.Log;

public class StatsReporter {

    public static void report(Context context) {
        Log.i("StatsReporter", "stats of " + context.getPackageName());
    }
}
