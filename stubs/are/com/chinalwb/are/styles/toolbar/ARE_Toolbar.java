/* Stand-in for the ARE rich-text editor (com.chinalwb.are, not served by a registry): only the members the app calls. */
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chinalwb.are.emojipanel.EmojiPanel;
import com.chinalwb.are.styles.ImageStyle;

/** The editor's toolbar: holds the emoji panel (shown or hidden on request) and the image style. */
public class ARE_Toolbar extends LinearLayout {
    private EmojiPanel emojiPanel;
    private ImageStyle imageStyle;

    public ARE_Toolbar(Context context) {
        super(context);
    }

    public ARE_Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageStyle getImageStyle() {
        if (imageStyle == null) {
            imageStyle = new ImageStyle(this);
        }
        return imageStyle;
    }

    /** Puts the panel below the toolbar's buttons, hidden until showEmojiPanel(true). */
    public void setEmojiPanel(EmojiPanel panel) {
        if (emojiPanel != null) {
            removeView(emojiPanel);
        }
        emojiPanel = panel;
        panel.setVisibility(View.GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void showEmojiPanel(boolean show) {
        if (emojiPanel != null) {
            emojiPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
