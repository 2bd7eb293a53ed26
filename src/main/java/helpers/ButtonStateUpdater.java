package helpers;

import android.widget.ImageView;

/** Turns an undo/redo button on or off (dimmed when off); a non-zero icon replaces its image. */
public class ButtonStateUpdater implements Runnable {
    public final ImageView imageView;
    public final int icon;
    public final boolean enabled;

    public ButtonStateUpdater(ImageView imageView, int icon, boolean enabled) {
        this.imageView = imageView;
        this.icon = icon;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // 0 keeps the current image.
        if (icon != 0) {
            imageView.setImageResource(icon);
        }
        imageView.setEnabled(enabled);
        // An off button is shown at 40% opacity.
        imageView.setAlpha(enabled ? 1f : 0.4f);
    }
}
