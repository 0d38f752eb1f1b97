/*
 * Forwards an error and its source to ErrorHandlerImpl.report, adding no logic.
 */
package unnamed;

public final class ErrorHandler {

    public static final void report(FlowSource<?> source, Throwable error) {
        ErrorHandlerImpl.report(source, error);
    }

}
