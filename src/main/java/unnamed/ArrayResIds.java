/*
 * Holds integer constants that name array resources, so code can refer to them by field name
 * rather than by literal value. Being static final compile-time constants, their values are
 * inlined into the classes that use them, so changing one means recompiling those classes.
 */
package unnamed;

public final class ArrayResIds {
    public static final int branch_integer_array = 2130903046;
    public static final int branch_string_array = 2130903047;
    public static final int lunar_first_of_month = 2130903066;
    public static final int lunar_str = 2130903067;
    public static final int month_string_array = 2130903073;
    public static final int solar_festival = 2130903093;
    public static final int solar_term = 2130903094;
    public static final int special_festivals = 2130903095;
    public static final int tradition_festival = 2130903097;
    public static final int trunk_integer_array = 2130903101;
    public static final int trunk_string_array = 2130903102;
    public static final int week_string_array = 2130903104;
    public static final int year_view_week_string_array = 2130903105;
}
