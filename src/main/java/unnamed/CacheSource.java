package unnamed;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum CacheSource {
    NETWORK,         // 从网络加载
    DISC_CACHE,      // 从磁盘缓存加载
    MEMORY_CACHE     // 从内存缓存加载
}
