/*
 * Lets the user tune the shared editor bitmap held in EditorData with adjustment filters, then
 * hands the result back to the screen that opened this one. Each adjustment chosen in
 * AdjustAdapter is previewed live on the GL surface. A wheel seek bar sets that adjustment's
 * intensity, and each change re-applies the adapter's filter config. Saving runs SaveTask, which
 * grabs the rendered bitmap off the UI thread, stores it in EditorData and shows it in the image
 * view picked by EditorData.target before closing.
 */
package com.PeldaTro.Love.photoframes;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;

import callbacks.ImageChangeCallback;
import editor.DelayedStart;
import editor.EditorData;
import editoradapters.AdjustAdapter;
import editorui.FilterBitmapCallback;
import glview.CaptureRunnable;
import glview.EditorGLSurfaceView;
import photoeditor.GLCaptureCallback;
import photoeditor.PhotoEditor;

/**
 * Acts as the ImageChangeCallback passed to the adapter, so a newly chosen adjustment arrives in
 * onAdjustSelected.
 */
public class Adjust extends base.BaseActivity implements ImageChangeCallback {
    @SuppressLint({"ClickableViewAccessibility"})
    public final common.CompareTouchListener touchListener = new common.CompareTouchListener(this, 0);
    public DegreeSeekBar seekBar;
    public PhotoEditor filterHelper;
    public PhotoEditorView photoEditorView;
    public AdjustAdapter adapter;
    public RecyclerView recyclerView;
    public ConstraintLayout adjustLayout;
    public ConstraintLayout rootLayout;
    public RelativeLayout photoWrapper;
    public Guideline paintGuideline;

    public AdView adView;
    /**
     * Wheel centre, which the onScroll mapping turns into an intensity of 0.5.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        rootLayout = findViewById(R.id.constraint_layout_root_view);
        photoWrapper = findViewById(R.id.relative_layout_wrapper_photo);
        paintGuideline = findViewById(R.id.guidelinePaint);
        adjustLayout = findViewById(R.id.constraintLayoutAdjust);
        recyclerView = findViewById(R.id.recyclerViewAdjust);
        photoEditorView = findViewById(R.id.photo_editor_view);
        ((ImageView) findViewById(R.id.imageViewCompareAdjust)).setOnTouchListener(touchListener);
        // ConstraintSet sides are LEFT 1, RIGHT 2, TOP 3 and BOTTOM 4, so the photo wrapper is
        // pinned to the root's left and right edges and its bottom to the top of the paint
        // guideline.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.connect(photoWrapper.getId(), 1, rootLayout.getId(), 1);
        constraintSet.connect(photoWrapper.getId(), 4, paintGuideline.getId(), 3);
        constraintSet.connect(photoWrapper.getId(), 2, rootLayout.getId(), 2);
        constraintSet.applyTo(rootLayout);
        // The shared bitmap must be in place before the PhotoEditor below is built on this view.
        photoEditorView.setImageSource(EditorData.bitmap);
        photoEditorView.postDelayed(new DelayedStart(this,0),300);
        seekBar = findViewById(R.id.seekbarAdjust);
        seekBar.setCurrentDegrees(DEFAULT_VALUE);
        seekBar.setCenterTextColor(Color.RED);
        seekBar.setTextColor(getResources().getColor(R.color.black));
        seekBar.setPointColor(getResources().getColor(R.color.black));
        // limit the wheel to -50..50 and reset a value outside that range
        seekBar.minDegrees = -50;
        seekBar.maxDegrees = 50;
        if (seekBar.currentDegrees > 50 || seekBar.currentDegrees < -50) {
            seekBar.currentDegrees = 0;
        }
        // The fields above were set directly, bypassing the setter, so the scroll offset is
        // recomputed and the wheel redrawn; at 0 degrees the offset is 0, and the int cast
        // truncates any fraction.
        seekBar.scrollOffset = (int) (seekBar.currentDegrees * seekBar.pointSpacing / seekBar.degreeStep);
        seekBar.invalidate();
        PhotoEditor.Builder options = new PhotoEditor.Builder(this, photoEditorView);
        filterHelper = new PhotoEditor(options);
        adapter = new AdjustAdapter(getApplicationContext(), this);
        recyclerView.setAdapter(adapter);
        // Pushes the adapter's starting config so the preview matches it before the wheel is
        // touched.
        filterHelper.glSurfaceView.setFilterWithConfig(adapter.getFilterConfig());
        seekBar.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScroll(int currentDegrees) {
                // The wheel's -50..50 is the selected adjustment's 0..1 range.
                adapter.selectedItem.intensity = (currentDegrees + 50) / 100f;
                // Re-sent on every scroll tick so the preview follows the wheel: -50 gives 0.0, 0
                // gives 0.5 and 50 gives 1.0.
                filterHelper.glSurfaceView.setFilterWithConfig(adapter.getFilterConfig());
            }
        });
    }

    @Override
    public void onAdjustSelected(AdjustAdapter.AdjustItem item) {
        // Inverse of the onScroll mapping: an intensity of 0.3 gives round(30) - 50 = -20;
        // rounding absorbs float error such as 0.29999.
        seekBar.setCurrentDegrees(Math.round(item.intensity * 100) - 50);
    }

    public void onClick(View view) {
        int id = view.getId();
        // Close finishes without saving, save starts the capture and hides the adjust panel, and
        // any other id does nothing.
        if (id != R.id.imageViewCloseAdjust) {
            if (id == R.id.imageViewSaveAdjust) {
                new SaveTask().execute();
                adjustLayout.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    public final class SaveTask  extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            // One-element array so the callback, which receives it, can hand the result back to
            // this thread.
            final Bitmap[] bitmaps = new Bitmap[]{null};
            PhotoEditorView view = photoEditorView;
            FilterBitmapCallback callback = new FilterBitmapCallback(bitmaps);
            // The read is queued only when the GL view is visible; otherwise the picture is taken
            // as it stands, so the loop below always ends.
            if (view.glSurfaceView.getVisibility() == View.VISIBLE) {
                EditorGLSurfaceView glView = view.glSurfaceView;
                // Reading GL pixels must happen on the GL thread, so the capture is queued there
                // rather than run here.
                glView.queueEvent(new CaptureRunnable(glView, new GLCaptureCallback(callback)));
            } else {
                bitmaps[0] = view.getCurrentBitmap();
            }
            // wait until the GL thread has handed over the bitmap
            while (bitmaps[0] == null) {
                try {
                    // Polls every 100 ms; an interrupt is only logged and the wait goes on.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return bitmaps[0];
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The target code picks which screen's selectedImage gets the result and is reset to
            // 0; for any other value the bitmap is neither stored nor shown.
            if (EditorData.target == 1) {
                EditorData.target = 0;
                EditorData.bitmap = bitmap;
                ColorsView.selectedImage.setImageBitmap(bitmap);
            } else if (EditorData.target == 2) {
                EditorData.target = 0;
                EditorData.bitmap = bitmap;
                ColorsView1.selectedImage.setImageBitmap(bitmap);
            } else if (EditorData.target == 3) {
                EditorData.target = 0;
                EditorData.bitmap = bitmap;
                landView.selectedImage.setImageBitmap(bitmap);
            } else if (EditorData.target == 4) {
                EditorData.target = 0;
                EditorData.bitmap = bitmap;
                landframes.selectedImage.setImageBitmap(bitmap);
            }
            // Clears the filter with an empty name before the activity closes.
            photoEditorView.setFilterEffect("");
            Adjust.this.finish();
        }
    }


}
