/*
 * Holds named int constants in a final class with no methods, read directly by other code. Each
 * field is static final int with a literal value, so the Java compiler copies the number into
 * every class that uses it. Changing a value here therefore needs those classes recompiled too.
 * The values rise as the names go up in character order, so a new entry's value should fit that
 * order.
 */
package unnamed;

public final class LayoutIds2 {
    /**
     * The abc_ entries take consecutive values, one apart in name order, from 2131492881 here up
     * to 2131492908 at abc_tooltip.
     */
    public static final int abc_action_bar_title_item = 2131492881;
    public static final int abc_action_bar_up_container = 2131492882;
    public static final int abc_action_menu_item_layout = 2131492883;
    public static final int abc_action_menu_layout = 2131492884;
    public static final int abc_action_mode_bar = 2131492885;
    public static final int abc_action_mode_close_item_material = 2131492886;
    public static final int abc_activity_chooser_view = 2131492887;
    public static final int abc_activity_chooser_view_list_item = 2131492888;
    public static final int abc_alert_dialog_button_bar_material = 2131492889;
    public static final int abc_alert_dialog_material = 2131492890;
    public static final int abc_alert_dialog_title_material = 2131492891;
    public static final int abc_cascading_menu_item_layout = 2131492892;
    public static final int abc_dialog_title_material = 2131492893;
    public static final int abc_expanded_menu_layout = 2131492894;
    public static final int abc_list_menu_item_checkbox = 2131492895;
    public static final int abc_list_menu_item_icon = 2131492896;
    public static final int abc_list_menu_item_layout = 2131492897;
    public static final int abc_list_menu_item_radio = 2131492898;
    public static final int abc_popup_menu_header_item_layout = 2131492899;
    public static final int abc_popup_menu_item_layout = 2131492900;
    public static final int abc_screen_content_include = 2131492901;
    public static final int abc_screen_simple = 2131492902;
    public static final int abc_screen_simple_overlay_action_mode = 2131492903;
    public static final int abc_screen_toolbar = 2131492904;
    public static final int abc_search_dropdown_item_icons_2line = 2131492905;
    public static final int abc_search_view = 2131492906;
    public static final int abc_select_dialog_material = 2131492907;
    public static final int abc_tooltip = 2131492908;
    /**
     * From here on the values are not consecutive. For example, custom_dialog sits 249 above
     * abc_tooltip (2131493157 − 2131492908), so no field can be derived from its neighbor by
     * adding one.
     */
    public static final int custom_dialog = 2131493157;
    /**
     * The notification_ entries come in adjacent pairs separated by gaps: 2131493643 and
     * 2131493644, then 2131493651 and 2131493652, then 2131493656 and 2131493657.
     */
    public static final int notification_action = 2131493643;
    public static final int notification_action_tombstone = 2131493644;
    public static final int notification_template_custom_big = 2131493651;
    public static final int notification_template_icon_group = 2131493652;
    public static final int notification_template_part_chronometer = 2131493656;
    public static final int notification_template_part_time = 2131493657;
    public static final int select_dialog_item_material = 2131493698;
    public static final int select_dialog_multichoice_material = 2131493699;
    public static final int select_dialog_singlechoice_material = 2131493700;
    public static final int support_simple_spinner_dropdown_item = 2131493712;
    /**
     * The ucrop_ entries run consecutively from 2131493746 to 2131493754, nine values for nine
     * names.
     */
    public static final int ucrop_activity_multiple = 2131493746;
    public static final int ucrop_activity_photobox = 2131493747;
    public static final int ucrop_aspect_ratio = 2131493748;
    public static final int ucrop_controls = 2131493749;
    public static final int ucrop_fragment_photobox = 2131493750;
    public static final int ucrop_gallery_adapter_item = 2131493751;
    public static final int ucrop_layout_rotate_wheel = 2131493752;
    public static final int ucrop_layout_scale_wheel = 2131493753;
    public static final int ucrop_view = 2131493754;
}
