/*
 * Maps names to fixed int resource ids as public constants. Going down the file, the values rise
 * strictly, in the same order as the names sort, and they run in consecutive blocks broken by
 * gaps. Because these are compile-time constants, their values are copied into every class that
 * reads them, so a changed value only reaches such a class once that class is rebuilt.
 */
package unnamed;

/**
 * Holds only static final fields, so nothing here depends on instance state. Refer to an id by its
 * constant rather than its number: the gaps mean a neighbouring number may have no field here.
 */
public final class LayoutResIds {
  /**
   * First block: 17 consecutive values from 2131492864 to 2131492880 for the _xpopup names. The
   * lowest value in the table is here.
   */
  public static final int _xpopup_adapter_text = 2131492864;

  public static final int _xpopup_adapter_text_match = 2131492865;

  public static final int _xpopup_attach_impl_list = 2131492866;

  public static final int _xpopup_attach_popup_view = 2131492867;

  public static final int _xpopup_bottom_impl_list = 2131492868;

  public static final int _xpopup_bottom_popup_view = 2131492869;

  public static final int _xpopup_bubble_attach_popup_view = 2131492870;

  public static final int _xpopup_center_impl_confirm = 2131492871;

  public static final int _xpopup_center_impl_list = 2131492872;

  public static final int _xpopup_center_impl_loading = 2131492873;

  public static final int _xpopup_center_popup_view = 2131492874;

  public static final int _xpopup_divider = 2131492875;

  public static final int _xpopup_drawer_popup_view = 2131492876;

  public static final int _xpopup_fullscreen_popup_view = 2131492877;

  public static final int _xpopup_image_viewer_popup_view = 2131492878;

  public static final int _xpopup_partshadow_popup_view = 2131492879;

  public static final int _xpopup_position_popup_view = 2131492880;

  /**
   * Continues directly after the _xpopup block: 28 consecutive values, 2131492881 through
   * 2131492908.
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
   * A large jump: none of the 248 values strictly between abc_tooltip and this one is assigned to
   * a field here. custom_dialog stands alone, and the next field is 8 higher.
   */
  public static final int custom_dialog = 2131493157;

  /**
   * 15 consecutive values, 2131493165 through 2131493179.
   */
  public static final int design_bottom_navigation_item = 2131493165;

  public static final int design_bottom_sheet_dialog = 2131493166;

  public static final int design_layout_snackbar = 2131493167;

  public static final int design_layout_snackbar_include = 2131493168;

  public static final int design_layout_tab_icon = 2131493169;

  public static final int design_layout_tab_text = 2131493170;

  public static final int design_menu_item_action_area = 2131493171;

  public static final int design_navigation_item = 2131493172;

  public static final int design_navigation_item_header = 2131493173;

  public static final int design_navigation_item_separator = 2131493174;

  public static final int design_navigation_item_subheader = 2131493175;

  public static final int design_navigation_menu = 2131493176;

  public static final int design_navigation_menu_item = 2131493177;

  public static final int design_text_input_end_icon = 2131493178;

  public static final int design_text_input_start_icon = 2131493179;

  /**
   * Jumps 418 above the last design value, then runs 14 consecutive values, 2131493597 through
   * 2131493610.
   */
  public static final int material_chip_input_combo = 2131493597;

  public static final int material_clock_display = 2131493598;

  public static final int material_clock_display_divider = 2131493599;

  public static final int material_clock_period_toggle = 2131493600;

  public static final int material_clock_period_toggle_land = 2131493601;

  public static final int material_clockface_textview = 2131493602;

  public static final int material_clockface_view = 2131493603;

  public static final int material_radial_view_group = 2131493604;

  public static final int material_textinput_timepicker = 2131493605;

  public static final int material_time_chip = 2131493606;

  public static final int material_time_input = 2131493607;

  public static final int material_timepicker = 2131493608;

  public static final int material_timepicker_dialog = 2131493609;

  public static final int material_timepicker_textinput_display = 2131493610;

  /**
   * Starts 3 above the last material value, so 2131493611 and 2131493612 have no field here. Then
   * 29 consecutive values run up to 2131493641.
   */
  public static final int mtrl_alert_dialog = 2131493613;

  public static final int mtrl_alert_dialog_actions = 2131493614;

  public static final int mtrl_alert_dialog_title = 2131493615;

  public static final int mtrl_alert_select_dialog_item = 2131493616;

  public static final int mtrl_alert_select_dialog_multichoice = 2131493617;

  public static final int mtrl_alert_select_dialog_singlechoice = 2131493618;

  public static final int mtrl_calendar_day = 2131493619;

  public static final int mtrl_calendar_day_of_week = 2131493620;

  public static final int mtrl_calendar_days_of_week = 2131493621;

  public static final int mtrl_calendar_horizontal = 2131493622;

  public static final int mtrl_calendar_month = 2131493623;

  public static final int mtrl_calendar_month_labeled = 2131493624;

  public static final int mtrl_calendar_month_navigation = 2131493625;

  public static final int mtrl_calendar_months = 2131493626;

  public static final int mtrl_calendar_vertical = 2131493627;

  public static final int mtrl_calendar_year = 2131493628;

  public static final int mtrl_layout_snackbar = 2131493629;

  public static final int mtrl_layout_snackbar_include = 2131493630;

  public static final int mtrl_navigation_rail_item = 2131493631;

  public static final int mtrl_picker_actions = 2131493632;

  public static final int mtrl_picker_dialog = 2131493633;

  public static final int mtrl_picker_fullscreen = 2131493634;

  public static final int mtrl_picker_header_dialog = 2131493635;

  public static final int mtrl_picker_header_fullscreen = 2131493636;

  public static final int mtrl_picker_header_selection_text = 2131493637;

  public static final int mtrl_picker_header_title_text = 2131493638;

  public static final int mtrl_picker_header_toggle = 2131493639;

  public static final int mtrl_picker_text_input_date = 2131493640;

  public static final int mtrl_picker_text_input_date_range = 2131493641;

  /**
   * From here on the values come in short runs instead of one continuous block:
   * 2131493643–2131493644, then 2131493651–2131493652, then 2131493656–2131493657. The values
   * between these runs have no field in this class.
   */
  public static final int notification_action = 2131493643;

  public static final int notification_action_tombstone = 2131493644;

  public static final int notification_template_custom_big = 2131493651;

  public static final int notification_template_icon_group = 2131493652;

  public static final int notification_template_part_chronometer = 2131493656;

  public static final int notification_template_part_time = 2131493657;

  /**
   * Three consecutive values, 2131493698 through 2131493700. A single value, 2131493712, follows.
   */
  public static final int select_dialog_item_material = 2131493698;

  public static final int select_dialog_multichoice_material = 2131493699;

  public static final int select_dialog_singlechoice_material = 2131493700;

  public static final int support_simple_spinner_dropdown_item = 2131493712;

  /**
   * Ten consecutive values, 2131493727 through 2131493736.
   */
  public static final int test_action_chip = 2131493727;

  public static final int test_chip_zero_corner_radius = 2131493728;

  public static final int test_design_checkbox = 2131493729;

  public static final int test_design_radiobutton = 2131493730;

  public static final int test_navigation_bar_item_layout = 2131493731;

  public static final int test_reflow_chipgroup = 2131493732;

  public static final int test_toolbar = 2131493733;

  public static final int test_toolbar_custom_background = 2131493734;

  public static final int test_toolbar_elevation = 2131493735;

  public static final int test_toolbar_surface = 2131493736;

  /**
   * Continues straight on from the test block, 2131493737 through 2131493741. The last field holds
   * the highest value in the table.
   */
  public static final int text_view_with_line_height_from_appearance = 2131493737;

  public static final int text_view_with_line_height_from_layout = 2131493738;

  public static final int text_view_with_line_height_from_style = 2131493739;

  public static final int text_view_with_theme_line_height = 2131493740;

  public static final int text_view_without_line_height = 2131493741;
}
