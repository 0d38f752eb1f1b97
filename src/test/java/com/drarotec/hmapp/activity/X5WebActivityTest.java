package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An address typed into the browser screen opens in the X5 web screen; back leaves it. */
@RunWith(RobolectricTestRunner.class)
public class X5WebActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void aTypedAddressOpensInTheWebScreen() {
        server.signIn();
        String page = server.server.url() + "/news/page.html";
        InputWebActivity input = Robolectric.buildActivity(InputWebActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText(page);
        input.findViewById(R.id.tv_enter).performClick();
        Intent intent = shadowOf(input).getNextStartedActivity();
        X5WebActivity web = Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, web.webView.getUrl());

        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }
}
