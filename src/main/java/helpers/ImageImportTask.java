package helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import common.BitmapUtils;

import com.PeldaTro.Love.photoframes.StickerEraseActivity;
import com.PeldaTro.Love.photoframes.StickerEraseActivity1;

/**
 * Off the UI thread: pads the eraser's input (a copy that its caller handed over) by 42 dp of
 * transparency on each side and scales that to fit the work area.
 */
public class ImageImportTask implements Runnable {
    /** The padded, fitted bitmap the eraser view edits; null if there was no input. */
    public static Bitmap padded;
    public final Activity activity;
    public final ProgressDialog dialog;

    public ImageImportTask(Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Cleared first, so a missing or recycled input leaves null for the dismiss listener to
        // read.
        padded = null;
        // Any activity other than StickerEraseActivity is treated as StickerEraseActivity1.
        boolean first = activity instanceof StickerEraseActivity;
        Bitmap input = first ? StickerEraseActivity.cachedBitmap : StickerEraseActivity1.cachedBitmap;
        if (input != null && !input.isRecycled()) {
            int pad = BitmapUtils.dpToPx(activity, 42.0f);
            int width, height;
            if (first) {
                StickerEraseActivity a = (StickerEraseActivity) activity;
                a.originalBitmap = input;
                StickerEraseActivity.bitmapWidth = width = input.getWidth();
                StickerEraseActivity.bitmapHeight = height = input.getHeight();
            } else {
                StickerEraseActivity1 a = (StickerEraseActivity1) activity;
                a.originalBitmap = input;
                StickerEraseActivity1.bitmapWidth = width = input.getWidth();
                StickerEraseActivity1.bitmapHeight = height = input.getHeight();
            }
            // The input is drawn at (pad, pad). With a pad of 126 px (42 dp at density 3), a
            // 500x400 input gives 752x652.
            Bitmap framed = Bitmap.createBitmap(width + 2 * pad, height + 2 * pad, Bitmap.Config.ARGB_8888);
            new Canvas(framed).drawBitmap(input, pad, pad, null);
            int areaWidth = first ? ((StickerEraseActivity) activity).viewWidth : ((StickerEraseActivity1) activity).canvasWidth;
            int areaHeight = first ? ((StickerEraseActivity) activity).viewHeight : ((StickerEraseActivity1) activity).canvasHeight;
            // Copied to a mutable ARGB_8888 bitmap because the eraser view draws into it.
            padded = BitmapUtils.resizeBitmap(framed, areaWidth, areaHeight).copy(Bitmap.Config.ARGB_8888, true);
        }
        // Dismissed in every case, null input included, so the dismissal always follows the
        // import.
        dialog.dismiss();
    }
}
