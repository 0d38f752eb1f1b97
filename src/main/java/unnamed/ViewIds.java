/*
 * Table of named int identifiers. Most fields are compile-time constants with inline values and
 * are copied into any code that reads them. The remaining blank finals are set in the static block
 * and are loaded when the class initializes. Across the whole table, values strictly increase with
 * the case-sensitive string order of the field names, so no two fields share a value.
 */
package unnamed;

public final class ViewIds {
    /**
     * Upper-case BOTTOM, FULL, MIN and TOP sort before every lower-case name, so they hold the
     * lowest values. bottom and top further down are separate fields with different values,
     * differing only in case.
     */
    public static final int BOTTOM = 2131296257;
    public static final int FULL = 2131296269;
    public static final int MIN = 2131296275;
    public static final int TOP = 2131296284;
    public static final int accessibility_action_clickable_span = 2131296290;
    /**
     * The 32 custom action fields, 0 to 31, are ordered by the string form of their suffix rather
     * than its number. Their values are consecutive in that order, from 2131296291 for _0 to
     * 2131296322 for _9.
     */
    public static final int accessibility_custom_action_0 = 2131296291;
    public static final int accessibility_custom_action_1 = 2131296292;
    public static final int accessibility_custom_action_10 = 2131296293;
    public static final int accessibility_custom_action_11 = 2131296294;
    public static final int accessibility_custom_action_12 = 2131296295;
    public static final int accessibility_custom_action_13 = 2131296296;
    public static final int accessibility_custom_action_14 = 2131296297;
    public static final int accessibility_custom_action_15 = 2131296298;
    public static final int accessibility_custom_action_16 = 2131296299;
    public static final int accessibility_custom_action_17 = 2131296300;
    public static final int accessibility_custom_action_18 = 2131296301;
    public static final int accessibility_custom_action_19 = 2131296302;
    /**
     * As an example of that string order, _2 gets 2131296303, right after _19 at 2131296302, not
     * right after _1.
     */
    public static final int accessibility_custom_action_2 = 2131296303;
    public static final int accessibility_custom_action_20 = 2131296304;
    public static final int accessibility_custom_action_21 = 2131296305;
    public static final int accessibility_custom_action_22 = 2131296306;
    public static final int accessibility_custom_action_23 = 2131296307;
    public static final int accessibility_custom_action_24 = 2131296308;
    public static final int accessibility_custom_action_25 = 2131296309;
    public static final int accessibility_custom_action_26 = 2131296310;
    public static final int accessibility_custom_action_27 = 2131296311;
    public static final int accessibility_custom_action_28 = 2131296312;
    public static final int accessibility_custom_action_29 = 2131296313;
    /**
     * _3 follows _29, then _30 and _31 come before _4, each one above the last.
     */
    public static final int accessibility_custom_action_3 = 2131296314;
    public static final int accessibility_custom_action_30 = 2131296315;
    public static final int accessibility_custom_action_31 = 2131296316;
    public static final int accessibility_custom_action_4 = 2131296317;
    public static final int accessibility_custom_action_5 = 2131296318;
    public static final int accessibility_custom_action_6 = 2131296319;
    public static final int accessibility_custom_action_7 = 2131296320;
    public static final int accessibility_custom_action_8 = 2131296321;
    public static final int accessibility_custom_action_9 = 2131296322;
    /**
     * The action_ fields from action_bar to action_text take consecutive values, 2131296327
     * through 2131296344.
     */
    public static final int action_bar = 2131296327;
    public static final int action_bar_activity_content = 2131296328;
    public static final int action_bar_container = 2131296329;
    public static final int action_bar_root = 2131296330;
    public static final int action_bar_spinner = 2131296331;
    public static final int action_bar_subtitle = 2131296332;
    public static final int action_bar_title = 2131296333;
    public static final int action_container = 2131296334;
    public static final int action_context_bar = 2131296335;
    public static final int action_divider = 2131296336;
    public static final int action_image = 2131296337;
    public static final int action_menu_divider = 2131296338;
    public static final int action_menu_presenter = 2131296339;
    public static final int action_mode_bar = 2131296340;
    public static final int action_mode_bar_stub = 2131296341;
    public static final int action_mode_close_button = 2131296342;
    public static final int action_save = 2131296343;
    public static final int action_text = 2131296344;
    /**
     * actions steps past one value, to 2131296346, so the action_ run and actions are not
     * contiguous.
     */
    public static final int actions = 2131296346;
    public static final int activity_chooser_view_content = 2131296347;
    public static final int add = 2131296349;
    public static final int alertTitle = 2131296357;
    /**
     * Most are_ fields are blank finals. Since they are not constant expressions, they cannot
     * serve as case labels in a switch, while the inline-valued fields can.
     */
    public static final int are_btn_attach_video;
    public static final int are_fontsize_preview;
    public static final int are_fontsize_seekbar;
    /**
     * are_image_select_from_internet is the one are_ field with an inline value. It sits just
     * below are_image_select_from_internet_layout, which the static block sets to 2131296384.
     */
    public static final int are_image_select_from_internet = 2131296383;
    public static final int are_image_select_from_internet_layout;
    public static final int are_image_select_from_local;
    public static final int are_image_select_insert;
    public static final int are_image_select_internet_image_url;
    public static final int are_image_select_radio_group;
    public static final int are_insert_link_edit;
    public static final int are_scrollview;
    public static final int are_toolbar;
    public static final int are_video_view;
    public static final int are_view_at_item_image;
    public static final int are_view_at_item_name;
    public static final int are_view_at_listview;
    /**
     * async at 2131296397 comes after the are_ run ends at 2131296395, because "are" sorts before
     * "async".
     */
    public static final int async = 2131296397;
    public static final int blocking = 2131296419;
    public static final int bottom = 2131296421;
    public static final int buttonPanel = 2131296472;
    /**
     * Ordering is case-sensitive, so checkMark, with an upper-case M, precedes checkbox, and both
     * precede checked.
     */
    public static final int checkMark = 2131296521;
    public static final int checkbox = 2131296524;
    public static final int checked = 2131296525;
    public static final int chronometer = 2131296531;
    public static final int content = 2131296550;
    public static final int contentPanel = 2131296551;
    public static final int custom = 2131296572;
    public static final int customPanel = 2131296573;
    public static final int decor_content_parent = 2131296589;
    public static final int default_activity_button = 2131296590;
    public static final int default_button_save;
    public static final int default_image_preview;
    public static final int dialog_button = 2131296605;
    public static final int dot = 2131296619;
    public static final int edit_query = 2131296636;
    public static final int emojiPanelId;
    public static final int end = 2131296653;
    /**
     * In the same way, expand_activities_button precedes expanded_menu, because an underscore
     * sorts before a lower-case letter.
     */
    public static final int expand_activities_button = 2131296728;
    public static final int expanded_menu = 2131296729;
    public static final int forever = 2131296768;
    public static final int fullscreen_content_controls;
    public static final int glide_custom_view_target_tag = 2131296795;
    public static final int group_divider = 2131296800;
    public static final int home = 2131296818;
    public static final int icon = 2131296827;
    public static final int icon_group = 2131296828;
    public static final int image = 2131296832;
    public static final int info = 2131296853;
    public static final int italic = 2131296856;
    public static final int left = 2131297081;
    public static final int line1 = 2131297090;
    public static final int line3 = 2131297091;
    /**
     * listMode precedes list_item, because an upper-case letter sorts before an underscore.
     */
    public static final int listMode = 2131297097;
    public static final int list_item = 2131297099;
    public static final int message = 2131297439;
    public static final int multiply = 2131297484;
    public static final int none = 2131297500;
    public static final int normal = 2131297501;
    /**
     * notification_background through on take the consecutive values 2131297503 to 2131297507.
     */
    public static final int notification_background = 2131297503;
    public static final int notification_main_column = 2131297504;
    public static final int notification_main_column_container = 2131297505;
    public static final int off = 2131297506;
    public static final int on = 2131297507;
    public static final int parentPanel = 2131297531;
    public static final int progress_circular = 2131297562;
    public static final int progress_horizontal = 2131297563;
    public static final int radio = 2131297586;
    public static final int right = 2131297629;
    public static final int right_icon = 2131297632;
    public static final int right_side = 2131297634;
    /**
     * The rte fields from rteAlignCenter to rteUnderline span the consecutive values 2131297734 to
     * 2131297761. All of them are blank finals except rteEmojiItemImageView and
     * rteEmojiPanelGridView.
     */
    public static final int rteAlignCenter;
    public static final int rteAlignLeft;
    public static final int rteAlignRight;
    public static final int rteAt;
    public static final int rteBackground;
    public static final int rteBold;
    public static final int rteColorPalette;
    public static final int rteEmoji;
    /**
     * rteEmojiItemImageView has an inline value that fits between rteEmoji and rteEmojiPanel, both
     * of which are set in the static block.
     */
    public static final int rteEmojiItemImageView = 2131297742;
    public static final int rteEmojiPanel;
    /**
     * rteEmojiPanelGridView is likewise inline, sitting between the static-block values of
     * rteEmojiPanel and rteFontColor.
     */
    public static final int rteEmojiPanelGridView = 2131297744;
    public static final int rteFontColor;
    public static final int rteFontface;
    public static final int rteFontsize;
    public static final int rteHr;
    public static final int rteIndentLeft;
    public static final int rteIndentRight;
    public static final int rteInsertImage;
    public static final int rteInsertVideo;
    public static final int rteItalic;
    public static final int rteLink;
    public static final int rteListBullet;
    public static final int rteListNumber;
    public static final int rteQuote;
    public static final int rteStrikethrough;
    public static final int rteSubscript;
    public static final int rteSuperscript;
    public static final int rteUnderline;
    public static final int sample_image;
    public static final int sample_text;
    /**
     * screen precedes scrollIndicatorDown, because "scre" sorts before "scro".
     */
    public static final int screen = 2131297803;
    public static final int scrollIndicatorDown = 2131297805;
    public static final int scrollIndicatorUp = 2131297806;
    public static final int scrollView = 2131297807;
    /**
     * The ten search_ fields take consecutive values, 2131297810 to 2131297819.
     */
    public static final int search_badge = 2131297810;
    public static final int search_bar = 2131297811;
    public static final int search_button = 2131297812;
    public static final int search_close_btn = 2131297813;
    public static final int search_edit_frame = 2131297814;
    public static final int search_go_btn = 2131297815;
    public static final int search_mag_icon = 2131297816;
    public static final int search_plate = 2131297817;
    public static final int search_src_text = 2131297818;
    public static final int search_voice_btn = 2131297819;
    public static final int select_dialog_listview = 2131297827;
    public static final int shortcut = 2131297835;
    public static final int spacer = 2131297851;
    public static final int split_action_bar = 2131297854;
    public static final int src_atop = 2131297859;
    public static final int src_in = 2131297860;
    public static final int src_over = 2131297861;
    public static final int start = 2131297867;
    public static final int submenuarrow = 2131297880;
    public static final int submit_area = 2131297881;
    public static final int tabMode = 2131297891;
    /**
     * The tag_ fields keep sorted order within their run, from tag_accessibility_actions to
     * tag_unhandled_key_listeners.
     */
    public static final int tag_accessibility_actions = 2131297894;
    public static final int tag_accessibility_clickable_spans = 2131297895;
    public static final int tag_accessibility_heading = 2131297896;
    public static final int tag_accessibility_pane_title = 2131297897;
    public static final int tag_screen_reader_focusable = 2131297901;
    public static final int tag_transition_group = 2131297903;
    public static final int tag_unhandled_key_event_manager = 2131297904;
    public static final int tag_unhandled_key_listeners = 2131297905;
    /**
     * text2 precedes textSpacerNoButtons, because a digit sorts before an upper-case letter.
     */
    public static final int text = 2131297913;
    public static final int text2 = 2131297915;
    public static final int textSpacerNoButtons = 2131297917;
    public static final int textSpacerNoTitle = 2131297918;
    public static final int time = 2131297939;
    /**
     * title, titleDividerNoCustom and title_template follow each other in that order, upper-case D
     * before underscore.
     */
    public static final int title = 2131297945;
    public static final int titleDividerNoCustom = 2131297946;
    public static final int title_template = 2131297952;
    public static final int top = 2131297963;
    public static final int topPanel = 2131297965;
    /**
     * unchecked through wrap_content hold the highest values in the table.
     */
    public static final int unchecked = 2131298828;
    public static final int uniform = 2131298829;
    public static final int up = 2131298831;
    public static final int wrap_content = 2131298895;

    static {
        // Java requires each blank static final to be assigned exactly once here, or the class
        // does not compile. None of these assignments refers to another field, so their order
        // within the block does not matter.
        are_btn_attach_video = 2131296380;
        are_fontsize_preview = 2131296381;
        are_fontsize_seekbar = 2131296382;
        are_image_select_from_internet_layout = 2131296384;
        are_image_select_from_local = 2131296385;
        are_image_select_insert = 2131296386;
        are_image_select_internet_image_url = 2131296387;
        are_image_select_radio_group = 2131296388;
        are_insert_link_edit = 2131296389;
        are_scrollview = 2131296390;
        are_toolbar = 2131296391;
        are_video_view = 2131296392;
        are_view_at_item_image = 2131296393;
        are_view_at_item_name = 2131296394;
        are_view_at_listview = 2131296395;
        default_button_save = 2131296591;
        default_image_preview = 2131296592;
        emojiPanelId = 2131296641;
        fullscreen_content_controls = 2131296787;
        // These rte assignments skip 2131297742 and 2131297744, the values held by the inline
        // rteEmojiItemImageView and rteEmojiPanelGridView.
        rteAlignCenter = 2131297734;
        rteAlignLeft = 2131297735;
        rteAlignRight = 2131297736;
        rteAt = 2131297737;
        rteBackground = 2131297738;
        rteBold = 2131297739;
        rteColorPalette = 2131297740;
        rteEmoji = 2131297741;
        rteEmojiPanel = 2131297743;
        rteFontColor = 2131297745;
        rteFontface = 2131297746;
        rteFontsize = 2131297747;
        rteHr = 2131297748;
        rteIndentLeft = 2131297749;
        rteIndentRight = 2131297750;
        rteInsertImage = 2131297751;
        rteInsertVideo = 2131297752;
        rteItalic = 2131297753;
        rteLink = 2131297754;
        rteListBullet = 2131297755;
        rteListNumber = 2131297756;
        rteQuote = 2131297757;
        rteStrikethrough = 2131297758;
        rteSubscript = 2131297759;
        rteSuperscript = 2131297760;
        rteUnderline = 2131297761;
        // sample_image and sample_text sort after every rte field and just before screen.
        sample_image = 2131297795;
        sample_text = 2131297796;
    }
}
