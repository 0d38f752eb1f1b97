/*
 * Adapts integer resource ids to a loader that works on Uris. buildLoadData turns the id into an
 * android.resource Uri from the package, type and entry names that Resources reports, then passes
 * it to the wrapped uriLoader. The nested factories each build one with a different uriLoader, for
 * streams, Uris or asset file descriptors.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * A generic {@link ModelLoader} for loading data for a resource id {@link Integer}.
 *
 * @param <Data> The type of data that will be loaded for the model.
 */
public class ResourceIdLoader<Data> implements ModelLoader<Integer, Data> {
  public final Resources resources;
  public final ModelLoader<Uri, Data> uriLoader;

  public ResourceIdLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
    this.resources = resources;
    this.uriLoader = uriLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(
      @NonNull Integer model,
      int width,
      int height,
      @NonNull EncoderOptions options) {
    // An id that Resources cannot name gives a null Uri, and then null load data instead of a
    // request.
    Uri uri = resourceIdToUri(model);
    return uri != null ? uriLoader.buildLoadData(uri, width, height, options) : null;
  }

  @Nullable
  public final Uri resourceIdToUri(Integer model) {
    try {
      return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
          + "://"
          + resources.getResourcePackageName(model)
          + '/'
          + resources.getResourceTypeName(model)
          + '/'
          + resources.getResourceEntryName(model));
    } catch (Resources.NotFoundException e) {
      if (Log.isLoggable("ResourceLoader", Log.WARN)) {
        new StringBuilder().append("Received invalid resource id: ").append(model);
      }
      return null;
    }
  }

  @Override
  public boolean handles(@NonNull Integer model) {
    // Accepts every Integer; unknown ids drop out later, when resourceIdToUri returns null.
    return true;
  }

  /**
   * A factory for loading {@link InputStream}s for {@link Integer} resource ids.
   */
  public static class StreamFactory implements Converter<Integer, InputStream> {
    public final Resources resources;

    public StreamFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, InputStream> convert(MultiModelLoaderFactory multiFactory) {
      // Wraps whatever multiFactory.d returns for Uri and InputStream.
      return new ResourceIdLoader<>(resources, multiFactory.d(Uri.class, InputStream.class));
    }
  }

  /**
   * A factory for loading {@link Uri}s for {@link Integer} resource ids.
   */
  public static class UriFactory implements Converter<Integer, Uri> {
    public final Resources resources;

    public UriFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, Uri> convert(MultiModelLoaderFactory multiFactory) {
      // Does not consult multiFactory; the resource Uri is handed to IdentityModelLoader.
      return new ResourceIdLoader<>(resources, IdentityModelLoader.<Uri>getInstance());
    }

  }

  /**
   * A factory for loading {@link AssetFileDescriptor}s for {@link Integer} resource ids.
   */
  public static final class AssetFileDescriptorFactory implements Converter<Integer, AssetFileDescriptor> {
    public final Resources resources;

    public AssetFileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public ModelLoader<Integer, AssetFileDescriptor> convert(MultiModelLoaderFactory multiFactory) {
      // Same as StreamFactory, but asks multiFactory.d for Uri and AssetFileDescriptor.
      return new ResourceIdLoader<>(resources, multiFactory.d(Uri.class, AssetFileDescriptor.class));
    }
  }

}
