/*
 * Two constants, opaque and transparent, in that ordinal order.
 */
package unnamed;

public enum Transparency {
    opaque,
    transparent
}
