/* Stand-in for the banner network's ad (g.c.n), which no registry here serves. */
package g.c;

public interface n {
}
