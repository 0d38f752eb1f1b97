/*
 * Encodes one value into a disk-cache file. The cache hands a target file to accept, which runs
 * the stored encoder on the stored data and options and returns the encoder's success flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class DiskCacheWriter<DataType> implements DiskCache2.Filter {
    public final DataEncoder<DataType> encoder;
    public final DataType data;
    public final EncoderOptions options;

    public DiskCacheWriter(DataEncoder<DataType> encoder, DataType data, EncoderOptions options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean accept(@NonNull File file) {
        return encoder.encode(data, file, options);
    }
}
