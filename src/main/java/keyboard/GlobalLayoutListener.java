package keyboard;

import android.view.ViewTreeObserver;

/**
 * Measures the keyboard each time the popup is laid out.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHeightProvider provider;

    public GlobalLayoutListener(KeyboardHeightProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onGlobalLayout() {
        // Fires on every layout pass, so observers may be told the same height more than once.
        provider.onLayoutChanged();
    }
}
