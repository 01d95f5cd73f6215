/* Stand-in for the banner network's error codes (g.c.o), which no registry here serves. */
package g.c;

public enum o {
    NETWORK_ERROR
}
