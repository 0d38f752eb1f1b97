/*
 * Passes a boolean from the notifier callback straight to the channel reply as its success value.
 */
package unnamed;

public final class ResultCallbackAdapter implements ResultNotifier.Callback {
  public final ResultChannel.Reply result;

  public ResultCallbackAdapter(ResultChannel.Reply result) {
    this.result = result;
  }

  @Override
  public final void onResult(boolean aBoolean) {
    result.success(aBoolean);
  }
}
