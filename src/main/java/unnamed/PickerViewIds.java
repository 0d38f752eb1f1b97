package unnamed;

import com.drarotec.hmapp.R;

/**
 * Ids of the views in the picker layouts (pickerview_options).
 */
public final class PickerViewIds {
    public static final int tvTitle = R.id.tvTitle;
    public static final int rv_topbar = R.id.rv_topbar;
    public static final int btnSubmit = R.id.btnSubmit;
    public static final int btnCancel = R.id.btnCancel;
    public static final int optionspicker = R.id.optionspicker;
}
