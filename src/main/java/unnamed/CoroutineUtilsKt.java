/*
 * Static entry points that each pass their arguments unchanged to mj1 or lj1 and return that
 * result, keeping no state of their own. The $default variants pass their extra int and Object
 * arguments straight through with the rest.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public final class CoroutineUtilsKt {
    public static final en startJob(gj1 parent) {
        return mj1.a(parent);
    }

    public static en startJob$default(gj1 parent, int i, Object obj) {
        return mj1.b(parent, i, obj);
    }

    public static final void cancelWith(mr context, CancellationException cause) {
        mj1.c(context, cause);
    }

    public static void cancelWith$default(mr context, CancellationException cause, int i, Object obj) {
        mj1.d(context, cause, i, obj);
    }

    public static final void cancelFuture(hh<?> continuation, Future<?> future) {
        lj1.a(continuation, future);
    }

    public static final void cancelJobs(mr context) {
        mj1.e(context);
    }

    public static final void completeJob(gj1 job) {
        mj1.f(job);
    }
}
