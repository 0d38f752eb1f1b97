/* Stand-in for the ARE rich-text editor (com.chinalwb.are, not served by a registry): only the members the app calls. */
package com.chinalwb.are.styles;

import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;

/** The toolbar's image style: puts an image into the editor that has the focus in the toolbar's window. */
public class ImageStyle {
    private final View toolbar;

    public ImageStyle(View toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Replaces the editor's selection with the image: a drawable resource id (Integer) or a
     * content Uri; source names the kind and is not needed to tell them apart.
     */
    public void insertImage(Object image, Enum<?> source) {
        View focus = toolbar.getRootView().findFocus();
        if (!(focus instanceof EditText)) {
            return;
        }
        EditText editText = (EditText) focus;
        ImageSpan span = image instanceof Integer ? new ImageSpan(editText.getContext(), (Integer) image)
                : new ImageSpan(editText.getContext(), (Uri) image);
        SpannableStringBuilder builder = new SpannableStringBuilder("\u200b");
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        Editable text = editText.getText();
        text.replace(start, end, builder);
    }
}
