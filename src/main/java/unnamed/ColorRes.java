/*
 * Holds named int constants grouped by color name. Each one is a compile-time constant, so Java
 * copies its value into every class that reads it, and changing a value here has no effect on
 * those classes until they are recompiled too.
 */
package unnamed;

public final class ColorRes {

    /**
     * The values rise strictly in the same order as the names sort character by character, so no
     * two constants share a value and any of them can serve as a switch case label. For example,
     * material_grey_300 (2131099894) comes before material_grey_50 (2131099895).
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099656;

    public static final int abc_background_cache_hint_selector_material_light = 2131099657;

    public static final int abc_btn_colored_borderless_text_material = 2131099658;

    public static final int abc_btn_colored_text_material = 2131099659;

    public static final int abc_color_highlight_material = 2131099660;

    /**
     * Each name ending in _dark has a _light twin one higher, dark first. For example,
     * abc_hint_foreground_material_dark is 2131099663 and its light twin is 2131099664. Edit both
     * members of a pair together.
     */
    public static final int abc_hint_foreground_material_dark = 2131099663;

    public static final int abc_hint_foreground_material_light = 2131099664;

    public static final int abc_primary_text_disable_only_material_dark = 2131099665;

    public static final int abc_primary_text_disable_only_material_light = 2131099666;

    public static final int abc_primary_text_material_dark = 2131099667;

    public static final int abc_primary_text_material_light = 2131099668;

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

    public static final int background_floating_material_dark = 2131099686;

    public static final int background_floating_material_light = 2131099687;

    public static final int background_material_dark = 2131099688;

    public static final int background_material_light = 2131099689;

    /**
     * These short custom names come before the large block of theme-style names and follow the
     * same ascending order.
     */
    public static final int black33 = 2131099693;

    public static final int black99 = 2131099694;

    public static final int blueLight = 2131099697;

    public static final int blue_bg = 2131099698;

    public static final int bright_foreground_disabled_material_dark = 2131099700;

    public static final int bright_foreground_disabled_material_light = 2131099701;

    public static final int bright_foreground_inverse_material_dark = 2131099702;

    public static final int bright_foreground_inverse_material_light = 2131099703;

    public static final int bright_foreground_material_dark = 2131099704;

    public static final int bright_foreground_material_light = 2131099705;

    public static final int button_material_dark = 2131099713;

    public static final int button_material_light = 2131099714;

    /**
     * The camelCase color names sort before color_btn because capital letters come before the
     * underscore in character order. That is why color_btn (2131099762) follows colorTextTitle
     * (2131099741).
     */
    public static final int colorAccent = 2131099725;

    public static final int colorPrimary = 2131099733;

    public static final int colorPrimaryDark = 2131099734;

    public static final int colorText = 2131099736;

    public static final int colorTextNormal = 2131099740;

    public static final int colorTextTitle = 2131099741;

    public static final int color_btn = 2131099762;

    public static final int dim_foreground_disabled_material_dark = 2131099821;

    public static final int dim_foreground_disabled_material_light = 2131099822;

    public static final int dim_foreground_material_dark = 2131099823;

    public static final int dim_foreground_material_light = 2131099824;

    public static final int error_color_material_dark = 2131099853;

    public static final int error_color_material_light = 2131099854;

    public static final int foreground_material_dark = 2131099855;

    public static final int foreground_material_light = 2131099856;

    public static final int highlighted_text_material_dark = 2131099862;

    public static final int highlighted_text_material_light = 2131099863;

    public static final int mainbg = 2131099886;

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
     * The notification pair breaks the dark and light pattern: its two names differ in their
     * middle part, not their suffix, yet their values are still consecutive.
     */
    public static final int notification_action_color_filter = 2131099972;

    public static final int notification_icon_bg_color = 2131099973;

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

    public static final int text_black = 2131100058;

    public static final int text_white = 2131100061;

    public static final int tooltip_background_dark = 2131100065;

    public static final int tooltip_background_light = 2131100066;

    /**
     * The last constants keep their names exactly as written, and their values stay above every
     * earlier entry.
     */
    public static final int transparent = 2131100068;

    public static final int whell_item_bg_select = 2131100099;

    public static final int withe = 2131100101;
}
