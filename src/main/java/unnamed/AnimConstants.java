/*
 * Holds one shared fast-out-slow-in interpolator for animations.
 */
package unnamed;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class AnimConstants {
    public static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
}
