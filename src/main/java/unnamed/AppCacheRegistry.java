/*
 * Keeps one CacheKey per package name, derived from the package's versionCode so that a different
 * versionCode gives a different key. getCache looks the package up in a shared concurrent map. On
 * a miss it calls createCache, which reads the PackageInfo through getPackageInfo2, turns it into
 * a string with getVersionKey and wraps that in a StreamFileSource.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 基于 appinfo 的缓存.
 */
public final class AppCacheRegistry {

    public static final ConcurrentMap<String, CacheKey> cache = new ConcurrentHashMap<>();

    @Nullable
    public static PackageInfo getPackageInfo2(@NonNull final Context context) {
        final PackageManager pm = context.getPackageManager();
        final String sp = context.getPackageName();
        PackageInfo packageInfo;
        try {
            //noinspection deprecation
            packageInfo = pm.getPackageInfo(sp, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An unresolvable package yields null, which getVersionKey turns into a random key.
            packageInfo = null;
            new StringBuilder().append("Cannot resolve info for").append(sp);
        }
        return packageInfo;
    }

    @NonNull
    public static String getVersionKey(@Nullable final PackageInfo packageInfo) {
        String versionKey;
        if (packageInfo != null) {
            versionKey = String.valueOf(packageInfo.versionCode);
        } else {
            // With no package info each call gets a fresh random UUID, so two calls never share a
            // key.
            versionKey = UUID.randomUUID().toString();
        }
        return versionKey;
    }

    @NonNull
    public static CacheKey getCache(@NonNull final Context context) {
        final String sp = context.getPackageName();
        CacheKey c = cache.get(sp);
        if (null == c) {
            c = createCache(context);
            // Two threads can both miss and build a key; putIfAbsent keeps the first one stored
            // and the other thread returns that one, so callers share one instance per package.
            final CacheKey current = cache.putIfAbsent(sp, c);
            if (current != null) {
                c = current;
            }
        }
        return c;
    }

    @NonNull
    public static CacheKey createCache(@NonNull final Context context) {
        final PackageInfo packageInfo = getPackageInfo2(context);
        final String versionKey = getVersionKey(packageInfo);
        return new StreamFileSource(versionKey);
    }
}
