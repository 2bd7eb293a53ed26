package helpers;

import common.BitmapUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import common.BitmapUtils;

import com.PeldaTro.Love.photoframes.StickerEraseActivity;
import com.PeldaTro.Love.photoframes.StickerEraseActivity1;

/**
 * Off the UI thread: copies the eraser's input (so the caller's bitmap is never recycled here),
 * pads it by 42 dp of transparency on each side and scales that to fit the work area.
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
        padded = null;
        boolean first = activity instanceof StickerEraseActivity;
        Bitmap input = first ? StickerEraseActivity.cachedBitmap : StickerEraseActivity1.cachedBitmap;
        if (input != null && !input.isRecycled()) {
            Bitmap copy = input.copy(Bitmap.Config.ARGB_8888, true);
            int pad = BitmapUtils.dpToPx(activity, 42.0f);
            int width, height;
            if (first) {
                StickerEraseActivity a = (StickerEraseActivity) activity;
                StickerEraseActivity.cachedBitmap = copy;
                a.originalBitmap = copy;
                StickerEraseActivity.bitmapWidth = width = copy.getWidth();
                StickerEraseActivity.bitmapHeight = height = copy.getHeight();
            } else {
                StickerEraseActivity1 a = (StickerEraseActivity1) activity;
                StickerEraseActivity1.cachedBitmap = copy;
                a.originalBitmap = copy;
                StickerEraseActivity1.bitmapWidth = width = copy.getWidth();
                StickerEraseActivity1.bitmapHeight = height = copy.getHeight();
            }
            Bitmap framed = Bitmap.createBitmap(width + 2 * pad, height + 2 * pad, Bitmap.Config.ARGB_8888);
            new Canvas(framed).drawBitmap(copy, pad, pad, null);
            int areaWidth = first ? ((StickerEraseActivity) activity).viewWidth : ((StickerEraseActivity1) activity).canvasWidth;
            int areaHeight = first ? ((StickerEraseActivity) activity).viewHeight : ((StickerEraseActivity1) activity).canvasHeight;
            float scale = Math.min(areaWidth / (float) framed.getWidth(), areaHeight / (float) framed.getHeight());
            padded = Bitmap.createScaledBitmap(framed, Math.max(1, Math.round(framed.getWidth() * scale)),
                    Math.max(1, Math.round(framed.getHeight() * scale)), true).copy(Bitmap.Config.ARGB_8888, true);
        }
        dialog.dismiss();
    }
}
