/*
 * Holds a flat table of named int constants that other code reads by name; the class has no
 * methods and needs no instances. Most values are written inline, while a final group is declared
 * blank and filled by the static initializer, which changes how the compiler treats those fields.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; every member is a public static int, so callers read
 * the values through the class name.
 */
public final class ViewIds3 {
    /**
     * Each constant in this block is initialized with a literal, which makes it a compile-time
     * constant: javac copies the number into every class that uses it, so changing a value here
     * also requires recompiling those classes.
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
    /**
     * Values in this block rise strictly from top to bottom but are not contiguous; 2131296342 is
     * followed by 2131296344, so a value cannot be derived from its neighbour by adding one.
     */
    public static final int action_text = 2131296344;
    public static final int actions = 2131296346;
    public static final int activity_chooser_view_content = 2131296347;
    public static final int add = 2131296349;
    public static final int alertTitle = 2131296357;
    public static final int async = 2131296397;
    public static final int blocking = 2131296419;
    public static final int bottom = 2131296421;
    public static final int buttonPanel = 2131296472;
    public static final int checkbox = 2131296524;
    public static final int chronometer = 2131296531;
    public static final int content = 2131296550;
    public static final int contentPanel = 2131296551;
    public static final int custom = 2131296572;
    public static final int customPanel = 2131296573;
    public static final int decor_content_parent = 2131296589;
    public static final int default_activity_button = 2131296590;
    public static final int edit_query = 2131296636;
    public static final int end = 2131296653;
    public static final int expand_activities_button = 2131296728;
    public static final int expanded_menu = 2131296729;
    public static final int forever = 2131296768;
    public static final int group_divider = 2131296800;
    public static final int home = 2131296818;
    public static final int icon = 2131296827;
    public static final int icon_group = 2131296828;
    public static final int image = 2131296832;
    public static final int info = 2131296853;
    public static final int italic = 2131296856;
    /**
     * The step from 2131296856 to 2131297081 is one of several larger jumps, and the ascending
     * order still holds across it.
     */
    public static final int left = 2131297081;
    public static final int line1 = 2131297090;
    public static final int line3 = 2131297091;
    public static final int listMode = 2131297097;
    public static final int list_item = 2131297099;
    public static final int message = 2131297439;
    public static final int multiply = 2131297484;
    public static final int none = 2131297500;
    public static final int normal = 2131297501;
    public static final int notification_background = 2131297503;
    public static final int notification_main_column = 2131297504;
    public static final int notification_main_column_container = 2131297505;
    public static final int parentPanel = 2131297531;
    public static final int progress_circular = 2131297562;
    public static final int progress_horizontal = 2131297563;
    public static final int radio = 2131297586;
    public static final int right = 2131297629;
    public static final int right_icon = 2131297632;
    public static final int right_side = 2131297634;
    public static final int rl_bottom = 2131297645;
    public static final int screen = 2131297803;
    public static final int scrollIndicatorDown = 2131297805;
    public static final int scrollIndicatorUp = 2131297806;
    public static final int scrollView = 2131297807;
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
    public static final int tag_transition_group = 2131297903;
    public static final int tag_unhandled_key_event_manager = 2131297904;
    public static final int tag_unhandled_key_listeners = 2131297905;
    public static final int text = 2131297913;
    public static final int text2 = 2131297915;
    public static final int textSpacerNoButtons = 2131297917;
    public static final int textSpacerNoTitle = 2131297918;
    public static final int time = 2131297939;
    public static final int title = 2131297945;
    public static final int titleDividerNoCustom = 2131297946;
    public static final int title_template = 2131297952;
    public static final int top = 2131297963;
    public static final int topPanel = 2131297965;
    /**
     * The inline block ends at 2131298895; the blank finals below take values in the same range,
     * and none of them equals any value above.
     */
    public static final int tv_time_title = 2131298736;
    public static final int uniform = 2131298829;
    public static final int up = 2131298831;
    public static final int v_dayAndHour = 2131298838;
    public static final int v_monthAndDay = 2131298843;
    public static final int view_dataSelect = 2131298862;
    public static final int wrap_content = 2131298895;

    /**
     * These finals have no initializer, so Java requires each to be assigned exactly once in the
     * static block. They are not compile-time constants: they cannot be used as switch case
     * labels, and reading one triggers this class's initialization.
     */
    public static final int day;

    public static final int hour;

    public static final int ll_tclTimeToTime;

    public static final int minute;

    public static final int month;

    public static final int tv_dayUnit;

    public static final int tv_hourUnit;

    public static final int tv_minuteUnit;

    public static final int tv_monthUnit;

    public static final int tv_tclBeginTime;

    public static final int tv_tclCancel;

    public static final int tv_tclEndTime;

    public static final int tv_tclOk;

    public static final int tv_yearUnit;

    public static final int v_dayAndMinute;

    public static final int year;

    static {
        // Runs once when the class is initialized. The assignments follow the same ascending value
        // order as the declarations; for example, day 2131296582 sits between the inline values
        // 2131296573 and 2131296589.
        day = 2131296582;
        hour = 2131296823;
        ll_tclTimeToTime = 2131297298;
        minute = 2131297443;
        month = 2131297450;
        tv_dayUnit = 2131298180;
        tv_hourUnit = 2131298309;
        tv_minuteUnit = 2131298390;
        tv_monthUnit = 2131298407;
        tv_tclBeginTime = 2131298699;
        tv_tclCancel = 2131298700;
        tv_tclEndTime = 2131298701;
        tv_tclOk = 2131298702;
        tv_yearUnit = 2131298806;
        // v_dayAndMinute at 2131298839 falls between the inline v_dayAndHour at 2131298838 and
        // v_monthAndDay at 2131298843, so the two groups interleave by value.
        v_dayAndMinute = 2131298839;
        // Last assignment; year holds the largest value in the class, 2131298909, above the inline
        // maximum of 2131298895.
        year = 2131298909;
    }
}
