/*
 * Interpolates linearly between two Points for an animator, truncating each coordinate to int.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Point;

//控制一个点运动的控制器
public class PointEvaluator implements TypeEvaluator {
    public Point mTempPoint;

    public PointEvaluator() {
        mTempPoint = new Point();
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Point startPoint = (Point) startValue;
        Point endPoint = (Point) endValue;
        int x = (int) (startPoint.x + fraction * (endPoint.x - startPoint.x));
        int y = (int) (startPoint.y + fraction * (endPoint.y - startPoint.y));
        // One point is reused, so each call overwrites the previous result; fraction 0.5 from
        // (0,0) to (10,20) yields (5,10).
        mTempPoint.set(x, y);
        return mTempPoint;
    }
}
