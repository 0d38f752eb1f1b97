package unnamed;

import androidx.annotation.Nullable;

/** Simple static validation methods. */
public final class Preconditions {

  /** Throws {@link NullPointerException} with the given message if the argument is null. */
  public static <T> T requireNonNull(T obj, @Nullable Object error) {
    if (obj == null) {
      // String.valueOf turns a null error into the message "null"; error is only stringified on
      // failure.
      throw new NullPointerException(String.valueOf(error));
    } else {
      return obj;
    }
  }
}
