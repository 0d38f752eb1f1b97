/*
 * Combines Future and Target for the same result type R.
 */
package unnamed;

import java.util.concurrent.Future;

public interface ResultFuture<R> extends Future<R>, Target<R> {}
