/*
 * Callbacks through which a view receives a result message or an error message.
 */
package unnamed;

public interface BillMessageView extends BaseView {

    void onResultReceived(String message);

    void onErrorReceived(String message);

}
