/*
 * Resets the shared SplashView to zoom 1, sets brushRadius from the size slider as progress + 10,
 * then fits and centers the view.
 */
package com.PeldaTro.Love.photoframes.activities;

import android.view.View;

public final class FitClickListener implements View.OnClickListener {

    @Override
    public void onClick(final View view) {
        SplashActivity.drawingView.zoomFactor = 1.0f;
        SplashActivity.drawingView.brushRadius = (SplashActivity.sizeSeekBar.getProgress() + 10) / SplashActivity.drawingView.zoomFactor;
        SplashActivity.drawingView.fitToScreen();
        SplashActivity.drawingView.centerView();
    }
}
