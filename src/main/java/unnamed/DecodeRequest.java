/*
 * Fixes the settings for one bitmap decode when the request is built. Most values come straight
 * from the arguments or the display options. Decode flags are copied field by field into a fresh
 * BitmapFactory.Options, so later edits to the caller's Options object do not reach this request.
 * The getters only return the stored final fields.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

public class DecodeRequest {

    public final String cacheKey;
    public final String sourceTag;
    public final String path;

    public final Loader loader;
    public final ScaleMode sizer;
    public final DataSource dataSource;

    public final BitmapFactory.Options decodeOptions;
    public final Transformation transformation;
    public final boolean memoryCacheable;

    public final Object model;

    public DecodeRequest(String cacheKey, String sourceTag, String path, Loader loader, ScaleMode size, Transformation transformation, DisplayOptions options) {
        this.cacheKey = cacheKey;
        this.sourceTag = sourceTag;
        this.path = path;
        this.loader = loader;
        this.dataSource = options.getDataSource();
        this.sizer = size;
        this.transformation = transformation;
        model = options.getModel();
        memoryCacheable = options.isMemoryCacheable();
        // A new Options object is created here instead of keeping the caller's, so the request
        // owns its decode flags. options.getDecodeOptions() must not be null, or the copy throws a
        // NullPointerException.
        decodeOptions = new BitmapFactory.Options();
        copyCommonOptions(options.getDecodeOptions(), decodeOptions);
    }

    public final void copyCommonOptions(BitmapFactory.Options source, BitmapFactory.Options destination) {
        destination.inDensity = source.inDensity;
        destination.inDither = source.inDither;
        destination.inInputShareable = source.inInputShareable;
        destination.inJustDecodeBounds = source.inJustDecodeBounds;
        destination.inPreferredConfig = source.inPreferredConfig;
        destination.inPurgeable = source.inPurgeable;
        destination.inSampleSize = source.inSampleSize;
        destination.inScaled = source.inScaled;
        destination.inScreenDensity = source.inScreenDensity;
        destination.inTargetDensity = source.inTargetDensity;
        destination.inTempStorage = source.inTempStorage;
        // The fields tied to newer API levels are copied in separate methods marked with
        // @TargetApi. inPreferQualityOverSpeed belongs to GINGERBREAD_MR1, and inBitmap and
        // inMutable belong to HONEYCOMB.
        copyPreferQualityOverSpeed(source, destination);
        copyBitmapReuse(source, destination);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public final void copyPreferQualityOverSpeed(BitmapFactory.Options source, BitmapFactory.Options destination) {
        destination.inPreferQualityOverSpeed = source.inPreferQualityOverSpeed;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void copyBitmapReuse(BitmapFactory.Options source, BitmapFactory.Options destination) {
        // inBitmap is copied as a reference, so the caller's options and this request point at the
        // same reusable bitmap.
        destination.inBitmap = source.inBitmap;
        destination.inMutable = source.inMutable;
    }

    public BitmapFactory.Options getDecodeOptions() {
        return decodeOptions;
    }

    public Transformation getTransformation() {
        return transformation;
    }

    public Object getModel() {
        return model;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public Loader getLoader() {
        return loader;
    }

    public ScaleMode getSizer() {
        return sizer;
    }

    public boolean isMemoryCacheable() {
        return memoryCacheable;
    }
}
