package unnamed;

import android.content.Context;

/** Releases the references a destroyed fragment's context leaves behind (see AppManager). */
public class ContextManager {
    private static final ContextManager INSTANCE = new ContextManager();

    public static ContextManager getInstance() {
        return INSTANCE;
    }

    public void release(Context context) {
        AppManager.getInstance().release(context);
    }
}
