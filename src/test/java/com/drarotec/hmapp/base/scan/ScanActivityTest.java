package com.drarotec.hmapp.base.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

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

import unnamed.ScanType;

/** A verification QR picked from the album is decoded and opens the order-verify page with its code. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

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
    public void albumQrOpensOrderVerify() throws Exception {
        server.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class,
                new Intent().putExtra("type", ScanType.ScanVerify.label)).setup().get();
        scan.findViewById(R.id.albumLayout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage("VC-20261216-0007"))));
        assertTrue(scan.isFinishing());
        Intent page = shadowOf(scan).getNextStartedActivity();
        assertEquals(AndroidFlutterActivity.class.getName(), page.getComponent().getClassName());
        String route = page.getStringExtra("extra_route");
        assertTrue(route, route.contains("cloudOrderVerifyPage") && route.contains("VC-20261216-0007"));
    }
}
