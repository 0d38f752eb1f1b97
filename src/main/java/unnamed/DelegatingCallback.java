/*
 * Forwards success and failure results unchanged to the ApiCallback returned by getDelegate, which
 * is looked up again on every call.
 */
package unnamed;

public abstract class DelegatingCallback extends BaseCallback {

  public abstract ApiCallback getDelegate();

  @Override
  public void success(final Object result) {
    getDelegate().success(result);
  }

  @Override
  public void onFailure(final String errorCode, final String errorMessage, final Object result) {
    getDelegate().onFailure(errorCode, errorMessage, result);
  }

}
