/*
 * Loads the image named by the "imagePath" extra, shows it in an EyeLensView and lets the user
 * apply one of four eye effects picked from a tool grid, then returns the edited file's path to
 * the caller. PrepareTask starts once from onCreate. It picks the largest face from the face data
 * held in BeautyActivity and takes the six landmarks of each eye. When it finishes, it builds the
 * rectangles, masks, paths, paints and iris layers that it stores on the view. The effect tasks
 * (ApplyColorTask, RedrawTask, ResizeTask, BlurTask) each repaint sourceBitmap onto resultCanvas,
 * composite their effect, then refresh and invalidate the view on the UI thread. They read
 * editMode, colorIndex and brushSize from the activity, and are queued when a tool is chosen, a
 * color is tapped or the size slider is released.
 */
package com.PeldaTro.Love.photoframes.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import adapters.ColorAdapter;
import adapters.ToolAdapter;
import base.BaseActivity;
import face.FaceDetectionResult;
import listeners.ColorItemListener;
import utils.EyeImageUtils;
import views.EyeLensView;
import views.EyePathUtils;

public class EyeEditorActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ToolAdapter.ToolListener {


    /**
     * Selected effect: 0 until a tool is chosen, then 1 to 4. The color callback and the slider
     * listener read it to decide which task to rerun.
     */
    public int editMode;
    /**
     * Loaded in onCreate and played on the tool grid each time it reappears after a tool is closed
     * or saved.
     */
    public Animation slideUpAnimation;
    /**
     * Passed to setResult together with the result intent when the final save button is pressed.
     */
    public final int resultCode = 100;
    /**
     * Built in the constructor with this activity as its listener, so a tap on a tool calls
     * onToolSelected.
     */
    public final ToolAdapter toolsAdapter;
    /**
     * Set only on final save, from the path the eye view reports, and sent back both as an extra
     * and as the intent data Uri.
     */
    public String filePath;
    /**
     * Passed to ColorItemListener as its activity reference.
     */
    public final EyeEditorActivity self = this;
    /**
     * Replaced in PrepareTask by the landmark list that BeautyActivity holds statically, then
     * wrapped in a FaceDetectionResult.
     */
    public ArrayList landmarkPoints = new ArrayList();
    /**
     * Four values of the largest detected face. Indexes 0 and 2 are clamped to at least 0, index 1
     * to at most the bitmap width and index 3 to at most the bitmap height.
     */
    public int[] faceRect;
    public RecyclerView colorRecyclerView;
    /**
     * Index into EyeImageUtils.colorPalette. It is set by the color list and read by
     * ApplyColorTask on its background thread.
     */
    public int colorIndex;
    public LinearLayout bottomLayout;
    public ConstraintLayout editorLayout;
    /**
     * Decoded once in onCreate. It sizes the image container, bounds the face rectangle, and is
     * shown while the before/after view is pressed with no tool open.
     */
    public Bitmap originalBitmap;
    public TextView titleText;
    public LinearLayout imageContainer;
    /**
     * Holds every bitmap, canvas, path and flag the tasks share, so all effects work on this one
     * view's state.
     */
    public EyeLensView eyeView;
    public RecyclerView toolsRecyclerView;
    public ImageView beforeAfterView;
    public ImageView saveButton;
    public ImageView saveFinalButton;
    public ImageView closeFinalButton;
    public ImageView closeButton;
    public AdView adView;
    /**
     * Multiplies brushSize into the paint alpha of the color effect: the default 23 gives 115, the
     * slider maximum 35 gives 175, both inside 0 to 255.
     */
    public final int alphaScale = 5;
    /**
     * Halves lensSize to center the lens square on an eye center, halves the face height when the
     * crop is widened upward, and doubles brushSize for ResizeTask.
     */
    public final int sizeDivisor = 2;
    /**
     * Slider maximum. It is applied in onCreate and again by each button in onClick.
     */
    public final int maxBrushSize = 35;
    /**
     * Current slider progress, 0 to 35, with 23 as the start value. Every effect task reads it as
     * its strength.
     */
    public int brushSize = 23;
    public SeekBar sizeSeekBar;
    /**
     * The adapter is created here because the field is final and needs this activity as its
     * listener. colorIndex 0 selects the first palette color, and editMode 0 means no tool yet.
     */
    public EyeEditorActivity() {
        toolsAdapter = new ToolAdapter(this);
        colorIndex = 0;
        editMode = 0;

    }

    /**
     * Sends a view-bound back action through onBackPressed, so it behaves like the system back
     * key.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Mode must be at least 1, because the title lookup uses mode - 1. Hiding the grid and showing
     * the bottom bar switches the screen into single-tool editing.
     */
    @Override
    public void onToolSelected(int mode) {
        editMode = mode;
        toolsRecyclerView.setVisibility(View.GONE);
        editorLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        titleText.setText(ToolAdapter.TOOLS[mode - 1]);
        // The color strip only makes sense for the color tool, so it is hidden for the other
        // three.
        colorRecyclerView.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        // 1 maps to color, 2 to redraw, 3 to the path tint and any other value to the iris blur.
        // Each choice immediately renders the effect at the current brushSize.
        AsyncTask<Void, Void, Void> task = mode == 1 ? new ApplyColorTask(eyeView) : mode == 2 ? new RedrawTask(eyeView)
                : mode == 3 ? new ResizeTask(eyeView) : new BlurTask(eyeView);
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    public void onClick(View view) {
        // Any button press first restores the before/after view if it was hidden.
        if (beforeAfterView.getVisibility() == View.GONE) {
            beforeAfterView.setVisibility(View.VISIBLE);
            beforeAfterView.startAnimation((Animation) null);
        }
        int id = view.getId();
        switch (id) {
            // Inside a tool, close discards the preview by painting sourceBitmap back onto the
            // display and returns to the grid. From the grid itself it finishes the activity
            // without setting a result.
            case com.PeldaTro.Love.photoframes.R.id.imageViewClose:
                sizeSeekBar.setMax(maxBrushSize);
                if (toolsRecyclerView.getVisibility() != View.VISIBLE) {
                    editorLayout.setVisibility(View.VISIBLE);
                    eyeView.displayCanvas.drawBitmap(eyeView.sourceBitmap, 0.0f, 0.0f, (Paint) null);
                    bottomLayout.setVisibility(View.GONE);
                    toolsRecyclerView.setVisibility(View.VISIBLE);
                    toolsRecyclerView.startAnimation(slideUpAnimation);
                    return;
                }
                this.finish();
                return;
            case com.PeldaTro.Love.photoframes.R.id.imageViewCloseFinal:
                onBackPressed();
                return;
            // Keeps the current effect by reloading sourceBitmap from the file path the view
            // reports. Later effects then start from that image instead of the earlier one.
            case com.PeldaTro.Love.photoframes.R.id.imageViewSave:
                editorLayout.setVisibility(View.VISIBLE);
                eyeView.sourceBitmap = BitmapFactory.decodeFile(eyeView.getFilePath());
                bottomLayout.setVisibility(View.GONE);
                toolsRecyclerView.setVisibility(View.VISIBLE);
                toolsRecyclerView.startAnimation(slideUpAnimation);
                sizeSeekBar.setMax(maxBrushSize);
                return;
            // The path goes out twice, as the "filePath" extra and as a file Uri, under result
            // code 100.
            case com.PeldaTro.Love.photoframes.R.id.imageViewSaveFinal:
                sizeSeekBar.setMax(maxBrushSize);
                this.filePath = eyeView.getFilePath();
                Intent intent = new Intent();
                intent.putExtra("filePath", this.filePath);
                intent.setData(Uri.fromFile(new File(this.filePath)));
                this.setResult(this.resultCode, intent);
                this.finish();
        }
    }


    /**
     * requestWindowFeature has to run before setContentView, so the title and fullscreen flags are
     * set before the layout is inflated.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(com.PeldaTro.Love.photoframes.R.layout.activity_eyes);
        getWindowManager();
        this.adView = (AdView) this.findViewById(com.PeldaTro.Love.photoframes.R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        // A missing extra makes new File(null) throw a NullPointerException, which the catch below
        // turns into a toast and finish.
        String stringExtra = this.getIntent().getStringExtra("imagePath");
        this.toolsRecyclerView = findViewById(com.PeldaTro.Love.photoframes.R.id.recycler_view_tools);
        this.toolsRecyclerView.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 4));
        this.toolsRecyclerView.setAdapter(this.toolsAdapter);
        this.toolsRecyclerView.setHasFixedSize(true);
        this.imageContainer = this.findViewById(com.PeldaTro.Love.photoframes.R.id.beautyLayout);
        this.titleText = findViewById(com.PeldaTro.Love.photoframes.R.id.textViewTitle);
        this.editorLayout = findViewById(com.PeldaTro.Love.photoframes.R.id.constraintLayout);
        this.beforeAfterView = findViewById(com.PeldaTro.Love.photoframes.R.id.beforeAfterEyeLayout);
        this.beforeAfterView.setOnTouchListener(this);
        this.saveButton = findViewById(com.PeldaTro.Love.photoframes.R.id.imageViewSave);
        this.saveFinalButton = findViewById(com.PeldaTro.Love.photoframes.R.id.imageViewSaveFinal);
        this.closeFinalButton = findViewById(com.PeldaTro.Love.photoframes.R.id.imageViewCloseFinal);
        this.closeButton = findViewById(com.PeldaTro.Love.photoframes.R.id.imageViewClose);
        this.saveButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.closeFinalButton.setOnClickListener(this);
        this.saveFinalButton.setOnClickListener(this);
        this.slideUpAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), com.PeldaTro.Love.photoframes.R.anim.slide_up);
        // Any failure while decoding or wiring the screen ends here. If the file is not a
        // decodable image, decodeStream returns null and getWidth throws, which leads to the same
        // toast and finish.
        try {
            File file = new File(stringExtra);
            FileInputStream input = new FileInputStream(file);
            this.originalBitmap = BitmapFactory.decodeStream(input);
            input.close();
            int bitmapWidth = this.originalBitmap.getWidth();
            int bitmapHeight = this.originalBitmap.getHeight();
            // The container takes the bitmap's pixel size. Rule 13 with -1 is
            // RelativeLayout.CENTER_IN_PARENT set to TRUE, so the image sits centered.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
            layoutParams.addRule(13, -1);
            this.imageContainer.setLayoutParams(layoutParams);
            this.colorRecyclerView = findViewById(com.PeldaTro.Love.photoframes.R.id.my_recycler_view);
            this.colorRecyclerView.setHasFixedSize(true);
            // Orientation 0 is horizontal, so the palette scrolls sideways as a single row.
            this.colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
            ColorAdapter colorAdapter = new ColorAdapter(EyeImageUtils.colorPalette);
            this.colorRecyclerView.setAdapter(colorAdapter);
            RecyclerView recyclerView = this.colorRecyclerView;
            EyeEditorActivity self = this.self;
            // Tapping a color always stores its index, but it re-renders only in color mode. In
            // other modes the choice waits until the color tool runs.
            ColorItemListener.ColorSelectedCallback colorSelectedCallback = new ColorItemListener.ColorSelectedCallback() {
                @Override
                public final void onColorSelected(int index) {
                    EyeEditorActivity.this.colorIndex = index;
                    if (EyeEditorActivity.this.editMode == 1) {
                        new ApplyColorTask(EyeEditorActivity.this.eyeView).executeOnExecutor(
                                AsyncTask.SERIAL_EXECUTOR);
                    }
                }
            };
            ColorItemListener colorItemListener = new ColorItemListener(self, colorSelectedCallback);
            recyclerView.addOnItemTouchListener(colorItemListener);
            // The view is built from the decoded original, added to the container, and only then
            // is PrepareTask started, because it fills fields on this same view.
            this.eyeView = new EyeLensView(this, this.originalBitmap);
            this.imageContainer.addView(this.eyeView);
            // Unlike the effect tasks, it is started with execute() rather than an explicit
            // executor.
            new PrepareTask(this.eyeView).execute();
            this.sizeSeekBar = findViewById(com.PeldaTro.Love.photoframes.R.id.seekBarSize);
            this.bottomLayout = findViewById(com.PeldaTro.Love.photoframes.R.id.bottmLayout);
            this.sizeSeekBar.setMax(this.maxBrushSize);
            this.sizeSeekBar.setProgress(this.brushSize);
            this.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public final void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    EyeEditorActivity.this.brushSize = progress;
                }

                @Override
                public final void onStopTrackingTouch(SeekBar seekBar) {
                    // Mode 1 is color, 2 redraw, 3 path tint and 4 iris blur. Mode 0 recomputes
                    // nothing. The tasks run one at a time, so none draws over another's work.
                    if (EyeEditorActivity.this.editMode == 1) {
                        new ApplyColorTask(EyeEditorActivity.this.eyeView).executeOnExecutor(
                                AsyncTask.SERIAL_EXECUTOR);
                    } else if (EyeEditorActivity.this.editMode == 2) {
                        new RedrawTask(EyeEditorActivity.this.eyeView).executeOnExecutor(
                                AsyncTask.SERIAL_EXECUTOR);
                    } else if (EyeEditorActivity.this.editMode == 3) {
                        new ResizeTask(EyeEditorActivity.this.eyeView).executeOnExecutor(
                                AsyncTask.SERIAL_EXECUTOR);
                    } else if (EyeEditorActivity.this.editMode == 4) {
                        new BlurTask(EyeEditorActivity.this.eyeView).executeOnExecutor(
                                AsyncTask.SERIAL_EXECUTOR);
                    }
                }
            });
        } catch (Exception exception) {
            // The stack trace is logged, the user sees a toast, and the screen closes, so no
            // half-built editor stays open.
            exception.printStackTrace();
            Toast.makeText(this.getApplicationContext(), "Image not supported ", Toast.LENGTH_LONG).show();
            this.finish();
        }
    }

    // Pressing shows the unedited image, releasing shows the edited one again
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Moves, cancels and other actions are
        // consumed without any redraw.
        int action = motionEvent.getAction();
        if (action == 0) {
            // With the grid showing, a press compares the saved sourceBitmap against the untouched
            // original. Inside a tool, it compares the current effect against sourceBitmap.
            if (this.toolsRecyclerView.getVisibility() == View.VISIBLE) {
                this.eyeView.displayCanvas.drawBitmap(this.originalBitmap, 0.0f, 0.0f, (Paint) null);
            } else {
                this.eyeView.displayCanvas.drawBitmap(this.eyeView.sourceBitmap, 0.0f, 0.0f, (Paint) null);
            }
        } else if (motionEvent.getAction() == 1) {
            if (this.toolsRecyclerView.getVisibility() != View.VISIBLE) {
                // Releasing inside a tool brings back previewBitmap. From the grid it brings back
                // sourceBitmap.
                this.eyeView.displayCanvas.drawBitmap(this.eyeView.previewBitmap, 0.0f, 0.0f, (Paint) null);
            } else {
                this.eyeView.displayCanvas.drawBitmap(this.eyeView.sourceBitmap, 0.0f, 0.0f, (Paint) null);
            }
        } else {
            return true;
        }
        // The display canvas was drawn directly, so invalidate is needed for the change to reach
        // the screen.
        this.eyeView.invalidate();
        return true;
    }

    // Tints the lens mask with the selected color and blends it over both eyes
    public final class ApplyColorTask extends AsyncTask<Void, Void, Void> {
        /**
         * The view whose shared bitmaps this task reads and overwrites. The other tasks hold the
         * same reference.
         */
        public final EyeLensView lensView;

        public ApplyColorTask(EyeLensView eyeLensView) {
            this.lensView = eyeLensView;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            // Starting from a clean copy of sourceBitmap keeps each run from stacking on the
            // previous one's output.
            this.lensView.resultCanvas.drawBitmap(this.lensView.sourceBitmap, 0.0f, 0.0f, (Paint) null);
            // maskPixels stays null until PrepareTask's onPostExecute builds it. Until then a run
            // only resets the result to the source.
            if (this.lensView.maskPixels != null) {
                int color = EyeImageUtils.colorPalette[EyeEditorActivity.this.colorIndex];
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                // Every non-zero mask pixel takes the palette color but keeps its own alpha. For
                // example, a pixel with alpha 128 and a pure red palette entry becomes argb(128,
                // 255, 0, 0). Zero pixels stay transparent, so the lens shape survives recoloring
                // in place.
                for (int i = 0; i < this.lensView.maskPixels.length; i++) {
                    int pixel = this.lensView.maskPixels[i];
                    if (pixel != 0) {
                        this.lensView.maskPixels[i] = Color.argb(Color.alpha(pixel), red, green, blue);
                    }
                }
                // Writes the recolored array back into the mask bitmap, row stride equal to its
                // width, covering the whole lensSize square.
                this.lensView.lensMaskBitmap.setPixels(this.lensView.maskPixels, 0, this.lensView.lensMaskBitmap.getWidth(), 0, 0,
                        this.lensView.lensMaskBitmap.getWidth(), this.lensView.lensMaskBitmap.getHeight());
                if (this.lensView.eyeLensBitmap != null && !this.lensView.eyeLensBitmap.isRecycled()) {
                    // The overlay is drawn into eyeLensBitmap itself, not into a copy.
                    this.lensView.eyeLensCanvas = new Canvas(this.lensView.eyeLensBitmap);
                    Paint overlayPaint = new Paint();
                    overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                    if (!(this.lensView.lensMaskBitmap == null || this.lensView.lensMaskBitmap.isRecycled())) {
                        this.lensView.eyeLensCanvas.drawBitmap(this.lensView.lensMaskBitmap, 0.0f, 0.0f, overlayPaint);
                        if (!(this.lensView.lensBitmap == null || this.lensView.lensBitmap.isRecycled())) {
                            // Copies the left eye area of sourceBitmap into lensBitmap at its
                            // origin. PrepareTask sized lensBitmap to leftEyeRect for this.
                            Canvas leftCanvas = new Canvas(this.lensView.lensBitmap);
                            leftCanvas.drawBitmap(this.lensView.sourceBitmap, this.lensView.leftEyeRect,
                                    new Rect(0, 0, this.lensView.leftEyeRect.width(), this.lensView.leftEyeRect.height()),
                                    (Paint) null);
                            if (!(this.lensView.leftEyeLandmarks == null || this.lensView.leftEyeLandmarks.size() == 0)) {
                                this.lensView.leftEyePath = EyeImageUtils.toPath(this.lensView.leftEyeLandmarks);
                                // The outline is moved from image coordinates into lensBitmap's
                                // own coordinates. Because the path is rebuilt from the landmarks
                                // here, this does not depend on the stored path.
                                this.lensView.leftEyePath.offset((float) (-this.lensView.leftEyeRect.left),
                                        (float) (-this.lensView.leftEyeRect.top));
                                // With the inverse fill and CLEAR, everything outside the eye
                                // outline is erased, leaving only eye pixels in lensBitmap.
                                this.lensView.leftEyePath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
                                Paint clearPaint = new Paint();
                                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                leftCanvas.drawPath(this.lensView.leftEyePath, clearPaint);
                                Paint lensPaint = new Paint();
                                // SRC_IN keeps the lens only where eye pixels remain, so it never
                                // spills onto the lids.
                                lensPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                if (!(this.lensView.eyeLensBitmap == null || this.lensView.eyeLensBitmap.isRecycled() || this.lensView.leftEyeCenter == null)) {
                                    // The lens square is centered on the eye center in lensBitmap
                                    // coordinates. For example, center x 200, lensSize 60 and
                                    // leftEyeRect.left 160 give 200 - 30 - 160 = 10.
                                    leftCanvas.drawBitmap(this.lensView.eyeLensBitmap,
                                            (float) ((this.lensView.leftEyeCenter.x - (this.lensView.lensSize / sizeDivisor)) - this.lensView.leftEyeRect.left),
                                            (float) ((this.lensView.leftEyeCenter.y - (this.lensView.lensSize / sizeDivisor)) - this.lensView.leftEyeRect.top),
                                            lensPaint);
                                    Canvas resultCanvas = this.lensView.resultCanvas;
                                    resultCanvas.drawBitmap(this.lensView.sourceBitmap, 0.0f, 0.0f, (Paint) null);
                                    Paint alphaPaint = new Paint();
                                    this.lensView.currentBrushSize = EyeEditorActivity.this.brushSize;
                                    // Brush size sets the opacity of the pasted eye: 23 gives
                                    // alpha 115, and 0 makes the lens invisible.
                                    alphaPaint.setAlpha(this.lensView.currentBrushSize * EyeEditorActivity.this.alphaScale);
                                    // A radius 2 blur softens the edge of the pasted eye patch.
                                    alphaPaint.setMaskFilter(new BlurMaskFilter(2.0f, BlurMaskFilter.Blur.NORMAL));
                                    if (!(this.lensView.lensBitmap == null || this.lensView.lensBitmap.isRecycled())) {
                                        // The patched eye goes back at leftEyeRect's position, the
                                        // same offset it was copied from.
                                        resultCanvas.drawBitmap(this.lensView.lensBitmap,
                                                (float) this.lensView.leftEyeRect.left,
                                                (float) this.lensView.leftEyeRect.top, alphaPaint);
                                        if (!(this.lensView.rightLensBitmap == null || this.lensView.rightLensBitmap.isRecycled())) {
                                            // The right eye repeats the left steps with its own
                                            // rect, bitmap and center, reusing clearPaint and
                                            // lensPaint. It runs only when every left eye step
                                            // succeeded.
                                            Canvas rightCanvas = new Canvas(this.lensView.rightLensBitmap);
                                            rightCanvas.drawBitmap(this.lensView.sourceBitmap, this.lensView.rightEyeRect,
                                                    new Rect(0, 0, this.lensView.rightEyeRect.width(),
                                                            this.lensView.rightEyeRect.height()),
                                                    (Paint) null);
                                            if (!(this.lensView.rightEyeLandmarks == null || this.lensView.rightEyeLandmarks.size() == 0)) {
                                                this.lensView.rightEyePath = EyeImageUtils.toPath(this.lensView.rightEyeLandmarks);
                                                this.lensView.rightEyePath.offset((float) (-this.lensView.rightEyeRect.left),
                                                        (float) (-this.lensView.rightEyeRect.top));
                                                this.lensView.rightEyePath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
                                                rightCanvas.drawPath(this.lensView.rightEyePath, clearPaint);
                                                if (!(this.lensView.eyeLensBitmap == null || this.lensView.eyeLensBitmap.isRecycled() || this.lensView.rightEyeCenter == null)) {
                                                    rightCanvas.drawBitmap(this.lensView.eyeLensBitmap,
                                                            (float) ((this.lensView.rightEyeCenter.x - (this.lensView.lensSize / sizeDivisor)) - this.lensView.rightEyeRect.left),
                                                            (float) ((this.lensView.rightEyeCenter.y - (this.lensView.lensSize / sizeDivisor)) - this.lensView.rightEyeRect.top),
                                                            lensPaint);
                                                    if (!(this.lensView.rightLensBitmap == null || this.lensView.rightLensBitmap.isRecycled())) {
                                                        resultCanvas.drawBitmap(this.lensView.rightLensBitmap,
                                                                (float) this.lensView.rightEyeRect.left,
                                                                (float) this.lensView.rightEyeRect.top, alphaPaint);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void unused) {
            // Runs on the UI thread after the background drawing, which is where the view may be
            // refreshed and invalidated.
            this.lensView.refreshView();
            this.lensView.invalidate();
        }
    }

    /**
     * Blurs both irises by their outlines and pastes the results over a fresh copy of
     * sourceBitmap, with brushSize as the strength passed to blurIris.
     */
    public final class BlurTask extends AsyncTask<Void, Void, Void> {
        public final EyeLensView lensView;

        public BlurTask(EyeLensView eyeLensView) {
            this.lensView = eyeLensView;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            // Resets the result to the source first, so a new strength replaces the earlier blur
            // rather than adding to it.
            this.lensView.resultCanvas.drawBitmap(this.lensView.sourceBitmap, 0.0f, 0.0f, (Paint) null);
            // Gets the blurred left iris from blurIris using the shared canvas, paints and iris
            // layer. The returned bitmap is then placed at the iris rect's corner.
            Bitmap leftIris = EyeImageUtils.blurIris(this.lensView.irisCanvas, this.lensView.leftIrisBitmap, this.lensView.leftIrisPath, this.lensView.fillPaint, this.lensView.xferPaint, EyeEditorActivity.this.brushSize);
            if (!(leftIris == null || leftIris.isRecycled())) {
                this.lensView.resultCanvas.drawBitmap(leftIris, (float) this.lensView.leftIrisRect.left,
                        (float) this.lensView.leftIrisRect.top, (Paint) null);
                // The right iris is handled only if the left one produced a usable bitmap. Its
                // result is recycled once drawn.
                Bitmap rightIris = EyeImageUtils.blurIris(this.lensView.irisCanvas, this.lensView.rightIrisBitmap, this.lensView.rightIrisPath, this.lensView.fillPaint, this.lensView.xferPaint, EyeEditorActivity.this.brushSize);
                if (!(rightIris == null || rightIris.isRecycled())) {
                    this.lensView.resultCanvas.drawBitmap(rightIris, (float) this.lensView.rightIrisRect.left,
                            (float) this.lensView.rightIrisRect.top, (Paint) null);
                    rightIris.recycle();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void unused) {
            this.lensView.refreshView();
            this.lensView.invalidate();
        }
    }

    // Locates the eyes from the detected face and prepares the bitmaps, paths and paints of every effect
    public final class PrepareTask extends AsyncTask<Void, Void, Boolean> {
        public final EyeLensView lensView;


        public PrepareTask(EyeLensView eyeLensView) {
            this.lensView = eyeLensView;
        }

        @Override
        public final Boolean doInBackground(Void... voids) {
            try {
                // Reads the face data that BeautyActivity holds statically, so that screen must
                // have filled it first. A null array or list throws, which the catch below
                // reports.
                EyeEditorActivity.this.landmarkPoints = BeautyActivity.faceLandmarks;
                int[] faceRects = BeautyActivity.faceRects;
                EyeEditorActivity.this.faceRect = new int[4];
                int largestArea = 0;
                // Keep the largest of the detected faces, four values per face
                for (int face = 0; face < faceRects.length / 4; face++) {
                    int start = face * 4;
                    int area = (faceRects[start + 3] - faceRects[start + 1]) * (faceRects[start + 2] - faceRects[start]);
                    if (area > largestArea) {
                        EyeEditorActivity.this.faceRect[0] = Math.max(0, faceRects[start]);
                        EyeEditorActivity.this.faceRect[1] = Math.min(faceRects[start + 1], EyeEditorActivity.this.originalBitmap.getWidth());
                        EyeEditorActivity.this.faceRect[2] = Math.max(0, faceRects[start + 2]);
                        EyeEditorActivity.this.faceRect[3] = Math.min(faceRects[start + 3], EyeEditorActivity.this.originalBitmap.getHeight());
                        largestArea = area;
                    }
                }
                this.lensView.faceResult = new FaceDetectionResult(EyeEditorActivity.this.landmarkPoints, EyeEditorActivity.this.faceRect);
                // Landmarks 11 to 16 form the left eye and 17 to 22 the right eye, so the list
                // needs at least 23 points. A shorter list throws and is caught.
                this.lensView.leftEyeLandmarks.addAll(((List) this.lensView.faceResult.landmarks).subList(11, 17));
                this.lensView.rightEyeLandmarks.addAll(((List) this.lensView.faceResult.landmarks).subList(17, 23));
                // The assignment shares the Rect object, so widening faceCropRect below also
                // changes faceResult.faceBounds.
                this.lensView.faceCropRect = (Rect) this.lensView.faceResult.faceBounds;
                // Each side reads width() or height() after the earlier sides moved. For a face
                // spanning x 100 to 300, left becomes 75, the width becomes 225, and right becomes
                // 300 + 28 = 328, clamped to the bitmap width.
                this.lensView.faceCropRect.left = Math.max(0,
                        this.lensView.faceCropRect.left - (this.lensView.faceCropRect.width() / 8));
                // The top grows by half the height, more than any other side. For top 100 and
                // bottom 300 it goes to 0, and bottom then grows by 300 / 8 = 37.
                this.lensView.faceCropRect.top = Math.max(0, this.lensView.faceCropRect.top - (this.lensView.faceCropRect.height() / sizeDivisor));
                this.lensView.faceCropRect.right = Math.max(0, Math.min(EyeEditorActivity.this.originalBitmap.getWidth(), this.lensView.faceCropRect.right + (this.lensView.faceCropRect.width() / 8)));
                this.lensView.faceCropRect.bottom = Math.max(0, Math.min(EyeEditorActivity.this.originalBitmap.getHeight(), this.lensView.faceCropRect.bottom + (this.lensView.faceCropRect.height() / 8)));
            } catch (Exception exception) {
                // The toast has to be shown from the UI thread, so it is posted there from this
                // background thread.
                EyeEditorActivity.this.runOnUiThread(new ErrorToastRunnable(this));
            }
            // Returns true even after a failure, so onPostExecute always runs and relies on its
            // own emptiness and ready-flag checks.
            return true;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onPostExecute(Boolean result) {
            if (result) {
                EyeLensView eyeLensView = EyeEditorActivity.this.eyeView;
                // Runs once, guarded by leftEyeReady, and only when both eyes have landmarks.
                // Otherwise the lens fields stay unset and ApplyColorTask only resets the image.
                if (!(eyeLensView.leftEyeReady || eyeLensView.leftEyeLandmarks == null ||
                        eyeLensView.leftEyeLandmarks.size() == 0 ||
                        eyeLensView.rightEyeLandmarks == null ||
                        eyeLensView.rightEyeLandmarks.size() == 0)) {

                    eyeLensView.leftEyePath = EyeImageUtils.toPath(eyeLensView.leftEyeLandmarks);
                    eyeLensView.rightEyePath = EyeImageUtils.toPath(eyeLensView.rightEyeLandmarks);
                    // Bounds are found from each eye outline and the source bitmap.
                    eyeLensView.leftEyeBounds = EyeImageUtils.pathBounds(eyeLensView.leftEyePath, eyeLensView.sourceBitmap);
                    eyeLensView.rightEyeBounds = EyeImageUtils.pathBounds(eyeLensView.rightEyePath, eyeLensView.sourceBitmap);
                    if (eyeLensView.lensSizeNeeded) {
                        eyeLensView.lensSizeNeeded = false;
                        // The lens is set once to 1.5 times the left eye's bounds height. For
                        // example, a 40 pixel tall eye gives a 60 pixel lens square.
                        eyeLensView.lensSize = (int) (1.5f * ((float) eyeLensView.leftEyeBounds.height()));
                    }
                    // Eye centers are only derived from the bounds when none is already set.
                    if (eyeLensView.leftEyeCenter == null && eyeLensView.leftEyeBounds != null) {
                        eyeLensView.leftEyeCenter = new Point(eyeLensView.leftEyeBounds.centerX(), eyeLensView.leftEyeBounds.centerY());
                    }
                    eyeLensView.leftEyeRect = new Rect();
                    // Each eye rect is the union of the eye bounds and the lens square around the
                    // center. For example, bounds left 180, center x 200 and lensSize 60 give left
                    // = 170, because the lens reaches further out.
                    eyeLensView.leftEyeRect.left = eyeLensView.leftEyeBounds.left > eyeLensView.leftEyeCenter.x - (eyeLensView.lensSize / 2) ? eyeLensView.leftEyeCenter.x - (eyeLensView.lensSize / 2) : eyeLensView.leftEyeBounds.left;
                    eyeLensView.leftEyeRect.top = eyeLensView.leftEyeBounds.top > eyeLensView.leftEyeCenter.y - (eyeLensView.lensSize / 2) ? eyeLensView.leftEyeCenter.y - (eyeLensView.lensSize / 2) : eyeLensView.leftEyeBounds.top;
                    eyeLensView.leftEyeRect.right = eyeLensView.leftEyeBounds.right > eyeLensView.leftEyeCenter.x + (eyeLensView.lensSize / 2) ? eyeLensView.leftEyeBounds.right : eyeLensView.leftEyeCenter.x + (eyeLensView.lensSize / 2);
                    eyeLensView.leftEyeRect.bottom = eyeLensView.leftEyeBounds.bottom > eyeLensView.leftEyeCenter.y + (eyeLensView.lensSize / 2) ? eyeLensView.leftEyeBounds.bottom : eyeLensView.leftEyeCenter.y + (eyeLensView.lensSize / 2);
                    if (eyeLensView.rightEyeCenter == null && eyeLensView.rightEyeBounds != null) {
                        eyeLensView.rightEyeCenter = new Point(eyeLensView.rightEyeBounds.centerX(), eyeLensView.rightEyeBounds.centerY());
                    }
                    eyeLensView.rightEyeRect = new Rect();
                    eyeLensView.rightEyeRect.left = eyeLensView.rightEyeBounds.left > eyeLensView.rightEyeCenter.x - (eyeLensView.lensSize / 2) ? eyeLensView.rightEyeCenter.x - (eyeLensView.lensSize / 2) : eyeLensView.rightEyeBounds.left;
                    eyeLensView.rightEyeRect.top = eyeLensView.rightEyeBounds.top > eyeLensView.rightEyeCenter.y - (eyeLensView.lensSize / 2) ? eyeLensView.rightEyeCenter.y - (eyeLensView.lensSize / 2) : eyeLensView.rightEyeBounds.top;
                    eyeLensView.rightEyeRect.right = eyeLensView.rightEyeBounds.right > eyeLensView.rightEyeCenter.x + (eyeLensView.lensSize / 2) ? eyeLensView.rightEyeBounds.right : eyeLensView.rightEyeCenter.x + (eyeLensView.lensSize / 2);
                    eyeLensView.rightEyeRect.bottom = eyeLensView.rightEyeBounds.bottom > eyeLensView.rightEyeCenter.y + (eyeLensView.lensSize / 2) ? eyeLensView.rightEyeBounds.bottom : eyeLensView.rightEyeCenter.y + (eyeLensView.lensSize / 2);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decoded resources come back mutable, which the pixel and canvas work below
                    // needs.
                    options.inMutable = true;
                    if (!(eyeLensView.lensMaskBitmap == null || eyeLensView.lensMaskBitmap.isRecycled())) {
                        eyeLensView.lensMaskBitmap.recycle();
                    }
                    // The mask is scaled to a lensSize square and its pixels are copied out. For
                    // lensSize 60 that is 3600 ints for ApplyColorTask to recolor.
                    eyeLensView.lensMaskBitmap = BitmapFactory.decodeResource(eyeLensView.viewContext.getResources(), com.PeldaTro.Love.photoframes.R.drawable.eyelensmask, options);
                    eyeLensView.lensMaskBitmap = Bitmap.createScaledBitmap(eyeLensView.lensMaskBitmap, eyeLensView.lensSize, eyeLensView.lensSize, false);
                    eyeLensView.maskPixels = new int[(eyeLensView.lensMaskBitmap.getWidth() * eyeLensView.lensMaskBitmap.getHeight())];
                    eyeLensView.lensMaskBitmap.getPixels(eyeLensView.maskPixels, 0, eyeLensView.lensMaskBitmap.getWidth(), 0, 0, eyeLensView.lensMaskBitmap.getWidth(), eyeLensView.lensMaskBitmap.getHeight());
                    if (!(eyeLensView.eyeLensBitmap == null || eyeLensView.lensMaskBitmap.isRecycled())) {
                        eyeLensView.eyeLensBitmap.recycle();
                    }
                    // The lens artwork is scaled to the same square as the mask, so the two line
                    // up pixel for pixel in the overlay.
                    eyeLensView.eyeLensBitmap = BitmapFactory.decodeResource(eyeLensView.viewContext.getResources(), com.PeldaTro.Love.photoframes.R.drawable.eye_lens, options);
                    eyeLensView.eyeLensBitmap = Bitmap.createScaledBitmap(eyeLensView.eyeLensBitmap, eyeLensView.lensSize, eyeLensView.lensSize, false);
                    if (!(eyeLensView.lensBitmap == null || eyeLensView.lensBitmap.isRecycled())) {
                        eyeLensView.lensBitmap.recycle();
                    }
                    // ARGB_8888 keeps an alpha channel, which the CLEAR and SRC_IN steps in
                    // ApplyColorTask need. Each bitmap matches its eye rect exactly.
                    eyeLensView.lensBitmap = Bitmap.createBitmap(eyeLensView.leftEyeRect.width(), eyeLensView.leftEyeRect.height(), Bitmap.Config.ARGB_8888);
                    if (!(eyeLensView.rightLensBitmap == null || eyeLensView.rightLensBitmap.isRecycled())) {
                        eyeLensView.rightLensBitmap.recycle();
                    }
                    eyeLensView.rightLensBitmap = Bitmap.createBitmap(eyeLensView.rightEyeRect.width(), eyeLensView.rightEyeRect.height(), Bitmap.Config.ARGB_8888);
                    // One flag covers both eyes, so a second call skips this whole setup.
                    eyeLensView.leftEyeReady = true;
                }
                EyeLensView regionLensView = EyeEditorActivity.this.eyeView;
                // The eye regions that RedrawTask blends are computed once from each eye's
                // landmarks, the shared points and the base bitmap.
                if (!regionLensView.regionsReady) {
                    regionLensView.leftEyeRegion = EyeImageUtils.computeRegion(regionLensView.leftEyeLandmarks, regionLensView.sharedPoints, regionLensView.baseBitmap);
                    regionLensView.rightEyeRegion = EyeImageUtils.computeRegion(regionLensView.rightEyeLandmarks, regionLensView.sharedPoints, regionLensView.baseBitmap);
                    regionLensView.regionsReady = true;
                }
                EyeLensView pathLensView = EyeEditorActivity.this.eyeView;
                // Prepares ResizeTask's paints and outlines once. A fill color of -1 is opaque
                // white, and xferPaint's SRC_IN limits later drawing to pixels already present.
                if (!pathLensView.paintsReady) {
                    pathLensView.paintsReady = true;
                    pathLensView.xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    pathLensView.fillPaint.setColor(-1);
                    pathLensView.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    pathLensView.fillPaint.setAntiAlias(true);
                    if (!(pathLensView.leftEyeLandmarks == null || pathLensView.leftEyeLandmarks.size() == 0)) {
                        // Replaces the eye paths set above with expanded outlines clipped to a
                        // rect from createClipRect. Each path is then shifted into that rect's
                        // coordinates, the form ResizeTask draws with.
                        pathLensView.leftEyePath = EyeImageUtils.toPath(EyePathUtils.expandPoints(pathLensView.leftEyeLandmarks, false));
                        pathLensView.leftEyeClip = EyeImageUtils.createClipRect(pathLensView.leftEyePath, pathLensView.sourceBitmap, 5);
                        pathLensView.leftEyePath.offset((float) (-pathLensView.leftEyeClip.left), (float) (-pathLensView.leftEyeClip.top));
                        if (!(pathLensView.rightEyeLandmarks == null || pathLensView.rightEyeLandmarks.size() == 0)) {
                            pathLensView.rightEyePath = EyeImageUtils.toPath(EyePathUtils.expandPoints(pathLensView.rightEyeLandmarks, false));
                            pathLensView.rightEyeClip = EyeImageUtils.createClipRect(pathLensView.rightEyePath, pathLensView.sourceBitmap, 5);
                            pathLensView.rightEyePath.offset((float) (-pathLensView.rightEyeClip.left), (float) (-pathLensView.rightEyeClip.top));
                        }
                    }
                }
                EyeLensView irisLensView = EyeEditorActivity.this.eyeView;
                // Builds the iris layers for BlurTask once. The right iris is set up only when the
                // left eye has landmarks.
                if (!irisLensView.irisReady) {
                    irisLensView.irisReady = true;
                    irisLensView.xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    if (!(irisLensView.leftEyeLandmarks == null || irisLensView.leftEyeLandmarks.size() == 0)) {
                        irisLensView.leftIrisPath = EyeImageUtils.toSmoothPath(EyePathUtils.toIrisPoints(irisLensView.leftEyeLandmarks));
                        irisLensView.leftIrisRect = EyeImageUtils.pathBounds(irisLensView.leftIrisPath, irisLensView.sourceBitmap);
                        if (!(irisLensView.rightEyeLandmarks == null || irisLensView.rightEyeLandmarks.size() == 0)) {
                            irisLensView.rightIrisPath = EyeImageUtils.toSmoothPath(EyePathUtils.toIrisPoints(irisLensView.rightEyeLandmarks));
                            irisLensView.rightIrisRect = EyeImageUtils.pathBounds(irisLensView.rightIrisPath, irisLensView.sourceBitmap);
                            // fillPaint is set to each iris's average color just before its layer
                            // is drawn, so after this block it holds the right iris color, not the
                            // white set above.
                            irisLensView.fillPaint.setColor(EyeImageUtils.averageColor(irisLensView.sourceBitmap, irisLensView.leftIrisRect));
                            irisLensView.leftIrisBitmap = Bitmap.createBitmap(irisLensView.leftIrisRect.width(), irisLensView.leftIrisRect.height(), Bitmap.Config.ARGB_8888);
                            EyeImageUtils.drawIrisLayer(irisLensView.irisCanvas, irisLensView.leftIrisPath, irisLensView.leftIrisRect, irisLensView.sourceBitmap, irisLensView.leftIrisBitmap, irisLensView.fillPaint);
                            irisLensView.fillPaint.setColor(EyeImageUtils.averageColor(irisLensView.sourceBitmap, irisLensView.rightIrisRect));
                            irisLensView.rightIrisBitmap = Bitmap.createBitmap(irisLensView.rightIrisRect.width(), irisLensView.rightIrisRect.height(), Bitmap.Config.ARGB_8888);
                            EyeImageUtils.drawIrisLayer(irisLensView.irisCanvas, irisLensView.rightIrisPath, irisLensView.rightIrisRect, irisLensView.sourceBitmap, irisLensView.rightIrisBitmap, irisLensView.fillPaint);
                            // These offsets come after drawIrisLayer, which receives the paths in
                            // image coordinates. BlurTask then pairs them with the rect-sized iris
                            // bitmaps.
                            irisLensView.leftIrisPath.offset((float) (-irisLensView.leftIrisRect.left), (float) (-irisLensView.leftIrisRect.top));
                            irisLensView.rightIrisPath.offset((float) (-irisLensView.rightIrisRect.left), (float) (-irisLensView.rightIrisRect.top));
                        }
                    }
                }
            }

        }
    }

    /**
     * Re-blends both eye regions over a fresh copy of sourceBitmap, with brushSize as the feather
     * amount passed to blendFeather.
     */
    public final class RedrawTask extends AsyncTask<Void, Void, Void> {
        public final EyeLensView lensView;

        public RedrawTask(EyeLensView eyeLensView) {
            this.lensView = eyeLensView;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            // Stores the brush size on the view so it travels with the rest of the view's effect
            // state.
            this.lensView.currentBrushSize = EyeEditorActivity.this.brushSize;
            this.lensView.resultCanvas.drawBitmap(this.lensView.sourceBitmap, 0.0f, 0.0f, (Paint) null);
            // An empty region skips that eye, so one eye can still be redrawn when the other has
            // no region.
            if (!this.lensView.leftEyeRegion.isEmpty()) {
                EyeImageUtils.blendFeather(this.lensView.currentBrushSize, this.lensView.previewBitmap, this.lensView.resultCanvas, this.lensView.blendPaint, this.lensView.leftEyeRegion, this.lensView.leftEyeLandmarks);
            }
            if (!this.lensView.rightEyeRegion.isEmpty()) {
                EyeImageUtils.blendFeather(this.lensView.currentBrushSize, this.lensView.previewBitmap, this.lensView.resultCanvas, this.lensView.blendPaint, this.lensView.rightEyeRegion, this.lensView.rightEyeLandmarks);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void unused) {
            this.lensView.refreshView();
            this.lensView.invalidate();
        }
    }

    /**
     * Draws both eye outlines through drawTintedPath over a fresh copy of sourceBitmap, using the
     * clip rects and paints from PrepareTask.
     */
    public final class ResizeTask extends AsyncTask<Void, Void, Void> {
        public final EyeLensView lensView;

        public ResizeTask(EyeLensView eyeLensView) {
            this.lensView = eyeLensView;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            this.lensView.currentBrushSize = EyeEditorActivity.this.brushSize;
            this.lensView.resultCanvas.drawBitmap(this.lensView.sourceBitmap, 0.0f, 0.0f, (Paint) null);
            if (this.lensView.leftEyePath != null) {
                // The doubled brush size is the strength argument here. For example, the default
                // 23 becomes 46 and the maximum 35 becomes 70.
                EyeImageUtils.drawTintedPath(this.lensView.resultCanvas, this.lensView.irisCanvas, this.lensView.sourceBitmap, this.lensView.leftEyePath, this.lensView.leftEyeClip, this.lensView.fillPaint, this.lensView.xferPaint, this.lensView.blendPaint, this.lensView.currentBrushSize * sizeDivisor);
            }
            // Each eye is handled on its own. A null path, meaning setup never built it, skips
            // just that eye.
            if (this.lensView.rightEyePath != null) {
                EyeImageUtils.drawTintedPath(this.lensView.resultCanvas, this.lensView.irisCanvas, this.lensView.sourceBitmap, this.lensView.rightEyePath, this.lensView.rightEyeClip, this.lensView.fillPaint, this.lensView.xferPaint, this.lensView.blendPaint, this.lensView.currentBrushSize * sizeDivisor);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void unused) {
            // Pushes the new result to the view from the UI thread, as every other effect task
            // does.
            this.lensView.refreshView();
            this.lensView.invalidate();
        }
    }
}
