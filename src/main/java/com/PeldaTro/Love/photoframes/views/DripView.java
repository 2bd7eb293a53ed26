package com.PeldaTro.Love.photoframes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/** One layer of the art screen; a custom touch listener moves the layer. */
public class DripView extends AppCompatImageView {
    public DripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same as setOnTouchListener; the listener's return value decides whether the layer takes the
     * gesture.
     */
    public void setOnTouchListenerCustom(View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }
}
