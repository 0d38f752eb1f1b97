/*
 * Wraps another cache key with the night-mode bits of the current configuration, so the same
 * resource cached in light and dark mode gets distinct keys. Equality, hashing and the disk-key
 * digest all combine both parts.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Allows different resources in different modes.
 *
 */

public final class UiModeKey implements CacheKey {
    public final CacheKey delegate;
    public final int uiMode;

    @NonNull
    public static CacheKey create(@NonNull Context context) {
        CacheKey originCache = AppCacheRegistry.getCache(context);
        // Masking with UI_MODE_NIGHT_MASK keeps only the night bits, so other uiMode bits such as
        // the device type do not split the cache.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        return new UiModeKey(uiMode, originCache);
    }

    public UiModeKey(int uiMode, CacheKey originCache) {
        this.uiMode = uiMode;
        this.delegate = originCache;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        delegate.updateDiskCacheKey(messageDigest);
        // The delegate's bytes go into the digest first, then uiMode as four big-endian bytes,
        // ByteBuffer's default order.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof UiModeKey) {
            UiModeKey other = (UiModeKey) o;
            // Both the mode and the wrapped key must match; a bare delegate key never equals its
            // wrapper.
            if (uiMode == other.uiMode && delegate.equals(other.delegate)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        return dm3.q(delegate, uiMode);
    }
}
