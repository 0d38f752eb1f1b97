/* Stand-in for XPopup 2.x (com.lxj.xpopup, not served by a registry): only the members the app calls. */
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view of the image viewer. */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
