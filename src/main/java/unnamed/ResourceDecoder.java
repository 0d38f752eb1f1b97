package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** A simple interface for decoding resources. */
public interface ResourceDecoder<T, Z> {

  /**
   * Returns whether this decoder can decode the given source.
   */
  boolean handles(@NonNull T source, @NonNull EncoderOptions encoderOptions) throws IOException;

  /**
   * Decodes the given source into a resource, or returns null.
   *
   * @param source The raw resource to be decoded.
   * @param requestedWidth The requested width in pixels for the decoded resource.
   * @param requestedHeight The requested height in pixels for the decoded resource.
   * @param encoderOptions The options to decode with.
   */
  @Nullable
  Resource<Z> decode(
      @NonNull T source,
      int requestedWidth,
      int requestedHeight,
      @NonNull EncoderOptions encoderOptions)
      throws IOException;
}
