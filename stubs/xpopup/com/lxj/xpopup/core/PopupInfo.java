/* Stand-in for XPopup 2.x (com.lxj.xpopup, not served by a registry): only the members the app calls. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

/** What the builder set for a popup. */
public class PopupInfo {
    public View atView;
    public XPopupCallback xPopupCallback;
    public Boolean isDismissOnTouchOutside = true;
}
