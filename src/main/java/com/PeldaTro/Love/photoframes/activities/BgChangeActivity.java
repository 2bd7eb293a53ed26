/*
 * Lets the user lay a cut-out photo over one of twenty wall images, tune its color, send it to the
 * eraser screen and save the combined picture. A source bitmap arrives through the static
 * inputBitmap field; a delayed post then runs loadBackground once, which scales the bitmap and
 * starts a CropTask behind a progress bar. Picking a style decodes the matching wall drawable into
 * wingsImage. The eraser round trip uses static fields in both directions under request code 1024.
 * Saving draws contentRoot into a new bitmap, stores it in ToolBitmap.current and finishes with
 * RESULT_OK.
 */
package com.PeldaTro.Love.photoframes.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.Love.photoframes.R;
import com.PeldaTro.Love.photoframes.StickerEraseActivity;
import com.google.android.gms.ads.AdView;
import common.ToolBitmap;

import java.util.ArrayList;

import adapters.StyleAdapter;
import com.google.android.gms.ads.AdRequest;
import crash.CrashHandler;
import touch.MultiTouchListener;
import common.ProgressThread;
import tasks.CropTask;
import ui.BackgroundSetupRunnable;
import ui.BrightnessClickListener;
import ui.CleanClickListener;
import ui.AdjustSeekListener;
import ui.ContrastClickListener;
import ui.CropCallback;
import ui.ExposureClickListener;
import ui.HueClickListener;
import ui.SaturationClickListener;
import common.BitmapUtils;

public class BgChangeActivity extends base.BaseActivity implements listeners.StyleSelectListener {
    /**
     * Read in onActivityResult when request 1024 comes back OK; while it is null, the shown image
     * is left alone.
     */
    public static Bitmap resultBitmap;
    /**
     * Source photo shared through a static field; loadBackground does nothing while it is null.
     */
    public static Bitmap inputBitmap;
    public ImageView backgroundImage;
    public BgChangeActivity activityRef;
    public RelativeLayout contentRoot;
    public LinearLayout adjustPanel;
    public LinearLayout brightnessButton;
    public LinearLayout contrastButton;
    public LinearLayout hueButton;
    public LinearLayout exposureButton;
    public LinearLayout saturationButton;
    public View brightnessIndicator;
    public View exposureIndicator;
    public View saturationIndicator;
    public View contrastIndicator;
    public View hueIndicator;
    public ImageView wingsImage;
    public Bitmap scaledBackground;
    public AdView adView;
    public RecyclerView styleList;
    public StyleAdapter styleAdapter;
    public int selectedIndex = 0;
    /**
     * Latest cut-out from the eraser; a copy of it is what the eraser button hands over.
     */
    public Bitmap erasedBitmap;
    /**
     * Makes sure the delayed callback in onCreate starts loadBackground at most once.
     */
    public boolean firstLoad = true;
    /**
     * Filled in onCreate with one name per wall drawable, so index i here and in the adapter means
     * wallDrawables[i].
     */
    public final ArrayList<String> styleNames = new ArrayList<>();
    public ConstraintLayout adjustLayout;
    public SeekBar adjustSeekBar;
    /**
     * Twenty entries, so adapter positions 0 to 19 map to walls61 through walls80.
     */
    public final int[] wallDrawables = {
            R.drawable.walls61, R.drawable.walls62, R.drawable.walls63,
            R.drawable.walls64, R.drawable.walls65, R.drawable.walls66,
            R.drawable.walls67, R.drawable.walls68, R.drawable.walls69,
            R.drawable.walls70, R.drawable.walls71, R.drawable.walls72,
            R.drawable.walls73, R.drawable.walls74, R.drawable.walls75,
            R.drawable.walls76, R.drawable.walls77, R.drawable.walls78,
            R.drawable.walls79, R.drawable.walls80
    };

    // Scales the source bitmap to the background view and starts the crop task with a progress bar.
    public static void loadBackground(BgChangeActivity activity) {
        // Reads view sizes, so it only gives useful numbers after layout; that is why onCreate
        // calls it from a post.
        if (inputBitmap != null) {
            activity.scaledBackground = BitmapUtils.resizeBitmap(
                    inputBitmap,
                    activity.backgroundImage.getWidth(),
                    activity.backgroundImage.getHeight());
            // Sizes the root to the wall image, so the saved capture has the wall's width and
            // height.
            activity.contentRoot.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            activity.wingsImage.getWidth(),
                            activity.wingsImage.getHeight()));
            // The same progress bar goes to ProgressThread and to CropTask.
            ProgressBar callback = activity.findViewById(R.id.crop_progress_bar);
            callback.setVisibility(View.VISIBLE);
            new ProgressThread(activity, callback).start();
            CropTask task = new CropTask(new CropCallback(activity), activity, callback);
            task.execute(new Void[0]);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AdRequest adRequest;
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_background_change);
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Replaces the default handler for every thread in the process, not only this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        activityRef = this;
        // Seeds scaledBackground so the delayed check below can tell whether any input arrived.
        scaledBackground = inputBitmap;
        final Handler handler = new Handler();
        // Waits 1000 ms, then posts onto backgroundImage so that the load runs after the view has
        // a size; firstLoad is cleared before the call so that a repeat does not start a second
        // crop.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                backgroundImage.post(new Runnable() {
                    @Override
                    public void run() {
                        BgChangeActivity act = BgChangeActivity.this;
                        if (act.firstLoad && act.scaledBackground != null) {
                            act.firstLoad = false;
                            BgChangeActivity.loadBackground(act);
                        }
                    }
                });
            }
        }, 1000);
        // One style name per wall drawable: b1, b2, ...
        int i = 1;
        // With 20 drawables this yields the names b1 through b20.
        while (i <= wallDrawables.length) {
            styleNames.add("b" + i);
            i++;
        }
        contentRoot = findViewById(R.id.mContentRootView);
        wingsImage = findViewById(R.id.imageViewWings);
        ImageView imageViewBackground = findViewById(R.id.imageViewBackground);
        backgroundImage = imageViewBackground;
        ImageView imageViewBackground2 = backgroundImage;
        styleList = findViewById(R.id.recyclerViewStyle);
        RecyclerView recyclerViewStyle = styleList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerViewStyle.setLayoutManager(layoutManager);
        BgChangeActivity activity = activityRef;
        StyleAdapter adapter = new StyleAdapter(activity);
        styleAdapter = adapter;
        StyleAdapter adapter2 = styleAdapter;
        // The listener is set before data goes in, so each item click reaches onStyleSelected.
        adapter2.listener = this;
        styleList.setAdapter(adapter2);
        StyleAdapter adapter3 = styleAdapter;
        ArrayList<String> list = adapter3.items;
        // Clear then addAll replaces anything the adapter held with exactly the style names.
        list.clear();
        ArrayList<String> list2 = adapter3.items;
        list2.addAll(styleNames);
        StyleAdapter adapter4 = adapter3;
        adapter4.notifyDataSetChanged();
        // Posted so the runnable runs once the background view has been laid out.
        backgroundImage.post(new BackgroundSetupRunnable(this));
        imageViewBackground2.setOnTouchListener(new MultiTouchListener());
        findViewById(R.id.imageViewCloseWings).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.imageViewSaveWings).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Run at once on the main thread, because the task draws the view tree.
                SaveResultTask task = new SaveResultTask();
                // The result goes straight into onPostExecute, so the screen finishes within the
                // same click.
                task.onPostExecute(task.doInBackground(new String[0]));
            }
        });
        findViewById(R.id.imageViewEraser).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Hands a copy of the current cut-out over through a static field rather than the
                // Intent (the eraser recycles it when it closes); it is null before the cut is done.
                StickerEraseActivity.cachedBitmap = erasedBitmap == null ? null : erasedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Activity activity = BgChangeActivity.this;
                Intent intent = new Intent(activity, StickerEraseActivity.class);
                intent.putExtra("openFrom", "openFromBG");
                // This request code must match the check in onActivityResult, or the erased result
                // is ignored.
                activity.startActivityForResult(intent, 1024);
            }
        });
        LinearLayout linearLayoutAdjust = findViewById(R.id.linearLayoutAdjust);
        adjustLayout = findViewById(R.id.constraintAdjust);
        adjustPanel = findViewById(R.id.linearLayoutAdj);
        ImageView imgBrightness = findViewById(R.id.img_brightness);
        ImageView imgContrast = findViewById(R.id.img_contrast);
        ImageView imgSaturation = findViewById(R.id.img_saturation);
        ImageView imgExposure = findViewById(R.id.img_exposure);
        ImageView imgHue = findViewById(R.id.img_hue);
        adjustSeekBar = findViewById(R.id.seekbar_adjust);
        brightnessButton = findViewById(R.id.ll_img_brightness);
        contrastButton = findViewById(R.id.ll_img_contrast);
        saturationButton = findViewById(R.id.ll_img_saturation);
        exposureButton = findViewById(R.id.ll_img_exposure);
        hueButton = findViewById(R.id.ll_img_hue);
        brightnessIndicator = findViewById(R.id.indicator_brightness);
        contrastIndicator = findViewById(R.id.indicator_contrast);
        saturationIndicator = findViewById(R.id.indicator_saturation);
        exposureIndicator = findViewById(R.id.indicator_exposure);
        hueIndicator = findViewById(R.id.indicator_hue);
        findViewById(R.id.imageViewClean).setOnClickListener(new CleanClickListener(this));
        // The seek listener and the five adjust buttons each get this activity, so they can reach
        // its public fields such as the seek bar and the indicators.
        adjustSeekBar.setOnSeekBarChangeListener(new AdjustSeekListener(this));
        brightnessButton.setOnClickListener(new BrightnessClickListener(this));
        contrastButton.setOnClickListener(new ContrastClickListener(this));
        saturationButton.setOnClickListener(new SaturationClickListener(this));
        exposureButton.setOnClickListener(new ExposureClickListener(this));
        hueButton.setOnClickListener(new HueClickListener(this));
    }

    @Override
    public final void onStyleSelected(int position) {
        // The position indexes both wallDrawables and the adapter items, so it must lie in 0 to 19
        // or the array access throws.
        Bitmap wingsBitmap = BitmapFactory.decodeResource(getResources(), wallDrawables[position]);
        ArrayList<String> list = styleAdapter.items;
        String str = list.get(position);
        if (!"none".equals(str)) {
            wingsImage.setImageBitmap(wingsBitmap);
        }
    }

    // Copies the view's current drawing cache; returns null if that fails.
    public static Bitmap captureViewBitmap(ImageView view) {
        try {
            // The cache must be enabled and built before getDrawingCache can return the drawn
            // view.
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap cache = view.getDrawingCache();
            // If the cache comes back null, for example on a view with no size, createBitmap
            // throws and the catch returns null.
            Bitmap result = Bitmap.createBitmap(cache);
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
            return result;
        } catch (Exception ignored) {
            return null;
        }
    }

    @SuppressLint("WrongConstant")
    public final void resetAdjustSeekBar() {
        // Only acts while one adjustment is selected, which is marked by its visible indicator.
        if (brightnessIndicator.getVisibility() == View.VISIBLE
                || contrastIndicator.getVisibility() == View.VISIBLE
                || saturationIndicator.getVisibility() == View.VISIBLE
                || exposureIndicator.getVisibility() == View.VISIBLE
                || hueIndicator.getVisibility() == View.VISIBLE) {
            SeekBar seekBar1 = adjustSeekBar;
            // A range of 200 with progress 100 puts the thumb in the middle, leaving 100 steps
            // each way.
            seekBar1.setMax(200);
            SeekBar seekBar2 = adjustSeekBar;
            seekBar2.setProgress(100);
        }
    }

    @SuppressLint("WrongConstant")
    public final void hideIndicators() {
        // INVISIBLE rather than GONE keeps each indicator's space, so the button row does not
        // shift.
        brightnessIndicator.setVisibility(View.INVISIBLE);
        contrastIndicator.setVisibility(View.INVISIBLE);
        exposureIndicator.setVisibility(View.INVISIBLE);
        hueIndicator.setVisibility(View.INVISIBLE);
        saturationIndicator.setVisibility(View.INVISIBLE);
    }

    // Bakes the current color filter into the background bitmap and hides the seek bar.
    @SuppressLint("WrongConstant")
    public final void applyAdjustments() {
        if (brightnessIndicator.getVisibility() == View.VISIBLE
                || contrastIndicator.getVisibility() == View.VISIBLE
                || saturationIndicator.getVisibility() == View.VISIBLE
                || exposureIndicator.getVisibility() == View.VISIBLE
                || hueIndicator.getVisibility() == View.VISIBLE) {
            // The capture includes the active color filter, so the result already shows the
            // adjustment.
            Bitmap captured = captureViewBitmap(backgroundImage);
            // Without a capture the filtered image stays as it is.
            if (captured != null) {
                // The filter is cleared before the baked image is shown; otherwise the adjustment
                // would be applied twice.
                backgroundImage.setColorFilter(null);
                backgroundImage.setImageBitmap(captured);
            }
            // The seek bar is hidden even when the capture failed.
            adjustSeekBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1024 is the request code used when opening the eraser screen
        if (resultCode == RESULT_OK && requestCode == 1024) {
            // Stored as erasedBitmap as well, so the next trip to the eraser starts from this
            // result.
            Bitmap result = resultBitmap;
            if (result != null) {
                erasedBitmap = result;
                backgroundImage.setImageBitmap(result);
            }
        }
    }

    /**
     * Only called directly from the save button, never through execute, so both steps run on the
     * main thread.
     */
    public final class SaveResultTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] params) {
            String[] paths = (String[]) params;
            contentRoot.setDrawingCacheEnabled(true);
            View view = contentRoot;
            int width = view.getWidth();
            int height = view.getHeight();
            // A zero width or height, as before layout, makes createBitmap throw
            // IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Draws the whole root, wall and cut-out together, into the new bitmap at its current
            // size.
            view.draw(new Canvas(bitmap));
            BgChangeActivity.this.contentRoot.setDrawingCacheEnabled(false);
            return bitmap;
        }

        @Override
        public final void onPostExecute(Object result) {
            super.onPostExecute((Bitmap) result);
            Bitmap bitmap = (Bitmap) result;
            if (bitmap != null) {
                // A static handoff for the next screen; a null result leaves the previous value in
                // place.
                ToolBitmap.current = bitmap;
            }
            Activity activity = BgChangeActivity.this;
            Intent intent = new Intent(activity, PhotoEditorActivity.class);
            intent.putExtra("MESSAGE", "done");
            // RESULT_OK with MESSAGE "done" is set even when no bitmap was stored.
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }
    }
}
