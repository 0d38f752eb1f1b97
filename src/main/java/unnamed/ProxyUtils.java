/*
 * Builds dynamic proxies for an interface and forwards each proxied call to a target object by
 * looking up the same method on its declaring type as loaded by the target's class loader.
 * wrapHandler turns a target into such a handler, createProxy wraps a handler in a proxy, and
 * unwrapHandler recovers the target; each passes null through as null. It also tells debug build
 * types apart and matches ':dev' name variants on those builds.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

public class ProxyUtils {

  @Nullable
  public static <T> T createProxy(@NonNull Class<T> interfaceClass, @Nullable InvocationHandler handler) {
    if (handler == null) {
      return null;
    }
    // The proxy class is defined through this class's loader, so interfaceClass must be visible to
    // it.
    Object proxy = Proxy.newProxyInstance(
        ProxyUtils.class.getClassLoader(),
        new Class<?>[]{interfaceClass},
        handler);
    return interfaceClass.cast(proxy);
  }

  @RequiresApi(19)
  public static class ProxyHandler implements InvocationHandler {

    public final Object target;

    public ProxyHandler(@NonNull Object target) {
      this.target = target;
    }

    @NonNull
    public Object getTarget() {
      return target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      ClassLoader targetClassLoader = target.getClass().getClassLoader();
      try {
        Method targetMethod = findDeclaredMethod(method, targetClassLoader);
        return targetMethod.invoke(target, args);
      } catch (InvocationTargetException e) {
        // Rethrow the target's own exception so proxy callers see it directly rather than wrapped
        // in InvocationTargetException.
        throw e.getTargetException();
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Reflection failed for method " + method, e);
      }
    }
  }

  public static boolean containsOrDebugVariant(Collection<String> collection, String value) {
    // Example: on a debug build a collection holding "camera:dev" matches value "camera"; on other
    // builds only an exact "camera" matches.
    return collection.contains(value) || (isDebugBuild() && collection.contains(value + ":dev"));
  }

  public static boolean isDebugBuild() {
    return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
  }

  // Resolves the same method on the class as loaded by the given class loader.
  public static Method findDeclaredMethod(Method method, ClassLoader targetClassLoader)
      throws ClassNotFoundException, NoSuchMethodException {
    Class<?> targetDeclaringClass = Class.forName(method.getDeclaringClass().getName(),
        /* initialize= */ true, targetClassLoader);
    Class<?>[] targetParameterTypes = method.getParameterTypes();
    return targetDeclaringClass.getDeclaredMethod(method.getName(), targetParameterTypes);
  }

  @RequiresApi(19)
  @Nullable
  public static InvocationHandler wrapHandler(@Nullable Object target) {
    return target == null ? null : new ProxyHandler(target);
  }

  @RequiresApi(19)
  @Nullable
  public static Object unwrapHandler(@Nullable InvocationHandler handler) {
    // Throws ClassCastException if the handler was not made by wrapHandler.
    return handler == null ? null : ((ProxyHandler) handler).getTarget();
  }
}
