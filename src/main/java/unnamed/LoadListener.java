/*
 * Receives a load's outcome; only success also gets the response.
 */
package unnamed;

public interface LoadListener {
    void onSuccess(Request<?> request, CacheKey cacheKey, Response<?> response);

    void onFailure(Request<?> request, CacheKey cacheKey);
}
