package common;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * State shared by the home cards, the share screen and the editor for the life of the process.
 */
public class EditorState {
    /** Tool chosen on a home or share-screen card; the editor opens it once a photo is picked. */
    public static int toolMode;
    /** Taps on the ad-gated cards: the interstitial comes on tap 2 and on every 4th tap. */
    public static int galleryClickCount;
    /** Features unlocked by a watched rewarded ad. */
    public static ArrayList<Integer> unlockedFeatures = new ArrayList<>();
    /** The edited photo that the editor hands to the share screen. */
    public static Bitmap finalBitmap;
    /** Set once the share screen has shown its preview. */
    public static boolean adReady;
    /**
     * Like the other fields, lost when the process dies; a recreated screen then sees 0.
     */
    public static int state;
}
