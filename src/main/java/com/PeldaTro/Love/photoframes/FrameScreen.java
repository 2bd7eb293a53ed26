package com.PeldaTro.Love.photoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;
import common.ToolBitmap;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import editor.EditorData;
import storage.ImageFileSaver;

/**
 * What the four frame screens share: a background, or a frame drawn over the photo, with the
 * user's photo on it. The photo comes from the editor (ToolBitmap.current, when it started the screen for
 * result), from the cut-out the background pickers leave in Const.bmp_view, or from the gallery;
 * one finger moves it, two scale it. Save hands the framed picture back to the editor, or writes
 * it to the output folder and opens the share screen.
 */
public abstract class FrameScreen extends base.BaseActivity {
    public FrameLayout frameArea;
    public ImageView backView, photoView, frontView;
    public View container;
    private ScaleGestureDetector scaler;
    private float lastX, lastY;

    /** This screen's pendingAction / pendingTarget number in GalleryActivity's dispatch. */
    abstract int galleryCode();

    /** This screen's EditorData.target number in Adjust. */
    abstract int adjustTarget();

    /** Art shown when no picker chose one: a background, or a frame when framed(). */
    abstract int defaultArt();

    abstract boolean framed();

    /** Points the screen's statics (read by GalleryActivity, Adjust, inneroffbgActivity) at the views. */
    abstract void bindStatics();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        frameArea = findViewById(R.id.frameArea);
        backView = findViewById(R.id.backView);
        photoView = findViewById(R.id.photoView);
        frontView = findViewById(R.id.frontView);
        container = findViewById(R.id.addPhoto);
        // getCallingActivity is non-null only when the screen was started for a result, which here
        // means from the editor.
        boolean fromEditor = getCallingActivity() != null;
        // From the editor the default art is always used, never a background chosen earlier.
        Bitmap art = !fromEditor && Const.background_view != null ? Const.background_view
                : BitmapFactory.decodeResource(getResources(), defaultArt());
        (framed() ? frontView : backView).setImageBitmap(art);
        // Framed screens start without a photo unless the editor supplied one.
        Bitmap photo = fromEditor ? ToolBitmap.current : framed() ? null : Const.bmp_view;
        if (photo != null) {
            photoView.setImageBitmap(photo);
            container.setVisibility(View.GONE);
        }
        bindStatics();
        fitArea(art.getWidth(), art.getHeight());
        scaler = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = photoView.getScaleX() * detector.getScaleFactor();
                photoView.setScaleX(scale);
                photoView.setScaleY(scale);
                return true;
            }
        });
        frameArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The scale detector sees every event; only a one-finger move drags the photo.
                scaler.onTouchEvent(event);
                if (event.getPointerCount() == 1 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // Raw coordinates are used so that moving the photo view doesn't change the
                    // measured delta.
                    photoView.setTranslationX(photoView.getTranslationX() + event.getRawX() - lastX);
                    photoView.setTranslationY(photoView.getTranslationY() + event.getRawY() - lastY);
                }
                // Updated on every event, including down, so the first move starts from the touch
                // point.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(v.getId());
            }
        };
        for (int id : new int[]{R.id.btnClose, R.id.btnSave, R.id.btnPhoto, R.id.btnAdjust, R.id.btnOwnBg, R.id.addPhoto}) {
            findViewById(id).setOnClickListener(clicks);
        }
    }

    /** The screen in front decides what the backgrounds list does; a gallery left with Back hands nothing here. */
    @Override
    protected void onResume() {
        super.onResume();
        Const.frameval = framed() ? 1 : 0;
        m2.EditorState.pendingAction = m2.EditorState.pendingTarget = 0;
    }

    /** Keeps the picture area at the art's aspect ratio, as large as its holder allows. */
    private void fitArea(final int w, final int h) {
        ((View) frameArea.getParent()).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Example: a 1080x1500 holder with 1000x1000 art gives scale 1.08 and a 1080x1080
                // area.
                float scale = Math.min((r - l) / (float) w, (b - t) / (float) h);
                final ViewGroup.LayoutParams params = frameArea.getLayoutParams();
                // Params are set only when the size changes, because setting them triggers another
                // layout and would loop. The update is posted because it can't be applied inside
                // the layout pass.
                if (params.width != (int) (w * scale) || params.height != (int) (h * scale)) {
                    params.width = (int) (w * scale);
                    params.height = (int) (h * scale);
                    frameArea.post(new Runnable() {
                        @Override
                        public void run() {
                            frameArea.setLayoutParams(params);
                        }
                    });
                }
            }
        });
    }

    void onButton(int id) {
        if (id == R.id.btnClose) {
            finish();
        } else if (id == R.id.btnSave) {
            save();
        } else if (id == R.id.btnPhoto || id == R.id.addPhoto) {
            m2.EditorState.pendingAction = galleryCode();
            startActivity(new Intent(this, GalleryActivity.class));
        } else if (id == R.id.btnOwnBg) {
            // Setting both codes marks this as an own-background pick, which comes back through
            // onActivityResult with request code 1.
            m2.EditorState.pendingAction = m2.EditorState.pendingTarget = galleryCode();
            startActivityForResult(new Intent(this, GalleryActivity.class), 1);
        } else if (id == R.id.btnAdjust) {
            Drawable photo = photoView.getDrawable();
            if (!(photo instanceof BitmapDrawable)) {
                Toast.makeText(this, R.string.import_img_warning, Toast.LENGTH_SHORT).show();
                return;
            }
            EditorData.bitmap = ((BitmapDrawable) photo).getBitmap();
            EditorData.target = adjustTarget();
            startActivity(new Intent(this, Adjust.class));
        }
    }

    /** The landscape screens' own background comes back as the gallery's result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && "done".equals(data.getStringExtra("MESSAGE"))) {
            backView.setImageBitmap(m2.EditorState.selectedBitmap);
            Const.ownbackground = 1;
        }
    }

    private void save() {
        // The saved picture has the on-screen size of the area, not the photo's own size.
        Bitmap framed = Bitmap.createBitmap(frameArea.getWidth(), frameArea.getHeight(), Bitmap.Config.ARGB_8888);
        int hint = container.getVisibility();
        // The add-photo placeholder is hidden while capturing so it isn't in the saved picture,
        // then restored.
        container.setVisibility(View.INVISIBLE);
        frameArea.draw(new Canvas(framed));
        container.setVisibility(hint);
        // From the editor, the picture goes back through ToolBitmap.current and is not written to
        // a file.
        if (getCallingActivity() != null) {
            ToolBitmap.current = framed;
            Intent intent = new Intent(this, PhotoEditorActivity.class);
            intent.putExtra("MESSAGE", "done");
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        try {
            File image = ImageFileSaver.save(this, framed,
                    new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()));
            common.EditorState.finalBitmap = framed;
            Intent intent = new Intent(this, PhotoShareActivity.class);
            intent.putExtra("imagePath", image.getAbsolutePath());
            startActivity(intent);
        } catch (IOException e) {
            Toast.makeText(this, "Oop! Something went wrong", Toast.LENGTH_LONG).show();
        }
    }
}
