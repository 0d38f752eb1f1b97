/*
 * Implements ErrorConsumer and declares no members of its own.
 */
package unnamed;

public class NullTarget implements ErrorConsumer {
}
