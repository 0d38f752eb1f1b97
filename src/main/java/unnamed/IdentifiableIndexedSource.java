/*
 * Joins the IndexedSource and Identifiable contracts into one type and declares no members of its
 * own.
 */
package unnamed;

public interface IdentifiableIndexedSource<T> extends IndexedSource<T>, Identifiable {
}
