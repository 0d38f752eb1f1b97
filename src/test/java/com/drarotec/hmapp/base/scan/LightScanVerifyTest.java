package com.drarotec.hmapp.base.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.flutter.plugin.common.StringCodec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import unnamed.FlutterEngineCache;

/** The light main page's scanVerify message opens the scanner, and a verification QR opens the light order-verify page with its code. */
@RunWith(RobolectricTestRunner.class)
public class LightScanVerifyTest {

    @Rule
    public ServerRule server = new ServerRule("lightHmc");

    private static File qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "verify.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void scannedCodeOpensTheLightOrderVerifyPage() throws Exception {
        server.signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Robolectric.buildActivity(AndroidFlutterActivity.class).setup();
        FlutterEngineCache.getInstance().get("default_engine_id").getDartExecutor().dispatchToHandler(
                "com.beltatix.basic.message.channel", StringCodec.INSTANCE.encodeMessage("{\"pageId\":\"scanVerify\"}"), null);
        Intent scanIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        scan.findViewById(R.id.albumLayout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage("LV-20261216-0042"))));
        assertTrue(scan.isFinishing());
        Intent page = shadowOf(scan).getNextStartedActivity();
        assertEquals(AndroidFlutterActivity.class.getName(), page.getComponent().getClassName());
        String route = page.getStringExtra("extra_route");
        assertTrue(route, route.contains("lightOrderVerifyPage") && route.contains("LV-20261216-0042"));
    }
}
