/*
 * Holds one fixed integer resource ID for a theme text color.
 */
package unnamed;

public final class ThemeColors {
    public static final int theme_color_text = 2131100064;
}
