/*
 * Cubic easing from start value b by change c over duration d: t=0 gives b, t=d gives b+c.
 */
package unnamed;

public final class Easing {

    // 三次方的缓动(t^3)
    public static float easeOutCubic(float t, float b, float c, float d) {
        return c * ((t = t / d - 1) * t * t + 1) + b;
    }

    public static float easeInOutCubic(float t, float b, float c, float d) {
        if ((t /= d / 2) < 1) return c / 2 * t * t * t + b;
        return c / 2 * ((t -= 2) * t * t + 2) + b;
    }

}
