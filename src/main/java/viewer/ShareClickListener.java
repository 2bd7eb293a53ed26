/*
 * Builds an ACTION_SEND intent for the file on the pager's current page. It offers the intent
 * through a chooser, exposing the file through a FileProvider content URI instead of a file path.
 */
package viewer;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.PeldaTro.Love.photoframes.activity.FullViewActivity;

/**
 * Shares the image on the viewer's current page.
 */
public class ShareClickListener implements View.OnClickListener {
    public final FullViewActivity activity;

    public ShareClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(Intent.createChooser(shareIntent(), "Share image"));
    }

    public Intent shareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority must match the FileProvider declared for the app. The current pager index
        // picks the file, so it must be a valid index into imageFiles.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.PeldaTro.Love.photoframes",
                activity.imageFiles.get(activity.viewPager.getCurrentItem())));
        // Lets the receiving app read the content URI without holding storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
