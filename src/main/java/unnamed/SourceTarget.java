package unnamed;

/**
 * Result target for U that keeps the ResourceSource for T it was built with.
 */
public abstract class SourceTarget<T, U> extends ResultTarget<U> {

    public final ResourceSource<T> source;

    public SourceTarget(ResourceSource<T> adapter) {
        source = adapter;
    }

}
