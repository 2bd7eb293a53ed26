/*
 * Shows and hides PhotoEditorActivity's panels as the editor view reports sticker events. A new
 * text sticker reveals only the text save bar. Any other new sticker reveals the sticker save bar,
 * the alpha seek bar and the add button, and hides the sticker list. When the last sticker is
 * deleted the alpha bar is hidden. A text sticker's edit handle opens TextEditorDialogFragment
 * filled with that sticker's text and colour, and on done the new properties go back into the same
 * sticker and the view is redrawn.
 */
package com.PeldaTro.Love.photoframes.activities;

import android.os.Bundle;
import android.view.View;

import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;

import fragments.TextEditorDialogFragment;
import photoeditor.Sticker;
import photoeditor.TextProperties;
import photoeditor.TextSticker;

/**
 * Shows the sticker and text controls as stickers come and go, and reopens the text dialog for a
 * text sticker's edit handle.
 */
public final class EditorStickerListener implements PhotoEditorView.OnStickerOperationListener {
    public final PhotoEditorActivity activity;

    public EditorStickerListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            activity.saveTextLayout.setVisibility(View.VISIBLE);
            // Text stickers return here, so the alpha seek bar and sticker panels stay as they
            // were; the bar only follows image stickers.
            return;
        }
        activity.saveStickerLayout.setVisibility(View.VISIBLE);
        activity.stickerAlphaSeekBar.setVisibility(View.VISIBLE);
        // The bar starts at the new sticker's own alpha, so dragging it continues from the
        // sticker's current opacity.
        activity.stickerAlphaSeekBar.setProgress(sticker.alpha);
        activity.stickerListLayout.setVisibility(View.GONE);
        activity.addStickerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        // This is checked after removal, so the alpha bar hides only when no sticker of any kind
        // is left.
        if (activity.photoEditorView.getStickers().isEmpty()) {
            activity.stickerAlphaSeekBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStickerEdit(Sticker sticker) {
        if (!(sticker instanceof TextSticker)) {
            return;
        }
        final TextSticker textSticker = (TextSticker) sticker;
        Bundle arg = new Bundle();
        arg.putString("extra_input_text", textSticker.properties.text);
        arg.putInt("extra_color_code", textSticker.properties.textColor);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(arg);
        fragment.textEditorListener = new TextEditorDialogFragment.TextEditorListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDone(TextProperties properties) {
                // The listener holds the TextSticker it was built for, so done edits that sticker
                // in place and cancel leaves it untouched.
                textSticker.setTextProperties(properties);
                activity.photoEditorView.invalidate();
            }
        };
        fragment.show(activity.getSupportFragmentManager(), "TextFragment");
    }
}
