/*
 * Overrides createBinaryBitmap so the wrapped ZXing Reader decodes the inverted luminance source,
 * binarized with HybridBinarizer, which lets light-on-dark codes be found.
 */
package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;

public class InvertedLuminanceReader extends ResultPointListener {
    public InvertedLuminanceReader(final Reader delegate) {
        super(delegate);
    }

    @Override
    public BinaryBitmap createBinaryBitmap(final LuminanceSource source) {

        return new BinaryBitmap(new HybridBinarizer(source.invert()));
    }
}
