/*
 * Toolbar toggle for superscript in a rich-text editor. A click flips the checked flag, refreshes
 * the button through ButtonStateUpdater, and, if an editor has been attached, applies the style to
 * the editor's current selection. The overrides give SpanToolButton the flag, the button and fresh
 * AreSuperscriptSpan objects. Until setEditor is called, a click only toggles the flag and the
 * button state.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.AreSuperscriptSpan;

public class SuperscriptToolbarItem extends SpanToolButton<AreSuperscriptSpan> {

    public ImageView button;
    public boolean checked;
    public AREditText editor;

    public SuperscriptToolbarItem(ImageView button) {
        super(button.getContext());
        this.button = button;
        // Registering the listener in the constructor makes each instance react to taps from
        // creation onward, even before setEditor.
        setupClickListener(button);
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean value) {
        this.checked = value;
    }

    @Override
    public ImageView getButton() {
        return this.button;
    }

    @Override
    public AreSuperscriptSpan createSpan() {
        return new AreSuperscriptSpan();
    }

    public void setEditor(AREditText editor) {
        this.editor = editor;
    }

    public void setupClickListener(ImageView button) {
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is flipped first, so both the button update and applyStyle see the new
                // value.
                setCheckedOf(
                        SuperscriptToolbarItem.this,
                        !isCheckedOf(SuperscriptToolbarItem.this)
                );
                ButtonStateUpdater.updateButtonState(
                        SuperscriptToolbarItem.this,
                        isCheckedOf(SuperscriptToolbarItem.this)
                );
                // The editor is read again for each argument. Start and end come from its
                // selection at click time, so a bare cursor passes equal offsets.
                if (getEditorOf(SuperscriptToolbarItem.this) != null) {
                    applyStyle(
                            getEditorOf(SuperscriptToolbarItem.this).getEditableText(),
                            getEditorOf(SuperscriptToolbarItem.this).getSelectionStart(),
                            getEditorOf(SuperscriptToolbarItem.this).getSelectionEnd()
                    );
                }
            }
        });
    }

    /**
     * These static helpers read and write the fields directly. setCheckedOf returns the value it
     * assigned.
     */
    public static boolean isCheckedOf(SuperscriptToolbarItem superscriptToolbarItem) {
        return superscriptToolbarItem.checked;
    }

    public static boolean setCheckedOf(SuperscriptToolbarItem superscriptToolbarItem, boolean checked) {
        return superscriptToolbarItem.checked = checked;
    }

    public static AREditText getEditorOf(SuperscriptToolbarItem superscriptToolbarItem) {
        return superscriptToolbarItem.editor;
    }

}
