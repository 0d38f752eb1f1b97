/*
 * Integer color constants grouped by name prefix: an abc_ group, dark and light pairs, numbered
 * material_ shades, and two parallel prefixed sets at the end. Values ascend through the whole
 * list but skip numbers in places, so no value can be worked out by counting entries. Each is a
 * static final int with a literal initializer, so the compiler copies the value into every class
 * that uses it, and a changed value takes effect there only after that class is recompiled.
 */
package unnamed;

/**
 * @Description: 资源常量类
 */
public final class ColorRes3 {
    /**
     * The abc_ group runs from 2131099656 to 2131099680 with gaps, for example nothing between
     * 2131099660 and 2131099663.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099656;
    public static final int abc_background_cache_hint_selector_material_light = 2131099657;
    public static final int abc_btn_colored_borderless_text_material = 2131099658;
    public static final int abc_btn_colored_text_material = 2131099659;
    public static final int abc_color_highlight_material = 2131099660;
    /**
     * Every name ending in _dark in this class has a matching _light name whose value is exactly
     * one higher, as 2131099663 and 2131099664 here.
     */
    public static final int abc_hint_foreground_material_dark = 2131099663;
    public static final int abc_hint_foreground_material_light = 2131099664;
    public static final int abc_primary_text_disable_only_material_dark = 2131099665;
    public static final int abc_primary_text_disable_only_material_light = 2131099666;
    public static final int abc_primary_text_material_dark = 2131099667;
    public static final int abc_primary_text_material_light = 2131099668;
    /**
     * The four search_url_text names take the consecutive values 2131099669 to 2131099672, one per
     * name.
     */
    public static final int abc_search_url_text = 2131099669;
    public static final int abc_search_url_text_normal = 2131099670;
    public static final int abc_search_url_text_pressed = 2131099671;
    public static final int abc_search_url_text_selected = 2131099672;
    public static final int abc_secondary_text_material_dark = 2131099673;
    public static final int abc_secondary_text_material_light = 2131099674;
    public static final int abc_tint_btn_checkable = 2131099675;
    public static final int abc_tint_default = 2131099676;
    public static final int abc_tint_edittext = 2131099677;
    public static final int abc_tint_seek_thumb = 2131099678;
    public static final int abc_tint_spinner = 2131099679;
    public static final int abc_tint_switch_track = 2131099680;
    public static final int accent_material_dark = 2131099681;
    public static final int accent_material_light = 2131099682;
    /**
     * The values jump from 2131099682 to 2131099686 here, another gap between neighboring names.
     */
    public static final int background_floating_material_dark = 2131099686;
    public static final int background_floating_material_light = 2131099687;
    public static final int background_material_dark = 2131099688;
    public static final int background_material_light = 2131099689;
    public static final int bright_foreground_disabled_material_dark = 2131099700;
    public static final int bright_foreground_disabled_material_light = 2131099701;
    public static final int bright_foreground_inverse_material_dark = 2131099702;
    public static final int bright_foreground_inverse_material_light = 2131099703;
    public static final int bright_foreground_material_dark = 2131099704;
    public static final int bright_foreground_material_light = 2131099705;
    public static final int button_material_dark = 2131099713;
    public static final int button_material_light = 2131099714;
    public static final int dim_foreground_disabled_material_dark = 2131099821;
    public static final int dim_foreground_disabled_material_light = 2131099822;
    public static final int dim_foreground_material_dark = 2131099823;
    public static final int dim_foreground_material_light = 2131099824;
    /**
     * This prefixed set has 23 names spanning 2131099827 to 2131099849 without a gap, each value
     * one above the previous.
     */
    public static final int dracula_album_dropdown_count_text = 2131099827;
    public static final int dracula_album_dropdown_thumbnail_placeholder = 2131099828;
    public static final int dracula_album_dropdown_title_text = 2131099829;
    public static final int dracula_album_empty_view = 2131099830;
    public static final int dracula_album_popup_bg = 2131099831;
    public static final int dracula_bottom_toolbar_apply = 2131099832;
    public static final int dracula_bottom_toolbar_apply_text = 2131099833;
    public static final int dracula_bottom_toolbar_apply_text_disable = 2131099834;
    public static final int dracula_bottom_toolbar_bg = 2131099835;
    public static final int dracula_bottom_toolbar_preview = 2131099836;
    public static final int dracula_bottom_toolbar_preview_text = 2131099837;
    public static final int dracula_bottom_toolbar_preview_text_disable = 2131099838;
    public static final int dracula_capture = 2131099839;
    public static final int dracula_item_checkCircle_backgroundColor = 2131099840;
    public static final int dracula_item_checkCircle_borderColor = 2131099841;
    public static final int dracula_item_placeholder = 2131099842;
    public static final int dracula_page_bg = 2131099843;
    public static final int dracula_preview_bottom_toolbar_apply = 2131099844;
    public static final int dracula_preview_bottom_toolbar_apply_text = 2131099845;
    public static final int dracula_preview_bottom_toolbar_apply_text_disable = 2131099846;
    public static final int dracula_preview_bottom_toolbar_back_text = 2131099847;
    public static final int dracula_primary = 2131099848;
    public static final int dracula_primary_dark = 2131099849;
    public static final int error_color_material_dark = 2131099853;
    public static final int error_color_material_light = 2131099854;
    public static final int foreground_material_dark = 2131099855;
    public static final int foreground_material_light = 2131099856;
    public static final int highlighted_text_material_dark = 2131099862;
    public static final int highlighted_text_material_light = 2131099863;
    /**
     * The material_ shades follow the listed order, not the number in their names:
     * material_grey_50 at 2131099895 comes after material_grey_300 at 2131099894.
     */
    public static final int material_blue_grey_800 = 2131099887;
    public static final int material_blue_grey_900 = 2131099888;
    public static final int material_blue_grey_950 = 2131099889;
    public static final int material_deep_teal_200 = 2131099891;
    public static final int material_deep_teal_500 = 2131099892;
    public static final int material_grey_100 = 2131099893;
    public static final int material_grey_300 = 2131099894;
    public static final int material_grey_50 = 2131099895;
    public static final int material_grey_600 = 2131099896;
    public static final int material_grey_800 = 2131099897;
    public static final int material_grey_850 = 2131099898;
    public static final int material_grey_900 = 2131099899;
    /**
     * These two names and the preview_ pair below stand alone, with no dark or light partner.
     */
    public static final int notification_action_color_filter = 2131099972;
    public static final int notification_icon_bg_color = 2131099973;
    public static final int preview_bottom_size = 2131099985;
    public static final int preview_bottom_toolbar_bg = 2131099986;
    public static final int primary_dark_material_dark = 2131099987;
    public static final int primary_dark_material_light = 2131099988;
    public static final int primary_material_dark = 2131099989;
    public static final int primary_material_light = 2131099990;
    public static final int primary_text_default_material_dark = 2131099991;
    public static final int primary_text_default_material_light = 2131099992;
    public static final int primary_text_disabled_material_dark = 2131099993;
    public static final int primary_text_disabled_material_light = 2131099994;
    public static final int ripple_material_dark = 2131100040;
    public static final int ripple_material_light = 2131100041;
    public static final int secondary_text_default_material_dark = 2131100042;
    public static final int secondary_text_default_material_light = 2131100043;
    public static final int secondary_text_disabled_material_dark = 2131100044;
    public static final int secondary_text_disabled_material_light = 2131100045;
    public static final int switch_thumb_disabled_material_dark = 2131100049;
    public static final int switch_thumb_disabled_material_light = 2131100050;
    public static final int switch_thumb_material_dark = 2131100051;
    public static final int switch_thumb_material_light = 2131100052;
    public static final int switch_thumb_normal_material_dark = 2131100053;
    public static final int switch_thumb_normal_material_light = 2131100054;
    /**
     * The tooltip_background names are the last dark and light pair in the class, at 2131100065
     * and 2131100066.
     */
    public static final int tooltip_background_dark = 2131100065;
    public static final int tooltip_background_light = 2131100066;
    /**
     * This prefixed set repeats the earlier prefixed set name for name with one extra entry, so it
     * has 24 names running from 2131100102 to 2131100125 without a gap.
     */
    public static final int zhihu_album_dropdown_count_text = 2131100102;
    public static final int zhihu_album_dropdown_thumbnail_placeholder = 2131100103;
    public static final int zhihu_album_dropdown_title_text = 2131100104;
    public static final int zhihu_album_empty_view = 2131100105;
    public static final int zhihu_album_popup_bg = 2131100106;
    public static final int zhihu_bottom_toolbar_apply = 2131100107;
    public static final int zhihu_bottom_toolbar_apply_text = 2131100108;
    public static final int zhihu_bottom_toolbar_apply_text_disable = 2131100109;
    public static final int zhihu_bottom_toolbar_bg = 2131100110;
    public static final int zhihu_bottom_toolbar_preview = 2131100111;
    public static final int zhihu_bottom_toolbar_preview_text = 2131100112;
    public static final int zhihu_bottom_toolbar_preview_text_disable = 2131100113;
    public static final int zhihu_capture = 2131100114;
    /**
     * This entry has no counterpart in the earlier prefixed set, so each entry after it sits one
     * position further along than its counterpart there.
     */
    public static final int zhihu_check_original_radio_disable = 2131100115;
    public static final int zhihu_item_checkCircle_backgroundColor = 2131100116;
    public static final int zhihu_item_checkCircle_borderColor = 2131100117;
    public static final int zhihu_item_placeholder = 2131100118;
    public static final int zhihu_page_bg = 2131100119;
    public static final int zhihu_preview_bottom_toolbar_apply = 2131100120;
    public static final int zhihu_preview_bottom_toolbar_apply_text = 2131100121;
    public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 2131100122;
    public static final int zhihu_preview_bottom_toolbar_back_text = 2131100123;
    /**
     * The last two names hold 2131100124 and 2131100125, the highest values in the class.
     */
    public static final int zhihu_primary = 2131100124;
    public static final int zhihu_primary_dark = 2131100125;
}
