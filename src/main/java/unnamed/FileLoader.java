/*
 * Loads a File as whatever data type a FileOpener produces. A BaseFileFactory subclass supplies
 * the opener, and convert wraps it in a new FileLoader. buildLoadData pairs a StreamFileSource key
 * for the file with a FileFetcher. The fetcher opens the file in loadData, passes the result to
 * the callback, and closes it in cleanup. Two openers are provided: one for plain input streams
 * and one for read-only ParcelFileDescriptors.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileLoader<Data> implements ModelLoader<File, Data> {
    /**
     * Every fetcher built by this loader shares this opener.
     */
    public final FileOpener<Data> factory;

    /**
     * Opens a resource from a given file.
     *
     * @param <Data> The type of data that will be obtained for the given file.
     */
    public interface FileOpener<Data> {
        /**
         * A FileNotFoundException thrown here is reported by the fetcher as a load failure, not
         * rethrown.
         */
        Data open(File file) throws FileNotFoundException;

        /**
         * Called from cleanup to release what open returned; the fetcher swallows any IOException
         * it throws.
         */
        void close(Data data) throws IOException;

        Class<Data> getDataClass();
    }

    /** Loads {@link InputStream}s for {@link File}s. */
    public static class FileStreamFactory extends BaseFileFactory<InputStream> {
        public FileStreamFactory() {
            super(
                    new FileOpener<InputStream>() {
                        @Override
                        public Class<InputStream> getDataClass() {
                            return InputStream.class;
                        }

                        @Override
                        public InputStream open(File file) throws FileNotFoundException {
                            return new FileInputStream(file);
                        }

                        @Override
                        public void close(InputStream inputStream) throws IOException {
                            inputStream.close();
                        }
                    });
        }
    }

    /** Factory for loading {@link ParcelFileDescriptor}s from {@link File}s. */
    public static class FileDescriptorFactory extends BaseFileFactory<ParcelFileDescriptor> {
        public FileDescriptorFactory() {
            super(
                    new FileOpener<ParcelFileDescriptor>() {
                        @Override
                        public Class<ParcelFileDescriptor> getDataClass() {
                            return ParcelFileDescriptor.class;
                        }

                        @Override
                        public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                            // Opened read-only, so the descriptor cannot be used to write to the
                            // file.
                            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                        }

                        @Override
                        public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                            parcelFileDescriptor.close();
                        }
                    });
        }
    }

    /**
     * An abstract factory that provides the {@link FileOpener} for opening the resource as the
     * specific Data type.
     *
     * @param <Data> The type of data that will be obtained for the given file.
     */
    public static class BaseFileFactory<Data> implements Converter<File, Data> {
        public final FileOpener<Data> opener;

        public BaseFileFactory(FileOpener<Data> opener) {
            this.opener = opener;
        }

        @NonNull
        @Override
        public final ModelLoader<File, Data> convert(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each call builds a new loader, but all of them share this factory's single opener.
            return new FileLoader<>(opener);
        }
    }

    public FileLoader(FileOpener<Data> fileOpener) {
        this.factory = fileOpener;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull File file, int width, int height, @NonNull EncoderOptions options) {
        return new LoadData<>(new StreamFileSource(file), new FileFetcher<>(file, factory));
    }

    @Override
    public boolean handles(@NonNull File file) {
        // Accepts any file, even a missing one; a missing file only shows up as a failure when
        // loadData opens it.
        return true;
    }

    public static final class FileFetcher<Data> implements DataFetcher<Data> {
        public final File file;
        public final FileOpener<Data> opener;
        /**
         * Holds the opened resource so cleanup can close it; it stays null until an open succeeds.
         */
        public Data data;

        public FileFetcher(File file, FileOpener<Data> opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            try {
                // Only FileNotFoundException is caught; any other exception from open or from the
                // callback propagates to the caller.
                data = opener.open(file);
                callback.onDataReady(data);
            } catch (FileNotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // The null check covers cleanup called before loadData or after a failed first open.
            if (data != null) {
                try {
                    // Close errors are dropped so that cleanup itself never throws.
                    opener.close(data);
                } catch (IOException e) {
                    // Ignored.
                }
            }
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @NonNull
        @Override
        public DataSource2 getDataSource() {
            return DataSource2.LOCAL;
        }
    }
}
