/*
 * Holds integer resource IDs for picker view dimensions: the text sizes, the top bar height and
 * the top bar padding.
 */
package unnamed;

public final class PickerViewDimens {
    public static final int pickerview_textsize = 2131165998;
    public static final int pickerview_topbar_btn_textsize = 2131165999;
    public static final int pickerview_topbar_height = 2131166000;
    public static final int pickerview_topbar_padding = 2131166001;
    public static final int pickerview_topbar_title_textsize = 2131166002;
}
