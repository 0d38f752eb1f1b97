/*
 * Callback that is handed a new pair of intrinsic width and height values.
 */
package unnamed;

public interface DimensionListener {

    void onDimensionsChanged(int intrinsicWidth, int intrinsicHeight);
}
