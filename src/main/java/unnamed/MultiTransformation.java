/*
 * Applies a non-empty list of transformations in order, each output feeding the next, and writes
 * their digests in the same order. Equality and hash come from the list, so the same
 * transformations in another order are not equal.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

public class MultiTransformation<T> implements ResourceTransformation<T> {
  public final Collection<? extends ResourceTransformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(@NonNull ResourceTransformation<T>... transformations) {
    if (transformations.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    this.transformations = Arrays.asList(transformations);
  }

  @NonNull
  @Override
  public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int width, int height) {
    Resource<T> previous = resource;
    for (ResourceTransformation<T> transformation : transformations) {
      Resource<T> next = transformation.transform(context, previous, width, height);
      // An intermediate result is recycled once a later step returns a different object, but the
      // caller's input is never recycled. For input r through A and B, a = A(r) and b = B(a); a is
      // recycled and b returned.
      if (previous != null
          && !previous.equals(resource)
          && !previous.equals(next)) {
        previous.recycle();
      }
      previous = next;
    }
    return previous;
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    for (ResourceTransformation<T> transformation : transformations) {
      transformation.updateDigest(messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
