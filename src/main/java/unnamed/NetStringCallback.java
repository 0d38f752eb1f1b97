package unnamed;

import android.util.Log;

/** Callback of NetClient with the body as a string; both methods run on the main thread. */
public abstract class NetStringCallback {
    public abstract void onSuccess(NetResponse<String> response);

    public void onError(NetResponse<String> response) {
        Log.w("NetStringCallback", "request failed: " + response.code(), response.getException());
    }
}
