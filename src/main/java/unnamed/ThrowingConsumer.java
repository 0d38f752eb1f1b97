package unnamed;

/**
 * Receives one value; may throw. ImageCompressor hands its results and errors to these.
 */
public interface ThrowingConsumer<T> {
    void accept(T value) throws Exception;
}
