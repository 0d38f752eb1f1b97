package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The site KPI board's ranking opens the full site performance ranking of the branch. */
@RunWith(RobolectricTestRunner.class)
public class CusPayBangActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theBoardOpensItsRanking() throws Exception {
        server.signIn();
        server.server.store.insert("sceneData", JsonParser.parseString("{earId:'001',list3:{cusNum:120,loseRatio:'1%',addRatio:'2%'},list4:["
                + "{rowid:'1',name:'王医生',sex:'W',money:'9000',num:'5'},{rowid:'2',name:'李医生',sex:'M',money:'4000',num:'3'}]}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KPIPageActivity.class).putExtra("enterCode", "app_gzxc");
        KPIPageActivity board = Robolectric.buildActivity(KPIPageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        board.findViewById(R.id.rl_all).performClick();
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals(5, next.getIntExtra("type", -1));

        CusPayBangActivity ranking = Robolectric.buildActivity(CusPayBangActivity.class, next).setup().get();
        for (int i = 0; i < 100 && !"王医生".contentEquals(ranking.tvGold.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("现场业绩排行", ranking.tvTitle.getText().toString());
        assertEquals("王医生", ranking.tvGold.getText().toString());
        assertEquals("李医生", ranking.tvAg.getText().toString());
        assertEquals("", ranking.tvCu.getText().toString());
    }
}
