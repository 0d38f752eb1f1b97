package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.zxing.client.android.Intents;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Cloud and new editions: Me → scan login reads a PC login QR, and agreeing on the confirm screen logs the PC in. */
@RunWith(RobolectricTestRunner.class)
public class ScanWebLoginActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void pcLoginIsAgreed() throws Exception {
        server.signIn();
        HmcMainActivity main = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        agreeTo(main);
    }

    /** The same job in the new edition: Me (MineFragment) → 扫码登录, answered by /api/login/SweepCodeLogin. */
    @Test
    public void pcLoginIsAgreedInTheNewEdition() throws Exception {
        server.prefs().edit().putString("IS_NEW_HMC", "newHmc").commit();
        server.signIn();
        agreeTo(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** A code that is not a PC login code, such as a plain link, is reported as a bad code. */
    @Test
    public void plainLinkIsReportedAsBadCode() throws Exception {
        server.signIn();
        HmcMainActivity main = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.me).performClick();
        idle(1);
        clickScan(main);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "https://www.example.org/page"));
        idle(1);
        assertEquals("二维码错误或者没数据", ShadowToast.getTextOfLatestToast());
    }

    /** The scan entry (扫一扫 or 扫码登录) is found by its label: which items show depends on the server's version. */
    private static void clickScan(Activity main) {
        ViewGroup flow = main.findViewById(R.id.flow);
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (((TextView) flow.getChildAt(i).findViewById(R.id.menu_tv)).getText().toString().startsWith("扫")) {
                flow.getChildAt(i).performClick();
                return;
            }
        }
    }

    private void agreeTo(Activity main) throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.me).performClick();
        idle(1);
        clickScan(main);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "{\"guid\":\"pc-123\"}"));
        Intent confirm = null;
        for (int i = 0; i < 100 && confirm == null; i++) {
            idle(1);
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && ScanWebLoginActivity.class.getName().equals(started.getComponent().getClassName())) {
                confirm = started;
            }
        }
        assertEquals("pc-123", confirm.getStringExtra("code"));
        assertEquals("0", server.server.store.get("pcLogin:pc-123", null));

        ScanWebLoginActivity page = Robolectric.buildActivity(ScanWebLoginActivity.class, confirm).setup().get();
        page.findViewById(R.id.tv_agree).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(page.isFinishing());
        assertEquals("1", server.server.store.get("pcLogin:pc-123", null));
    }
}
