package com.drarotec.hmapp.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drarotec.hmapp.refactor2.activity.HmcCustomerDetailActivity;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.testing.ServerRule;

import io.flutter.plugin.common.StringCodec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FlutterEngineCache;
import unnamed.PageRouter;

/** A menu code opens its Flutter page, and a pageId message from Flutter opens its native screen. */
@RunWith(RobolectricTestRunner.class)
public class AndroidFlutterActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Test
    public void flutterPageRoutesItsMessages() {
        server.signIn();
        HmcMainActivity main = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        PageRouter.routeCloudPage(main, "app_dc_xftj");
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(AndroidFlutterActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("extra_route").contains("cloudConsumeStaticsPage"));

        AndroidFlutterActivity flutter = Robolectric.buildActivity(AndroidFlutterActivity.class, page).setup().get();
        boolean handled = FlutterEngineCache.getInstance().get("default_engine_id").getDartExecutor().dispatchToHandler(
                "com.beltatix.basic.message.channel",
                StringCodec.INSTANCE.encodeMessage("{\"pageId\":\"customerInfo\",\"data\":\"c9\"}"), null);
        assertTrue(handled);
        Intent detail = shadowOf(flutter).getNextStartedActivity();
        assertEquals(HmcCustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c9", detail.getStringExtra("ctmId"));
    }
}
