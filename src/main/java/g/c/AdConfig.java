package g.c;

/**
 * Default 24 * 3600 * 1000 = 86,400,000 ms, shared across the process.
 */
public class AdConfig {

    /** The least time between two pushes; one day until the online "ad_delay" sets it. */
    public static long delayMillis = 24 * 3600 * 1000L;
}
