/*
 * Pairs an EmojiCategoryConfig host with an AdapterView item click listener.
 */
package unnamed;

import android.widget.AdapterView;

public class ItemClickConfig {
    public EmojiCategoryConfig host;
    public AdapterView.OnItemClickListener itemClickListener;
}
