package unnamed;

import androidx.annotation.NonNull;

/**
 * Turns a factory into a ModelLoader from T to Y; the result is never null.
 */
public interface Converter<T, Y> {
    /**
     * Creates a ModelLoader using the given factory.
     *
     * @param factory The MultiModelLoaderFactory used to build the ModelLoader.
     */
    @NonNull
    ModelLoader<T, Y> convert(@NonNull MultiModelLoaderFactory factory);
}
