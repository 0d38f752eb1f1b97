/*
 * Cubic easing curves that map elapsed time t of duration d onto a value starting at b and
 * changing by c.
 */
package unnamed;

//cubic三阶
public class CubicEasing implements EasingFunction {
    @Override
    public double easeInOut(double t, double b, double c, double d) {
        t /= d / 2;
        if (t < 1) return c / 2 * t * t * t + b;
        t -= 2;
        return c / 2 * (t * t * t + 2) + b;
    }

    @Override
    public double easeOut(double t, double b, double c, double d) {
        t = t / d - 1;
        return c * (t * t * t + 1) + b;

    }
}
