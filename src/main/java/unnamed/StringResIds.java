/*
 * Maps names to string resource ids as int constants, laid out like the layout table. Values
 * ascend in the same order as the names sort, and as compile-time constants they are copied into
 * the classes that read them.
 */
package unnamed;

public final class StringResIds {
  /**
   * Eight consecutive values, 2131820544 through 2131820551.
   */
  public static final int abc_action_bar_home_description = 2131820544;

  public static final int abc_action_bar_up_description = 2131820545;

  public static final int abc_action_menu_overflow_description = 2131820546;

  public static final int abc_action_mode_done = 2131820547;

  public static final int abc_activity_chooser_view_see_all = 2131820548;

  public static final int abc_activitychooserview_choose_application = 2131820549;

  public static final int abc_capital_off = 2131820550;

  public static final int abc_capital_on = 2131820551;

  /**
   * Skips the 10 values from 2131820552 to 2131820561, then runs nine consecutive values,
   * 2131820562 through 2131820570.
   */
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
   * Eleven consecutive values, 2131820793 through 2131820803, for the ip_ names.
   */
  public static final int ip_all_images = 2131820793;

  public static final int ip_complete = 2131820794;

  public static final int ip_folder_image_count = 2131820795;

  public static final int ip_origin = 2131820796;

  public static final int ip_origin_size = 2131820797;

  public static final int ip_photo_crop = 2131820798;

  public static final int ip_preview = 2131820799;

  public static final int ip_preview_count = 2131820800;

  public static final int ip_preview_image_count = 2131820801;

  public static final int ip_select_complete = 2131820802;

  public static final int ip_select_limit = 2131820803;

  /**
   * Two isolated values, 2131820989 and 2131820992, close the table.
   */
  public static final int search_menu_title = 2131820989;

  public static final int status_bar_notification_info_overflow = 2131820992;
}
