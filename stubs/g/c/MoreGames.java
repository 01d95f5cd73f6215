/* Stand-in for the ad SDK's more-games ad (g.c.MoreGames), which no registry here serves: none is available. */
package g.c;

public class MoreGames {

    public static boolean canShow() {
        return false;
    }
}
