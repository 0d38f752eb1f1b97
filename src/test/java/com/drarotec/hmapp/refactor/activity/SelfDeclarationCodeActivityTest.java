package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

/** The self-service declaration code shows the user's default code, and another of theirs can be made the default. */
@RunWith(RobolectricTestRunner.class)
public class SelfDeclarationCodeActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void code(String employee, String qr, boolean isDefault) {
        JsonObject row = new JsonObject();
        row.addProperty("H_Id", qr);
        row.addProperty("QR_code_emp_id", employee);
        row.addProperty("QR_Code", "https://self.example/" + qr);
        row.addProperty("callself_address", qr);
        row.addProperty("QR_Code_IsDefault", isDefault);
        server.server.store.insert("selfHelpCodes", row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void anotherCodeBecomesTheDefault() throws Exception {
        code("1", "A", true);
        code("1", "B", false);
        code("2", "C", true);
        server.signIn();
        SelfDeclarationCodeActivity activity = Robolectric.buildActivity(SelfDeclarationCodeActivity.class).setup().get();
        waitFor(() -> activity.selectedCode != null);
        assertEquals("https://self.example/A", activity.selectedCode.QR_Code);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.declaration_code).getVisibility());

        activity.findViewById(R.id.ll_right).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        EditDeclarationCodeActivity edit = Robolectric.buildActivity(EditDeclarationCodeActivity.class, next).setup().get();
        ListView list = edit.findViewById(R.id.lv);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).performClick();
        edit.findViewById(R.id.tv_right).performClick();
        waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        List<JsonObject> codes = server.server.store.all("selfHelpCodes");
        assertEquals(false, codes.get(0).get("QR_Code_IsDefault").getAsBoolean());
        assertEquals(true, codes.get(1).get("QR_Code_IsDefault").getAsBoolean());
        assertEquals(true, codes.get(2).get("QR_Code_IsDefault").getAsBoolean());
    }

    @Test
    public void aFailedReloadLeavesNoStaleRows() throws Exception {
        code("1", "A", true);
        code("1", "B", false);
        server.signIn();
        EditDeclarationCodeActivity edit = Robolectric.buildActivity(EditDeclarationCodeActivity.class).setup().get();
        ListView list = edit.findViewById(R.id.lv);
        waitFor(() -> list.getAdapter().getCount() == 2);
        server.server.route("/api/Ctmicall/GetSelfHelpListByEmpId", call -> "not json");
        edit.loadDeclarationList();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(list.getAdapter().getCount(), list.getCount());
    }
}
