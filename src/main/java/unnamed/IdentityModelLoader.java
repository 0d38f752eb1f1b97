package unnamed;

import androidx.annotation.NonNull;

/**
 * A trivial model loader that always returns the current model for fetching its data
 *
 * @param <Model> The type of the model loaded by this loader
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
  /**
   * The loader keeps no state, so one shared instance serves every model type.
   */
  public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

  /**
   * Returns a a singleton loader for a particular type of model.
   *
   * @param <T>
   *            The type of the model the loader will return a data fetcher for.
   */
  @SuppressWarnings({ "WeakerAccess", "unchecked" })
  public static <T> IdentityModelLoader<T> getInstance() {
    // The unchecked cast works for any T because nothing in the loader depends on the type
    // argument.
    return (IdentityModelLoader<T>) INSTANCE;
  }

  /**
   * You must use {@link #getInstance()} to get an instance.
   */
  @SuppressWarnings({ "WeakerAccess", "unused" })
  @Deprecated
  public IdentityModelLoader() {
    // Do nothing.
  }

  @Override
  public boolean handles(@NonNull Model model) {
    // Every model is accepted, so this loader never declines a model.
    return true;
  }

  @Override
  public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
                                       @NonNull EncoderOptions options) {
    // Width, height and options are ignored. The model itself is the data, and its key is a
    // StreamFileSource over the model.
    return new LoadData<>(new StreamFileSource(model), new IdentityDataFetcher<>(model));
  }

  public static class IdentityDataFetcher<Model> implements DataFetcher<Model> {
    public final Model model;

    public IdentityDataFetcher(Model model) {
      this.model = model;
    }

    @SuppressWarnings("unchecked") // Will always be the same class as the generic type.
    @NonNull
    @Override
    public Class<Model> getDataClass() {
      // The runtime class of the model, which may be a subclass of the declared Model type.
      return (Class<Model>) model.getClass();
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Model> callback) {
      // The model is delivered at once on the calling thread and priority is ignored. That leaves
      // cancel and cleanup with no work to do.
      callback.onDataReady(model);
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public DataSource2 getDataSource() {
      // Reported as LOCAL because no fetch happens; the data is the model already in memory.
      return DataSource2.LOCAL;
    }
  }

  /**
   * Returns a singleton factory for a particular type of model.
   *
   * <p>The models will be fetched by an {@link IdentityDataFetcher}.
   *
   * @param <T>
   *            The type of the model the loader will return a data fetcher for.
   */
  public static class IdentityModelLoaderFactory<T> implements ModelLoaderFactory<T, T> {
    /**
     * Shared factory instance, handed out through getInstance with an unchecked cast.
     */
    public static final IdentityModelLoaderFactory<?> INSTANCE = new IdentityModelLoaderFactory<>();

    /**
     * Returns a singleton factory for building IdentityModelLoaders (see {@link
     * ModelLoader#buildLoadData(Object, int, int, EncoderOptions)}).
     *
     * @param <T>
     *            The type of the model the loader will return a data fetcher for.
     */
    @SuppressWarnings("unchecked")
    public static <T> IdentityModelLoaderFactory<T> getInstance() {
      return (IdentityModelLoaderFactory<T>) INSTANCE;
    }

    /**
     * You must use {@link #getInstance()} to get an instance.
     */
    @SuppressWarnings({ "unused", "deprecation" })
    @Deprecated
    public IdentityModelLoaderFactory() {
      // Do nothing.
    }

    @NonNull
    @Override
    public ModelLoader<T, T> d(MultiModelLoaderFactory multiFactory) {
      // Always returns the shared loader; multiFactory is not used.
      return IdentityModelLoader.getInstance();
    }

  }
}
