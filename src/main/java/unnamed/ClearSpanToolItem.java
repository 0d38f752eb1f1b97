/*
 * Adds a toolbar action that, when its icon is clicked, trims the single ToolSpan found in the
 * current selection so that it begins at the selection start. The span is then removed if its
 * style value is not positive. The other plugin hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chinalwb.are.styles.toolbar.ARE_Toolbar;

public class ClearSpanToolItem extends BaseToolbarPlugin {
    public ClearSpanToolItem(ImageView iconView, final ARE_Toolbar areToolbar) {
        super(areToolbar);
        this.bindClick(iconView);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public void setChecked(boolean show) {}

    public void bindClick(ImageView iconView) {
        iconView.setOnClickListener(v -> {
            final EditText editText = getEditText();
            int cursor = ImageUtils.getCursorPosition(editText);
            int sstart = ImageUtils.getSelectionStart(editText, cursor);
            int send = ImageUtils.getSelectionEnd(editText, cursor);
            Editable editable = editText.getText();
            ToolSpan[] spans = editable.getSpans(sstart, send, ToolSpan.class);
            // Acts only when exactly one ToolSpan overlaps the selection; zero or several spans
            // leave the text untouched.
            if (spans == null || spans.length != 1) {
                return;
            }

            ToolSpan span = spans[0];
            int curEnd = editable.getSpanEnd(span);
            editable.removeSpan(span);
            // Example: a span covering 5 to 20 with selection start 10 is reattached over 10 to
            // 20. A style value of 0 or less leaves it removed.
            if (span.getStyleValue() > 0) {
                editable.setSpan(span, sstart, curEnd, 18);
            }
        });
    }

    @Override
    public void updateText(Editable editable, int styleStart, int styleEnd) {}
}
