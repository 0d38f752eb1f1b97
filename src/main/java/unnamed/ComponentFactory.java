/*
 * Hands out collaborators through static methods. Each create method builds a new object of one
 * fixed concrete class on every call. getProviders builds nothing: it passes through the map
 * returned by LogManager.getInstance().getProviders().
 */
package unnamed;

import java.util.Map;

public class ComponentFactory {

  public static Map<Class<?>, ComponentProvider<?>> getProviders() {
    return LogManager.getInstance().getProviders();
  }

  public static ItemProvider createItemProvider() {
    return new DefaultItemProvider();
  }

  public static Reporter createReporter() {
    return new JsonFormatter();
  }

  public static Logger2 createLogger() {
    return new DefaultLogger();
  }

  public static Scheduler2 createScheduler() {
    return new DefaultScheduler();
  }

  public static ErrorConsumer createStorage() {
    return new NullTarget();
  }

  public static Config createConfig() {
    return new DefaultConfig();
  }
}
