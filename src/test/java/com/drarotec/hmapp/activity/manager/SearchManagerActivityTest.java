package com.drarotec.hmapp.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CustomerListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching the customer list finds the branch's customers whose name holds the typed text. */
@RunWith(RobolectricTestRunner.class)
public class SearchManagerActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void customer(String name, String ear) {
        server.server.store.insert("zsbCustomers", JsonParser.parseString("{ctm_name:'" + name + "',ctm_code:'C" + name.length()
                + "',ear_id:'" + ear + "',ctm_crndate:'2026-01-02'}").getAsJsonObject());
    }

    @Test
    public void theTypedNameFindsTheBranchsCustomers() throws Exception {
        server.signIn();
        customer("张三", "001");
        customer("张三丰", "002");
        customer("李四", "001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchManagerActivity.class).putExtra("fromType", 6);
        SearchManagerActivity activity = Robolectric.buildActivity(SearchManagerActivity.class, intent).setup().get();
        EditText search = activity.findViewById(R.id.et);
        search.setText("张");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 100 && activity.adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("张三", ((CustomerListBean.DataBean.RowsBean) activity.adapter.getData().get(0)).ctm_name);
    }
}
