/*
 * Keeps the first bean given for each type string: matches stores it and returns true, while a
 * repeated type returns false and keeps the earlier bean.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HandlerRegistry implements Filter {
    public final Map<String, Bean> handlers = new HashMap<>();

    public HandlerRegistry() {
    }

    @Override
    public boolean matches(String type, Bean bean) {
        if (this.handlers.containsKey(type)) {
            return false;
        } else {
            this.handlers.put(type, bean);
            return true;
        }
    }

    /**
     * Returns null for a type that was never registered.
     */
    public Bean findHandler(String type) {
        return (Bean)this.handlers.get(type);
    }
}
