package com.PeldaTro.Love.photoframes.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.Bundle;

import common.ToolBitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import base.BaseActivity;

/**
 * The beauty tool: finds the faces of the editor's photo (landmarks 11-16 and 17-22 are the left
 * and right eye outlines, four bounds per face in faceRects), then opens the eye editor on it and
 * hands its result back to the editor.
 */
public class BeautyActivity extends BaseActivity {
    public static Bitmap inputBitmap;
    public static ArrayList faceLandmarks;
    public static int[] faceRects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the eye editor is already running, so detection and launch are not
        // repeated.
        if (savedInstanceState != null) {
            return;
        }
        if (inputBitmap == null) {
            finish();
            return;
        }
        detectFaces(inputBitmap);
        File file = new File(getCacheDir(), "beauty_input.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            inputBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            finish();
            return;
        }
        startActivityForResult(new Intent(this, EyeEditorActivity.class).putExtra("imagePath", file.getAbsolutePath()), 100);
    }

    /** The framework's face detector; where it finds no face the lists stay empty. */
    public static void detectFaces(Bitmap bitmap) {
        // FaceDetector needs an even width. Example: 1081 becomes 1080.
        int w = bitmap.getWidth() & ~1, h = bitmap.getHeight();
        faceRects = new int[0];
        faceLandmarks = new ArrayList();
        try {
            // FaceDetector accepts only RGB_565 bitmaps.
            Bitmap rgb = Bitmap.createScaledBitmap(bitmap, w, h, false).copy(Bitmap.Config.RGB_565, false);
            // At most one face is looked for.
            FaceDetector.Face[] faces = new FaceDetector.Face[1];
            if (new FaceDetector(w, h, 1).findFaces(rgb, faces) > 0 && faces[0].eyesDistance() > 0) {
                PointF mid = new PointF();
                faces[0].getMidPoint(mid);
                setFace(mid.x, mid.y, faces[0].eyesDistance());
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /** One face with its eyes' midpoint at eyeX, eyeY and the given distance between the eyes. */
    public static void setFace(float eyeX, float eyeY, float distance) {
        // Example: eyes at 500,400 with distance 100 give bounds 400, 320, 600, 560.
        faceRects = new int[]{(int) (eyeX - distance), (int) (eyeY - distance * 0.8f), (int) (eyeX + distance), (int) (eyeY + distance * 1.6f)};
        faceLandmarks = new ArrayList();
        // Eleven points with a from 0 to 2π; the first and last coincide.
        for (int i = 0; i < 11; i++) {
            // Outline of the face box, for the points before the eyes.
            double a = i * Math.PI / 5;
            faceLandmarks.add(new Point((int) (eyeX + distance * Math.cos(a)), (int) (eyeY + distance * 0.4f + distance * 1.2f * Math.sin(a))));
        }
        for (int side = -1; side <= 1; side += 2) {
            float cx = eyeX + side * distance / 2, rx = distance / 4, ry = distance / 8;
            // Six points per eye, left eye first (side -1), giving landmarks 11-16 and 17-22.
            for (int i = 0; i < 6; i++) {
                double a = i * Math.PI / 3;
                faceLandmarks.add(new Point(Math.round(cx + rx * (float) Math.cos(a)), Math.round(eyeY + ry * (float) Math.sin(a))));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The eye editor reports success with result code 100.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            Bitmap result = BitmapFactory.decodeFile(data.getStringExtra("filePath"));
            if (result != null) {
                ToolBitmap.current = result;
            }
            setResult(RESULT_OK, new Intent(this, PhotoEditorActivity.class).putExtra("MESSAGE", "done"));
        }
        // Finishes in every case, returning to the editor.
        finish();
    }
}
