/*
 * Holds int identifiers for named string resources, one public static final constant per name,
 * listed in ascending value order. Because they are compile-time constants, Java copies each value
 * into any class that reads it, so a changed value takes effect there only after that class is
 * recompiled.
 */
package unnamed;

public final class StringIds {
  /**
   * The 28 names from here to action_settings hold consecutive values, each one above the
   * previous.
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
  public static final int action_settings = 2131820571;
  /**
   * From here the values are no longer consecutive, but they keep rising and no two constants
   * share a value.
   */
  public static final int app_name = 2131820691;
  public static final int are_image_insert_hint = 2131820694;
  public static final int are_link_insert_hint = 2131820695;
  public static final int are_link_title = 2131820696;
  public static final int btn_attach_video = 2131820709;
  public static final int cancel = 2131820729;
  public static final int dummy_content = 2131820750;
  public static final int hello_world = 2131820777;
  public static final int ok = 2131820878;
  public static final int save_to_local = 2131820987;
  public static final int search_menu_title = 2131820989;
  public static final int status_bar_notification_info_overflow = 2131820992;
  public static final int title_activity_are__video_player = 2131821005;
  public static final int title_activity_default_image_preview = 2131821006;
}
