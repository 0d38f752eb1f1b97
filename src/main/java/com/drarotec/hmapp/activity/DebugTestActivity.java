/*
 * Shows a menu of buttons that each open another screen, plus a back button that closes this one.
 * initView does nothing, and every listener is attached in initIntentData through findViewById on
 * ids from activity_debug_test. Of the seven menu buttons, five start an activity with an explicit
 * Intent. The chat button uses WebClientServiceActivity.launch, and the consume button opens a
 * page by name through FlutterBridge.
 */
package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.view.View;

import com.drarotec.hmapp.R;

import unnamed.FlutterBridge;

public class DebugTestActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_test;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        // findViewById returns null for an id missing from the layout, so each id below must exist
        // there or setting its listener throws.
        findViewById(R.id.bt_consume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target here is a page name passed to FlutterBridge.openOldPage, not an
                // activity class.
                FlutterBridge.openOldPage(context, "consumePage");
            }
        });
        findViewById(R.id.bt_health).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DebugTestActivity.this, NewHealthMainActivity.class));
            }
        });
        findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DebugTestActivity.this, ShadowDemoActivity.class));
            }
        });
        findViewById(R.id.bt_expert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DebugTestActivity.this, ExpertTeamActivity.class));
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this screen and returns to whichever screen opened it.
                finish();
            }
        });
        findViewById(R.id.bt_web).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DebugTestActivity.this, X5WebActivity.class));
            }
        });
        findViewById(R.id.bt_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arguments are empty strings, so the chat screen opens without any values
                // passed in for them.
                WebClientServiceActivity.launch(DebugTestActivity.this, "", "");
            }
        });
        findViewById(R.id.bt_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DebugTestActivity.this, DeductionActivity.class));
            }
        });
    }
}
