/*
 * Treats a photo's background as the colour along its border and makes it transparent. cutOut
 * averages the border pixels and sets a colour-distance limit from how much they vary. It then
 * flood-fills from every border pixel within the limit to its 4-connected neighbours within it.
 * Only filled pixels are cleared, so a background-coloured area not joined to the border stays.
 * The task runs cutOut on a worker thread and hands the result to the callback on the main thread.
 */
package tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Cuts the person out of a photo: the background is taken to be the colour along the border,
 * grown inwards from the border over pixels close to it; those pixels become transparent.
 */
public class CropTask extends AsyncTask<Void, Void, Bitmap> {

    /** Gives the photo to cut and takes the cut-out. */
    public interface Callback {
        Bitmap getSource();

        void onCropped(Bitmap cutout);
    }

    public final Callback callback;
    public final Activity activity;
    public final ProgressBar progressBar;

    public CropTask(Callback callback, Activity activity, ProgressBar progressBar) {
        this.callback = callback;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // getSource is called on the worker thread.
        Bitmap source = callback.getSource();
        return source == null ? null : cutOut(source);
    }

    @Override
    protected void onPostExecute(Bitmap cutout) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The progress bar is hidden in any case, but the cut-out is not delivered when there was
        // no source or the activity is finishing.
        if (!activity.isFinishing() && cutout != null) {
            callback.onCropped(cutout);
        }
    }

    /** Returns an ARGB_8888 copy of the photo with its background made transparent. */
    public static Bitmap cutOut(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        // Mean and spread of the border colour.
        long r = 0, g = 0, b = 0, n = 0;
        for (int i = 0; i < w * h; i++) {
            // Row-major index: with w 100, i 250 is x 50, y 2.
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                r += Color.red(px[i]);
                g += Color.green(px[i]);
                b += Color.blue(px[i]);
                n++;
            }
        }
        int mr = (int) (r / n), mg = (int) (g / n), mb = (int) (b / n);
        long spread = 0;
        for (int i = 0; i < w * h; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                spread += distance(px[i], mr, mg, mb);
            }
        }
        // Twice the mean border distance, held between 60 and 150: a mean of 20 gives 60, 50 gives
        // 100, and 90 gives 150.
        int limit = Math.min(150, Math.max(60, (int) (2 * spread / n)));
        // Flood fill from the border over background-like pixels.
        boolean[] background = new boolean[w * h];
        // Each pixel is marked before it is queued and is never queued again, so w * h slots are
        // enough.
        int[] queue = new int[w * h];
        int head = 0, tail = 0;
        for (int i = 0; i < w * h; i++) {
            int x = i % w, y = i / w;
            if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && distance(px[i], mr, mg, mb) <= limit) {
                background[i] = true;
                queue[tail++] = i;
            }
        }
        while (head < tail) {
            int i = queue[head++];
            int x = i % w, y = i / w;
            // Left, right, up and down neighbours; -1 stands for a neighbour past the image edge.
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && !background[j] && distance(px[j], mr, mg, mb) <= limit) {
                    background[j] = true;
                    queue[tail++] = j;
                }
            }
        }
        for (int i = 0; i < w * h; i++) {
            if (background[i]) {
                // 0 is fully transparent.
                px[i] = 0;
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int distance(int c, int r, int g, int b) {
        // Sum of the channel differences, from 0 to 765; alpha is ignored.
        return Math.abs(Color.red(c) - r) + Math.abs(Color.green(c) - g) + Math.abs(Color.blue(c) - b);
    }
}
