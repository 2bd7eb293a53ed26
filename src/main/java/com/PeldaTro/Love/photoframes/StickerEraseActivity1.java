/*
 * Runs a cut-out screen where an EraserView is edited with tools picked from a toolbar, and hands
 * the result on to PhotoEditorActivity. onCreate binds the views and makes this activity the click
 * listener. It gives each seek bar a helper listener. One second later it shows a background cover
 * and starts ImageImportTask on a worker thread behind a non-cancelable progress dialog. Until
 * editorView is non-null, onClick refuses every action except back. Saving leaves the finished
 * bitmap in the static cutBitmap field before the editor starts. onDestroy recycles the static
 * cachedBitmap.
 */
package com.PeldaTro.Love.photoframes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

import ui.ViewTint;
import common.DialogViews;
import base.BaseActivity;
import common.BitmapUtils;
import helpers.BrushOffsetSeekListener;
import helpers.BrushSizeSeekListener;
import common.DialogUtils;
import helpers.ExtractOffsetSeekListener;
import helpers.ImportDismissListener;
import helpers.ImageImportTask;
import helpers.OffsetSeekListener;
import helpers.ButtonStateUpdater;
import helpers.ThresholdSeekListener;
import touch.MultiTouchListener;

@SuppressWarnings("deprecation")
public class StickerEraseActivity1 extends BaseActivity implements View.OnClickListener {
    public ImageView backgroundCover;
    public ImageView backgroundPreview;
    /**
     * Not assigned by the code here. While it is null, onClick shows the import warning and
     * ignores every button except back.
     */
    public EraserView editorView;
    /**
     * Set in onCreate to the screen height minus 120 dp. Width and height are the target size for
     * decoding background drawables.
     */
    public int canvasHeight;
    public int canvasWidth;
    public LinearLayout eraserOptions;
    public SeekBar extractOffsetSeekBar;
    public TextView extractOffsetText;
    public RelativeLayout extractLayout;
    public RelativeLayout insideCutLayout;
    public LinearLayout autoOptions;
    public RelativeLayout autoLayout;
    public SeekBar brushOffsetSeekBar;
    public TextView brushOffsetText;
    public SeekBar brushSizeSeekBar;
    public TextView brushSizeText;
    public RelativeLayout backgroundLayout;
    /**
     * Static position in the six-step background cycle, from 1 to 6. onCreate resets it to 1, so a
     * new screen always restarts the cycle.
     */
    public static int backgroundIndex = 1;
    public RelativeLayout eraserLayout;
    public RelativeLayout outsideCutLayout;
    public RelativeLayout mainLayout;
    public ImageView redoButton;
    public SeekBar offsetSeekBar;
    public TextView offsetText;
    public LinearLayout backButton;
    public RelativeLayout restoreLayout;
    public LinearLayout saveButton;
    public SeekBar thresholdSeekBar;
    public RelativeLayout seekBarLayout;
    public ImageView undoButton;
    public boolean ready = true;
    public boolean importing = false;
    /**
     * Merged with the cut result when saving, through BitmapUtils.mergeBitmaps.
     */
    public Bitmap originalBitmap;
    /**
     * Static, so it outlives this activity. onDestroy recycles it and sets it back to null.
     */
    public static Bitmap cachedBitmap;
    public LinearLayout lassoCutLayout;
    public RelativeLayout zoomLayout;
    /**
     * Static width and height that the saved cut is scaled back to.
     */
    public static int bitmapHeight;
    public static int bitmapWidth;
    /**
     * Static holder for the saved result, written just before PhotoEditorActivity is started. If
     * getFinalBitmap returned null, it holds null.
     */
    public static Bitmap cutBitmap;

    /**
     * Wraps a ButtonStateUpdater in runOnUiThread, so code on a worker thread can use it to change
     * an ImageView.
     */
    public final void showImageOnUiThread(ImageView view, int drawable, boolean recycle) {
        runOnUiThread(new ButtonStateUpdater(view, drawable, recycle));
    }

    /**
     * Highlights one tool button and shows its options panel. The tintAndFind calls run innermost
     * first: the chosen tool's view gets mcolor2, each result is passed into the next call along
     * with another tool id, and the view returned last gets mcolor1 directly. The eraser and
     * restore tools share eraserOptions, auto uses autoOptions, extract uses the lasso panel, and
     * zoom hides all three.
     */
    @SuppressLint("WrongConstant")
    public final void selectTool(int id) {
        if (id == R.id.relativeLayoutEraser) {
            ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor2, findViewById(R.id.relativeLayoutEraser), R.id.relativeLayoutAuto), R.id.relativeLayoutExtract), R.id.relativeLayoutRestore), R.id.relativeLayoutZoom), R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            // The seek bar stores the offset plus 150. An offset of 0 appears as progress 150, and
            // an offset of -150 as progress 0.
            brushOffsetSeekBar.setProgress(editorView.getOffset() + 150);
            eraserOptions.setVisibility(View.VISIBLE);
            autoOptions.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutAuto) {
            ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor2, findViewById(R.id.relativeLayoutAuto), R.id.relativeLayoutEraser), R.id.relativeLayoutExtract), R.id.relativeLayoutRestore), R.id.relativeLayoutZoom), R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            offsetSeekBar.setProgress(editorView.getOffset() + 150);
            eraserOptions.setVisibility(View.GONE);
            autoOptions.setVisibility(View.VISIBLE);
            lassoCutLayout.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutExtract) {
            ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor2, findViewById(R.id.relativeLayoutExtract), R.id.relativeLayoutEraser), R.id.relativeLayoutAuto), R.id.relativeLayoutRestore), R.id.relativeLayoutZoom), R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            extractOffsetSeekBar.setProgress(editorView.getOffset() + 150);
            eraserOptions.setVisibility(View.GONE);
            autoOptions.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.VISIBLE);
        }
        if (id == R.id.relativeLayoutRestore) {
            ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor2, findViewById(R.id.relativeLayoutRestore), R.id.relativeLayoutEraser), R.id.relativeLayoutExtract), R.id.relativeLayoutAuto), R.id.relativeLayoutZoom), R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            // Restore uses the same brush-offset bar and eraser options panel as the eraser tool.
            brushOffsetSeekBar.setProgress(editorView.getOffset() + 150);
            eraserOptions.setVisibility(View.VISIBLE);
            autoOptions.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutZoom) {
            ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor2, findViewById(R.id.relativeLayoutZoom), R.id.relativeLayoutEraser), R.id.relativeLayoutExtract), R.id.relativeLayoutRestore), R.id.relativeLayoutAuto), R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            // Zoom has no seek bar to sync, so it only hides the option panels.
            eraserOptions.setVisibility(View.GONE);
            autoOptions.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Asks for confirmation before leaving. Yes dismisses the dialog and finishes the
        // activity; no cancels the dialog through CancelDialogListener.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit1);
        // The centered message is set first. Its result is then passed into findWithBackground,
        // which looks up the yes button in the same dialog and gives it a transparent background.
        TextView yesButton = (TextView) DialogViews.findWithBackground(Color.TRANSPARENT, DialogUtils.setMessage((TextView) dialog.findViewById(R.id.textView), "Do you want to exit this page?", Gravity.CENTER, dialog), dialog, R.id.button);
        TextView noButton = (TextView) dialog.findViewById(R.id.button1);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before finish keeps the dialog from outliving the activity's window.
                dialog.dismiss();
                finish();
            }
        });
        noButton.setOnClickListener(new CancelDialogListener(dialog));
        dialog.show();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Every case below except back uses editorView, so those cases are blocked with a toast
        // until an image has been imported.
        if (this.editorView == null && view.getId() != R.id.btn_back) {
            Toast.makeText(this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                return;
            case R.id.imageViewRedo: {
                // Shows a non-cancelable spinner, then a worker thread posts the redo to the UI
                // thread, because view changes must run there.
                final ProgressDialog show = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                show.setCancelable(false);
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    editorView.redo();
                                }
                            });
                            // runOnUiThread only posts the redo from this worker thread, so this
                            // half-second sleep does not wait for the redo to finish. It keeps the
                            // spinner on screen for about that long.
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This call is outside the try, so the spinner is still dismissed if the
                        // sleep throws.
                        show.dismiss();
                    }
                }).start();
                return;
            }
            case R.id.imageViewUndo: {
                // Undo uses the same steps as redo: non-cancelable spinner, undo posted to the UI
                // thread, half-second sleep, then dismiss.
                final ProgressDialog show2 = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                show2.setCancelable(false);
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    editorView.undo();
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        show2.dismiss();
                    }
                }).start();
                return;
            }
            case R.id.inside_cut_lay:
                // Sets the view's inside-cut flag. Animations on both cut options are cleared, so
                // neither keeps moving once a choice is made.
                editorView.setInsideCut(true);
                insideCutLayout.clearAnimation();
                outsideCutLayout.clearAnimation();
                return;
            case R.id.outside_cut_lay:
                editorView.setInsideCut(false);
                insideCutLayout.clearAnimation();
                outsideCutLayout.clearAnimation();
                return;
            // Each drawing tool turns on touch in the view and removes the layout's touch
            // listener, so gestures go to the drawing instead of moving the layout. The modes are
            // auto 2, eraser 1, extract 3 and restore 4. invalidate forces a redraw in the new
            // mode.
            case R.id.relativeLayoutAuto:
                selectTool(R.id.relativeLayoutAuto);
                editorView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(2);
                editorView.invalidate();
                return;
            case R.id.relativeLayoutBackground:
                // All six toolbar views get mcolor1 here, so no tool is highlighted; the
                // background button is not a drawing mode.
                ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, ViewTint.tintAndFind(this, R.color.mcolor1, findViewById(R.id.relativeLayoutBackground), R.id.relativeLayoutAuto), R.id.relativeLayoutEraser), R.id.relativeLayoutExtract), R.id.relativeLayoutRestore), R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor1));
                // Each tap shows the drawable for the current index and moves the index on. Index
                // 1 shows tbg1 and sets 2, up to index 5, which shows tbg5 and sets 6. Index 6
                // shows tbg and wraps to 1. onCreate shows tbg2 with the index at 1, so the first
                // tap shows tbg1. Any index outside 1 to 6 does nothing.
                if (backgroundIndex == 1) {
                    backgroundIndex = 2;
                    // Clearing the view first drops its reference to the previous bitmap before
                    // the next one is decoded at canvas size.
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeSampledResource(this, R.drawable.tbg1, canvasWidth, canvasHeight));
                    BitmapUtils.clearResource(this, R.drawable.tbg1);
                } else if (backgroundIndex == 2) {
                    backgroundIndex = 3;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeSampledResource(this, R.drawable.tbg2, canvasWidth, canvasHeight));
                    BitmapUtils.clearResource(this, R.drawable.tbg2);
                } else if (backgroundIndex == 3) {
                    backgroundIndex = 4;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeSampledResource(this, R.drawable.tbg3, canvasWidth, canvasHeight));
                    BitmapUtils.clearResource(this, R.drawable.tbg3);
                } else if (backgroundIndex == 4) {
                    backgroundIndex = 5;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeSampledResource(this, R.drawable.tbg4, canvasWidth, canvasHeight));
                    BitmapUtils.clearResource(this, R.drawable.tbg4);
                } else if (backgroundIndex == 5) {
                    backgroundIndex = 6;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeSampledResource(this, R.drawable.tbg5, canvasWidth, canvasHeight));
                    BitmapUtils.clearResource(this, R.drawable.tbg5);
                } else if (backgroundIndex == 6) {
                    backgroundIndex = 1;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeSampledResource(this, R.drawable.tbg, canvasWidth, canvasHeight));
                    BitmapUtils.clearResource(this, R.drawable.tbg);
                    return;
                } else {
                    return;
                }
                return;
            case R.id.relativeLayoutEraser:
                selectTool(R.id.relativeLayoutEraser);
                editorView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(1);
                editorView.invalidate();
                return;
            case R.id.relativeLayoutExtract:
                selectTool(R.id.relativeLayoutExtract);
                editorView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(3);
                editorView.invalidate();
                return;
            case R.id.relativeLayoutRestore:
                selectTool(R.id.relativeLayoutRestore);
                editorView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(4);
                editorView.invalidate();
                return;
            case R.id.relativeLayoutZoom:
                // Turning off touch in the view and adding a MultiTouchListener to the layout
                // makes gestures move and scale the whole layout instead of editing. Mode 0 goes
                // with this.
                editorView.setTouchEnabled(false);
                mainLayout.setOnTouchListener(new MultiTouchListener());
                selectTool(R.id.relativeLayoutZoom);
                editorView.setMODE(0);
                editorView.invalidate();
                return;
            case R.id.save_image_btn:
                // If the view returns no bitmap, the screen just finishes without opening the
                // editor.
                cutBitmap = editorView.getFinalBitmap();
                if (cutBitmap != null) {
                    try {
                        // Resize with a padding border, crop the border off again, then scale to the original size
                        int padding = BitmapUtils.dpToPx(this, 42.0f);
                        // For example, with bitmapWidth 500, bitmapHeight 400 and a padding of 84
                        // px, the resize gives 668x568. The crop then starts at (84, 84) and keeps
                        // 500x400, and the final scale asks for 500x400 again.
                        Bitmap padded = BitmapUtils.resizeBitmap(cutBitmap, bitmapWidth + padding + padding, bitmapHeight + padding + padding);
                        cutBitmap = padded;
                        int border = padding + padding;
                        cutBitmap = Bitmap.createBitmap(padded, padding, padding, padded.getWidth() - border, padded.getHeight() - border);
                        cutBitmap = Bitmap.createScaledBitmap(cutBitmap, bitmapWidth, bitmapHeight, true);
                        // The cut is drawn together with originalBitmap. The merged bitmap is left
                        // in the static field for the next screen.
                        cutBitmap = BitmapUtils.mergeBitmaps(originalBitmap, cutBitmap);
                        startActivity(new Intent(getApplicationContext(), PhotoEditorActivity.class));
                        finish();
                        return;
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    finish();
                    return;
                }
            default:
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraser);
        getIntent().getStringExtra("openFrom");
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_anim);
        seekBarLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSeekBar);
        autoLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAuto);
        eraserLayout = (RelativeLayout) findViewById(R.id.relativeLayoutEraser);
        restoreLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRestore);
        extractLayout = (RelativeLayout) findViewById(R.id.relativeLayoutExtract);
        zoomLayout = (RelativeLayout) findViewById(R.id.relativeLayoutZoom);
        mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        autoOptions = (LinearLayout) findViewById(R.id.linearLayoutAuto);
        eraserOptions = (LinearLayout) findViewById(R.id.linearLayoutEraser);
        lassoCutLayout = (LinearLayout) findViewById(R.id.lay_lasso_cut);
        insideCutLayout = (RelativeLayout) findViewById(R.id.inside_cut_lay);
        outsideCutLayout = (RelativeLayout) findViewById(R.id.outside_cut_lay);
        undoButton = (ImageView) findViewById(R.id.imageViewUndo);
        redoButton = (ImageView) findViewById(R.id.imageViewRedo);
        backButton = (LinearLayout) findViewById(R.id.btn_back);
        saveButton = (LinearLayout) findViewById(R.id.save_image_btn);
        backgroundLayout = (RelativeLayout) findViewById(R.id.relativeLayoutBackground);
        backgroundCover = (ImageView) findViewById(R.id.imageViewBackgroundCover);
        brushSizeText = (TextView) findViewById(R.id.textViewBrushSize);
        brushOffsetText = (TextView) findViewById(R.id.textViewBrushOffset);
        offsetText = (TextView) findViewById(R.id.textViewOffset);
        extractOffsetText = (TextView) findViewById(R.id.textViewExtractOffset);
        backButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // Undo and redo start disabled until other code enables them.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        saveButton.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        eraserLayout.setOnClickListener(this);
        autoLayout.setOnClickListener(this);
        extractLayout.setOnClickListener(this);
        zoomLayout.setOnClickListener(this);
        restoreLayout.setOnClickListener(this);
        insideCutLayout.setOnClickListener(this);
        outsideCutLayout.setOnClickListener(this);
        brushOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarBrushOffset);
        offsetSeekBar = (SeekBar) findViewById(R.id.seekBarOffset);
        extractOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarExtractOffset);
        brushOffsetSeekBar.setOnSeekBarChangeListener(new BrushOffsetSeekListener(this));
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener(this));
        extractOffsetSeekBar.setOnSeekBarChangeListener(new ExtractOffsetSeekListener(this));
        brushSizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
        // The threshold bar has no text view bound here, unlike the offset and size bars.
        this.thresholdSeekBar = (SeekBar) findViewById(R.id.seekBarThreshold);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener(this));
        this.ready = false;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.heightPixels;
        this.canvasWidth = displayMetrics.widthPixels;
        // For example, a 1920 px tall screen where 120 dp is 360 px gives a canvas height of 1560.
        this.canvasHeight = i - BitmapUtils.dpToPx(this, 120.0f);
        backgroundIndex = 1;
        // Runs one second after onCreate. It decodes tbg2 as the first cover, then starts
        // ImageImportTask on its own thread with the progress dialog. ImportDismissListener runs
        // when that dialog is dismissed.
        mainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                StickerEraseActivity1.this.backgroundCover.setImageBitmap(BitmapUtils.decodeSampledResource(StickerEraseActivity1.this, R.drawable.tbg2, canvasWidth, canvasHeight));
                BitmapUtils.clearResource(StickerEraseActivity1.this, R.drawable.tbg2);
                importing = false;
                final ProgressDialog show = ProgressDialog.show(StickerEraseActivity1.this, "", getResources().getString(R.string.importing_image), true);
                show.setCancelable(false);
                new Thread(new ImageImportTask(StickerEraseActivity1.this, show)).start();
                show.setOnDismissListener(new ImportDismissListener(StickerEraseActivity1.this));
            }
        }, 1000);
    }

    @Override
    public final void onDestroy() {
        // cachedBitmap is static and survives this activity. It is recycled and nulled here so
        // that nothing reaches a recycled bitmap through it.
        Bitmap bitmap = cachedBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            cachedBitmap = null;
        }
        try {
            // The loading dialog is only dismissed when the activity is destroyed without
            // finishing. If editorView was never set, the NullPointerException is caught and
            // destruction continues.
            if (!isFinishing()) {
                Dialog loadingDialog = editorView.loadingDialog;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    editorView.loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }
}
