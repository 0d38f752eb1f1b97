/*
 * Implements Holder for Object values, adding no members of its own.
 */
package unnamed;

public class ObjectHolder implements Holder<Object> {
}
