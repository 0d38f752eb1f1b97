/*
 * An underline toggle tied to an ImageView. Each click flips checked and updates the button
 * through ButtonStateUpdater. Once an AREditText is attached with setEditText, the click also
 * calls the inherited applyStyle on the current selection, and newSpan supplies AreUnderlineSpan
 * instances.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.AreUnderlineSpan;

/**
 * 字体加下划线功能按钮
 */
public class UnderlineButton extends SpanToolButton<AreUnderlineSpan> {

    public boolean checked;

    public ImageView button;

    public AREditText editText;

    public UnderlineButton(ImageView button) {
        super(button.getContext());
        this.button = button;
        // The listener is bound during construction, so clicks before setEditText change only the
        // checked state and its display.
        this.bindClickListener(button);
    }

    @Override
    public AreUnderlineSpan newSpan() {
        return new AreUnderlineSpan();
    }

    @Override
    public ImageView getButton() {
        return this.button;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only stores the flag; the button's look is refreshed on clicks, not here.
        this.checked = checked;
    }

    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    /**
     * 按钮单击事件，单击后添加或者取消下划线
     */
    public void bindClickListener(ImageView button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UnderlineButton.this.checked = !UnderlineButton.this.checked;
                ButtonStateUpdater.updateCheckStatus(UnderlineButton.this, UnderlineButton.this.checked);

                if (UnderlineButton.this.editText != null) {
                    applyStyle(UnderlineButton.this.editText.getEditableText(),
                            UnderlineButton.this.editText.getSelectionStart(),
                            UnderlineButton.this.editText.getSelectionEnd());
                }
            }
        });
    }

}
