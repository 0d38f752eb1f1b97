/*
 * Lists five data source kinds; allSources returns a fresh array of all of them in declaration
 * order.
 */
package unnamed;

public enum DataSource2 {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE;

    DataSource2() {
    }

    public static DataSource2[] allSources() {
        return new DataSource2[]{
                LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
        };
    }
}
