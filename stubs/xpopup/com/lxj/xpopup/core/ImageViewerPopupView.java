/* Stand-in for XPopup 2.x (com.lxj.xpopup, not served by a registry): only the members the app calls. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.photoview.PhotoView;

/** A full-screen viewer of one image, loaded by the loader it is given. */
public class ImageViewerPopupView extends BasePopupView {
    private PhotoView photoView;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createContent() {
        photoView = new PhotoView(getContext());
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return photoView;
    }

    public PhotoView getPhotoView() {
        return photoView;
    }
}
