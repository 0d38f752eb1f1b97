/*
 * Toolbar button that applies a typeface loaded from "fonts/walkway.ttf" to the editor text. The
 * constructor wires the click handler. With a selection, the span covers the selected text; with
 * only a caret, it inserts a zero-width space carrying the span. setChecked and onTextChanged do
 * nothing.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chinalwb.are.styles.toolbar.ARE_Toolbar;

public class FontToolbarItem extends BaseToolbarPlugin {

    public ImageView imageView;

    public FontToolbarItem(ImageView imageView, ARE_Toolbar are_toolbar) {
        super(are_toolbar);
        this.imageView = imageView;
        setupClickListener(imageView);
    }

    @Override
    public void setChecked(boolean isChecked) {
    }

    @Override
    public void onTextChanged(Editable s, int start, int end) {

    }

    @Override
    public ImageView getImageView() {
        return this.imageView;
    }

    public void setupClickListener(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = getEditText();
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                // The typeface is loaded from assets again on every click.
                Typeface mTypeface = Typeface.createFromAsset(editText.getContext().getAssets(), "fonts/walkway.ttf");
                CustomTypefaceSpan span = new CustomTypefaceSpan(mTypeface);
                // The span's end is inclusive, so text typed after the zero-width space extends
                // the span and picks up the font.
                if (selectionStart == selectionEnd) {
                    SpannableStringBuilder spannable = new SpannableStringBuilder();
                    spannable.append("\u200b");
                    spannable.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    editText.getEditableText().replace(selectionStart, selectionEnd, spannable);
                } else {

                    // min and max handle a selection made backwards, where start is greater than
                    // end.
                    editText.getEditableText().setSpan(span, Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        });
    }
}
