package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The report screens' range picker hands back the picked range and refuses a reversed one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateRangeDialogTest {

    @Test
    public void confirmHandsBackTheRangeAndRefusesAReversedOne() {
        Application context = ApplicationProvider.getApplicationContext();
        context.setTheme(android.R.style.Theme_Material_Light);
        String[] picked = new String[2];
        DateRangeDialog dialog = new DateRangeDialog(context, "2000-01-01", "2030-12-31", "2024-05-01", "2024-05-31");
        dialog.setOnRangeSelectedListener((start, end) -> {
            picked[0] = start;
            picked[1] = end;
        });
        dialog.show();
        dialog.confirm();
        assertEquals("2024-05-01", picked[0]);
        assertEquals("2024-05-31", picked[1]);
        assertFalse(dialog.isShowing());

        String[] none = new String[1];
        DateRangeDialog reversed = new DateRangeDialog(context, "2000-01-01", "2030-12-31", "2024-06-01", "2024-05-01");
        reversed.setOnDateSelectedListener((start, end) -> none[0] = start);
        reversed.show();
        reversed.confirm();
        assertNull(none[0]);
        assertTrue(reversed.isShowing());
        assertEquals("开始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
    }
}
