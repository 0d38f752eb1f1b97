/*
 * Cache-policy bit flags combined into one int; e.g. flags 5 (NO_CACHE | OFFLINE) give offline
 * true, readable false, writable true.
 */
package unnamed;

public enum CacheControl2 {
    NO_CACHE(1),
    NO_STORE(2),
    OFFLINE(4);

    public final int value;

    private CacheControl2(int i) {
        this.value = i;
    }

    public static boolean isOffline(int i){
        return (i & OFFLINE.value) != 0;
    }

    public static boolean isCacheReadable(int i) {
        return (i & NO_CACHE.value) == 0;
    }

    public static boolean isCacheWritable(int i) {
        return (i & NO_STORE.value) == 0;
    }
}
