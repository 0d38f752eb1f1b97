package unnamed;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * The barcode formats that a picture is decoded for, in three groups: retail 1D codes,
 * industrial 1D codes and 2D codes.
 */
public final class BarcodeFormats {

    public static final Set<BarcodeFormat> primaryFormats = EnumSet.of(BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14,
            BarcodeFormat.RSS_EXPANDED);

    public static final Set<BarcodeFormat> secondaryFormats = EnumSet.of(BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);

    public static final Set<BarcodeFormat> tertiaryFormats = EnumSet.of(BarcodeFormat.QR_CODE,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417);

    private BarcodeFormats() {
    }
}
