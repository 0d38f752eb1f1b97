/*
 * Checked exception that carries only a message string, with no cause.
 */
package unnamed;

public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	public AppException(String message) {
		super(message);
	}

}
