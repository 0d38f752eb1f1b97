package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.phone.JWebSocketClientService;
import com.drarotec.hmapp.phone.LinphoneMiniManager;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneCall;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The main screen registers the stored SIP seat; the call screen places the call to the number at that host, keeps it while the screen is off and hangs it up. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void callIsPlacedAndHungUp() throws Exception {
        server.signIn();
        server.prefs().edit().putString("call_center_state", "H").putString("call_account", "8150").putString("call_password", "pw")
                .putString("call_register_address", "127.0.0.1:5060").putString("call_socket_address", "ws://127.0.0.1:1").commit();
        LinphoneMiniManager sip = Robolectric.buildService(LinphoneMiniManager.class).create().get();
        JWebSocketClientService seat = Robolectric.buildService(JWebSocketClientService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class), seat.onBind(new Intent()));
        // The main screen starts the SIP service and registers the stored seat once it runs.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(sip.hasAuthInfo());

        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, new Intent()
                .putExtra("ctmName", "张三").putExtra("showPhone", "13900000001").putExtra("callPhone", "13900000001")).setup();
        CallActivity call = screen.get();
        assertEquals("139****0001", ((TextView) call.findViewById(R.id.tv_number)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LinphoneCall current = LinphoneMiniManager.getActiveCore().getCurrentCall();
        assertEquals("13900000001", current.getRemoteAddress().getUserName());
        assertEquals("127.0.0.1", current.getRemoteAddress().getDomain());
        // The screen going off (or another screen in front) leaves the call on.
        screen.pause().stop().restart().start().resume();
        assertSame(current, LinphoneMiniManager.getActiveCore().getCurrentCall());
        assertFalse(call.isFinishing());

        call.findViewById(R.id.iv_refund).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LinphoneMiniManager.getActiveCore().getCurrentCall());
        assertTrue(call.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(call).getResultCode());
        assertEquals("13900000001", shadowOf(call).getResultIntent().getStringExtra("phone"));
    }

    /** A call that comes in while no screen of the app is open is announced by a notification. */
    @Test
    public void anIncomingCallWithNoScreenOpenIsNotified() throws Exception {
        server.signIn();
        LinphoneMiniManager sip = Robolectric.buildService(LinphoneMiniManager.class).create().get();
        sip.callState(LinphoneMiniManager.getActiveCore(), null, LinphoneCall.State.IncomingReceived, "Incoming call");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("IncomingReceived", shadowOf(notifications).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
    }

    /** The core's call events reach the call screens on the main thread, where the screens use the core. */
    @Test
    public void callEventsArriveOnTheMainThread() throws Exception {
        LinphoneMiniManager sip = Robolectric.buildService(LinphoneMiniManager.class).create().get();
        List<Thread> threads = new CopyOnWriteArrayList<>();
        sip.setOnCallStateListener(state -> threads.add(Thread.currentThread()));
        sip.placeCall("8001", "127.0.0.1", false);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), threads);
    }

    /** A stopped SIP service no longer offers its core to the screens. */
    @Test
    public void aStoppedSipServiceIsNoLongerRunning() {
        Robolectric.buildService(LinphoneMiniManager.class).create().destroy();
        assertFalse(LinphoneMiniManager.isRunning());
    }
}
