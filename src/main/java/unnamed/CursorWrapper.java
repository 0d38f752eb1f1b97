/*
 * Holds a Cursor with an index and a size, all fixed at construction, with no behaviour.
 */
package unnamed;

import android.database.Cursor;

public class CursorWrapper {

  public final int index;

  public final int size;

  public final Cursor cursor;

  public CursorWrapper(int index, int size, Cursor cursor) {
    this.index = index;
    this.size = size;
    this.cursor = cursor;
  }

}
