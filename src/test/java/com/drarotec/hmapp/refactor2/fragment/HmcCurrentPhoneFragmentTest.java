package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarotec.hmapp.refactor.bean.NewPhoneListBean;
import com.drarotec.hmapp.refactor2.activity.HmcCustomerDetailActivity;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;
import unnamed.UserDbHelper;

/** The phone-consult home's "今日受理" tab lists the consults taken in today. */
@RunWith(RobolectricTestRunner.class)
public class HmcCurrentPhoneFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void consult(String name, String day) {
        JsonObject row = new JsonObject();
        row.addProperty("h_Id", "k-" + name);
        row.addProperty("ctm_name", name);
        row.addProperty("ctm_code", "C-" + name);
        row.addProperty("ctf_userId", "u-" + name);
        row.addProperty("ctf_time", day + " 10:15:00");
        server.server.store.insert("ctmicall", row);
    }

    /** The phone-consult home that the main screen opens for a "powerGridHomePage" login. */
    static HmcPhoneFragment openPhoneHome() {
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set menuhome = ?", new Object[]{"powerGridHomePage"});
        HmcMainActivity activity = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HmcPhoneFragment) {
                return (HmcPhoneFragment) f;
            }
        }
        throw new AssertionError("no phone home");
    }

    /** Taps the tab whose title is title. */
    static void tapTab(View root, String title) {
        if (root instanceof TextView && title.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapTab(((ViewGroup) root).getChildAt(i), title);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void todaysTabListsTodaysConsults() throws Exception {
        consult("李四", DateUtils.today());
        consult("赵六", "2000-01-01");
        server.signIn();
        HmcPhoneFragment home = openPhoneHome();
        tapTab(home.vpIndicator, "今日受理");
        HmcCurrentPhoneFragment tab = (HmcCurrentPhoneFragment) home.fragments.get(1);
        for (int i = 0; i < 100 && tab.adapter.getItemCount() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, tab.adapter.getItemCount());
        NewPhoneListBean.DataBean.RowsBean row = (NewPhoneListBean.DataBean.RowsBean) tab.adapter.items.get(0);
        assertEquals("李四", row.ctm_name);
        assertEquals(DateUtils.today(), row.ctf_time_date);
        assertEquals("10:15", row.ctf_time_time);
        // A tap on the row opens the customer's detail (the pager's page is laid out by hand).
        tab.lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tab.lv.layout(0, 0, 480, 800);
        tab.lv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HmcCustomerDetailActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
