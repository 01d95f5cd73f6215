/* Stand-in for the banner network's ad listener (g.c.p), which no registry here serves. */
package g.c;

public interface p {

    void onReceiveAd(n ad);

    void onFailedToReceiveAd(n ad, o errorCode);

    void onDismissScreen(n ad);
}
