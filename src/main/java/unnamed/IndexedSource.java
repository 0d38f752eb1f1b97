/*
 * Adds an index lookup that returns an int to ValueSource.
 */
package unnamed;

public interface IndexedSource<T> extends ValueSource<T> {

    int valueAt(int index);
}
