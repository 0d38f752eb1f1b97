package unnamed;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * WebSocket client of the call seat. Subclasses handle the messages; open, close and errors are
 * logged here.
 */
public abstract class SeatSocketClient extends WebSocketClient {
    private static final String TAG = "SeatSocketClient";

    public SeatSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handShakeData) {
        Log.d(TAG, "onOpen: " + handShakeData.getHttpStatus());
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d(TAG, "onClose: " + code + " " + reason + " remote=" + remote);
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "onError", e);
    }
}
