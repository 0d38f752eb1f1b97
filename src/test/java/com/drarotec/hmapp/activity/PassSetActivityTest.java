package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountDbHelper;

/** Settings set a guest password; once set, the password screen changes it after checking the old one. */
@RunWith(RobolectricTestRunner.class)
public class PassSetActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void confirm(String... fields) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] ids = fields.length == 2 ? new int[]{R.id.et_newpass, R.id.et_confirm_pass}
                : new int[]{R.id.et_oripass, R.id.et_newpass, R.id.et_confirm_pass};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(fields[i]);
        }
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGuestPasswordIsChanged() throws Exception {
        server.signIn();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.tv_init).performClick();
        confirm("1234", "1234");
        set.findViewById(R.id.tv_init).performClick();
        PassSetActivity pass = Robolectric.buildActivity(PassSetActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        pass.findViewById(R.id.tv_change).performClick();
        confirm("0000", "5678", "5678");
        assertEquals("1234", AccountDbHelper.getInstance(pass).getGuestPass());
        confirm("1234", "5678", "5678");
        assertEquals("5678", AccountDbHelper.getInstance(pass).getGuestPass());
    }
}
