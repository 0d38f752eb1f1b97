/*
 * Unchecked exception for network failures; networkError builds one whose fixed message names a
 * 404 or 5xx response.
 */
package unnamed;

public class NetworkException extends RuntimeException {

	private static final long serialVersionUID = 8773734741709178425L;

	public NetworkException(String msg) {
		super(msg);
	}

	public static NetworkException of(String msg) {
		return new NetworkException(msg);
	}

	public static NetworkException networkError() {
		return of("network error! http response code is 404 or 5xx!");
	}
}
