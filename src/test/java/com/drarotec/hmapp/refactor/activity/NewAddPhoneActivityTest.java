package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.UserDbHelper;

/** The new phone consult form shows the server's fields and saves what is typed into them. */
@RunWith(RobolectricTestRunner.class)
public class NewAddPhoneActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void field(String name, String title, boolean required) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("title", title);
        row.addProperty("type", "1");
        row.addProperty("required", required);
        server.server.store.insert("appForm:ctmicall", row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aTypedConsultIsSaved() throws Exception {
        field("ctm_name", "客户姓名", true);
        field("ctm_mobile", "手机号码", true);
        field("ctm_weixin", "微信", false);
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may save (login's azc_pstatus)
        NewAddPhoneActivity activity = Robolectric.buildActivity(NewAddPhoneActivity.class).setup().get();
        waitFor(() -> activity.findValueView("ctm_weixin") != null);
        ((EditText) activity.findValueView("ctm_name")).setText("张三");
        ((EditText) activity.findValueView("ctm_mobile")).setText("13912345678");
        ((EditText) activity.findValueView("ctm_weixin")).setText("zhangsan88");
        activity.findViewById(com.drarotec.hmapp.R.id.tv_next).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        List<JsonObject> saved = server.server.store.all("ctmicall");
        assertEquals(1, saved.size());
        assertEquals("张三", saved.get(0).get("ctm_name").getAsString());
        assertEquals("13912345678", saved.get(0).get("ctm_mobile").getAsString());
        assertEquals("zhangsan88", saved.get(0).get("ctm_weixin").getAsString());
    }
}
