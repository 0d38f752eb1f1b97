/*
 * Holds an index written through setIndex, plus a Rect and a threshold that starts at 100.
 */
package unnamed;

import android.graphics.Rect;

/**
 * 实现 IndexHolder
 */
public class ScrollState implements IndexHolder {

    public int currentIndex;

    public Rect bounds = new Rect();

    public int threshold = 100;

    @Override
    public void setIndex(int i) {
        currentIndex = i;
    }

}
