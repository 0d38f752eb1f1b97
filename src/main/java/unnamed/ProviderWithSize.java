/*
 * Declares a provider that can be sized and that hands out a CheckableItem.
 */
package unnamed;

public interface ProviderWithSize {
    /**
     * 设置大小
     */
    void setSize(int width, int height);

    CheckableItem getProvider();
}
