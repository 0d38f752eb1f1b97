package com.drarotec.hmapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.FeedBackActivity;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.activity.SetActivity;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.phone.JWebSocketClientService;
import com.drarotec.hmapp.refactor.activity.NewCallCenterActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The classic Me tab shows the signed-in user and the classic menu, whose feedback item opens the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    /** The Me tab of the classic main screen, once its head is shown. */
    private MineFragment openMe(MainActivity activity) throws InterruptedException {
        activity.findViewById(R.id.me).performClick();
        MineFragment fragment = null;
        for (int i = 0; i < 40 && (fragment == null || fragment.headView == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                fragment = f instanceof MineFragment ? (MineFragment) f : fragment;
            }
            Thread.sleep(50);
        }
        return fragment;
    }

    @Test
    public void theMePageShowsTheUserAndItsMenu() throws Exception {
        server.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment fragment = openMe(activity);
        assertNotNull(fragment.headView);
        assertEquals("本机诊所", ((TextView) fragment.headView.findViewById(R.id.tv_ear_name)).getText().toString());
        assertEquals("工号:" + ServerRule.ACCOUNT, ((TextView) fragment.headView.findViewById(R.id.tv_job_num)).getText().toString());
        ViewGroup menu = fragment.headView.findViewById(R.id.flow);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < menu.getChildCount(); i++) {
            labels.append(((TextView) menu.getChildAt(i).findViewById(R.id.menu_tv)).getText()).append(' ');
        }
        assertEquals("授权点查询 意见反馈 呼叫中心 ", labels.toString());
        menu.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
    }

    /** At phone size the head's 设置 row has height, and a finger's tap on it opens the settings screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSettingsRowTakesATapAtPhoneSize() throws Exception {
        server.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View setting = openMe(activity).headView.findViewById(R.id.rl_setting);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.getHeight() > 0);
        int[] at = new int[2];
        setting.getLocationInWindow(at);
        float x = at[0] + setting.getWidth() / 2f, y = at[1] + setting.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** An RTong seat whose number is bound to another phone is warned before going online; confirming opens the call centre. */
    @Test
    public void anRTongSeatBoundElsewhereIsWarnedBeforeGoingOnline() throws Exception {
        server.signIn();
        server.prefs().edit().putString("call_center_state", "H").putString("call_center_type", CallSystemType.RTong.code)
                .putString("call_account", "8150").commit();
        server.server.store.insert("callNumBinds", JsonParser.parseString("{cno:'8150',telType:'1',isBind:'1',tel:'13900000009'}").getAsJsonObject());
        JWebSocketClientService seat = Robolectric.buildService(JWebSocketClientService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class), seat.onBind(new Intent()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) openMe(activity).headView.findViewById(R.id.flow)).getChildAt(2).performClick();
        Dialog notice = null;
        for (int i = 0; i < 100 && (notice == null || notice.findViewById(R.id.tv_sure) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            notice = ShadowDialog.getLatestDialog();
        }
        assertEquals("外呼上线提醒", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        notice.findViewById(R.id.tv_sure).performClick();
        assertEquals(NewCallCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
