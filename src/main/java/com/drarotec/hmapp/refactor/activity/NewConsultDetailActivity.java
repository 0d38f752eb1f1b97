/*
 * Shows one detail module, chosen by the integer "type" intent extra, inside main_frame_layout.
 * initIntentData reads the extras and parses the "info" JSON into customerData. createFragment
 * then picks the fragment, title, save visibility and arguments. A save tap calls onCleared on
 * currentFragment only for types 0, 1, 2 and 9, and only when the fragment has the class matching
 * that type. After recreation, the fragment already in the container becomes currentFragment.
 */
package com.drarotec.hmapp.refactor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.NewCustomerDetail;
import com.drarotec.hmapp.refactor.fragment.CustomerRelationListFragment;
import com.drarotec.hmapp.refactor.fragment.InfoVisitFragment;
import com.drarotec.hmapp.refactor.fragment.NewAcceptanceFragment;
import com.drarotec.hmapp.refactor.fragment.NewCheckReportFragment;
import com.drarotec.hmapp.refactor.fragment.NewConsultInfoFragment;
import com.drarotec.hmapp.refactor.fragment.NewDetailInfoFragment;
import com.drarotec.hmapp.refactor.fragment.NewTreatPhotoFragment;
import com.drarotec.hmapp.refactor.fragment.NewTriageInfoFragment;

import unnamed.ModuleType;

/**
 * 按 type 加载对应详情模块 Fragment 的 Activity
 */
public class NewConsultDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;

    /**
     * The empty default is overwritten in initIntentData by the extra, which is null when the
     * intent lacks "primary_key".
     */
    public String primaryKey = "";
    public String info, shadow, uid, sex, ctmId, key;
    public FragmentManager fragmentManager;
    /**
     * Set to -1 when the intent has no "type" extra.
     */
    public int type;
    public NewCustomerDetail.Data customerData;
    /**
     * Receives save clicks; createFragment sets it, and on recreation it is replaced by the
     * restored fragment.
     */
    public Fragment currentFragment;
    public ModuleType partType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dian_wang_client;
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Each branch checks both type and class. For example, type 1 with a
                // NewConsultInfoFragment gets onCleared, but type 10 uses the same class, has no
                // branch here, and hides the save view anyway.
                if (type == 0) {
                    if (currentFragment instanceof NewTriageInfoFragment)
                        ((NewTriageInfoFragment) currentFragment).onCleared();
                } else if (type == 1) {
                    if (currentFragment instanceof NewConsultInfoFragment)
                        ((NewConsultInfoFragment) currentFragment).onCleared();
                } else if (type == 2) {
                    if (currentFragment instanceof NewAcceptanceFragment)
                        ((NewAcceptanceFragment) currentFragment).onCleared();
                } else if (type == 9) { //基础信息
                    if (currentFragment instanceof NewDetailInfoFragment)
                        ((NewDetailInfoFragment) currentFragment).onCleared();
                }
                break;
        }
    }


    /**
     * Besides building the fragment, this sets the title and save visibility and stores the result
     * in currentFragment. Argument keys differ per module, e.g. type 5 passes only "keyValue"
     * taken from key, while type 4 passes sex, keyValue, ctmId and partType.
     */
    private Fragment createFragment() {
        Bundle bundle = new Bundle();
        switch (type) {
            case 0:
            case 1:
            case 2:
                // Types 0 to 2 share the visible save view and the primary_key and ctmId
                // arguments; only the title and fragment class differ.
                if (type == 0) {
                    tv_title.setText("分诊情况");
                    currentFragment = NewTriageInfoFragment.newInstance();
                } else if (type == 1) {
                    tv_title.setText("咨询情况");
                    currentFragment = NewConsultInfoFragment.newInstance();
                } else {
                    tv_title.setText("受理情况");
                    currentFragment = NewAcceptanceFragment.newInstance();
                }
                // Save is shown for types 0 to 2 and 9 and hidden for 10; other types leave the
                // visibility set by the layout.
                tv_save.setVisibility(View.VISIBLE);
                bundle.putString("primary_key", primaryKey);
                bundle.putString("ctmId", ctmId);
                break;
            case 4:  //回访情况
                tv_title.setText("回访情况");
                currentFragment = InfoVisitFragment.newInstance();
                bundle.putString("sex", sex);
                bundle.putString("keyValue", key);
                bundle.putString("ctmId", ctmId);
                bundle.putSerializable("partType", partType);
                break;
            case 5:   //照片管理
                tv_title.setText("照片管理");
                currentFragment = new NewTreatPhotoFragment();
                bundle.putString("keyValue", key);
                break;
            case 6: //客户关系
                tv_title.setText("客户关系");
                bundle.putString("id", ctmId);
                // customerData is set only when the "info" extra is non-empty; without it the
                // relation list receives only "id".
                if (customerData != null) {
                    bundle.putString("sex", customerData.getCtm_sex());
                    bundle.putString("code", customerData.getCtm_code());
                    bundle.putString("name", customerData.getCtm_name());
                    bundle.putString("age", customerData.getCtm_age());
                    bundle.putString("phone", customerData.getCtm_mobile());
                }
                currentFragment = new CustomerRelationListFragment();
                break;
            case 8:  //智能报告
                tv_title.setText("智能报告");
                currentFragment = new NewCheckReportFragment();
                bundle.putString("keyValue", key);
                bundle.putString("shadow", shadow);
                bundle.putString("uid", uid);
                bundle.putSerializable("partType", partType);
                break;
            case 9: //基础信息
                tv_save.setVisibility(View.VISIBLE);
                currentFragment = NewDetailInfoFragment.newInstance();
                bundle.putString("keyValue", key);
                bundle.putSerializable("partType", partType);
                break;
            case 10: //咨询情况
                tv_save.setVisibility(View.GONE);
                tv_title.setText("咨询情况");
                currentFragment = NewConsultInfoFragment.newInstance();
                bundle.putString("primary_key", primaryKey);
                bundle.putString("keyValue", key);
                bundle.putSerializable("partType", partType);
                break;
        }

        currentFragment.setArguments(bundle);
        return currentFragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        // Locked closed so the drawer cannot be swiped open; this relies on drawerLayout already
        // being bound.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        type = getIntent().getIntExtra("type", -1);
        primaryKey = getIntent().getStringExtra("primary_key");
        sex = getIntent().getStringExtra("sex");
        shadow = getIntent().getStringExtra("shadow");
        uid = getIntent().getStringExtra("uid");
        partType = (ModuleType) getIntent().getSerializableExtra("partType");
        ctmId = getIntent().getStringExtra("ctmId");
        key = getIntent().getStringExtra("key");
        fragmentManager = getSupportFragmentManager();
        info = getIntent().getStringExtra("info");
        // TextUtils.isEmpty is true for both null and "", so a missing extra skips Gson and leaves
        // customerData null.
        if (!TextUtils.isEmpty(info)) {
            customerData = new Gson().fromJson(info, NewCustomerDetail.Data.class);
        }
        // Checked first so that after recreation the fragment the FragmentManager restored is
        // reused instead of a second one being added on top.
        Fragment restored = fragmentManager.findFragmentById(R.id.main_frame_layout);
        // Called even when restoring, because it also sets the title and save visibility; in that
        // case its fragment is discarded.
        Fragment created = createFragment();
        if (restored != null) {
            currentFragment = restored;
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.main_frame_layout, created);
            // commit only schedules the transaction, so the fragment is attached after this method
            // returns.
            transaction.commit();
        }
    }
}
