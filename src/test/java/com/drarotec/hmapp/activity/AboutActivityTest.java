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

/** The classic About screen shows the clinic server's version and opens the agreement text. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theServerVersionIsShown() throws Exception {
        server.signIn();
        server.server.store.set("serverVersion", "3.2.7");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = activity.findViewById(R.id.tv_server_version);
        for (int i = 0; i < 100 && !"3.2.7".contentEquals(version.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("3.2.7", version.getText().toString());
        activity.findViewById(R.id.tv_xieyi).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TxtActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("fromType", 0));
    }
}
