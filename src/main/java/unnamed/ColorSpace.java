/*
 * Two color space constants; allValues builds a new array in declaration order.
 */
package unnamed;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3;

    ColorSpace() {
    }

    public static ColorSpace[] allValues() {
        return new ColorSpace[]{SRGB, DISPLAY_P3};
    }
}
