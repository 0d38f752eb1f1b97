package unnamed;

/**
 * The plain-text form of JsonCallback: the body is handed on unparsed.
 */
public abstract class StringCallback extends JsonCallback {

    public StringCallback() {
    }

    public StringCallback(boolean showLoading) {
        super(showLoading);
    }
}
