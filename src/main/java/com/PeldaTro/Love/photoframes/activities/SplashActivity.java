/*
 * Runs a color-splash editor: the image from ToolBitmap.current is kept in the static
 * originalBitmap, and the mode buttons give the SplashView a full-color, grayscale or tinted
 * bitmap through displayBitmap, applyBitmap and redraw. The two seek bars set the view's
 * brushRadius and alpha. The zoom button switches the view to drawMode 1, while the other mode
 * buttons set it back to 0. Shared state lives in static fields, so FitClickListener can reach the
 * view and the size slider without holding the activity, and each onCreate overwrites those
 * fields. Save puts the edited bitmap back into ToolBitmap.current and finishes with RESULT_OK.
 */
package com.PeldaTro.Love.photoframes.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.Love.photoframes.R;
import com.PeldaTro.Love.photoframes.draw.SplashBrushView;
import com.PeldaTro.Love.photoframes.draw.SplashView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import common.ToolBitmap;
import common.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import adapters.ColorAdapter;
import base.BaseActivity;
import crash.CrashHandler;
import listeners.ResetClickListener;
import utils.FileUtils;

/**
 * Handles both seek bars itself and also receives color picks through onColorSelected.
 */
public class SplashActivity extends BaseActivity
        implements SeekBar.OnSeekBarChangeListener, ColorAdapter.OnColorSelectedListener {

    /**
     * Source image for every mode. onCreate replaces it only when ToolBitmap.current is non-null;
     * otherwise the value left by an earlier instance stays.
     */
    public static Bitmap originalBitmap;
    /**
     * Grayscale copy of originalBitmap. It is rebuilt in onCreate, in resetEditor and on each
     * color pick, and a color pick tints it in place before it is shown.
     */
    public static Bitmap workBitmap;
    public static int screenWidth;
    /**
     * Created empty in each onCreate and cleared by resetEditor.
     */
    public static Vector history;
    public static SplashBrushView brushView;
    public static SeekBar opacitySeekBar;
    public static SeekBar sizeSeekBar;
    public static SplashView drawingView;
    /**
     * The runnable and its handler are kept in fields so onDestroy can remove the pending repost.
     */
    public Runnable repeatTask;
    public Handler repeatHandler;
    public ColorAdapter colorAdapter;
    public RelativeLayout containerLayout;
    public RelativeLayout colorsLayout;
    public ImageView colorButton;
    public ImageView grayButton;
    public ImageView manualButton;
    public ImageView zoomButton;
    public TextView sizeValueText;
    public TextView opacityValueText;
    public RecyclerView colorRecyclerView;
    public AdView adView;
    /**
     * Each color item passed to onColorSelected is appended here, in the order of selection.
     */
    public final ArrayList actions;

    public SplashActivity() {
        this.actions = new ArrayList();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_splash_effect);
        // The default uncaught exception handler applies to the whole process, not just to this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        this.adView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        this.containerLayout = findViewById(R.id.relativeLayoutContainer);
        this.brushView = findViewById(R.id.brushView);
        history = new Vector<>();
        // The display size fills a Point, and only its x is kept.
        final Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        defaultDisplay.getSize(size);
        this.screenWidth = size.x;
        this.drawingView = findViewById(R.id.drawingImageView);
        // When ToolBitmap.current is null, originalBitmap keeps whatever an earlier instance
        // stored in the static field.
        if (ToolBitmap.current != null) {
            originalBitmap = ToolBitmap.current;
        }
        // toGrayscale calls getWidth on its argument, so a null originalBitmap here throws
        // NullPointerException.
        this.workBitmap = this.toGrayscale(this.originalBitmap);
        this.colorButton = findViewById(R.id.imageViewColor);
        this.grayButton = findViewById(R.id.imageViewGray);
        this.manualButton = findViewById(R.id.imageViewManual);
        this.zoomButton = findViewById(R.id.imageViewZoom);
        this.sizeValueText = findViewById(R.id.textViewSizeValue);
        this.opacityValueText = findViewById(R.id.textViewOpacityValue);
        this.colorsLayout = findViewById(R.id.linearLayoutColors);
        this.sizeSeekBar = findViewById(R.id.seekBarSize);
        this.opacitySeekBar = findViewById(R.id.seekBarOpacity);
        // Size progress 0 to 100 maps to a radius of 10 to 110, and opacity progress 0 to 240 maps
        // to an alpha of 15 to 255. The initial progress therefore subtracts the same offsets: a
        // radius of 30 gives progress 20, and an alpha of 255 gives progress 240.
        this.sizeSeekBar.setMax(100);
        this.opacitySeekBar.setMax(240);
        this.sizeSeekBar.setProgress((int) this.drawingView.brushRadius - 10);
        this.opacitySeekBar.setProgress(this.drawingView.alpha - 15);
        // The listeners are attached after the initial setProgress calls, so those calls do not
        // reach onProgressChanged.
        this.sizeSeekBar.setOnSeekBarChangeListener(this);
        this.opacitySeekBar.setOnSeekBarChangeListener(this);
        this.drawingView.setupView();
        // Reposts itself every two seconds, until the screen is destroyed.
        final Handler handler = this.repeatHandler = new Handler();
        this.repeatTask = new Runnable() {
            @Override
            public final void run() {
                handler.postDelayed(repeatTask, 2000L);
            }
        };
        handler.post(this.repeatTask);
        this.colorRecyclerView = findViewById(R.id.recyclerViewColor);
        this.colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.colorRecyclerView.setAdapter(new ColorAdapter(this));
        this.colorRecyclerView.setVisibility(View.VISIBLE);
        this.findViewById(R.id.imageViewSaveSplash)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // A null editedBitmap leaves ToolBitmap.current as it was.
                        if (drawingView.editedBitmap != null) {
                            ToolBitmap.current = (drawingView.editedBitmap);
                        }
                        final Intent intent = new Intent(SplashActivity.this, PhotoEditorActivity.class);
                        // setResult only hands this intent to the calling screen; the target class
                        // named in it is not started.
                        intent.putExtra("MESSAGE", "done");
                        SplashActivity.this.setResult(RESULT_OK, intent);
                        SplashActivity.this.finish();
                    }
                });
        this.findViewById(R.id.imageViewCloseSplash)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        SplashActivity.this.onBackPressed();
                        SplashActivity.this.finish();
                    }
                });
        this.findViewById(R.id.imageViewManual)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Each mode button marks itself with the selected background. All four
                        // buttons get the same tint, so the background alone shows which one is
                        // active.
                        manualButton.setBackgroundResource(R.drawable.background_selected_color);
                        colorButton.setBackgroundResource(R.drawable.background_unslelected);
                        zoomButton.setBackgroundResource(R.drawable.background_unslelected);
                        grayButton.setBackgroundResource(R.drawable.background_unslelected);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, manualButton);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, colorButton);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, zoomButton);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, grayButton);
                        // Manual mode is the only mode that shows the color list; the color and
                        // gray modes hide it with GONE.
                        colorsLayout.setVisibility(View.VISIBLE);
                        drawingView.drawMode = 0;
                        // Shows a fresh grayscale of originalBitmap rather than workBitmap, so any
                        // tint from an earlier color pick is dropped.
                        drawingView.displayBitmap = toGrayscale(SplashActivity.originalBitmap);
                        drawingView.applyBitmap();
                        drawingView.redraw();
                        // The adapter is read back from the recycler view. Its selection returns
                        // to index 0 and refresh updates the list; both steps are skipped when no
                        // adapter is set.
                        colorAdapter = (ColorAdapter) colorRecyclerView.getAdapter();
                        if (colorAdapter != null) {
                            colorAdapter.selectedIndex = 0;
                        }
                        if (colorAdapter != null) {
                            colorAdapter.refresh();
                        }
                    }
                });
        this.findViewById(R.id.imageViewColor)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        colorButton.setBackgroundResource(R.drawable.background_selected_color);
                        manualButton.setBackgroundResource(R.drawable.background_unslelected);
                        zoomButton.setBackgroundResource(R.drawable.background_unslelected);
                        grayButton.setBackgroundResource(R.drawable.background_unslelected);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, colorButton);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, manualButton);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, zoomButton);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, grayButton);
                        colorsLayout.setVisibility(View.GONE);
                        drawingView.drawMode = 0;
                        // The view is given originalBitmap itself, not a copy.
                        drawingView.displayBitmap = SplashActivity.originalBitmap;
                        drawingView.applyBitmap();
                        drawingView.redraw();
                    }
                });
        this.findViewById(R.id.imageViewGray)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        grayButton.setBackgroundResource(R.drawable.background_selected_color);
                        colorButton.setBackgroundResource(R.drawable.background_unslelected);
                        zoomButton.setBackgroundResource(R.drawable.background_unslelected);
                        manualButton.setBackgroundResource(R.drawable.background_unslelected);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, grayButton);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, colorButton);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, zoomButton);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, manualButton);
                        colorsLayout.setVisibility(View.GONE);
                        drawingView.drawMode = 0;
                        drawingView.displayBitmap = toGrayscale(SplashActivity.originalBitmap);
                        drawingView.applyBitmap();
                        drawingView.redraw();
                    }
                });
        this.findViewById(R.id.imageViewReset).setOnClickListener(new ResetClickListener(1, this));
        // FitClickListener works only through the static fields, so drawingView and sizeSeekBar
        // must be set before it can be clicked.
        this.findViewById(R.id.imageViewFit).setOnClickListener(new FitClickListener());
        this.findViewById(R.id.imageViewZoom)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        zoomButton.setBackgroundResource(R.drawable.background_selected_color);
                        manualButton.setBackgroundResource(R.drawable.background_unslelected);
                        colorButton.setBackgroundResource(R.drawable.background_unslelected);
                        grayButton.setBackgroundResource(R.drawable.background_unslelected);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, zoomButton);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, manualButton);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, colorButton);
                        ScreenUtils.tint(SplashActivity.this, R.color.text_color, grayButton);
                        // Zoom only changes drawMode to 1. It keeps the current displayBitmap and
                        // leaves the color list's visibility as it was.
                        drawingView.drawMode = 1;
                    }
                });
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        final Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        new Paint(1).setColor(Color.GREEN);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Both seek bars share this callback, so the view id picks the branch. Any other id
        // returns without changing anything.
        final int id = seekBar.getId();
        if (id == R.id.seekBarOpacity) {
            brushView.interactive = false;
            brushView.setShapeRadiusRatio(drawingView.brushRadius);
            brushView.brushHolder.paint.setAlpha(opacitySeekBar.getProgress());
            brushView.invalidate();
            // Alpha becomes progress + 15, so the range 0 to 240 gives 15 to 255 and is never
            // fully transparent; for example, progress 100 gives alpha 115.
            drawingView.alpha = progress + 15;
            drawingView.updateBrush();
            // The label shows the raw progress, not the resulting alpha.
            this.opacityValueText.setText(String.valueOf(progress));
        } else {
            if (id != R.id.seekBarSize) {
                return;
            }
            Log.wtf("radious :", sizeSeekBar.getProgress() + "");
            SplashView drawingView = this.drawingView;
            // The radius is divided by zoomFactor: progress 40 at zoom 2 gives (40 + 10) / 2 = 25,
            // and at zoom 1 it gives 50. updateBrush then runs after every change.
            drawingView.brushRadius = (sizeSeekBar.getProgress() + 10) / this.drawingView.zoomFactor;
            this.drawingView.updateBrush();
            this.sizeValueText.setText(String.valueOf(progress));
        }
    }

    /**
     * Returns a new bitmap of the same size, drawn through a color matrix with saturation 0, so
     * each pixel keeps only its luminance and the input is left unchanged. The result always uses
     * ARGB_4444 (4 bits per channel), whatever config the input has. A null input throws
     * NullPointerException at getWidth.
     */
    public final Bitmap toGrayscale(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final Bitmap bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        final Canvas canvas = new Canvas(bitmap2);
        final Paint paint = new Paint();
        final ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Drawing at 0,0 covers the whole target because both bitmaps have the same width and
        // height.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return bitmap2;
    }

    /**
     * Posts the reset to containerLayout's message queue, so it runs later on the UI thread and
     * this method returns at once. The run regrays workBitmap from originalBitmap, rebuilds the
     * view, sets zoom to 1 before fitting and centering, refreshes the brush, and clears history
     * last.
     */
    public final void resetEditor() {
        this.containerLayout.post(new Runnable() {
            @Override
            public final void run() {
                SplashActivity.workBitmap = SplashActivity.this.toGrayscale(SplashActivity.originalBitmap);
                SplashActivity.drawingView.setupView();
                SplashActivity.drawingView.zoomFactor = 1.0f;
                SplashActivity.drawingView.fitToScreen();
                SplashActivity.drawingView.centerView();
                SplashActivity.drawingView.updateBrush();
                SplashActivity.history.clear();
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 2 takes this branch. Every other code or result goes to
        // the else branch, which first requires intent data.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (!FileUtils.isAvailable(null)) {
                return;
            }
            final File file = new File((String) null);
            if (!file.exists()) {
                return;
            }
            if (Build.VERSION.SDK_INT < 24) {
                Uri.fromFile(file);
            } else {
                FileProvider.getUriForFile(this, "com.PeldaTro.Love.photoframes", file);
            }
            // resetEditor is reached only after both the availability check and the file existence
            // check pass.
            this.resetEditor();
        } else {
            if (intent == null || intent.getData() == null) {
                Log.e("TAG", "");
                return;
            }
            if (requestCode == 3) {
                intent.getData();
            }
            if (!FileUtils.isAvailable(null)) {
                return;
            }
            this.resetEditor();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // If the callback were not removed, the handler would keep reposting the runnable, and
        // through it would keep this activity reachable after destroy.
        this.repeatHandler.removeCallbacks(this.repeatTask);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Builds workBitmap again from a fresh grayscale of originalBitmap and then tints it with the
     * picked color. Because of this, successive picks do not stack on each other, and each pick
     * replaces the view's bitmap.
     */
    @Override
    public final void onColorSelected(final ColorAdapter.ColorItem colorEvent) {
        final int color = colorEvent.color;
        if (colorEvent.selected) {
            this.workBitmap = toGrayscale(this.originalBitmap);
            final Canvas canvas = new Canvas(this.workBitmap);
            final Paint paint = new Paint();
            // Only the diagonal of the 4x5 matrix is set: red, green, blue and alpha are each
            // scaled by that channel of the color divided by 256, with no offsets. For 0xFF8040C0,
            // red is multiplied by 128/256 = 0.5, green by 0.25, blue by 0.75 and alpha by
            // 255/256. Since gray pixels have equal channels, each pixel takes the picked hue
            // scaled by its brightness.
            paint.setColorFilter(new ColorMatrixColorFilter(new float[]{(color >> 16 & 0xFF) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, (color >> 8 & 0xFF) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, (color & 0xFF) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, (color >> 24 & 0xFF) / 256.0f, 0.0f}));
            // The bitmap is drawn through the filter onto a canvas backed by that same bitmap, so
            // the tint is written into workBitmap itself.
            canvas.drawBitmap(this.workBitmap, 0.0f, 0.0f, paint);
        } else {
            this.workBitmap = toGrayscale(this.originalBitmap);
            final Canvas canvas2 = new Canvas(this.workBitmap);
            final Paint paint2 = new Paint();
            paint2.setColorFilter(new ColorMatrixColorFilter(new float[]{(color >> 16 & 0xFF) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, (color >> 8 & 0xFF) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, (color & 0xFF) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, (color >> 24 & 0xFF) / 256.0f, 0.0f}));
            canvas2.drawBitmap(this.workBitmap, 0.0f, 0.0f, paint2);
        }
        // The tinted workBitmap goes to the view by the same displayBitmap, applyBitmap and redraw
        // steps that the mode buttons use.
        drawingView.displayBitmap = workBitmap;
        drawingView.applyBitmap();
        drawingView.redraw();
        this.actions.add(colorEvent);
    }
}
