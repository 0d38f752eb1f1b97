/*
 * Keeps conversion handlers grouped under string keys in a priority order. Lookups walk the keys
 * in that order and collect every handler whose registered types fit the request. All public
 * methods synchronize on the registry, and register uses getOrCreateBucket so that a new key joins
 * the end of the order.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类型转换注册表，支持自定义键优先级排序
 */
public class TypeConverterRegistry {
    /**
     * Priority order of keys. It can hold keys with no bucket after reorderKeys, and the lookups
     * skip those.
     */
    public final List<String> keyOrder = new ArrayList<>();
    public final Map<String, List<Registration<?, ?>>> handlersByKey = new HashMap<>();

    public static class Registration<T, R> {
        public final Class<T> fromType;
        public final Class<R> toType;
        public final ResourceDecoder<T, R> handler;

        public Registration(@NonNull Class<T> aFrom, @NonNull Class<R> aTo, ResourceDecoder<T, R> h) {
            fromType = aFrom;
            toType = aTo;
            handler = h;
        }

        public boolean matches(@NonNull Class<?> requestedFrom, @NonNull Class<?> requestedTo) {
            // The registered source type must be the requested one or a supertype, and the
            // registered target must be the requested one or a subtype. For example,
            // Object-to-String matches a request for Integer-to-CharSequence.
            return fromType.isAssignableFrom(requestedFrom) && requestedTo.isAssignableFrom(toType);
        }
    }

    /**
     * 注册转换处理器
     */
    public synchronized <T, R> void register(@NonNull String key,
                                             @NonNull ResourceDecoder<T, R> handler,
                                             @NonNull Class<T> fromClass,
                                             @NonNull Class<R> toClass) {
        List<Registration<?, ?>> bucket = getOrCreateBucket(key);
        // Within one key, handlers keep the order in which they were registered, after the key's
        // earlier handlers.
        bucket.add(new Registration<>(fromClass, toClass, handler));
    }

    /**
     * 查找所有匹配的处理器（按注册键顺序排列）
     */
    @NonNull
    public synchronized <T, R> List<ResourceDecoder<T, R>> findHandlers(
            @NonNull Class<T> fromClass,
            @NonNull Class<R> toClass) {
        // The result is ordered first by key priority and then by registration order within a key;
        // an empty list means nothing matched.
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        for (String key : keyOrder) {
            List<Registration<?, ?>> entries = handlersByKey.get(key);
            if (entries == null) {
                continue;
            }
            for (Registration<?, ?> entry : entries) {
                if (entry.matches(fromClass, toClass)) {
                    @SuppressWarnings("unchecked")
                    ResourceDecoder<T, R> handler = (ResourceDecoder<T, R>) entry.handler;
                    result.add(handler);
                }
            }
        }
        return result;
    }

    @NonNull
    public final synchronized List<Registration<?, ?>> getOrCreateBucket(@NonNull String key) {
        // The linear contains check keeps each key once in the order and leaves an existing key's
        // position unchanged.
        if (!keyOrder.contains(key)) {
            keyOrder.add(key);
        }
        List<Registration<?, ?>> entries = handlersByKey.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            handlersByKey.put(key, entries);
        }
        return entries;
    }

    /**
     * 获取所有可转换的目标类型
     */
    @NonNull
    public synchronized <T, R> List<Class<R>> findResultTypes(
            @NonNull Class<T> fromClass,
            @NonNull Class<R> toClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : keyOrder) {
            List<Registration<?, ?>> entries = handlersByKey.get(key);
            if (entries == null) {
                continue;
            }
            for (Registration<?, ?> entry : entries) {
                // The unchecked cast only lets toType be typed as Class<R>. matches still checks
                // the real classes, so non-matching entries are not added.
                @SuppressWarnings("unchecked")
                Registration<T, R> candidate = (Registration<T, R>) entry;
                // Target types repeated across handlers are listed once, at the position of their
                // first match.
                if (candidate.matches(fromClass, toClass) && !result.contains(candidate.toType)) {
                    result.add(candidate.toType);
                }
            }
        }
        return result;
    }

    /**
     * 重新设置键的优先级顺序
     */
    public synchronized void reorderKeys(@NonNull List<String> orderedKeys) {
        // The keys given come first in the order given, including keys never registered.
        // Previously known keys that are not listed follow in their old relative order. For
        // example, the order [a,b,c] reordered with [c,x] becomes [c,x,a,b].
        List<String> existingKeys = new ArrayList<>(keyOrder);
        keyOrder.clear();

        // 按新顺序添加键
        for (String key : orderedKeys) {
            keyOrder.add(key);
        }

        // 添加未在新顺序中的键
        for (String key : existingKeys) {
            if (!orderedKeys.contains(key)) {
                keyOrder.add(key);
            }
        }
    }
}
