package keyboard;

import android.view.Gravity;

/**
 * Shows the measuring popup once the activity's content view is attached.
 */
public final class ShowPopupRunnable implements Runnable {
    /**
     * Outlives the constructor call; run() may execute after the provider's parent view has been
     * attached.
     */
    public final KeyboardHeightProvider provider;

    public ShowPopupRunnable(KeyboardHeightProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        // A null window token means the view is not attached yet, and showing would fail.
        // isShowing prevents a second show.
        if (!provider.isShowing() && provider.parentView.getWindowToken() != null) {
            provider.showAtLocation(provider.parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
