/*
 * Exposes the base class's double-to-long conversion as a static call.
 */
package unnamed;

public final class DoubleConverter extends DoubleConversionBase {

    public DoubleConverter() {
    }

    public static long toLong(double value) {
        return DoubleConversionBase.convert(value);
    }
}
