package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 65: settings → about shows the server's version and opens the copyright notice. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Test
    public void aboutShowsVersionsAndNotice() throws Exception {
        server.server.store.set("serverVersion", "4.2.0");
        server.signIn();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.tv_about).performClick();
        Intent intent = shadowOf(set).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        TextView serverVersion = about.findViewById(R.id.tv_server_version);
        for (int i = 0; i < 100 && !"4.2.0".contentEquals(serverVersion.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("4.2.0", serverVersion.getText().toString());

        about.findViewById(R.id.tv_xieyi).performClick();
        Intent notice = shadowOf(about).getNextStartedActivity();
        TxtActivity txt = Robolectric.buildActivity(TxtActivity.class, notice).setup().get();
        assertEquals("版权声明", ((TextView) txt.findViewById(R.id.tv_title)).getText().toString());
    }
}
