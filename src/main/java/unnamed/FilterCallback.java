/*
 * Generic test of whether a value of type R matches a given marker.
 */
package unnamed;

public interface FilterCallback<R> {
    interface Marker {
    }

    boolean matches(R array, Marker marker);
}
