package com.PeldaTro.Love.photoframes;

import android.graphics.Bitmap;

/**
 * State of the background and frame pickers, shared by the frame screens.
 */
public class Const {
    /**
     * All statics, so values last across screens until overwritten, and the bitmaps stay in memory
     * until then.
     */
    public static Bitmap background_view;
    public static Bitmap bmp_view;
    public static Bitmap old_bitmap;
    public static Bitmap erasebmp;
    public static Bitmap stickerbmp;
    public static int nav;
    public static int bglock;
    public static int bgval;
    public static int bgs;
    public static int bgnav;
    public static int frameval;
    public static int ownbackground;
}
