package face;

import android.graphics.Rect;

import java.util.ArrayList;

/** One detected face: its landmark points and its bounds. */
public class FaceDetectionResult {
    public final ArrayList landmarks;
    public final Rect faceBounds;

    public FaceDetectionResult(ArrayList landmarks, int[] faceRect) {
        this.landmarks = landmarks;
        // faceRect is read as left, top, right, bottom and needs at least four entries.
        this.faceBounds = new Rect(faceRect[0], faceRect[1], faceRect[2], faceRect[3]);
    }
}
