/*
 * Runs the screen where a picked image is cut out. One second after onCreate it shows a pattern
 * background and imports the image on a worker thread behind a progress dialog. The tool buttons
 * then switch EraserView between zoom (mode 0), eraser (1), auto (2), extract (3) and restore (4),
 * and highlightTool keeps the tool bar colors and the three option panels in step with that
 * choice. Saving pads, trims and rescales EraserView's result to bitmapWidth by bitmapHeight and
 * merges it with originalBitmap. The result goes back through a static field of the calling screen
 * or ToolBitmap.current, picked by the openFrom extra. Static fields outlive each instance, so
 * onCreate resets backgroundIndex and onDestroy recycles cachedBitmap.
 */
package com.PeldaTro.Love.photoframes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import ui.ViewTint;
import common.DialogViews;

import com.PeldaTro.Love.photoframes.activities.ArtActivity;
import com.PeldaTro.Love.photoframes.activities.BgChangeActivity;
import com.PeldaTro.Love.photoframes.activities.DripActivity;
import com.PeldaTro.Love.photoframes.activities.Motion;
import com.PeldaTro.Love.photoframes.activities.NeonActivity;
import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;
import com.PeldaTro.Love.photoframes.activities.WingActivity;
import common.ToolBitmap;

import base.BaseActivity;
import common.BitmapUtils;
import helpers.BrushOffsetSeekListener;
import helpers.BrushSizeSeekListener;
import helpers.ButtonStateUpdater;
import common.DialogUtils;
import helpers.ExtractOffsetSeekListener;
import helpers.ImageImportTask;
import helpers.ImportDismissListener;
import helpers.OffsetSeekListener;
import helpers.ThresholdSeekListener;
import touch.MultiTouchListener;

public class StickerEraseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so the saved result stays reachable after this activity finishes; each save
     * overwrites it step by step as it is padded, trimmed, scaled and merged.
     */
    public static Bitmap eraseBitmap;
    /**
     * Number of the next background pattern to show, from 1 to 6; the background button reads it
     * and then advances it.
     */
    public static int backgroundIndex = 1;
    /**
     * Target size of the saved bitmap: the save step scales the trimmed result to bitmapWidth by
     * bitmapHeight before merging with originalBitmap.
     */
    public static int bitmapHeight;
    public static int bitmapWidth;
    public static BitmapShader shader;
    /**
     * Static bitmap recycled and cleared in onDestroy, so a later instance never finds an already
     * recycled bitmap here.
     */
    public static Bitmap cachedBitmap;
    public RelativeLayout autoLayout;
    public RelativeLayout seekBarLayout;
    public RelativeLayout eraserLayout;
    public RelativeLayout insideCutLayout;
    public RelativeLayout extractLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout outsideCutLayout;
    public RelativeLayout restoreLayout;
    public RelativeLayout zoomLayout;
    public Bitmap originalBitmap;
    public EraserView eraserView;
    /**
     * Screen height minus 120 dp, used with viewWidth as the target size when decoding the
     * background patterns.
     */
    public int viewHeight;
    public ImageView backgroundCover;
    public ImageView secondaryImageView;
    public int viewWidth;
    public ImageView redoButton;
    public RelativeLayout backgroundLayout;
    public ImageView undoButton;
    public LinearLayout lassoCutPanel;
    public LinearLayout eraserPanel;
    public LinearLayout autoPanel;
    public SeekBar brushOffsetSeekBar;
    public SeekBar offsetSeekBar;
    public SeekBar extractOffsetSeekBar;
    public SeekBar brushSizeSeekBar;
    public SeekBar thresholdSeekBar;
    /**
     * Value of the "openFrom" intent extra; it decides where the saved bitmap is delivered, and it
     * may be null when the extra is absent.
     */
    public String openFrom;
    public TextView brushSizeText;
    public TextView brushOffsetText;
    public TextView offsetText;
    public TextView extractOffsetText;
    public LinearLayout backButton;
    public LinearLayout saveButton;
    /**
     * Set to false in onCreate once all views and listeners are wired.
     */
    public boolean isLoading = true;
    public boolean isBusy = false;


    @SuppressLint("WrongConstant")
    public final void highlightTool(int mode) {
        if (mode == R.id.relativeLayoutEraser) {
            ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor1, findViewById(R.id.relativeLayoutEraser), R.id.relativeLayoutAuto), R.id.relativeLayoutExtract), R.id.relativeLayoutRestore), R.id.relativeLayoutZoom), R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // The seek bar position is the brush offset shifted by 150, so an offset of -150 shows
            // as 0 and an offset of 0 shows as 150. Eraser and restore share this bar and the
            // eraser panel.
            this.brushOffsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
            this.eraserPanel.setVisibility(View.VISIBLE);
            this.autoPanel.setVisibility(View.GONE);
            this.lassoCutPanel.setVisibility(View.GONE);
        }
        if (mode == R.id.relativeLayoutAuto) {
            ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor1, findViewById(R.id.relativeLayoutAuto), R.id.relativeLayoutEraser), R.id.relativeLayoutExtract), R.id.relativeLayoutRestore), R.id.relativeLayoutZoom), R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // Auto mode uses its own offset bar with the same +150 shift; for example, offset 20
            // puts the bar at 170.
            this.offsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
            this.eraserPanel.setVisibility(View.GONE);
            this.autoPanel.setVisibility(View.VISIBLE);
            this.lassoCutPanel.setVisibility(View.GONE);
        }
        if (mode == R.id.relativeLayoutExtract) {
            ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor1, findViewById(R.id.relativeLayoutExtract), R.id.relativeLayoutEraser), R.id.relativeLayoutAuto), R.id.relativeLayoutRestore), R.id.relativeLayoutZoom), R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // Extract shows the lasso panel holding the inside/outside cut choice, with its offset
            // bar set by the same +150 shift.
            this.extractOffsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
            this.eraserPanel.setVisibility(View.GONE);
            this.autoPanel.setVisibility(View.GONE);
            this.lassoCutPanel.setVisibility(View.VISIBLE);
        }
        if (mode == R.id.relativeLayoutRestore) {
            ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor1, findViewById(R.id.relativeLayoutRestore), R.id.relativeLayoutEraser), R.id.relativeLayoutExtract), R.id.relativeLayoutAuto), R.id.relativeLayoutZoom), R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            this.brushOffsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
            this.eraserPanel.setVisibility(View.VISIBLE);
            this.autoPanel.setVisibility(View.GONE);
            this.lassoCutPanel.setVisibility(View.GONE);
        }
        if (mode == R.id.relativeLayoutZoom) {
            // Zoom sets no seek bar and hides all three option panels.
            ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor1, findViewById(R.id.relativeLayoutZoom), R.id.relativeLayoutEraser), R.id.relativeLayoutExtract), R.id.relativeLayoutRestore), R.id.relativeLayoutAuto), R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            this.eraserPanel.setVisibility(View.GONE);
            this.autoPanel.setVisibility(View.GONE);
            this.lassoCutPanel.setVisibility(View.GONE);
        }
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit1);

        TextView yesButton = (TextView) DialogViews.findWithBackground(Color.TRANSPARENT, DialogUtils.setMessage((TextView) dialog.findViewById(R.id.textView), "Do you want to exit this page?", Gravity.CENTER, dialog), dialog, R.id.button);
        TextView noButton = (TextView) dialog.findViewById(R.id.button1);

        // Yes dismisses the dialog before finishing, so the dialog's window does not outlive the
        // activity.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StickerEraseActivity.this.finish();
            }

        });

        noButton.setOnClickListener(new DialogCancelListener(dialog));
        dialog.show();
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Until eraserView exists, only the back button works; any other tap shows the import
        // warning toast instead.
        if (this.eraserView != null || view.getId() == R.id.btn_back) {
            switch (view.getId()) {
                case R.id.btn_back:
                    onBackPressed();
                    return;
                case R.id.imageViewRedo:
                    // The dialog cannot be dismissed by the user; the worker thread below
                    // dismisses it itself.
                    final ProgressDialog showRedo = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                    showRedo.setCancelable(false);
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                // The redo itself is posted to the UI thread because it touches
                                // the view. The worker thread only sleeps 500 ms so the "redoing"
                                // dialog stays up about half a second before it is dismissed.
                                StickerEraseActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        StickerEraseActivity.this.eraserView.redo();
                                    }
                                });
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showRedo.dismiss();
                        }
                    }).start();
                    return;
                case R.id.imageViewUndo:
                    // Same pattern as redo: undo runs on the UI thread while the worker keeps the
                    // non-cancelable dialog up for 500 ms.
                    final ProgressDialog showUndo = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                    showUndo.setCancelable(false);
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                StickerEraseActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        StickerEraseActivity.this.eraserView.undo();
                                    }
                                });
                                Thread.sleep(500);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            showUndo.dismiss();
                        }
                    }).start();
                    return;
                case R.id.inside_cut_lay:
                    // Chooses the inside cut for the lasso tool and stops any animation running on
                    // either cut button.
                    this.eraserView.setInsideCut(true);
                    this.insideCutLayout.clearAnimation();
                    this.outsideCutLayout.clearAnimation();
                    return;
                case R.id.outside_cut_lay:
                    this.eraserView.setInsideCut(false);
                    this.insideCutLayout.clearAnimation();
                    this.outsideCutLayout.clearAnimation();
                    return;
                case R.id.relativeLayoutAuto:
                    highlightTool(R.id.relativeLayoutAuto);
                    this.eraserView.setTouchEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.eraserView.setMODE(2);
                    this.eraserView.invalidate();
                    return;
                case R.id.relativeLayoutBackground: {
                    // Recolors the tool bar the same way highlightTool does, with the background
                    // button as the selected one, but leaves the tool mode and the option panels
                    // as they are.
                    ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor, ViewTint.tintAndFind(this, R.color.mcolor1, findViewById(R.id.relativeLayoutBackground), R.id.relativeLayoutAuto), R.id.relativeLayoutEraser), R.id.relativeLayoutExtract), R.id.relativeLayoutRestore), R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    // Cycle through the transparent-background patterns
                    int index = backgroundIndex;
                    int drawableId;
                    // Steps backgroundIndex 1→2→3→4→5→6→1 and shows tbg1, tbg2, tbg3, tbg4, tbg5,
                    // tbg in turn. For example, index 1 shows tbg1 and stores 2. Because onCreate
                    // starts at index 1 while showing tbg2, the first click shows tbg1. The old
                    // image is cleared before the new pattern is decoded.
                    if (index == 1) {
                        backgroundIndex = 2;
                        this.backgroundCover.setImageBitmap(null);
                        drawableId = R.drawable.tbg1;
                    } else if (index == 2) {
                        backgroundIndex = 3;
                        this.backgroundCover.setImageBitmap(null);
                        drawableId = R.drawable.tbg2;
                    } else if (index == 3) {
                        backgroundIndex = 4;
                        this.backgroundCover.setImageBitmap(null);
                        drawableId = R.drawable.tbg3;
                    } else if (index == 4) {
                        backgroundIndex = 5;
                        this.backgroundCover.setImageBitmap(null);
                        drawableId = R.drawable.tbg4;
                    } else if (index == 5) {
                        backgroundIndex = 6;
                        this.backgroundCover.setImageBitmap(null);
                        drawableId = R.drawable.tbg5;
                    } else if (index == 6) {
                        backgroundIndex = 1;
                        this.backgroundCover.setImageBitmap(null);
                        drawableId = R.drawable.tbg;
                    } else {
                        // An index outside 1 to 6 leaves both the image and the index unchanged.
                        return;
                    }
                    // Decodes the pattern sampled down toward the screen-based viewWidth by
                    // viewHeight rather than at full resource size.
                    this.backgroundCover.setImageBitmap(BitmapUtils.decodeSampledResource(this, drawableId, this.viewWidth, this.viewHeight));
                    BitmapUtils.clearResource(this, drawableId);
                    return;
                }
                case R.id.relativeLayoutEraser:
                    // Each drawing tool selects its panel, turns touch back on in eraserView,
                    // removes the zoom listener from mainLayout, sets its mode and redraws.
                    highlightTool(R.id.relativeLayoutEraser);
                    this.eraserView.setTouchEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.eraserView.setMODE(1);
                    this.eraserView.invalidate();
                    return;
                case R.id.relativeLayoutExtract:
                    highlightTool(R.id.relativeLayoutExtract);
                    this.eraserView.setTouchEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.eraserView.setMODE(3);
                    this.eraserView.invalidate();
                    return;
                case R.id.relativeLayoutRestore:
                    highlightTool(R.id.relativeLayoutRestore);
                    this.eraserView.setTouchEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.eraserView.setMODE(4);
                    this.eraserView.invalidate();
                    return;
                case R.id.relativeLayoutZoom:
                    // Zoom mode hands touches to the main layout's MultiTouchListener and turns off
                    // drawing on eraserView; every other tool clears that listener again and turns
                    // touch back on.
                    this.eraserView.setTouchEnabled(false);
                    RelativeLayout relativeLayout = this.mainLayout;
                    relativeLayout.setOnTouchListener(new MultiTouchListener());
                    highlightTool(R.id.relativeLayoutZoom);
                    this.eraserView.setMODE(0);
                    this.eraserView.invalidate();
                    return;
                case R.id.save_image_btn:
                    // A null final bitmap skips the whole block and only finishes the page,
                    // without setting a result.
                    eraseBitmap = this.eraserView.getFinalBitmap();
                    if (eraseBitmap != null) {
                        try {
                            // Worked example: at a density of 2, 42 dp is 84 px. A 500 by 400
                            // target is then resized to 668 by 568, cropped from (84, 84) back to
                            // 500 by 400, and scaled to exactly 500 by 400.
                            int padding = BitmapUtils.dpToPx(this, 42.0f);
                            Bitmap padded = BitmapUtils.resizeBitmap(eraseBitmap, bitmapWidth + padding + padding, bitmapHeight + padding + padding);
                            eraseBitmap = padded;
                            // Trim the padding again and scale back to the original size
                            eraseBitmap = Bitmap.createBitmap(padded, padding, padding, padded.getWidth() - (padding + padding), eraseBitmap.getHeight() - (padding + padding));
                            eraseBitmap = Bitmap.createScaledBitmap(eraseBitmap, bitmapWidth, bitmapHeight, true);
                            // Merges the edited cut-out with originalBitmap, and the merged bitmap
                            // is what every caller receives.
                            eraseBitmap = BitmapUtils.mergeBitmaps(this.originalBitmap, eraseBitmap);
                            if (this.openFrom == null) {
                                // The break leaves the whole switch and skips the finish() further
                                // down, so with no openFrom the page stays open and no result is
                                // set.
                                break;
                            }
                            // The openFrom values are compared ignoring case. Each known caller
                            // gets the bitmap in its own static field and RESULT_OK, so the caller
                            // reads the field after the result arrives.
                            if (this.openFrom.equalsIgnoreCase("openFromNeon")) {
                                NeonActivity.erasedBitmap = eraseBitmap;
                                setResult(RESULT_OK);
                            } else if (this.openFrom.equalsIgnoreCase("openFromDrip")) {
                                DripActivity.erasedBitmap = eraseBitmap;
                                setResult(RESULT_OK);
                            } else if (this.openFrom.equalsIgnoreCase("openFromWing")) {
                                WingActivity.erasedBitmap = eraseBitmap;
                                setResult(RESULT_OK);
                            } else if (this.openFrom.equalsIgnoreCase("openFromBG")) {
                                BgChangeActivity.resultBitmap = eraseBitmap;
                                setResult(RESULT_OK);
                            } else if (this.openFrom.equalsIgnoreCase("openFromMotion")) {
                                Motion.erasedBitmap = eraseBitmap;
                                setResult(RESULT_OK);
                            } else if (this.openFrom.equalsIgnoreCase("openFromART")) {
                                ArtActivity.erasedBitmap = eraseBitmap;
                                setResult(RESULT_OK);
                            } else if (this.openFrom.equalsIgnoreCase("openFromEdit")) {
                                // The editor path stores the bitmap in ToolBitmap.current instead
                                // and returns an intent carrying MESSAGE "done".
                                Bitmap bitmap = eraseBitmap;
                                if (bitmap != null) {
                                    ToolBitmap.current = bitmap;
                                }
                                Intent intent = new Intent(this, PhotoEditorActivity.class);
                                intent.putExtra("MESSAGE", "done");
                                setResult(RESULT_OK, intent);
                            } else {
                                // An unknown openFrom value breaks out of the switch the same way
                                // as a null one: no result is set and the page stays open.
                                break;
                            }
                            finish();
                            return;
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    finish();
                    return;

                default:
                    return;
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle savedInstanceState) {
        // The title bar and fullscreen flag are requested before setContentView, since window
        // features must be set before content is added.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraser);
        this.openFrom = getIntent().getStringExtra("openFrom");
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_anim);

        this.seekBarLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSeekBar);
        this.autoLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAuto);
        this.eraserLayout = (RelativeLayout) findViewById(R.id.relativeLayoutEraser);
        this.restoreLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRestore);
        this.extractLayout = (RelativeLayout) findViewById(R.id.relativeLayoutExtract);
        this.zoomLayout = (RelativeLayout) findViewById(R.id.relativeLayoutZoom);
        this.mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        this.autoPanel = (LinearLayout) findViewById(R.id.linearLayoutAuto);
        this.eraserPanel = (LinearLayout) findViewById(R.id.linearLayoutEraser);
        this.lassoCutPanel = (LinearLayout) findViewById(R.id.lay_lasso_cut);
        this.insideCutLayout = (RelativeLayout) findViewById(R.id.inside_cut_lay);
        this.outsideCutLayout = (RelativeLayout) findViewById(R.id.outside_cut_lay);
        this.undoButton = (ImageView) findViewById(R.id.imageViewUndo);
        this.redoButton = (ImageView) findViewById(R.id.imageViewRedo);
        this.backButton = (LinearLayout) findViewById(R.id.btn_back);
        this.saveButton = (LinearLayout) findViewById(R.id.save_image_btn);
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.relativeLayoutBackground);
        this.backgroundCover = (ImageView) findViewById(R.id.imageViewBackgroundCover);
        this.brushSizeText = (TextView) findViewById(R.id.textViewBrushSize);
        this.brushOffsetText = (TextView) findViewById(R.id.textViewBrushOffset);
        this.offsetText = (TextView) findViewById(R.id.textViewOffset);
        this.extractOffsetText = (TextView) findViewById(R.id.textViewExtractOffset);
        // Every button routes to onClick, which picks the action by view id.
        this.backButton.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        // Undo and redo start disabled because nothing has been drawn yet.
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);
        this.saveButton.setOnClickListener(this);
        this.backgroundLayout.setOnClickListener(this);
        this.eraserLayout.setOnClickListener(this);
        this.autoLayout.setOnClickListener(this);
        this.extractLayout.setOnClickListener(this);
        this.zoomLayout.setOnClickListener(this);
        this.restoreLayout.setOnClickListener(this);
        this.insideCutLayout.setOnClickListener(this);
        this.outsideCutLayout.setOnClickListener(this);
        this.brushOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarBrushOffset);
        this.offsetSeekBar = (SeekBar) findViewById(R.id.seekBarOffset);
        this.extractOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarExtractOffset);
        // Each seek bar gets its own listener object holding this activity, so the listeners can
        // reach eraserView and the text labels through its public fields.
        this.brushOffsetSeekBar.setOnSeekBarChangeListener(new BrushOffsetSeekListener(this));
        this.offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener(this));
        this.extractOffsetSeekBar.setOnSeekBarChangeListener(new ExtractOffsetSeekListener(this));
        this.brushSizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        this.brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
        this.thresholdSeekBar = (SeekBar) findViewById(R.id.seekBarThreshold);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener(this));

        this.isLoading = false;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        this.viewWidth = displayMetrics.widthPixels;
        // For example, a 1920 px tall screen at density 3 gives 1920 − 360 = 1560 px.
        this.viewHeight = heightPixels - BitmapUtils.dpToPx(this, 120.0f);
        // backgroundIndex is static and would otherwise keep the value left by an earlier instance
        // of this screen.
        backgroundIndex = 1;
        // Waits 1000 ms after creation before decoding the background and starting the import.
        this.mainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                StickerEraseActivity activity = StickerEraseActivity.this;
                activity.backgroundCover.setImageBitmap(BitmapUtils.decodeSampledResource(activity, R.drawable.tbg2, activity.viewWidth, activity.viewHeight));
                BitmapUtils.clearResource(activity, R.drawable.tbg2);
                activity.isBusy = false;
                // Non-cancelable, so the user cannot reach the tools while ImageImportTask runs on
                // its own thread with this dialog; ImportDismissListener handles what follows when
                // it is dismissed.
                final ProgressDialog show = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.importing_image), true);
                show.setCancelable(false);
                new Thread(new ImageImportTask(activity, show)).start();
                show.setOnDismissListener(new ImportDismissListener(activity));
            }
        }, 1000);
    }

    /**
     * Posts to the UI thread, so it can be called from worker threads; the view, value and flag
     * are handed to ButtonStateUpdater unchanged.
     */
    public final void setViewState(ImageView imageView, final int value, final boolean enabled) {
        runOnUiThread(new ButtonStateUpdater(imageView, value, enabled));
    }

    @Override
    public final void onDestroy() {
        // Recycles the shared static bitmap and clears the reference, so no later instance touches
        // a recycled bitmap.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        try {
            // The loading dialog is dismissed only when the activity is being destroyed without
            // finishing.
            if (!isFinishing()) {
                Dialog dialog = this.eraserView.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    this.eraserView.loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        super.onDestroy();
    }
}
