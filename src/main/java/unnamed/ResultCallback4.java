/*
 * A callback view that reports a text result through onResult and a close through onClose.
 */
package unnamed;

public interface ResultCallback4 extends BaseView {
    /**
     *
     * @param data 文字
     */
    void onResult(String data);

    void onClose();
}
