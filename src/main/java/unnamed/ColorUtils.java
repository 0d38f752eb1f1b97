package unnamed;

import android.graphics.Color;

import java.util.Random;

/** Chart colours beyond a fixed palette. */
public class ColorUtils {
    private static final Random RANDOM = new Random();

    /** A random opaque colour; each channel stays within 40..215 so that it shows on white and on black. */
    public static int nextColor() {
        return Color.rgb(40 + RANDOM.nextInt(176), 40 + RANDOM.nextInt(176), 40 + RANDOM.nextInt(176));
    }
}
