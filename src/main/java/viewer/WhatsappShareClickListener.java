/*
 * Reuses the parent's share intent but aims it at a single app package, skipping the chooser.
 */
package viewer;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.PeldaTro.Love.photoframes.activity.FullViewActivity;

/**
 * Shares the image on the viewer's current page straight to WhatsApp.
 */
public class WhatsappShareClickListener extends ShareClickListener {

    public WhatsappShareClickListener(FullViewActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        try {
            // With a package set, startActivity throws if no matching app is installed.
            activity.startActivity(shareIntent().setPackage("com.whatsapp"));
        } catch (ActivityNotFoundException e) {
            // That case is turned into a short message instead of a crash.
            Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
