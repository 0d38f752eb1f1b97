package com.drarotec.hmapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A classic user whose home menu is the phone (电网) home logs in to it, with its menu of 报单管理, 手术预约 and 回访管理. */
@RunWith(RobolectricTestRunner.class)
public class HomeBaseDianWanFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void thePhoneHomeOpensAfterLogin() throws Exception {
        HomeBaseDianWanFragment home = openHome();
        assertEquals(3, home.flowLayout.getChildCount());
        assertEquals("报单管理", ((TextView) home.flowLayout.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** The home shows the first level and the branch's head figure of that level. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePhoneHomeShowsItsHeadFigures() throws Exception {
        server.server.store.insert("homeLevels", JsonParser.parseString("{code:'1',name:'本人'}").getAsJsonObject());
        server.server.store.insert("homeLevels", JsonParser.parseString("{code:'3',name:'本院'}").getAsJsonObject());
        server.server.store.insert("telNetWorkTops", JsonParser.parseString("{earId:'001',lev:'3',name:'今日受理',num:'40',unit:'人'}").getAsJsonObject());
        server.server.store.insert("telNetWorkTops", JsonParser.parseString("{earId:'001',lev:'1',name:'今日受理',num:'7',unit:'人'}").getAsJsonObject());
        View view = openHome().getView();
        RecyclerView today = view.findViewById(R.id.rvToday);
        for (int i = 0; i < 100 && today.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("本人", ((TextView) view.findViewById(R.id.tv_lev_name)).getText().toString());
        assertEquals(1, today.getChildCount());
        assertEquals("7", ((TextView) today.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());
    }

    private HomeBaseDianWanFragment openHome() throws Exception {
        server.server.store.user(ServerRule.ACCOUNT).add("menus",
                JsonParser.parseString("[{menu_code:'app_dwhm',menu_level:'app_home',menu_status:'TRU'}]"));
        assertTrue(server.logIn());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeBaseDianWanFragment home = null;
        for (int i = 0; i < 100 && home == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeBaseDianWanFragment) {
                    home = (HomeBaseDianWanFragment) fragment;
                }
            }
        }
        return home;
    }
}
