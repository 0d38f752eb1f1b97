/*
 * Decodes fetched data into a transcoded resource by trying a list of decoders in order and
 * returning the first non-null result. load borrows an exception list from the pool,
 * runDecodePaths records each decoder's LoadException in it, and the list goes back to the pool in
 * finally whether decoding succeeds or throws. If no decoder yields a result, a LoadException
 * carries the precomputed failure message and a copy of the collected exceptions.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadPath<Data, ResourceType, Transcode> {

    public final Class<Data> dataClass;
    public final Pools.Pool<List<Throwable>> listPool;
    public final List<? extends ResourceDecoder<Data, ResourceType, Transcode>> decodePaths;
    public final String failureMessage;

    public LoadPath(Class<Data> dataClass, Class<ResourceType> resourceTypeClass, Class<Transcode> transcodeClass,
                    List<ResourceDecoder<Data, ResourceType, Transcode>> decodePaths, Pools.Pool<List<Throwable>> listPool) {
        this.dataClass = dataClass;
        this.listPool = listPool;
        this.decodePaths = ArgChecks.requireNonEmpty(decodePaths);
        // Built once from the simple class names, for example Failed
        // LoadPath{InputStream->Bitmap->Drawable}.
        failureMessage = "Failed LoadPath{" + dataClass.getSimpleName() + "->" + resourceTypeClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
    }


    public Resource<Transcode> load(com.bumptech.glide.load.data.a<Data> fetcher, @NonNull EncoderOptions options,
                                    int width, int height, ResourceDecoder.Callback<ResourceType> decodeCallback) throws LoadException {
        List<Throwable> exceptions = ArgChecks.requireNonNull(listPool.acquire());

        try {
            return runDecodePaths(fetcher, options, width, height, decodeCallback, exceptions);
        } finally {
            listPool.release(exceptions);
        }
    }


    public final Resource<Transcode> runDecodePaths(com.bumptech.glide.load.data.a<Data> fetcher,
                                               @NonNull EncoderOptions options,
                                               int width,
                                               int height,
                                               ResourceDecoder.Callback<ResourceType> decodeCallback,
                                               List<Throwable> exceptions) throws LoadException {
        Resource<Transcode> result = null;
        for (int i = 0, size = decodePaths.size(); i < size; i++) {
            ResourceDecoder<Data, ResourceType, Transcode> path = decodePaths.get(i);
            try {
                result = path.decode(fetcher, width, height, options, decodeCallback);
            } catch (LoadException e) {
                exceptions.add(e);
            }

            // A decoder that returns null without throwing adds nothing to the list, so the loop
            // moves on and the final exception can list fewer causes than decoders tried.
            if (result != null) {
                break;
            }
        }

        if (result == null) {
            // Copied because load releases the pooled list back to the pool as soon as this
            // throws.
            throw new LoadException(failureMessage, new ArrayList<>(exceptions));
        }

        return result;
    }

    @Override
    public String toString() {
        return "LoadPath{" + "decodePaths=" + Arrays.toString(decodePaths.toArray()) + '}';
    }
}
