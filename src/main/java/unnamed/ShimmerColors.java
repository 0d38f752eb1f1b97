package unnamed;

/**
 * Color resource ids.
 */
public final class ShimmerColors {
    /**
     * A resource id, not a color. Resolve it through Resources before drawing.
     */
    public static final int shimmer_color = 2131100046;
}
