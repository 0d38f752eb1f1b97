/*
 * Static entry point that passes creation of a SuppliedValue from a handler to ProxyFactoryImpl.
 */
package unnamed;

public final class ProxyFactory extends BaseProxyFactory {

    public static SuppliedValue create(SupplierFunction handler) {
        return ProxyFactoryImpl.create(handler);
    }
}
