package unnamed;

import android.content.Context;

/**
 * Hands out a Context that can be shown on (SharedContextProvider forwards to one).
 */
public interface ContextProvider {
    Result2 dispose();

    Context getContext();
}
