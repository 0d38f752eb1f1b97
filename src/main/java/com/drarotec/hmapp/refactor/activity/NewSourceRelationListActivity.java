/*
 * Shows a customer's relation list by hosting one fragment in main_frame_layout.
 * CallConfig.isNewHmcCloud decides which one: HmcNewRelationListFragment2 when true,
 * CustomerRelationListFragment otherwise. initIntentData copies the customer extras into a Bundle,
 * passes it to the chosen fragment's newInstance, and wires the back icon.
 */
package com.drarotec.hmapp.refactor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.fragment.CustomerRelationListFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcNewRelationListFragment2;

import unnamed.CallConfig;

public class NewSourceRelationListActivity extends BaseActivity {

    /**
     * The support fragment manager, fetched at the start of initIntentData.
     */
    FragmentManager fragmentManager;
    String customerId, customerSex, customerCode, customerName, organizeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_source_relation_list;
    }

    /**
     * Empty. All setup happens in initIntentData.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        fragmentManager = getSupportFragmentManager();

        // Extras ctmId, ctmSex, ctmName, ctmCode and orgId are put in the bundle as id, sex, name,
        // code and organizeId, the keys the list fragments read. A missing extra becomes a null entry.
        customerId = getIntent().getStringExtra("ctmId");
        customerSex = getIntent().getStringExtra("ctmSex");
        customerName = getIntent().getStringExtra("ctmName");
        customerCode = getIntent().getStringExtra("ctmCode");
        organizeId = getIntent().getStringExtra("orgId");

        // The same bundle is built for either fragment type.
        Bundle relationBundle = new Bundle();
        relationBundle.putString("id", customerId);
        relationBundle.putString("sex", customerSex);
        relationBundle.putString("code", customerCode);
        relationBundle.putString("name", customerName);
        relationBundle.putString("organizeId", organizeId);
        // A recreated screen gets its fragment back from the saved state.
        if (fragmentManager.findFragmentById(R.id.main_frame_layout) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // This choice is made only when no fragment is attached yet. A recreated screen keeps
            // the fragment type it started with, even if the setting has since changed.
            if (CallConfig.isNewHmcCloud(context)) {
                transaction.add(R.id.main_frame_layout, HmcNewRelationListFragment2.newInstance(relationBundle));
            } else {
                transaction.add(R.id.main_frame_layout, CustomerRelationListFragment.newInstance(relationBundle));
            }

            // commit schedules the add, and the fragment attaches when the transaction runs on the
            // main thread.
            transaction.commit();
        }
        // The back icon closes the screen without setting a result.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
