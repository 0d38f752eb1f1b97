package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.refactor.bean.NewPhoneListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new phone home's search finds a phone consult by name and opens its customer. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchPhoneActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void aSearchedConsultOpensItsCustomer() throws Exception {
        server.server.store.insert("ctmicall", JsonParser.parseString("{ctm_name:'张三',ctm_id:'M1',ctf_time:'2024-05-01 10:00'}").getAsJsonObject());
        server.server.store.insert("ctmicall", JsonParser.parseString("{ctm_name:'李四',ctm_id:'M2',ctf_time:'2024-05-01 11:00'}").getAsJsonObject());
        server.signIn();
        NewSearchPhoneActivity activity = Robolectric.buildActivity(NewSearchPhoneActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        activity.editText.setText("李四");
        activity.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 100 && activity.adapter.getList().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, activity.adapter.getList().size());
        assertEquals("李四", ((NewPhoneListBean.DataBean.RowsBean) activity.adapter.getList().get(0)).ctm_name);

        activity.lv.performItemClick(null, 0, 0);
        assertEquals(CustomerInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("M2", App.getBaseInfo().key);
    }
}
