package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads data for resource ids using {@link Resources}.
 *
 * @param <DataT> The type of data that can be obtained for the resource
 *     (e.g. {@link InputStream} or {@link AssetFileDescriptor}).
 */
public final class ResourceLoader<DataT> implements ModelLoader<Integer, DataT> {
  /**
   * Holds the application context (set in the constructor), so a loader never keeps an Activity
   * alive.
   */
  public final Context context;
  public final ResourceOpener<DataT> opener;

  /**
   * Each factory below is both the Converter that builds the loader and the ResourceOpener that
   * loader uses, so one object decides the data type and how to open and close it.
   */
  public static Converter<Integer, AssetFileDescriptor> newAssetFileDescriptorFactory(Context context) {
    return new AssetFileDescriptorFactory(context);
  }

  public static Converter<Integer, Drawable> newDrawableFactory(Context context) {
    return new DrawableResourceFactory(context);
  }

  public static Converter<Integer, InputStream> newStreamFactory(Context context) {
    return new StreamResourceFactory(context);
  }

  /**
   * A factory class that produces an {@link InputStream} for a given resource Uri/Id.
   */
  public static final class StreamResourceFactory
      implements Converter<Integer, InputStream>, ResourceOpener<InputStream> {
    public final Context context;

    public StreamResourceFactory(Context context) {
      this.context = context;
    }

    @Override
    public Class<InputStream> getDataClass() {
      return InputStream.class;
    }

    @Override
    public @NonNull ModelLoader<Integer, InputStream> convert(
        @NonNull MultiModelLoaderFactory multiFactory) {
      // multiFactory is unused; this loader needs no other loaders to delegate to.
      return new ResourceLoader<>(context, this);
    }

    @Override
    public void close(InputStream data) throws IOException {
      data.close();
    }

    @Override
    public InputStream open(@Nullable Resources.Theme theme, Resources resources, int resourceId) {
      // The stream is closed in close() when the fetcher cleans up.
      return resources.openRawResource(resourceId);
    }
  }

  /**
   * A factory class that produces an {@link AssetFileDescriptor} for a given resource Uri/Id.
   */
  public static final class AssetFileDescriptorFactory
      implements Converter<Integer, AssetFileDescriptor>, ResourceOpener<AssetFileDescriptor> {
    public final Context context;

    public AssetFileDescriptorFactory(Context context) {
      this.context = context;
    }

    @Override
    public Class<AssetFileDescriptor> getDataClass() {
      return AssetFileDescriptor.class;
    }

    @Override
    public @NonNull ModelLoader<Integer, AssetFileDescriptor> convert(
        @NonNull MultiModelLoaderFactory multiFactory) {
      return new ResourceLoader<>(context, this);
    }

    @Override
    public void close(AssetFileDescriptor data) throws IOException {
      data.close();
    }

    @Override
    public AssetFileDescriptor open(@Nullable Resources.Theme theme, Resources resources, int resId) {
      // The descriptor is closed in close() when the fetcher cleans up.
      return resources.openRawResourceFd(resId);
    }
  }

  /**
   * A factory class that produces a {@link Drawable} for a given resource Uri/Id.
   */
  public static final class DrawableResourceFactory
      implements Converter<Integer, Drawable>, ResourceOpener<Drawable> {
    public final Context context;

    public DrawableResourceFactory(Context context) {
      this.context = context;
    }

    @Override
    public Class<Drawable> getDataClass() {
      return Drawable.class;
    }

    @Override
    public @NonNull ModelLoader<Integer, Drawable> convert(
        @NonNull MultiModelLoaderFactory multiFactory) {
      return new ResourceLoader<>(context, this);
    }

    /**
     * A Drawable holds no stream or descriptor, so there is nothing to release.
     */
    @Override
    public void close(Drawable data) throws IOException {
      // Do nothing.
    }

    @Override
    public Drawable open(@Nullable Resources.Theme theme, Resources resources, int resourceId) {
      // Uses this factory's own context rather than the loader's application context, and passes
      // the theme so themed attributes resolve.
      return DrawableLoader.getDrawable(context, resourceId, theme);
    }
  }

  /**
   * Allows opening a resource and returning it for use and closing it once the resource has been
   * loaded or the load has been cancelled.
   *
   * @param <DataT> The type of data that can be obtained for the resource
   *     (e.g. {@link InputStream} or {@link AssetFileDescriptor}).
   */
  public interface ResourceOpener<DataT> {
    DataT open(@Nullable Resources.Theme theme, Resources resources, int resourceId);
    void close(DataT data) throws IOException;
    Class<DataT> getDataClass();
  }

  /**
   * Constructor for the ResourceLoader object.
   *
   * @param context The application context to use when fetching the data for a particular resource
   * @param opener to use to open and close resources
   */
  public ResourceLoader(Context context, ResourceOpener<DataT> opener) {
    // Stores the application context, so a caller may pass an Activity without the loader holding
    // on to it.
    this.context = context.getApplicationContext();
    this.opener = opener;
  }

  @Override
  public LoadData<DataT> buildLoadData(
      @NonNull Integer integerResourceId, int width, int height, @NonNull EncoderOptions options) {
    // A theme in the options selects its own Resources; without one, the application resources are
    // used.
    Resources.Theme theme = options.get(ThemedResourceDecoder.THEME);
    Resources resources =
        theme != null ? theme.getResources() : context.getResources();
    int resourceId = integerResourceId;
    // The cache key is built from the boxed id alone, so the same id loaded with different themes
    // shares one key.
    return new LoadData<>(
        new StreamFileSource(integerResourceId),
        new ResourceDataFetcher<>(theme, resources, opener, resourceId));
  }

  @Override
  public boolean handles(@NonNull Integer integerResourceId) {
    // Accepts every integer; an id that does not exist fails at load time with NotFoundException.
    return true;
  }

  public static final class ResourceDataFetcher<DataT> implements DataFetcher<DataT> {
    public final Resources resources;
    @Nullable public final Resources.Theme theme;
    public final int resourceId;
    public final ResourceOpener<DataT> opener;
    @Nullable public DataT data;


    public ResourceDataFetcher(
        @Nullable Resources.Theme theme,
        Resources resources,
        ResourceOpener<DataT> opener,
        int resourceId) {
      this.theme = theme;
      this.resources = resources;
      this.opener = opener;
      this.resourceId = resourceId;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super DataT> callback) {
      try {
        // data is assigned before the callback runs, so cleanup() can close it even if the
        // callback throws.
        callback.onDataReady(data = opener.open(theme, resources, resourceId));
      } catch (Resources.NotFoundException e) {
        callback.onLoadFailed(e);
      }
    }

    @Override
    public void cleanup() {
      // data stays null when open failed or loadData never ran.
      if (data != null) {
        try {
          // A failure while closing is ignored, because the load has already finished.
          opener.close(data);
        } catch (IOException e) {
          // Ignored.
        }
      }
    }

    /**
     * Opening is synchronous inside loadData, so there is nothing to interrupt.
     */
    @Override
    public void cancel() {
      // Do nothing, we can't cancel.
    }

    @NonNull
    @Override
    public Class<DataT> getDataClass() {
      return opener.getDataClass();
    }

    @NonNull
    @Override
    public DataSource2 getDataSource() {
      return DataSource2.LOCAL;
    }
  }
}
