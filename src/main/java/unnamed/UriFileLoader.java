/*
 * Resolves media-store content Uris to local File objects for a model-loading pipeline: handles
 * filters the Uris, buildLoadData pairs a StreamFileSource key with a ContentFileFetcher, and that
 * fetcher asks the content resolver for the stored file path. Factory creates a loader bound to
 * its context.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;

public final class UriFileLoader implements ModelLoader<Uri, File> {
    public final Context context;

    public UriFileLoader(Context context) {
        this.context = context;
    }

    @Override
    public LoadData<File> buildLoadData(@NonNull Uri uri, int i, int i2, @NonNull EncoderOptions encoderOptions) {
        return new LoadData<>(new StreamFileSource(uri), new ContentFileFetcher(this.context, uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }

    /* Resolves a content Uri to a local File through its "_data" column. */
    public static class ContentFileFetcher implements DataFetcher<File> {

        public final Context context;

        public final Uri uri;

        /**
         * VideoColumns.DATA is the same column every media table exposes, so the projection is not
         * limited to video rows.
         */
        public static final String[] PROJECTION = {
                MediaStore.VideoColumns.DATA,
        };

        public ContentFileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super File> dataCallback) {
            // The query runs on the calling thread and may return a null cursor, which leaves
            // filePath null and leads to the failure branch.
            Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
            String filePath = null;
            if (cursor != null) {
                try {
                    // Only the first row is read; getColumnIndexOrThrow throws if the column is
                    // absent, and the finally block still closes the cursor.
                    if (cursor.moveToFirst()) {
                        filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.VideoColumns.DATA));
                    }
                } finally {
                    cursor.close();
                }
            }
            // A null or empty path reports FileNotFoundException; a non-empty path is handed over
            // without checking that the file exists.
            if (TextUtils.isEmpty(filePath)){
                dataCallback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
            }else{
                dataCallback.onDataReady(new File(filePath));
            }
        }

        /**
         * Nothing to release, since loadData closes its cursor before returning.
         */
        @Override
        public void cleanup() {
            // do nothing.
        }

        @Override
        public void cancel() {
            // do nothing.
        }

        @NonNull
        @Override
        public Class<File> getDataClass() {
            return File.class;
        }

        @NonNull
        @Override
        public DataSource2 getDataSource() {
            return DataSource2.LOCAL;
        }
    }

    public static final class Factory implements Converter<Uri, File> {

        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, File> convert(MultiModelLoaderFactory multiFactory) {
            // Each convert call makes a new loader with the factory's context; multiFactory is not
            // used.
            return new UriFileLoader(context);
        }
    }
}
