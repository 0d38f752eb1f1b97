/*
 * Runs one HTTP request through a cache check and a network call, then hands the outcome to
 * listeners. readCache fills in default cache settings and returns a usable cached entry or null.
 * createRawCall builds the single underlying call. enqueueCall then sends it, retrying only after
 * socket timeouts. On a response, 404 and 5xx become errors; other responses are converted,
 * written to the cache and delivered as success. The canceled flag is checked each time a new call
 * object is created, so a cancel that lands between creating and enqueuing a call still stops it.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.net.SocketTimeoutException;

public abstract class AbstractCall<T> implements Call<T> {
    /**
     * The live underlying call; enqueueCall replaces it with a freshly created one on each timeout
     * retry.
     */
    public DataSourceKind call;
    public CacheEntry<T> cacheEntry;
    public boolean executed;
    /**
     * Volatile because it may be set from another thread; it is read right after each call is
     * created.
     */
    public volatile boolean canceled;
    public ResultListener<T> listener;
    /**
     * Counts timeout retries made so far and is compared against the request's max retry count.
     */
    public volatile int retryCount = 0;

    public RequestSpec<T, ? extends RequestSpec> request;

    public AbstractCall(RequestSpec<T, ? extends RequestSpec> request) {
        this.request = request;
    }

    @Override
    @SuppressWarnings("unchecked")
    public CacheEntry<T> readCache() {
        // 传预设值
        if (request.getCacheKey() == null) {
            // Only when the caller set no key is one derived from the request URL together with
            // the config URL.
            request.setCacheKey(RequestUtils.buildCacheKey(request.getUrl(), request.getConfig().url));
        }
        if (request.getCacheMode() == null) {
            request.setCacheMode(CacheMode.NO_CACHE);
        }
        CacheMode cacheMode = request.getCacheMode();
        if (cacheMode != CacheMode.NO_CACHE) {
            cacheEntry = (CacheEntry<T>) CacheManager.getInstance().get(request.getCacheKey());
            CacheUtils.applyCachePolicy(request, cacheEntry, cacheMode);
            // An expired entry is flagged as from-cache and then dropped, so the caller goes to
            // the network.
            if (cacheEntry != null && cacheEntry.isExpired(cacheMode, request.getCacheTime(), System.currentTimeMillis())) {
                cacheEntry.setFromCache(true);
                cacheEntry = null;
            }
        }
        // Even an unexpired entry is discarded if it is invalid or lacks data or headers; null
        // means no usable cache.
        if (cacheEntry == null || cacheEntry.isInvalid() || cacheEntry.getData() == null || cacheEntry.getHeaders() == null) {
            cacheEntry = null;
        }
        return cacheEntry;
    }

    /**
     * One-shot: a second call throws, and the synchronized lock keeps two threads from both
     * passing the executed check.
     */
    public synchronized DataSourceKind createRawCall() throws Throwable {
        if (executed) {
            throw NetworkException.of("Already executed!");
        }
        executed = true;
        call = request.createCall();
        // 防止间隙调用cancel
        if (canceled) {
            call.cancel();
        }
        return call;
    }

    @SuppressWarnings("unchecked")
    public void enqueueCall() {
        call.enqueue(new HttpCallbackAdapter() {
            @Override
            public void onFailure(DataSourceKind dg, IOException e) {
                // Only timeouts are retried. Example: with max retry count 2, the first and second
                // timeouts each build and enqueue a new call (retryCount 1, then 2); a third
                // timeout fails 2 < 2 and is delivered as an error.
                if (e instanceof SocketTimeoutException && retryCount < request.getMaxRetryCount()) {
                    retryCount++;
                    // 重新创建请求
                    call = request.createCall();
                    // 防止间隙调用cancel
                    if (canceled) {
                        call.cancel();
                    } else {
                        // Reuses this same adapter, so the retried call gets identical failure and
                        // response handling.
                        call.enqueue(this);
                    }
                } else if (!dg.isCanceled()) {
                    AsyncResult<T> asyncResult = AsyncResult.failure(false, dg, null, e);
                    deliverError(asyncResult);
                }
            }

            @Override
            public void onResponse(DataSourceKind dg, HttpResponse resp) throws IOException {
                int code = resp.getStatusCode();
                // 404状态码的特殊处理
                if (code == 404 || code >= 500) {
                    AsyncResult<T> asyncResult = AsyncResult.failure(false, dg, resp,
                            NetworkException.networkError());
                    deliverError(asyncResult);
                } else {
                    // Status codes other than 404 and 5xx, such as 403, reach this point; a
                    // subclass can return true here to take over delivery itself.
                    if (shouldHandleResponse(dg, resp)) return;
                    try {
                        T result = (T) request.getConverter().convert(resp);
                        cacheResponse(AbstractCall.this, resp.getCacheTarget(), result);
                        AsyncResult<T> asyncResult = AsyncResult.success(false, result, dg, resp);
                        deliverSuccess(asyncResult);
                    } catch (Throwable t) {
                        AsyncResult<T> asyncResult = AsyncResult.failure(false, dg, resp, t);
                        deliverError(asyncResult);
                    }
                }
            }
        });
    }

    // 是否自行处理回调
    public boolean shouldHandleResponse(DataSourceKind dg, HttpResponse resp) {
        return false;
    }

    public void runOnMainThread(Runnable runnable) {
        HttpRequest.getInstance().getHandler().post(runnable);
    }

    /**
     * Takes the raw call type so the converter's unchecked result can be passed to saveToCache.
     */
    public static void cacheResponse(AbstractCall call, CacheTarget cacheTarget, Object result) {
        call.saveToCache(cacheTarget, result);
    }

    public final void saveToCache(CacheTarget cacheTarget, T result) {
        if (request.getCacheMode() == CacheMode.NO_CACHE) return;
        // Bitmaps are never written to this cache.
        if (result instanceof Bitmap) return;
        CacheEntry<T> entry = CacheUtils.createCacheEntry(cacheTarget, result,
                request.getCacheMode(), request.getCacheKey());
        // 空对象说明不需要缓存
        if (entry == null) {
            CacheManager.getInstance().remove(request.getCacheKey());
        } else {
            CacheManager.getInstance().put(request.getCacheKey(), entry);
        }
    }
}
