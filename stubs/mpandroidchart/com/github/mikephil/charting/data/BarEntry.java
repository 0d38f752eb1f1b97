/* Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting, not served by a registry): only the members the app calls. */
package com.github.mikephil.charting.data;

/** A bar: one value, or a stack of values whose sum is its y. */
public class BarEntry extends Entry {
    private float[] yVals;
    private float positiveSum;
    private float negativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        setVals(vals);
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }

    public float[] getYVals() {
        return yVals;
    }

    public void setVals(float[] vals) {
        yVals = vals;
        setY(sum(vals));
        positiveSum = 0f;
        negativeSum = 0f;
        if (vals != null) {
            for (float v : vals) {
                if (v > 0) {
                    positiveSum += v;
                } else {
                    negativeSum -= v;
                }
            }
        }
    }

    public boolean isStacked() {
        return yVals != null;
    }

    public float getPositiveSum() {
        return yVals == null ? Math.max(0f, getY()) : positiveSum;
    }

    public float getNegativeSum() {
        return yVals == null ? Math.max(0f, -getY()) : negativeSum;
    }
}
