/*
 * Builds agent sign-in and sign-out messages as JSON and sends them over a shared
 * SeatSocketClient. getInstance must run first: it creates the single instance on demand and
 * stores the client statically. It replaces the previous client on every call, even with null.
 * Both send methods drop the message silently when thisDN is empty or when the socket is absent or
 * closed.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理坐席签入签出
 */
public class SeatSignManager {
    /**
     * These sample ids split the same way the send methods split thisDN: 10004_8150 yields agentID
     * 8150.
     */
    public String compositeId = "10004_8150";
    public String shortId = "8150";
    public String baseId = "10004";

    public static SeatSignManager instance;

    public static SeatSocketClient socketClient;

    public static SeatSignManager getInstance(SeatSocketClient socketClient){
        if(instance == null) instance = new SeatSignManager();
        SeatSignManager.socketClient = socketClient;
        return instance;
    }

    public void sendSignIn(String action, String thisDN){
        if(TextUtils.isEmpty(thisDN)) return;
        // agentID is the part after the first underscore. With no underscore, or only a trailing
        // one such as 8150_ (where split drops the empty tail), the whole thisDN is used.
        String[] s = thisDN.split("_");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("thisDN", thisDN);
            jsonObject.put("type", action);
            JSONObject msg = new JSONObject();
            msg.put("messageId",100);
            msg.put("thisDN",thisDN);
            if(s.length > 1){
                msg.put("agentID",s[1]);
            }else{
                msg.put("agentID", thisDN);
            }
            jsonObject.put("message", msg);
            new StringBuilder().append("坐席签入数据==========").append(jsonObject.toString());
            if (socketClient != null && socketClient.isOpen())
                socketClient.send(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void sendSignOut(String thisDN){
        if(TextUtils.isEmpty(thisDN)) return;
        String[] s = thisDN.split("_");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("thisDN", thisDN);
            jsonObject.put("type", "request");
            JSONObject msg = new JSONObject();
            // Sign-out differs from sign-in only by messageId 103 instead of 100 and a fixed type
            // of request.
            msg.put("messageId",103);
            msg.put("thisDN",thisDN);
            if(s.length > 1){
                msg.put("agentID",s[1]);
            }else{
                msg.put("agentID", thisDN);
            }
            jsonObject.put("message", msg);
            new StringBuilder().append("坐席签出数据==========").append(jsonObject.toString());
            if (socketClient != null && socketClient.isOpen())
                socketClient.send(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
