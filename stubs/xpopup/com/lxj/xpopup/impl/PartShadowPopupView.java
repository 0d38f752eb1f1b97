/* Stand-in for XPopup 2.x (com.lxj.xpopup, not served by a registry): only the members the app calls. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

/** A popup that drops down from below its anchor (atView); the shade covers only what lies below. */
public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(View content) {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        content.setLayoutParams(lp);
    }

    @Override
    public BasePopupView show() {
        super.show();
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor != null && getParent() instanceof View) {
            int[] anchorLocation = new int[2];
            int[] rootLocation = new int[2];
            anchor.getLocationInWindow(anchorLocation);
            ((View) getParent()).getLocationInWindow(rootLocation);
            setTranslationY(anchorLocation[1] - rootLocation[1] + anchor.getHeight());
        }
        return this;
    }
}
