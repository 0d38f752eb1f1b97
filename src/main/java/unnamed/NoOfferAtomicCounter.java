package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queue base that keeps its state in an AtomicInteger and does not support offer().
 *
 * @param <T> the element type
 */
public abstract class NoOfferAtomicCounter<T> extends AtomicInteger implements FusionQueue<T> {
    private static final long serialVersionUID = -1001730202384742097L;

	@Override
    public final boolean offer(T e) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
