package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.phone.LinphoneMiniManager;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCall;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Cloud: the visit's call screen places the SIP call to the customer at the registered host, keeps it while the screen is off and hangs it up. */
@RunWith(RobolectricTestRunner.class)
public class HmcCallActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Test
    public void visitCallIsPlacedAndHungUp() throws Exception {
        server.signIn();
        server.prefs().edit().putString("call_register_address", "127.0.0.1:5060").commit();
        LinphoneMiniManager sip = Robolectric.buildService(LinphoneMiniManager.class).create().get();
        sip.registerAccount("127.0.0.1", "8150", "pw", "5060", LinphoneAddress.TransportType.LinphoneTransportUdp);

        // What the cloud visit form (HmcAddEditVisitActivity.dialNumber) puts for a configured seat.
        ActivityController<HmcCallActivity> screen = Robolectric.buildActivity(HmcCallActivity.class, new Intent()
                .putExtra("ctmName", "张三").putExtra("showPhone", "13900000001").putExtra("callPhone", "13900000001")
                .putExtra("sex", "W")).setup();
        HmcCallActivity call = screen.get();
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

    /** A call from a short extension shows the incoming screen with the number masked. */
    @Test
    public void anIncomingCallFromAShortExtensionIsShown() {
        server.signIn();
        HmcCallActivity call = Robolectric.buildActivity(HmcCallActivity.class, new Intent()
                .putExtra("callState", "IncomingReceived").putExtra("incomePhone", "sip:801@127.0.0.1")).setup().get();
        assertEquals("801********", ((TextView) call.findViewById(R.id.tv_number)).getText().toString());
    }
}
