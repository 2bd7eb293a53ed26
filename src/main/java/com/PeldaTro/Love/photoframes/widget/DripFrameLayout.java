package com.PeldaTro.Love.photoframes.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds the art layers; the art screen draws it into the exported picture. */
public class DripFrameLayout extends FrameLayout {
    /**
     * Only the layout-inflation constructor exists, so it is built from XML.
     */
    public DripFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
