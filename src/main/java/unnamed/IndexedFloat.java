/*
 * Pairs a float value with an integer index; the constructor leaves pivotX and pivotY at 0.
 */
package unnamed;

/**
 * description：
 * <p>
 * 包含一个java原型中的float值
 */

public class IndexedFloat {
    public float pivotX;
    public float pivotY;
    public int index;
    public float value;

    public IndexedFloat(int index, float value) {
        this.index = index;
        this.value = value;
    }

}
