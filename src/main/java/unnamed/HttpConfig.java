/*
 * Holds HTTP client settings built through the nested Builder. build() first fills each unset
 * component with a default from ComponentFactory, then the constructor copies every Builder field
 * through the static getters. findConverter finds the type converter for an object by checking its
 * class and then each superclass until one is registered. The fields are final, but the converter
 * map and interceptor list are the builder's own instances, so changes to those collections after
 * build still show here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpConfig {

    public final int logLevel;
    public final String tag;
    public final boolean verbose;
    public final boolean debug;

    public final String baseUrl;
    public final Reporter callFactory;
    public final Config converterFactories;
    public final ErrorConsumer callAdapterFactories;
    public final Scheduler2 callbackExecutor;
    public final Logger2 cookieJar;
    public final ItemProvider cache;
    public final Map<Class<?>, ComponentProvider<?>> typeConverters;
    public final List<ChainInterceptor> interceptors;
    public final int timeout;
    public final boolean retryOnFailure;

    /**
     * Calling this constructor directly skips fillDefaults, so any component never set stays null;
     * build() is the route that fills them.
     */
    public HttpConfig(Builder builder) {
        this.logLevel = Builder.getLogLevel(builder);
        this.tag = Builder.getTag(builder);
        this.verbose = Builder.isVerbose(builder);
        this.debug = Builder.isDebug(builder);
        this.baseUrl = Builder.getBaseUrl(builder);
        this.timeout = Builder.getTimeout(builder);
        this.retryOnFailure = Builder.isRetryOnFailure(builder);
        this.callFactory = Builder.getCallFactory(builder);
        this.converterFactories = Builder.getConverterFactories(builder);
        this.callAdapterFactories = Builder.getCallAdapterFactories(builder);
        this.callbackExecutor = Builder.getCallbackExecutor(builder);
        this.cookieJar = Builder.getCookieJar(builder);
        this.cache = Builder.getCache(builder);
        // The reference is shared, not copied, so the config and the builder hold the same map.
        this.typeConverters = Builder.getTypeConverters(builder);
        this.interceptors = Builder.getInterceptors(builder);
    }

    /**
     * Returns null when there is no map. Otherwise it walks the class chain and stops at the first
     * hit; for an ArrayList it checks ArrayList, AbstractList, AbstractCollection and Object in
     * that order. Interfaces are never looked up, and a null instance throws at getClass. The cast
     * is unchecked because the map's values are wildcard-typed.
     */
    @SuppressWarnings("unchecked")
    public <T> ComponentProvider<? super T> findConverter(T instance) {
        if (typeConverters == null) {return null;}
        Class<?> cls = instance.getClass();
        ComponentProvider<T> converter;
        do {
            converter = (ComponentProvider<T>) typeConverters.get(cls);
            cls = cls.getSuperclass();
        } while (converter == null && cls != null);
        return converter;
    }

    public static class Builder {
        /**
         * If left untouched, logLevel stays Integer.MIN_VALUE and tag stays "X-LOG"; fillDefaults
         * changes neither.
         */
        public int logLevel = Integer.MIN_VALUE;
        public String tag = "X-LOG";
        public boolean verbose;
        public boolean debug;

        public String baseUrl;
        public int timeout;
        public boolean retryOnFailure;
        public Reporter callFactory;
        public Config converterFactories;
        public ErrorConsumer callAdapterFactories;
        public Scheduler2 callbackExecutor;
        public Logger2 cookieJar;
        public ItemProvider cache;
        public Map<Class<?>, ComponentProvider<?>> typeConverters;
        public List<ChainInterceptor> interceptors;

        public Builder() {
        }

        public static int getLogLevel(Builder builder) {
            return builder.logLevel;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static Scheduler2 getCallbackExecutor(Builder builder) {
            return builder.callbackExecutor;
        }

        public static Logger2 getCookieJar(Builder builder) {
            return builder.cookieJar;
        }

        public static ItemProvider getCache(Builder builder) {
            return builder.cache;
        }

        public static Map getTypeConverters(Builder builder) {
            return builder.typeConverters;
        }

        public static List getInterceptors(Builder builder) {
            return builder.interceptors;
        }

        public static boolean isVerbose(Builder builder) {
            return builder.verbose;
        }

        public static boolean isDebug(Builder builder) {
            return builder.debug;
        }

        public static String getBaseUrl(Builder builder) {
            return builder.baseUrl;
        }

        public static int getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static boolean isRetryOnFailure(Builder builder) {
            return builder.retryOnFailure;
        }

        public static Reporter getCallFactory(Builder builder) {
            return builder.callFactory;
        }

        public static Config getConverterFactories(Builder builder) {
            return builder.converterFactories;
        }

        public static ErrorConsumer getCallAdapterFactories(Builder builder) {
            return builder.callAdapterFactories;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }


        /**
         * The list is created on the first call and keeps insertion order. If this is never
         * called, interceptors stays null, because fillDefaults does not default it.
         */
        public Builder addInterceptor(ChainInterceptor interceptor) {
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            }
            interceptors.add(interceptor);
            return this;
        }

        public Builder enableRetryOnFailure() {
            this.retryOnFailure = true;
            return this;
        }

        /**
         * baseUrl stays null and timeout stays 0 unless they were set, since fillDefaults covers
         * only the component fields.
         */
        public HttpConfig build() {
            fillDefaults();
            return new HttpConfig(this);
        }

        /**
         * Each component is replaced only when it is null, so values set earlier are kept and a
         * second call changes nothing. typeConverters gets a new HashMap copied from
         * ComponentFactory.getProviders(), so adding to it leaves the factory's map alone.
         */
        public final void fillDefaults() {
            if (callFactory == null) {
                callFactory = ComponentFactory.createReporter();
            }
            if (converterFactories == null) {
                converterFactories = ComponentFactory.createConfig();
            }
            if (callAdapterFactories == null) {
                callAdapterFactories = ComponentFactory.createStorage();
            }
            if (callbackExecutor == null) {
                callbackExecutor = ComponentFactory.createScheduler();
            }
            if (cookieJar == null) {
                cookieJar = ComponentFactory.createLogger();
            }
            if (cache == null) {
                cache = ComponentFactory.createItemProvider();
            }
            if (typeConverters == null) {
                typeConverters = new HashMap<>(ComponentFactory.getProviders());
            }
        }
    }
}
