/*
 * Strategy implementation that declares no members of its own.
 */
package unnamed;

public class DefaultStrategy implements Strategy {
}
