/*
 * Hosts the full-screen text entry dialog. onCreateView fills the field from the optional
 * arguments, with white as the default colour, and focuses it. Done builds TextProperties from the
 * field's current text and colour, and any other clicked control reports a cancel. Either way the
 * dialog then dismisses itself.
 */
package fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.PeldaTro.Love.photoframes.Editor.EditText;
import com.PeldaTro.Love.photoframes.R;

import photoeditor.TextProperties;

/**
 * Text dialog of the photo editor: the text typed is handed to onDone, the close control and the
 * back key hand over to onCancel.
 */
public class TextEditorDialogFragment extends DialogFragment implements View.OnClickListener {
    public static int code = 1;

    public interface TextEditorListener {
        void onCancel();

        void onDone(TextProperties textProperties);
    }

    public TextEditorListener textEditorListener;
    public EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title and the black full-screen theme, so the text field takes the whole screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_editor, container, false);
        editText = view.findViewById(R.id.text_editor_input);
        editText.setTextFragment(this);
        Bundle args = getArguments();
        // Without arguments the field keeps its layout's text and colour; with them, a missing
        // colour key falls back to white.
        if (args != null) {
            editText.setText(args.getString("extra_input_text"));
            editText.setTextColor(args.getInt("extra_color_code", Color.WHITE));
        }
        editText.requestFocus();
        view.findViewById(R.id.text_editor_done).setOnClickListener(this);
        view.findViewById(R.id.text_editor_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (textEditorListener != null) {
            // Any view other than done, here only the close control, counts as a cancel.
            if (view.getId() == R.id.text_editor_done) {
                // The colour is read from the field at click time, so it reflects any change made
                // after setup, not only the argument.
                TextProperties properties = new TextProperties();
                properties.text = editText.getText().toString();
                properties.textColor = editText.getCurrentTextColor();
                textEditorListener.onDone(properties);
            } else {
                textEditorListener.onCancel();
            }
        }
        // Dismiss runs after either button and even with no listener, in which case the typed text
        // is simply dropped.
        dismiss();
    }
}
