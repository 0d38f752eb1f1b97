/*
 * Wraps a view in a dynamic proxy that forwards calls to it while bound and turns them into
 * null-returning no-ops after unbind, so callers can keep the proxy across unbinding.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class ProxyHolder<V extends MvpView> {

    public V instance, proxy;

    public static boolean hasNoInstance(ProxyHolder<?> holder) {
        return holder.isEmpty();
    }

    public void bind(V instance) {
        this.instance = instance;
        // The proxy implements only the interfaces that the instance's class declares directly,
        // not inherited ones.
        proxy = (V) Proxy.newProxyInstance(
                instance.getClass().getClassLoader(),
                instance.getClass().getInterfaces(),
                new DelegatingHandler(instance));
    }

    public void unbind() {
        instance = null;
    }

    public V getProxy() {
        return proxy;
    }

    public final boolean isEmpty() {
        return (instance == null);
    }

    public class DelegatingHandler implements InvocationHandler {

        public MvpView delegate;

        public DelegatingHandler(MvpView delegate) {
            this.delegate = delegate;
        }

        // Calls become no-ops returning null once the instance has been unbound.
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The check reads the holder's current instance rather than this handler's delegate,
            // so rebinding makes older proxies forward again to their original delegate.
            return hasNoInstance(ProxyHolder.this) ? null : method.invoke(delegate, args);
        }
    }
}
