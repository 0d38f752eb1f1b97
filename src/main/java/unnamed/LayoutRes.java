package unnamed;

import com.drarotec.hmapp.R;

/** Layout resource ids of the web view library screens. */
public final class LayoutRes {
    public static final int webview_layout_empty = R.layout.webview_layout_empty;
}
