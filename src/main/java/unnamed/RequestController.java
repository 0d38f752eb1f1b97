package unnamed;

/**
 * Decides for each item whether it may start, pause or cancel.
 */
public interface RequestController {
    boolean canStart(Identifiable request);
    boolean canPause(Identifiable item);
    boolean canCancel(Identifiable item);
}
