/*
 * File cache keyed by CacheKey. getFile may return null for a key, putFile stores under a key with
 * a Filter over files, and a Builder may yield no cache.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public interface DiskCache2 {

    interface Filter {
        boolean accept(@NonNull File imageFile);
    }

    interface Builder {

        @Nullable
        DiskCache2 build();
    }

    @Nullable
    File getFile(CacheKey HttpCacheKey3);

    void putFile(CacheKey HttpCacheKey3, Filter filter);
}
