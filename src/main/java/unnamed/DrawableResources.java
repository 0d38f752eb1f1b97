package unnamed;

/**
 * Drawable资源ID常量类
 *
 */
public final class DrawableResources {

  /**
   * abc_ab_share_pack_mtrl_alpha
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;

  /**
   * abc_action_bar_item_background_material
   */
  public static final int abc_action_bar_item_background_material = 2131230729;

  /**
   * abc_btn_borderless_material
   */
  public static final int abc_btn_borderless_material = 2131230730;

  /**
   * abc_btn_check_material
   */
  public static final int abc_btn_check_material = 2131230731;

  /**
   * abc_btn_check_material_anim
   */
  public static final int abc_btn_check_material_anim = 2131230732;

  /**
   * abc_btn_check_to_on_mtrl_000
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;

  /**
   * abc_btn_check_to_on_mtrl_015
   */
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;

  /**
   * abc_btn_colored_material
   */
  public static final int abc_btn_colored_material = 2131230735;

  /**
   * abc_btn_default_mtrl_shape
   */
  public static final int abc_btn_default_mtrl_shape = 2131230736;

  /**
   * abc_btn_radio_material
   */
  public static final int abc_btn_radio_material = 2131230737;

  /**
   * abc_btn_radio_material_anim
   */
  public static final int abc_btn_radio_material_anim = 2131230738;

  /**
   * abc_btn_radio_to_on_mtrl_000
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;

  /**
   * abc_btn_radio_to_on_mtrl_015
   */
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;

  /**
   * abc_btn_switch_to_on_mtrl_00001
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;

  /**
   * abc_btn_switch_to_on_mtrl_00012
   */
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;

  /**
   * abc_cab_background_internal_bg
   */
  public static final int abc_cab_background_internal_bg = 2131230743;

  /**
   * abc_cab_background_top_material
   */
  public static final int abc_cab_background_top_material = 2131230744;

  /**
   * abc_cab_background_top_mtrl_alpha
   */
  public static final int abc_cab_background_top_mtrl_alpha = 2131230745;

  /**
   * abc_control_background_material
   */
  public static final int abc_control_background_material = 2131230746;

  /**
   * abc_dialog_material_background
   */
  public static final int abc_dialog_material_background = 2131230747;

  /**
   * abc_edit_text_material
   */
  public static final int abc_edit_text_material = 2131230748;

  /**
   * abc_ic_ab_back_material
   */
  public static final int abc_ic_ab_back_material = 2131230749;

  /**
   * abc_ic_arrow_drop_right_black_24dp
   */
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;

  /**
   * abc_ic_clear_material
   */
  public static final int abc_ic_clear_material = 2131230751;

  /**
   * abc_ic_commit_search_api_mtrl_alpha
   */
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;

  /**
   * abc_ic_go_search_api_material
   */
  public static final int abc_ic_go_search_api_material = 2131230753;

  /**
   * abc_ic_menu_copy_mtrl_am_alpha
   */
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;

  /**
   * abc_ic_menu_cut_mtrl_alpha
   */
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;

  /**
   * abc_ic_menu_overflow_material
   */
  public static final int abc_ic_menu_overflow_material = 2131230756;

  /**
   * abc_ic_menu_paste_mtrl_am_alpha
   */
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;

  /**
   * abc_ic_menu_selectall_mtrl_alpha
   */
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;

  /**
   * abc_ic_menu_share_mtrl_alpha
   */
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;

  /**
   * abc_ic_search_api_material
   */
  public static final int abc_ic_search_api_material = 2131230760;

  /**
   * abc_ic_voice_search_api_material
   */
  public static final int abc_ic_voice_search_api_material = 2131230761;

  /**
   * abc_item_background_holo_dark
   */
  public static final int abc_item_background_holo_dark = 2131230762;

  /**
   * abc_item_background_holo_light
   */
  public static final int abc_item_background_holo_light = 2131230763;

  /**
   * abc_list_divider_material
   */
  public static final int abc_list_divider_material = 2131230764;

  /**
   * abc_list_divider_mtrl_alpha
   */
  public static final int abc_list_divider_mtrl_alpha = 2131230765;

  /**
   * abc_list_focused_holo
   */
  public static final int abc_list_focused_holo = 2131230766;

  /**
   * abc_list_longpressed_holo
   */
  public static final int abc_list_longpressed_holo = 2131230767;

  /**
   * abc_list_pressed_holo_dark
   */
  public static final int abc_list_pressed_holo_dark = 2131230768;

  /**
   * abc_list_pressed_holo_light
   */
  public static final int abc_list_pressed_holo_light = 2131230769;

  /**
   * abc_list_selector_background_transition_holo_dark
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230770;

  /**
   * abc_list_selector_background_transition_holo_light
   */
  public static final int abc_list_selector_background_transition_holo_light = 2131230771;

  /**
   * abc_list_selector_disabled_holo_dark
   */
  public static final int abc_list_selector_disabled_holo_dark = 2131230772;

  /**
   * abc_list_selector_disabled_holo_light
   */
  public static final int abc_list_selector_disabled_holo_light = 2131230773;

  /**
   * abc_list_selector_holo_dark
   */
  public static final int abc_list_selector_holo_dark = 2131230774;

  /**
   * abc_list_selector_holo_light
   */
  public static final int abc_list_selector_holo_light = 2131230775;

  /**
   * abc_menu_hardkey_panel_mtrl_mult
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776;

  /**
   * abc_popup_background_mtrl_mult
   */
  public static final int abc_popup_background_mtrl_mult = 2131230777;

  /**
   * abc_ratingbar_indicator_material
   */
  public static final int abc_ratingbar_indicator_material = 2131230778;

  /**
   * abc_ratingbar_material
   */
  public static final int abc_ratingbar_material = 2131230779;

  /**
   * abc_ratingbar_small_material
   */
  public static final int abc_ratingbar_small_material = 2131230780;

  /**
   * abc_scrubber_control_off_mtrl_alpha
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230781;

  /**
   * abc_scrubber_control_to_pressed_mtrl_000
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782;

  /**
   * abc_scrubber_control_to_pressed_mtrl_005
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783;

  /**
   * abc_scrubber_primary_mtrl_alpha
   */
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230784;

  /**
   * abc_scrubber_track_mtrl_alpha
   */
  public static final int abc_scrubber_track_mtrl_alpha = 2131230785;

  /**
   * abc_seekbar_thumb_material
   */
  public static final int abc_seekbar_thumb_material = 2131230786;

  /**
   * abc_seekbar_tick_mark_material
   */
  public static final int abc_seekbar_tick_mark_material = 2131230787;

  /**
   * abc_seekbar_track_material
   */
  public static final int abc_seekbar_track_material = 2131230788;

  /**
   * abc_spinner_mtrl_am_alpha
   */
  public static final int abc_spinner_mtrl_am_alpha = 2131230789;

  /**
   * abc_spinner_textfield_background_material
   */
  public static final int abc_spinner_textfield_background_material = 2131230790;

  /**
   * abc_star_black_48dp
   */
  public static final int abc_star_black_48dp = 2131230791;

  /**
   * abc_star_half_black_48dp
   */
  public static final int abc_star_half_black_48dp = 2131230792;

  /**
   * abc_switch_thumb_material
   */
  public static final int abc_switch_thumb_material = 2131230793;

  /**
   * abc_switch_track_mtrl_alpha
   */
  public static final int abc_switch_track_mtrl_alpha = 2131230794;

  /**
   * abc_tab_indicator_material
   */
  public static final int abc_tab_indicator_material = 2131230795;

  /**
   * abc_tab_indicator_mtrl_alpha
   */
  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

  /**
   * abc_text_cursor_material
   */
  public static final int abc_text_cursor_material = 2131230797;

  /**
   * abc_text_select_handle_left_mtrl
   */
  public static final int abc_text_select_handle_left_mtrl = 2131230798;

  /**
   * abc_text_select_handle_middle_mtrl
   */
  public static final int abc_text_select_handle_middle_mtrl = 2131230799;

  /**
   * abc_text_select_handle_right_mtrl
   */
  public static final int abc_text_select_handle_right_mtrl = 2131230800;

  /**
   * abc_textfield_activated_mtrl_alpha
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230801;

  /**
   * abc_textfield_default_mtrl_alpha
   */
  public static final int abc_textfield_default_mtrl_alpha = 2131230802;

  /**
   * abc_textfield_search_activated_mtrl_alpha
   */
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;

  /**
   * abc_textfield_search_default_mtrl_alpha
   */
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;

  /**
   * abc_textfield_search_material
   */
  public static final int abc_textfield_search_material = 2131230805;

  /**
   * abc_vector_test
   */
  public static final int abc_vector_test = 2131230806;

  /**
   * btn_checkbox_checked_mtrl
   */
  public static final int btn_checkbox_checked_mtrl = 2131230964;

  /**
   * btn_checkbox_checked_to_unchecked_mtrl_animation
   */
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230965;

  /**
   * btn_checkbox_unchecked_mtrl
   */
  public static final int btn_checkbox_unchecked_mtrl = 2131230966;

  /**
   * btn_checkbox_unchecked_to_checked_mtrl_animation
   */
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230967;

  /**
   * btn_radio_off_mtrl
   */
  public static final int btn_radio_off_mtrl = 2131230971;

  /**
   * btn_radio_off_to_on_mtrl_animation
   */
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230972;

  /**
   * btn_radio_on_mtrl
   */
  public static final int btn_radio_on_mtrl = 2131230973;

  /**
   * btn_radio_on_to_off_mtrl_animation
   */
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230974;

  /**
   * notification_action_background
   */
  public static final int notification_action_background = 2131231121;

  /**
   * notification_bg
   */
  public static final int notification_bg = 2131231122;

  /**
   * notification_bg_low
   */
  public static final int notification_bg_low = 2131231123;

  /**
   * notification_bg_low_normal
   */
  public static final int notification_bg_low_normal = 2131231124;

  /**
   * notification_bg_low_pressed
   */
  public static final int notification_bg_low_pressed = 2131231125;

  /**
   * notification_bg_normal
   */
  public static final int notification_bg_normal = 2131231126;

  /**
   * notification_bg_normal_pressed
   */
  public static final int notification_bg_normal_pressed = 2131231127;

  /**
   * notification_icon_background
   */
  public static final int notification_icon_background = 2131231128;

  /**
   * notification_template_icon_bg
   */
  public static final int notification_template_icon_bg = 2131231130;

  /**
   * notification_template_icon_low_bg
   */
  public static final int notification_template_icon_low_bg = 2131231131;

  /**
   * notification_tile_bg
   */
  public static final int notification_tile_bg = 2131231132;

  /**
   * notify_panel_notification_icon_bg
   */
  public static final int notify_panel_notification_icon_bg = 2131231133;

  /**
   * tooltip_frame_dark
   */
  public static final int tooltip_frame_dark = 2131231394;

  /**
   * tooltip_frame_light
   */
  public static final int tooltip_frame_light = 2131231395;

  /**
   * ucrop_crop
   */
  public static final int ucrop_crop = 2131231397;

  /**
   * ucrop_gallery_bg
   */
  public static final int ucrop_gallery_bg = 2131231398;

  /**
   * ucrop_gallery_current
   */
  public static final int ucrop_gallery_current = 2131231399;

  /**
   * ucrop_ic_angle
   */
  public static final int ucrop_ic_angle = 2131231400;

  /**
   * ucrop_ic_crop
   */
  public static final int ucrop_ic_crop = 2131231401;

  /**
   * ucrop_ic_crop_unselected
   */
  public static final int ucrop_ic_crop_unselected = 2131231402;

  /**
   * ucrop_ic_cross
   */
  public static final int ucrop_ic_cross = 2131231403;

  /**
   * ucrop_ic_done
   */
  public static final int ucrop_ic_done = 2131231404;

  /**
   * ucrop_ic_next
   */
  public static final int ucrop_ic_next = 2131231405;

  /**
   * ucrop_ic_reset
   */
  public static final int ucrop_ic_reset = 2131231406;

  /**
   * ucrop_ic_rotate
   */
  public static final int ucrop_ic_rotate = 2131231407;

  /**
   * ucrop_ic_rotate_unselected
   */
  public static final int ucrop_ic_rotate_unselected = 2131231408;

  /**
   * ucrop_ic_scale
   */
  public static final int ucrop_ic_scale = 2131231409;

  /**
   * ucrop_ic_scale_unselected
   */
  public static final int ucrop_ic_scale_unselected = 2131231410;

  /**
   * ucrop_rotate
   */
  public static final int ucrop_rotate = 2131231411;

  /**
   * ucrop_scale
   */
  public static final int ucrop_scale = 2131231412;

  /**
   * ucrop_shadow_upside
   */
  public static final int ucrop_shadow_upside = 2131231413;

  /**
   * ucrop_vector_ic_crop
   */
  public static final int ucrop_vector_ic_crop = 2131231414;

  /**
   * ucrop_vector_loader
   */
  public static final int ucrop_vector_loader = 2131231415;

  /**
   * ucrop_vector_loader_animated
   */
  public static final int ucrop_vector_loader_animated = 2131231416;

  /**
   * ucrop_wrapper_controls_shape
   */
  public static final int ucrop_wrapper_controls_shape = 2131231417;

}
