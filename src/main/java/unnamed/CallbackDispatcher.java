/*
 * Copies the file at filePath through FileCopyUtil with prefix and passes the path and result to
 * the listener; with no listener nothing is copied.
 */
package unnamed;

import android.content.Context;

public class CallbackDispatcher implements ContextCallback {

    @Override
    public void dispatch(Context context, String filePath, String prefix, ResultListener resultListener) {
        if (resultListener != null) {
            resultListener.onResult(filePath, FileCopyUtil.copyFile(context, filePath, prefix));
        }
    }

}
