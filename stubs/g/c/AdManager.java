/* Stand-in for the ad SDK's ad manager (g.c.AdManager), which no registry here serves: there is no ad server to refresh from. */
package g.c;

import android.content.Context;

public class AdManager {

    public AdManager(Context context) {
    }

    public void refresh() {
    }
}
