/*
 * Hosts one customer-detail screen, chosen by the integer extra type. initIntentData reads the
 * launching Intent's extras and parses a non-empty info JSON into customerData. It then builds the
 * matching fragment with its arguments in createFragment and adds it to main_frame_layout. For the
 * visit-record screen, a right-side drawer holds two single-choice filter grids, and their
 * selected codes are sent to the fragment on confirm. The save button either calls onCleared on
 * the shown fragment or, for the relation screen, opens the add-relation activity filled from
 * customerData. fragment and currentFragment hold the same instance once it is created.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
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
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.NewCustomerDetail;
import com.drarotec.hmapp.refactor.fragment.NewCheckReportFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcAcceptanceFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcConsultInfoFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcCusDetailInfoFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcNewInfoVisitFragment2;
import com.drarotec.hmapp.refactor2.fragment.HmcNewRelationListFragment2;
import com.drarotec.hmapp.refactor2.fragment.HmcTreatPhotoFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcTriageInfoFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterAdapter;
import unnamed.ModuleType;
import unnamed.SpUtils;

public class HmcJumpDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.fl_menu)
    FrameLayout flMenu;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.g1)
    GridView grid1;
    @BindView(R.id.g2)
    GridView grid2;
    public Fragment fragment;
    public FragmentManager fragmentManager;

    public FilterAdapter grid1Adapter;
    public FilterAdapter grid2Adapter;

    /**
     * Set only when the info extra is non-empty and stays null otherwise; the relation arguments
     * and openEditRelation both read from it.
     */
    public NewCustomerDetail.Data customerData;//客户详情，用于新建关系时获取参数

    public Fragment currentFragment;

    public String shadow, sex, uid, key;
    public String isView, ctmId, ctmName, ctmCode, ctmMobile;//是否是查看或编辑，客户的相关信息
    public String info;
    /**
     * Overwritten in initIntentData by the primary_key extra, which getStringExtra returns as null
     * when it is absent.
     */
    public String primaryKey = "";
    /**
     * Becomes -1 when the extra is absent; createFragment has cases for 0, 1, 2, 4, 5, 6, 8 and 9.
     */
    public int type;//传递的类型，不同的类型创建不同的Fragment
    public ModuleType partType;

    /**
     * These lists back grid1 and grid2, and each keeps exactly one item with isSelect true; the
     * confirm branch of onViewClicked reads the code of that item.
     */
    public List<LinkBean> relationItems = new ArrayList<>();
    public List<LinkBean> includeItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_dian_wang_client;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        // Locked closed so the drawer cannot be swiped open; onViewClicked still opens it with
        // openDrawer when the menu button is tapped.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        type = getIntent().getIntExtra("type", -1);
        isView = getIntent().getStringExtra("isView");
        primaryKey = getIntent().getStringExtra("primary_key");
        sex = getIntent().getStringExtra("sex");
        shadow = getIntent().getStringExtra("shadow");
        uid = getIntent().getStringExtra("uid");
        partType = (ModuleType) getIntent().getSerializableExtra("partType");
        ctmId = getIntent().getStringExtra("ctmId");
        ctmName = getIntent().getStringExtra("ctmName");
        ctmCode = getIntent().getStringExtra("ctmCode");
        ctmMobile = getIntent().getStringExtra("ctmMobile");
        key = getIntent().getStringExtra("key");
        fragmentManager = getSupportFragmentManager();

        info = getIntent().getStringExtra("info");

        // Only a non-empty info string is parsed; malformed JSON makes Gson's fromJson throw here.
        if (!TextUtils.isEmpty(info)) {
            Gson gson = new Gson();
            customerData = gson.fromJson(info, NewCustomerDetail.Data.class);
        }

        // Must run after the extras and customerData are set, because createFragment copies them
        // into the fragment's arguments.
        currentFragment = fragment = createFragment();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.main_frame_layout, fragment);
        fragmentTransaction.commit();


        // Both grids start with their default selections, so a confirm before any tap sends "0"
        // and "0".
        setupGrid1();
        setupGrid2();

        // The relation screen reuses tv_save as a new-relation button, shown only when the stored
        // is_create_customer string equals "true".
        if (type == 6) {//客户关系
            if ("true".equals(SpUtils.getString(context, "is_create_customer"))) {
                tv_save.setVisibility(View.VISIBLE);
            } else {
                tv_save.setVisibility(View.GONE);
            }
            tv_save.setText("新建关系");
            tv_save.setTextColor(getResources().getColor(R.color.colorMainBlue));
            // The binder already set tv_save's listener when it filled the fields used above, so
            // this replaces it; for type 6 a tap opens the relation editor instead of reaching the
            // tv_save branch of onViewClicked.
            tv_save.setOnClickListener(v -> {
                openEditRelation(v);
            });
        }
    }

    /**
     * Sets the title and save-button visibility as side effects, stores the chosen fragment in the
     * fragment field and returns it with a Bundle of arguments. Each case puts its own keys; for
     * example, type 5 gets only keyValue.
     */
    private Fragment createFragment() {
        Bundle args = new Bundle();
        switch (type) {
            case 0://分诊信息
                tv_title.setText("分诊情况");
                fragment = HmcTriageInfoFragment.newInstance();
                break;
            case 1://咨询信息
                tv_title.setText("咨询情况");
                fragment = HmcConsultInfoFragment.newInstance();
                break;
            case 2://受理信息
                tv_title.setText("受理情况");
                fragment = HmcAcceptanceFragment.newInstance();
                break;
            case 4://回访信息
                tv_title.setText("回访情况");
                fragment = HmcNewInfoVisitFragment2.newInstance();

                flMenu.setVisibility(View.VISIBLE);//添加筛选按钮，并根据筛选项刷新回访记录列表

                args.putString("sex", sex);

                args.putString("keyValue", key);
                args.putString("ctmId", ctmId);
                args.putString("ctmName", ctmName);
                args.putString("ctmCode", ctmCode);
                args.putString("ctmMobile", ctmMobile);

                args.putSerializable("partType", partType);

                break;
            case 5://照片管理
                tv_title.setText("照片管理");
                fragment = new HmcTreatPhotoFragment();
                args.putString("keyValue", key);

                break;
            case 6://客户关系

                tv_title.setText("客户关系");
                args.putString("id", ctmId);
                // Relation arguments beyond id come from the parsed info JSON and are left out
                // when it was absent.
                if (customerData != null) {
                    args.putString("sex", customerData.getCtm_sex());
                    args.putString("code", customerData.getCtm_code());
                    args.putString("name", customerData.getCtm_name());
                    args.putString("age", customerData.getCtm_age());
                    args.putString("phone", customerData.getCtm_mobile());
                }

                fragment = new HmcNewRelationListFragment2();

                break;
            case 8://智能报告
                tv_title.setText("智能报告");
                fragment = new NewCheckReportFragment();
                args.putString("keyValue", key);
                args.putString("shadow", shadow);
                args.putString("uid", uid);
                args.putSerializable("partType", partType);

                break;
            case 9:// 修改客户
                // Type 9 always shows save, whatever isView holds.
                tv_save.setVisibility(View.VISIBLE);
                fragment = HmcCusDetailInfoFragment.newInstance();
                args.putString("keyValue", key);
                args.putString("ctmId", ctmId);
                args.putSerializable("partType", partType);

                break;
        }
        // The save button is hidden only when isView equals the literal "isView"; null or any
        // other value shows it, so isView="true" still shows tv_save.
        if (type == 0 || type == 1 || type == 2) {//分诊、咨询、受理：查看时隐藏保存按钮
            if ("isView".equals(isView)) {
                tv_save.setVisibility(View.GONE);
            } else {
                tv_save.setVisibility(View.VISIBLE);
            }
            args.putString("primary_key", primaryKey);
            args.putString("ctmId", ctmId);
        }
        // Arguments are attached here, before initIntentData adds the fragment in a transaction,
        // which is when a Fragment still accepts setArguments.
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Resets grid1 to 全部 (code "0", selected) and 本人 (code "1"), and the reset button reuses it.
     * The adapter was built on this same list, which is cleared and refilled in place, so later
     * calls only need notifyDataSetChanged and the click listener is attached once.
     */
    private void setupGrid1() {
        relationItems.clear();
        relationItems.add(new LinkBean("全部", "0", true));
        relationItems.add(new LinkBean("本人", "1", false));

        if (grid1Adapter == null) {
            grid1Adapter = new FilterAdapter(context, relationItems);
            grid1.setAdapter(grid1Adapter);
            // This gives single choice: every flag is cleared before the tapped one is set, so
            // exactly one item stays selected.
            grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (int i = 0; i < relationItems.size(); i++) {
                        relationItems.get(i).isSelect = false;
                    }
                    relationItems.get(position).isSelect = true;
                    grid1Adapter.notifyDataSetChanged();
                }
            });
        } else {
            grid1Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Follows the pattern of setupGrid1, but the default selection is 不包含 with code "0", and 包含
     * carries code "1".
     */
    private void setupGrid2() {
        includeItems.clear();
        includeItems.add(new LinkBean("包含", "1", false));
        includeItems.add(new LinkBean("不包含", "0", true));

        if (grid2Adapter == null) {
            grid2Adapter = new FilterAdapter(context, includeItems);
            grid2.setAdapter(grid2Adapter);
            grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (int i = 0; i < includeItems.size(); i++) {
                        includeItems.get(i).isSelect = false;
                    }
                    includeItems.get(position).isSelect = true;
                    grid2Adapter.notifyDataSetChanged();
                }
            });
        } else {
            grid2Adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.fl_menu, R.id.iv_back, R.id.tv_reset, R.id.tv_confirm, R.id.tv_save})
    public void onViewClicked(View view) {
        // One handler serves every bound click and dispatches on the view id.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.fl_menu://菜单按钮
                // Opens the drawer even though it is locked closed; createFragment makes this menu
                // button visible only for type 4.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset://重置
                // Reset restores the defaults but does not refresh the fragment; only confirm
                // sends the filters.
                setupGrid1();
                setupGrid2();
                break;
            case R.id.tv_confirm://确认
                //刷新数据
                if (currentFragment instanceof HmcNewInfoVisitFragment2) {
                    //回访记录
                    String visitNames = "";
                    // Takes the code of the first selected item and leaves "" if none is selected;
                    // for example, 本人 with 包含 gives visitNames "1" and visitFlags "1".
                    for (int i = 0; i < relationItems.size(); i++) {
                        if (relationItems.get(i).isSelect) {
                            visitNames = relationItems.get(i).code;
                            break;
                        }
                    }
                    String visitFlags = "";
                    for (int i = 0; i < includeItems.size(); i++) {
                        if (includeItems.get(i).isSelect) {
                            visitFlags = includeItems.get(i).code;
                            break;
                        }
                    }
                    ((HmcNewInfoVisitFragment2) currentFragment).setQueryFlags(visitNames, visitFlags);


                    // The drawer closes only after a visit fragment was refreshed; for any other
                    // fragment, confirm leaves everything unchanged.
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.tv_save://保存
                // Only types 0, 1, 2 and 9 act on save, each calling onCleared on its fragment
                // after an instanceof check; other types ignore the click.
                switch (type) {
                    case 0://分诊保存
                        if (fragment instanceof HmcTriageInfoFragment) {
                            ((HmcTriageInfoFragment) fragment).onCleared();
                        }
                        break;
                    case 1://咨询保存
                        if (fragment instanceof HmcConsultInfoFragment) {
                            ((HmcConsultInfoFragment) fragment).onCleared();
                        }
                        break;
                    case 2://受理保存
                        if (fragment instanceof HmcAcceptanceFragment) {
                            ((HmcAcceptanceFragment) fragment).onCleared();
                        }
                        break;
                    case 9://修改客户，保存
                        if (fragment instanceof HmcCusDetailInfoFragment) {
                            ((HmcCusDetailInfoFragment) fragment).onCleared();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 打开新增关系页面
     *
     * @param view
     */
    private void openEditRelation(View view) {
        // Sends the customer's fields from customerData and the stored KPI_MZ value as extras;
        // customerData is non-null here only when the info extra was parsed.
        String organizeId = SpUtils.getString(context, "KPI_MZ");
        Intent intent = new Intent(context, HmcAddEditRelationActivity.class);
        intent.putExtra("organizeId", organizeId);
        intent.putExtra("id", customerData.getH_Id());
        intent.putExtra("code", customerData.getCtm_code());
        intent.putExtra("mobile", customerData.getCtm_mobile_show());
        intent.putExtra("name", customerData.getCtm_name());
        intent.putExtra("sex", customerData.getCtm_sex());
        // Appending "" passes the age as a String extra.
        intent.putExtra("age", customerData.getCtm_age() + "");
        intent.putExtra("devId", customerData.getCtm_empcode2_id());
        intent.putExtra("devName", customerData.getCtm_empcode2_name());
        intent.putExtra("infoFromId", customerData.getCtm_source_id());
        intent.putExtra("infoFromName", customerData.getCtm_source_name());
        // Request code 666 identifies this launch in the activity-result callback.
        startActivityForResult(intent, 666);
    }
}
