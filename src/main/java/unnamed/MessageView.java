/*
 * View contract that adds one call for showing a text message.
 */
package unnamed;

public interface MessageView extends BaseView{
    public void showMessage(String msg);
}
