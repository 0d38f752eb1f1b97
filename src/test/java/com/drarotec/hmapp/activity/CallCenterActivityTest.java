package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.phone.JWebSocketClientService;
import com.drarotec.hmapp.phone.LinphoneMiniManager;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The call-centre page shows the configured seat account, starts the seat socket and registers the SIP account. */
@RunWith(RobolectricTestRunner.class)
public class CallCenterActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theSeatAccountIsShownAndRegistered() throws Exception {
        server.signIn();
        server.prefs().edit().putString("call_center_state", "H").putString("call_account", "8150").putString("call_password", "pw")
                .putString("call_register_address", "127.0.0.1:5060").putString("call_socket_address", "ws://127.0.0.1:1").commit();
        Robolectric.buildService(LinphoneMiniManager.class).create();
        JWebSocketClientService seat = Robolectric.buildService(JWebSocketClientService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class), seat.onBind(new Intent()));
        CallCenterActivity activity = Robolectric.buildActivity(CallCenterActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_content).getVisibility());
        assertEquals("8150", ((TextView) activity.findViewById(R.id.tv_call_account)).getText().toString());
        assertEquals(JWebSocketClientService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        TextView status = activity.findViewById(R.id.tv_register_status);
        for (int i = 0; i < 60 && !"已注册".equals(status.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("已注册", status.getText().toString());
    }
}
