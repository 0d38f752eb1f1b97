package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A branch home that Android recreates (a configuration change) still shows that one branch. */
@RunWith(RobolectricTestRunner.class)
public class CloudBranchHomeActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Test
    public void aRecreatedBranchHomeShowsTheBranchOnce() {
        server.signIn();
        server.prefs().edit().putBoolean("showGuide", true).commit();
        ActivityController<CloudBranchHomeActivity> controller = Robolectric.buildActivity(CloudBranchHomeActivity.class,
                new Intent().putExtra("orgId", "B2").putExtra("orgName", "西院")).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CloudBranchHomeActivity branch = controller.get();
        assertEquals(1, branch.getSupportFragmentManager().getFragments().size());
        assertEquals("西院", ((TextView) branch.findViewById(R.id.tv_title)).getText().toString());
    }
}
