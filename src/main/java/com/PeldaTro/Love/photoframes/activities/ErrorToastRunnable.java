package com.PeldaTro.Love.photoframes.activities;

import android.widget.Toast;

/** Tells the user that no eyes were found on the photo. */
public final class ErrorToastRunnable implements Runnable {
    public final EyeEditorActivity.PrepareTask task;

    /**
     * The task is held only to reach its lens view's context for the toast.
     */
    public ErrorToastRunnable(EyeEditorActivity.PrepareTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.lensView.getContext(), "Face not detected", Toast.LENGTH_SHORT).show();
    }
}
