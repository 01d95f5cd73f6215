/*
 * An immutable title and text for one notification to be posted.
 */
package g.c;

public class NotificationInfo {
    public final String title;
    public final String text;

    public NotificationInfo(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
