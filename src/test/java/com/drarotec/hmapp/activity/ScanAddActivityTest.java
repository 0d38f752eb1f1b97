package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The self-register QR code is drawn, and the customers who registered through it are listed newest first. */
@RunWith(RobolectricTestRunner.class)
public class ScanAddActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theQrCodeIsShownAndSelfRegisteredCustomersAreListed() throws Exception {
        server.signIn();
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable());
        assertEquals(101, shadowOf(qr).getResultCode());

        server.server.store.insert("zsbCustomers", JsonParser.parseString("{ctm_name:'张三',ctm_code:'C1',ctm_time:'2026-01-02 10:00'}").getAsJsonObject());
        server.server.store.insert("zsbCustomers", JsonParser.parseString("{ctm_name:'李四',ctm_code:'C2',ctm_time:'2026-01-03 10:00'}").getAsJsonObject());
        server.server.store.insert("zsbCustomers", JsonParser.parseString("{ctm_name:'王五',ctm_code:'C3'}").getAsJsonObject());
        ScanAddActivity activity = Robolectric.buildActivity(ScanAddActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getItems().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.adapter.getItems().size());
        assertEquals("李四", activity.adapter.getItems().get(0).ctm_name);
    }
}
