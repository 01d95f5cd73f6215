/*
 * Builds one ACTION_SEND intent and opens it through a chooser; the shorter overloads pass null
 * for the title and the image path.
 */
package g.c;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Shares the game's text, and an image when its file exists, through the system's send chooser. */
public class ShareHelper {

    public static void share(Activity activity, String content) {
        share(activity, null, content, null);
    }

    public static void share(Activity activity, String title, String content) {
        share(activity, title, content, null);
    }

    public static void share(Activity activity, String title, String content, String imageFilePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, content);
        if (imageFilePath != null && new File(imageFilePath).exists()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageFilePath)));
        }
        // The chooser is titled with the subject, and has no title when title is null.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
