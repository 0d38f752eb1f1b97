package unnamed;

/**
 * How a request uses stored answers. The app's requests all run with NO_CACHE: each one asks the
 * server.
 */
public enum CacheMode {
    NO_CACHE
}
