package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customer's WeChat binding address is fetched and shown as a QR code. */
@RunWith(RobolectricTestRunner.class)
public class VipCodeActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void theCustomersWechatAddressIsShownAsAQrCode() throws Exception {
        server.signIn();
        JsonObject customer = new JsonObject();
        customer.addProperty("ctm_name", "张三");
        String id = server.server.store.insert("customers", customer).get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipCodeActivity.class).putExtra("ctmId", id);
        VipCodeActivity activity = Robolectric.buildActivity(VipCodeActivity.class, intent).setup().get();
        ImageView code = activity.findViewById(R.id.declaration_code);
        Drawable placeholder = code.getDrawable();
        for (int i = 0; i < 100 && code.getDrawable() == placeholder; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(server.server.url() + "/wechat/customer?ctmId=" + id, text);
    }
}
