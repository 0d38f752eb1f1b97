package unnamed;

/**
 * Layout资源ID常量类
 *
 */
public final class LayoutResources {

  /**
   * abc_action_bar_title_item
   */
  public static final int abc_action_bar_title_item = 2131492881;

  /**
   * abc_action_bar_up_container
   */
  public static final int abc_action_bar_up_container = 2131492882;

  /**
   * abc_action_menu_item_layout
   */
  public static final int abc_action_menu_item_layout = 2131492883;

  /**
   * abc_action_menu_layout
   */
  public static final int abc_action_menu_layout = 2131492884;

  /**
   * abc_action_mode_bar
   */
  public static final int abc_action_mode_bar = 2131492885;

  /**
   * abc_action_mode_close_item_material
   */
  public static final int abc_action_mode_close_item_material = 2131492886;

  /**
   * abc_activity_chooser_view
   */
  public static final int abc_activity_chooser_view = 2131492887;

  /**
   * abc_activity_chooser_view_list_item
   */
  public static final int abc_activity_chooser_view_list_item = 2131492888;

  /**
   * abc_alert_dialog_button_bar_material
   */
  public static final int abc_alert_dialog_button_bar_material = 2131492889;

  /**
   * abc_alert_dialog_material
   */
  public static final int abc_alert_dialog_material = 2131492890;

  /**
   * abc_alert_dialog_title_material
   */
  public static final int abc_alert_dialog_title_material = 2131492891;

  /**
   * abc_cascading_menu_item_layout
   */
  public static final int abc_cascading_menu_item_layout = 2131492892;

  /**
   * abc_dialog_title_material
   */
  public static final int abc_dialog_title_material = 2131492893;

  /**
   * abc_expanded_menu_layout
   */
  public static final int abc_expanded_menu_layout = 2131492894;

  /**
   * abc_list_menu_item_checkbox
   */
  public static final int abc_list_menu_item_checkbox = 2131492895;

  /**
   * abc_list_menu_item_icon
   */
  public static final int abc_list_menu_item_icon = 2131492896;

  /**
   * abc_list_menu_item_layout
   */
  public static final int abc_list_menu_item_layout = 2131492897;

  /**
   * abc_list_menu_item_radio
   */
  public static final int abc_list_menu_item_radio = 2131492898;

  /**
   * abc_popup_menu_header_item_layout
   */
  public static final int abc_popup_menu_header_item_layout = 2131492899;

  /**
   * abc_popup_menu_item_layout
   */
  public static final int abc_popup_menu_item_layout = 2131492900;

  /**
   * abc_screen_content_include
   */
  public static final int abc_screen_content_include = 2131492901;

  /**
   * abc_screen_simple
   */
  public static final int abc_screen_simple = 2131492902;

  /**
   * abc_screen_simple_overlay_action_mode
   */
  public static final int abc_screen_simple_overlay_action_mode = 2131492903;

  /**
   * abc_screen_toolbar
   */
  public static final int abc_screen_toolbar = 2131492904;

  /**
   * abc_search_dropdown_item_icons_2line
   */
  public static final int abc_search_dropdown_item_icons_2line = 2131492905;

  /**
   * abc_search_view
   */
  public static final int abc_search_view = 2131492906;

  /**
   * abc_select_dialog_material
   */
  public static final int abc_select_dialog_material = 2131492907;

  /**
   * abc_tooltip
   */
  public static final int abc_tooltip = 2131492908;

  /**
   * activity_matisse
   */
  public static final int activity_matisse = 2131493010;

  /**
   * activity_media_preview
   */
  public static final int activity_media_preview = 2131493011;

  /**
   * album_list_item
   */
  public static final int album_list_item = 2131493136;

  /**
   * custom_dialog
   */
  public static final int custom_dialog = 2131493157;

  /**
   * fragment_media_selection
   */
  public static final int fragment_media_selection = 2131493311;

  /**
   * fragment_preview_item
   */
  public static final int fragment_preview_item = 2131493325;

  /**
   * media_grid_content
   */
  public static final int media_grid_content = 2131493611;

  /**
   * media_grid_item
   */
  public static final int media_grid_item = 2131493612;

  /**
   * notification_action
   */
  public static final int notification_action = 2131493643;

  /**
   * notification_action_tombstone
   */
  public static final int notification_action_tombstone = 2131493644;

  /**
   * notification_template_custom_big
   */
  public static final int notification_template_custom_big = 2131493651;

  /**
   * notification_template_icon_group
   */
  public static final int notification_template_icon_group = 2131493652;

  /**
   * notification_template_part_chronometer
   */
  public static final int notification_template_part_chronometer = 2131493656;

  /**
   * notification_template_part_time
   */
  public static final int notification_template_part_time = 2131493657;

  /**
   * photo_capture_item
   */
  public static final int photo_capture_item = 2131493664;

  /**
   * select_dialog_item_material
   */
  public static final int select_dialog_item_material = 2131493698;

  /**
   * select_dialog_multichoice_material
   */
  public static final int select_dialog_multichoice_material = 2131493699;

  /**
   * select_dialog_singlechoice_material
   */
  public static final int select_dialog_singlechoice_material = 2131493700;

  /**
   * support_simple_spinner_dropdown_item
   */
  public static final int support_simple_spinner_dropdown_item = 2131493712;

}
