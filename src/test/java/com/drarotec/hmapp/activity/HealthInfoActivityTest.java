package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;

/** The health declaration opens with the customer's answers of today filled in, and saving keeps them. */
@RunWith(RobolectricTestRunner.class)
public class HealthInfoActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void todaysDeclarationIsFilledIn() throws Exception {
        server.signIn();
        server.server.store.insert("healthQuestions", JsonParser.parseString("{param:'heaCtmName',question:'姓名'}").getAsJsonObject());
        server.server.store.insert("healthQuestions", JsonParser.parseString("{param:'heaIscold',question:'近期是否发热咳嗽'}").getAsJsonObject());
        server.server.store.insert("healthRecords", JsonParser.parseString("{heaCtmid:'7',heaDate:'" + DateUtils.today()
                + "',heaCtmName:'张三',heaIscold:'1'}").getAsJsonObject());
        server.server.store.insert("healthRecords", JsonParser.parseString("{heaCtmid:'7',heaDate:'2000-01-01',heaCtmName:'旧名',heaIscold:'0'}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthInfoActivity.class)
                .putExtra("code", "C7").putExtra("name", "张").putExtra("health", "").putExtra("id", "7");
        HealthInfoActivity activity = Robolectric.buildActivity(HealthInfoActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.et_name);
        for (int i = 0; i < 100 && !"张三".equals(name.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("张三", name.getText().toString());
        assertEquals("近期是否发热咳嗽", ((TextView) activity.findViewById(R.id.tv_title5)).getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_fever_yes)).isChecked());
        activity.findViewById(R.id.btn).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        assertEquals("1", server.server.store.find("healthRecords", java.util.Map.of("heaDate", DateUtils.today())).get(0).get("heaIscold").getAsString());
    }
}
