/*
 * Declares no members of its own, so implementations supply only what Stringifier of Throwable
 * requires.
 */
package unnamed;

public interface CallAdapterFactory extends Stringifier<Throwable> {
}
