/*
 * Opens a content URI read-only through the ContentResolver and yields its ParcelFileDescriptor,
 * which close closes again.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorLoader extends UriDataFetcher<ParcelFileDescriptor> {

    public ParcelFileDescriptorLoader(ContentResolver resolver, Uri uri) {
        super(resolver, uri);
    }

    /**
     * Tells the base class which type loadResource produces.
     */
    @Override
    @NonNull
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    public ParcelFileDescriptor loadResource(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        ParcelFileDescriptor descriptor;

        // A resolver that returns null instead of throwing is turned into a FileNotFoundException,
        // so callers see one failure type.
        AssetFileDescriptor assetFd = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFd == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        descriptor = assetFd.getParcelFileDescriptor();
        return descriptor;
    }
}
