/*
 * Holds four integer edge values as public, mutable fields and is Serializable. There are setters
 * for all four edges but getters only for right and bottom.
 */
package unnamed;

import java.io.Serializable;

public final class Insets implements Serializable {
    public int top;
    public int left;
    public int right;
    public int bottom;

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
