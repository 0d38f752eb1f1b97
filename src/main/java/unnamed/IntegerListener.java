package unnamed;

/**
 * 整数监听器
 */
public interface IntegerListener extends ValueListener<Integer> {
}
