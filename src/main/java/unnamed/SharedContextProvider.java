/*
 * Process-wide holder that forwards dispose and getContext to the ContextProvider stored in impl.
 * When impl is null, both methods return null. The single instance is created lazily under a class
 * lock.
 */
package unnamed;

import android.content.Context;

public class SharedContextProvider implements ContextProvider {

    public static SharedContextProvider instance;
    public ContextProvider impl;

    public static SharedContextProvider getInstance() {
        if (instance == null) {
            synchronized (SharedContextProvider.class) {
                if (instance == null) {
                    instance = new SharedContextProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public Result2 dispose() {
        // impl is read once into a local, so the null check and the call that follows act on the
        // same object even if impl changes.
        ContextProvider implLocal = impl;
        if (implLocal == null) {
            return null;
        }
        // The delegate's result is discarded; this method returns null in both branches.
        implLocal.dispose();
        return null;
    }

    @Override
    public Context getContext() {
        ContextProvider implLocal = impl;
        if (implLocal == null) {
            return null;
        }
        return implLocal.getContext();
    }
}
