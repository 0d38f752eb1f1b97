/*
 * Single-method contract: an interceptor receives a Chain and returns a Chain, which may be the
 * same one or another.
 */
package unnamed;

public interface Interceptor {

    Chain intercept(Chain chain);

}
