/*
 * Defines two cache restriction bits and checks a combined mask. A set bit forbids, so 0 allows
 * both and 3 allows neither.
 */
package unnamed;

public enum CacheControl {
   
    NO_CACHE(1 << 0),

    NO_STORE(1 << 1);

    public final int flag;

    CacheControl(int flag) {
        this.flag = flag;
    }

    public static boolean allowsCache(int controlFlags) {
        return (controlFlags & NO_CACHE.flag) == 0;
    }

    public static boolean allowsStore(int controlFlags) {
        return (controlFlags & NO_STORE.flag) == 0;
    }
}
