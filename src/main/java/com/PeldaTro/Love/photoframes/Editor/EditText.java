package com.PeldaTro.Love.photoframes.Editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import fragments.TextEditorDialogFragment;

/**
 * Text field that treats the hardware back key as closing its owning text fragment.
 */
public class EditText extends AppCompatEditText {
    public TextEditorDialogFragment textFragment;

    public void setTextFragment(TextEditorDialogFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The back key is handled before the keyboard consumes it, so one press both hides the
        // keyboard and dismisses the fragment; only the press is taken, not its release.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
            // setTextFragment must have been called first; a null fragment here throws.
            TextEditorDialogFragment fragment = this.textFragment;
            if (fragment.textEditorListener != null) {
                fragment.textEditorListener.onCancel();
            }
            fragment.dismiss();
        }
        // Returning false lets normal back handling continue as well.
        return false;
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
