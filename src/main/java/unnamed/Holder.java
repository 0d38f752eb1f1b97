package unnamed;

/**
 * Generic marker interface.
 *
 * @param <P> the associated type
 */
public interface Holder<P> {

}
