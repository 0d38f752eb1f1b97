/*
 * Contract for an item with a checked flag, an icon view, and text updates taken from an Editable.
 */
package unnamed;

import android.text.Editable;
import android.widget.ImageView;

public interface CheckableItem {
    boolean isChecked();

    void setChecked(boolean isChecked);

    ImageView getIconView();

    void updateText(Editable s, int originalStart, int originalEnd);
}
