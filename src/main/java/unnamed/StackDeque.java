/*
 * offer and remove both call DequeBase's first-end operations, so both act on the same end.
 */
package unnamed;

public class StackDeque<T> extends DequeBase<T> {
    private static final long serialVersionUID = -4114786347960826192L;

    @Override
    public boolean offer(T t) {
        return super.offerFirst(t);
    }

    @Override
    public T remove() {
        return super.removeFirst();
    }

}
