package unnamed;

/**
 * Holds named int constants in a final class with no methods, read directly by other code. As
 * static final int fields with literal values, they are inlined into every class that reads them,
 * so a changed value only reaches callers after they are recompiled. The values rise with the
 * names in character order, with runs of consecutive numbers broken by gaps.
 */
public final class StringIds2 {
    /**
     * The abc_ entries are consecutive, 2131820544 through 2131820570, 27 values for 27 names.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * album_name_all sits 119 above the last abc_ value (2131820689 − 2131820570), the first gap
     * in this class.
     */
    public static final int album_name_all = 2131820689;
    /**
     * The button_ entries are consecutive, from 2131820710 to 2131820717, eight values for eight
     * names.
     */
    public static final int button_apply = 2131820710;
    public static final int button_apply_default = 2131820711;
    public static final int button_back = 2131820712;
    public static final int button_ok = 2131820713;
    public static final int button_original = 2131820714;
    public static final int button_preview = 2131820715;
    public static final int button_sure = 2131820716;
    public static final int button_sure_default = 2131820717;
    /**
     * empty_text and the first two error_ entries each skip one value (2131820751, 2131820753,
     * 2131820755). The remaining error_ entries then run consecutively from 2131820756 to
     * 2131820762.
     */
    public static final int empty_text = 2131820751;
    public static final int error_file_type = 2131820753;
    public static final int error_no_video_activity = 2131820755;
    public static final int error_over_count = 2131820756;
    public static final int error_over_count_default = 2131820757;
    public static final int error_over_original_count = 2131820758;
    public static final int error_over_original_size = 2131820759;
    public static final int error_over_quality = 2131820760;
    public static final int error_type_conflict = 2131820761;
    public static final int error_under_quality = 2131820762;
    /**
     * The last three entries are spread apart, at 2131820894, 2131820989 and 2131820992.
     */
    public static final int photo_grid_capture = 2131820894;
    public static final int search_menu_title = 2131820989;
    public static final int status_bar_notification_info_overflow = 2131820992;
}
