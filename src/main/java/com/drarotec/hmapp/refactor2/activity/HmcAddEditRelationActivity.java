/*
 * Screen for creating a relationship from one customer, the source described by intent extras, to
 * a target, or for editing or deleting an existing relationship. initIntentData reads the extras,
 * builds the relation-type grid adapter, fills the source section and chooses the mode. A passed
 * relation means edit mode (newAdd false); otherwise it is add mode, and a preselected addTarget
 * narrows the add form further. initView then loads the relation types and the relation count from
 * the server, and it relies on the adapter that initIntentData created. onViewClicked drives four
 * copy toggles, navigation, reset, delete and save. saveRelation builds one of three request
 * shapes and posts it, returning RESULT_OK to the caller on success.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor.activity.NewSourceRelationListActivity;
import com.drarotec.hmapp.refactor.bean.CustomerListBean;
import com.drarotec.hmapp.refactor.bean.RelationListBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcAddEditRelationParams;
import com.drarotec.hmapp.refactor2.bean.param.HmcDeleteRelationParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcAddCustomerRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerRelationRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcItemCodeRes;
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.JsonCallback;
import unnamed.ModuleType;
import unnamed.HttpRequest;
import unnamed.ApiResultHandler;
import unnamed.NoticeDialog;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.RelationAdapter;
import unnamed.SpUtils;
import unnamed.AsyncResult;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;
import unnamed.PhoneValidator;

public class HmcAddEditRelationActivity extends BaseActivity {
    /**
     * Declared but not written to anywhere in this class.
     */
    public static final Logger log1 = LoggerFactory.getLogger(HmcAddEditRelationActivity.class);
    /**
     * Non-null only in edit mode; initIntentData sets newAdd false exactly when this arrives, and
     * the edit paths of save, delete and reset read it without further null checks.
     */
    public HmcCustomerRelationRes.Relation relation;//传递进来的关系对象
    @BindView(R.id.grid_view)
    NoScrollGridView grid_view;
    /**
     * Created in initIntentData, so loadRelationTypes, which clears its items first, needs
     * initIntentData to have run beforehand.
     */
    public RelationAdapter relationAdapter;
    @BindView(R.id.tv_source_name)
    TextView tv_source_name;
    @BindView(R.id.tv_source_code)
    TextView tv_source_code;
    @BindView(R.id.tv_source_mobile)
    TextView tv_source_mobile;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_source_age)
    TextView tv_source_age;
    @BindView(R.id.et_source_desc)
    EditText et_source_desc;
    @BindView(R.id.tv_source_dev)
    TextView tv_source_dev;
    @BindView(R.id.tv_relation)
    TextView tv_relation;
    @BindView(R.id.et_target_desc)
    EditText et_target_desc;
    @BindView(R.id.et_target_name)
    EditText et_target_name;
    @BindView(R.id.iv_dev_one)
    ImageView iv_dev_one;
    @BindView(R.id.iv_dev_two)
    ImageView iv_dev_two;
    /**
     * Ids and display names for the developer and information-source options, taken from intent
     * extras; the ids also seed devSelection and fromSelection.
     */
    public String devId = "";
    public String devName = "";

    public String infoFromId = "";
    public String infoFromName = "";
    @BindView(R.id.iv_from_one)
    ImageView iv_from_one;
    @BindView(R.id.iv_from_two)
    ImageView iv_from_two;
    @BindView(R.id.tv_source_from)
    TextView tv_source_from;
    @BindView(R.id.dev_channel_one)
    ImageView dev_channel_one;
    @BindView(R.id.dev_channel_two)
    ImageView dev_channel_two;
    @BindView(R.id.channel_one)
    ImageView channel_one;
    @BindView(R.id.channel_two)
    ImageView channel_two;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.ll_target_info)
    LinearLayout ll_target_info;
    @BindView(R.id.ll_target_dev)
    LinearLayout ll_target_dev;
    @BindView(R.id.tv_select_relation)
    TextView tvSelectRelation;
    @BindView(R.id.et_relation_desc)
    EditText et_relation_desc;
    @BindView(R.id.ll_relation)
    LinearLayout ll_relation;
    @BindView(R.id.tv_target_name)
    TextView tv_target_name;
    @BindView(R.id.tv_target_code)
    TextView tv_target_code;
    @BindView(R.id.tv_target_mobile)
    TextView tv_target_mobile;
    @BindView(R.id.tv_target_age)
    TextView tv_target_age;
    @BindView(R.id.et_target_desc2)
    EditText et_target_desc2;
    @BindView(R.id.tv_target_dev)
    TextView tv_target_dev;
    /**
     * Display text of the chosen relation type. tv_next refuses to save while it is empty, and it
     * is sent as H_RelationshipSimple.
     */
    public String selectedRelation;//选中的的关系
    @BindView(R.id.tv_target_from)
    TextView tv_target_from;

    /**
     * Follow the developer and source toggles: the passed id while option one is chosen and ""
     * after option two.
     */
    public String devSelection = "";
    public String placeholderText = "";
    public String fromSelection = "";
    public String placeholderText2 = "";

    /**
     * Copy flags sent only when a brand-new target customer is created. They start true to match
     * option one, and resetForm returns both the flags and the option icons to that state.
     */
    public boolean copyDeveloper = true;
    public boolean copySource = true;
    public boolean copyExplore = true;
    public boolean copyCompany = true;
    /**
     * true for add mode and false for edit mode. It selects the request shape in saveRelation and
     * the behaviour of reset and of reloading the relation types.
     */
    public boolean newAdd = true;
    //新增目标数据
    public CustomerListBean.DataBean.RowsBean addTarget;
    @BindView(R.id.iv_target_head)
    ImageView iv_target_head;
    /**
     * Fields describing the source customer, read from intent extras; customerId keys the relation
     * count request and becomes H_SourceCtmId for new relations.
     */
    public String customerName;
    public String customerMobile;
    public String customerAge;
    public String customerCode;
    public String customerSex;
    public String customerId;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Any non-empty value makes bindSourceInfo use the VIP head icons for the source customer.
     */
    public String targetType;
    @BindView(R.id.ll_source_info)
    LinearLayout ll_source_info;
    @BindView(R.id.ll_source_dev)
    LinearLayout ll_source_dev;
    /**
     * Taken from the "organizeId" extra, or from the stored "KPI_MZ" preference when that extra is
     * empty; passed on to the detail and relation-list screens.
     */
    public String organizeId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_add_edit_relation;
    }


    @Override
    public void initView() {
        // Both calls are asynchronous; the grid and the count label fill in when their responses
        // arrive.
        loadRelationTypes();
        loadRelationCount();
    }

    //获取关系总数
    private void loadRelationCount() {
        // customerId fills the %s query value; String.format writes "null" into the URL if the
        // extra was missing.
        String relRelationCountUrl = "/HmcCloud.Customer.Api/CustomerRelationShip/GetList?ReqData.CustomerId=%s";
        HttpRequest3 httpRequest3 = HttpRequest3.request(context);
        httpRequest3.url(String.format(relRelationCountUrl, customerId)).get().execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Gson gson = new Gson();
                        HmcCustomerRelationRes data = gson.fromJson(result, HmcCustomerRelationRes.class);
                        List<HmcCustomerRelationRes.Relation> data1 = data.data;
                        // A null list leaves the label as it came from the layout.
                        if (data1 != null) {
                            if (data1 != null) {
                                tv_relation.setText("关系客户" + data1.size() + "人");
                            }
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);

                    }
                });
    }

    @Override
    public void initIntentData() {
        // These keys must match what the launching screen puts in the Intent; a mismatch yields
        // null and silently selects add mode.
        relation = (HmcCustomerRelationRes.Relation) getIntent().getSerializableExtra("target");//外面带进来的数据
        addTarget = (CustomerListBean.DataBean.RowsBean) getIntent().getSerializableExtra("addTarget");
        targetType = getIntent().getStringExtra("mType");
        devId = getIntent().getStringExtra("devId");
        devName = getIntent().getStringExtra("devName");
        infoFromId = getIntent().getStringExtra("infoFromId");
        infoFromName = getIntent().getStringExtra("infoFromName");

        devSelection = devId;
        fromSelection = infoFromId;

        customerId = getIntent().getStringExtra("id");
        customerCode = getIntent().getStringExtra("code");
        customerMobile = getIntent().getStringExtra("mobile");
        customerName = getIntent().getStringExtra("name");
        customerAge = getIntent().getStringExtra("age");
        customerSex = getIntent().getStringExtra("sex");
        organizeId = getIntent().getStringExtra("organizeId");
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the stored value.
        if (TextUtils.isEmpty(organizeId)) {
            organizeId = SpUtils.getString(context, "KPI_MZ");
        }

        new StringBuilder().append("onClick: ------------71---------").append(customerMobile);
        relationAdapter = new RelationAdapter(1);
        grid_view.setAdapter(relationAdapter);
        // Single selection: every item is unchecked before the tapped one is checked. Both the
        // server value and the display text are kept, and the text is what save validates and
        // sends.
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<RelationListBean.DataBean> items = relationAdapter.items;
                for (int i = 0; i < items.size(); i++) {
                    relationAdapter.items.get(i).setCheck(false);
                }
                relationAdapter.items.get(position).setCheck(true);
                relationAdapter.notifyDataSetChanged();
                tvSelectRelation.setText(relationAdapter.items.get(position).getText());
                relationValue = relationAdapter.items.get(position).getValue();
                selectedRelation = relationAdapter.items.get(position).getText();
            }
        });


        // The source section is filled in every mode, before the mode-specific sections are shown
        // or hidden.
        bindSourceInfo();

        // Edit mode: the target is shown read-only from the relation, the source and type-picker
        // sections are hidden and the delete action appears.
        if (relation != null) {//编辑已有关系，绑定目标客户信息
            newAdd = false;
            ll_source_dev.setVisibility(View.GONE);//去掉员工转移选区
            bindTargetInfo();
            selectedRelation = relation.getH_RelationshipSimple();
            tv_right.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.VISIBLE);
            ll_source_info.setVisibility(View.GONE);
            ll_relation.setVisibility(View.GONE);

        } else {
            // ll_add is shown here but hidden again below when a target was preselected, because
            // that block runs afterwards.
            ll_add.setVisibility(View.VISIBLE);
        }

        // Add mode with a known target: the read-only target section replaces the new-target form
        // and no copy options are offered.
        if (addTarget != null) {//已选定的目标客户
            ll_edit.setVisibility(View.VISIBLE);
            ll_add.setVisibility(View.GONE);
            ll_source_info.setVisibility(View.GONE);
            tv_target_name.setText(addTarget.getCtm_name());
            // Age is only written when present, so an empty value leaves whatever the layout shows
            // rather than a bare "岁".
            if (!TextUtils.isEmpty(addTarget.getCtm_age())) {
                tv_target_age.setText(addTarget.getCtm_age() + "岁");
            }
            tv_target_code.setText(addTarget.getCtm_code());
            tv_target_mobile.setText(PhoneValidator.maskPhone(addTarget.getCtm_mobile()));
            ll_source_dev.setVisibility(View.GONE);
            ll_relation.setVisibility(View.GONE);
            String ctm_sex = addTarget.getCtm_sex();
            // Head icon rule: a member-type name selects the VIP icons, otherwise the plain ones.
            // "M" maps to male and any other non-empty value to female. An empty sex leaves the
            // image unchanged.
            if (TextUtils.isEmpty(addTarget.getCtm_mbetype_name())) {
                if (!TextUtils.isEmpty(ctm_sex)) {
                    if ("M".equals(ctm_sex)) {
                        iv_target_head.setImageResource(R.mipmap.head_male);
                    } else {
                        iv_target_head.setImageResource(R.mipmap.head_female);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(ctm_sex)) {
                    if ("M".equals(ctm_sex)) {
                        iv_target_head.setImageResource(R.mipmap.man_vip_icon);
                    } else {
                        iv_target_head.setImageResource(R.mipmap.woman_vip_icon);
                    }
                }
            }
        }
    }

    /**
     * 编辑关系反绑定目标信息
     */
    private void bindTargetInfo() {
        // Same head-icon rule as for addTarget, but the member-type name comes from getMty_name on
        // the relation.
        String ctm_sex = (relation.getCtm_sex());

        if (TextUtils.isEmpty(relation.getMty_name())) {
            if (!TextUtils.isEmpty(ctm_sex)) {
                if ("M".equals(ctm_sex)) {
                    iv_target_head.setImageResource(R.mipmap.head_male);
                } else {
                    iv_target_head.setImageResource(R.mipmap.head_female);
                }
            }
        } else {
            if (!TextUtils.isEmpty(ctm_sex)) {
                if ("M".equals(ctm_sex)) {
                    iv_target_head.setImageResource(R.mipmap.man_vip_icon);
                } else {
                    iv_target_head.setImageResource(R.mipmap.woman_vip_icon);
                }
            }
        }

        tv_target_code.setText(relation.getH_TargetCtmCode());
        tv_target_name.setText(relation.getH_TargetCtmName());
        tv_target_mobile.setText(PhoneValidator.maskPhone(relation.getCtm_mobile()));
        // Unlike the source side, only null hides the age: an empty string still shows with the
        // "岁" suffix.
        if (relation.getCtm_age() != null) {
            tv_target_age.setText(relation.getCtm_age() + "岁");
            tv_target_age.setVisibility(View.VISIBLE);
        } else {
            tv_target_age.setVisibility(View.GONE);
            tv_target_age.setText("");
        }
        // The three description boxes start from the stored relation, which is also what an
        // edit-mode reset restores.
        et_target_desc2.setText(relation.getH_TargetCtmDescription());
        et_source_desc.setText(relation.getH_SourceCtmDescription());
        et_relation_desc.setText(relation.getH_RelationshipDescription());

        tvSelectRelation.setText(relation.getH_RelationshipSimple());
        tv_target_dev.setText(relation.getCtm_empcode2_name());

        tv_title.setText("管理关系人");

        relation.getSourcemty_name();
    }


//底部性质-关系类型集合

    private void loadRelationTypes() {
        // Asks the dictionary endpoint for the item list whose code is "CtmTelRelation" and turns
        // each entry into a grid item.
        Map<String, Object> map = new HashMap<>();
        map.put("ItemCode", "CtmTelRelation");
        // Cleared before the request so that calling this again from a reset replaces the list
        // instead of appending duplicates; the grid stays empty until the response arrives.
        relationAdapter.items.clear();
        relationAdapter.notifyDataSetChanged();
        HttpRequest3 httpRequest3 = HttpRequest3.request(context);
        httpRequest3.get().url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode").params(map)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Gson gson = new Gson();
                        HmcNewBaseRes<List<HmcItemCodeRes>> data = gson.fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
                        }.getType());
                        if (data != null) {
                            // A response whose statusCode is not "Success" is reported with its
                            // message; a null parse result is ignored silently.
                            if ("Success".equals(data.statusCode)) {
                                List<RelationListBean.DataBean> dataBeanEntites = new ArrayList<>();
                                List<HmcItemCodeRes> data2 = data.data;
                                if (data2 != null) {
                                    // Each entry's name becomes the grid text and its H_Id becomes
                                    // the value that a grid click stores in relationValue.
                                    for (int i = 0; i < data2.size(); i++) {
                                        HmcItemCodeRes hmcItemCodeRes = data2.get(i);
                                        RelationListBean.DataBean dataBean = new RelationListBean.DataBean();
                                        dataBean.setText(hmcItemCodeRes.getName());
                                        dataBean.setValue(hmcItemCodeRes.getH_Id());
                                        dataBeanEntites.add(dataBean);
                                    }
                                    if (dataBeanEntites.size() > 0) {
                                        relationAdapter.items.addAll(dataBeanEntites);
                                        // The stored relation is matched by display text, not id.
                                        // If relation says "朋友" and the list holds an item with
                                        // that text, that item is pre-checked; a renamed type
                                        // matches nothing.
                                        if (!newAdd) {//编辑关系时，反显关系类型；
                                            for (int i = 0; i < relationAdapter.items.size(); i++) {
                                                if (relationAdapter.items.get(i).getText().equals(relation.getH_RelationshipSimple())) {
                                                    relationAdapter.items.get(i).setCheck(true);
                                                }
                                            }
                                        }
                                        relationAdapter.notifyDataSetChanged();//刷新数据源
                                    } else {
                                        // Shown only when the server returned an empty list; a
                                        // null list shows nothing.
                                        ToastUtils.show("暂无数据");
                                    }
                                }
                            } else {
                                ToastUtils.show(data.message);//错误提示信息
                            }
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });
    }

    //绑定来源客户信息
    private void bindSourceInfo() {
        // The literal "null" is treated like a missing age, so a value that was stringified from
        // null is not shown as "null岁"; "35" shows as "35岁".
        if (!TextUtils.isEmpty(customerAge) && !"null".equals(customerAge)) {
            tv_source_age.setText(customerAge + "岁");
        } else {
            tv_source_age.setText("");
        }
        tv_source_code.setText(customerCode);
        tv_source_name.setText(customerName);
        if (!TextUtils.isEmpty(customerMobile)) {
            // A number that already contains "***" is shown as it is, so masking is never applied
            // twice.
            if (customerMobile.contains("***")) {
                tv_source_mobile.setText(customerMobile);
            } else {
                tv_source_mobile.setText(PhoneValidator.maskPhone(customerMobile));
            }
        }

        tv_source_dev.setText(devName);
        tv_source_from.setText(infoFromName);

        // The source side tests for "W" (female) with male as the default, while the target side
        // tests for "M" with female as the default.
        if (!TextUtils.isEmpty(targetType)) {
            if ("W".equals(customerSex)) {
                ivHead.setImageResource(R.mipmap.woman_vip_icon);
            } else {
                ivHead.setImageResource(R.mipmap.man_vip_icon);
            }
        } else {
            if ("W".equals(customerSex)) {
                ivHead.setImageResource(R.mipmap.head_female);
            } else {
                ivHead.setImageResource(R.mipmap.head_male);
            }
        }
    }

    @OnClick({R.id.iv_dev_one, R.id.iv_dev_two, R.id.iv_from_one, R.id.iv_from_two, R.id.iv_dev_one_text, R.id.iv_dev_two_text,
            R.id.iv_from_one_text, R.id.iv_from_two_text, R.id.dev_channel_one, R.id.dev_channel_two, R.id.channel_one,
            R.id.channel_two, R.id.dev_channel_one_text, R.id.dev_channel_two_text, R.id.channel_one_text, R.id.channel_two_text,
            R.id.iv_back, R.id.tv_next, R.id.tv_relation, R.id.tv_right, R.id.iv_head, R.id.tv_reset})
    public void onViewClicked(View view) {
        // Image and text ids share a case, so tapping either one makes the same choice. Each
        // toggle pair sets its flag, swaps the selected and unselected icons, and for developer
        // and source also updates the matching *Selection.
        switch (view.getId()) {
            case R.id.iv_dev_one:
            case R.id.iv_dev_one_text:
                copyDeveloper = true;
                iv_dev_one.setImageResource(R.mipmap.circle_blue_select);
                iv_dev_two.setImageResource(R.mipmap.group_select);
                devSelection = devId;
                break;
            case R.id.iv_dev_two:
            case R.id.iv_dev_two_text:
                copyDeveloper = false;
                iv_dev_two.setImageResource(R.mipmap.circle_blue_select);
                iv_dev_one.setImageResource(R.mipmap.group_select);
                devSelection = "";
                break;
            case R.id.iv_from_one:
            case R.id.iv_from_one_text:
                copySource = true;
                iv_from_one.setImageResource(R.mipmap.circle_blue_select);
                iv_from_two.setImageResource(R.mipmap.group_select);
                fromSelection = infoFromId;
                break;
            case R.id.iv_from_two:
            case R.id.iv_from_two_text:
                copySource = false;
                iv_from_two.setImageResource(R.mipmap.circle_blue_select);
                iv_from_one.setImageResource(R.mipmap.group_select);
                fromSelection = "";
                break;
            case R.id.dev_channel_one:
            case R.id.dev_channel_one_text:
                copyExplore = true;
                dev_channel_one.setImageResource(R.mipmap.circle_blue_select);
                dev_channel_two.setImageResource(R.mipmap.group_select);
                break;
            case R.id.dev_channel_two:
            case R.id.dev_channel_two_text:
                copyExplore = false;
                dev_channel_two.setImageResource(R.mipmap.circle_blue_select);
                dev_channel_one.setImageResource(R.mipmap.group_select);
                break;
            case R.id.channel_one:
            case R.id.channel_one_text:
                copyCompany = true;
                channel_one.setImageResource(R.mipmap.circle_blue_select);
                channel_two.setImageResource(R.mipmap.group_select);
                break;
            case R.id.channel_two:
            case R.id.channel_two_text:
                copyCompany = false;
                channel_two.setImageResource(R.mipmap.circle_blue_select);
                channel_one.setImageResource(R.mipmap.group_select);
                break;
            case R.id.iv_back:
                finish();
                break;
            // The source customer is published through App.setBaseInfo before the detail screen
            // starts, so that screen can read it from there.
            case R.id.iv_head: {//点击客户头像
                new StringBuilder().append("onClick: ------------72---------").append(customerMobile);
                BaseInfoBean bean = new BaseInfoBean();
                bean.ctm_name = customerName;
                bean.ctm_code = customerCode;
                bean.key = customerId;
                bean.ctm_sex = customerSex;
                bean.ctm_age = customerAge;
                bean.organizeId = organizeId;
                bean.mobile = customerMobile;
                App.setBaseInfo(bean);
                HmcCustomerDetailActivity.start(context, ModuleType.CUSTOMER_TYPE, customerId);
            }
            break;
            // Save validation: a relation type is always required, and a target name only when
            // adding without a preselected target. Edit mode sends the existing relation's H_Id;
            // add mode sends "".
            case R.id.tv_next: {//保存客户关系
                String targetCusName = et_target_name.getEditableText().toString();
                if (TextUtils.isEmpty(selectedRelation)) {
                    ToastUtils.show("客户关系不能为空！");
                    return;
                }
                if (newAdd) {
                    if (addTarget == null) {
                        if (TextUtils.isEmpty(targetCusName)) {
                            ToastUtils.show("目标客户姓名不能为空！");
                            return;
                        }
                    }
                    saveRelation("");
                } else {
                    saveRelation(relation.getH_Id());
                }
            }
            break;
            // Opens the source customer's relation list; this screen stays on the back stack.
            case R.id.tv_relation:
                Intent intent = new Intent(context, NewSourceRelationListActivity.class);
                intent.putExtra("ctmId", customerId);
                intent.putExtra("ctmCode", customerCode);
                intent.putExtra("ctmName", customerName);
                intent.putExtra("ctmSex", customerSex);
                intent.putExtra("orgId", organizeId);
                startActivity(intent);//去关系列表
                break;
            // Deletion is allowed only when UserDbHelper reports the current authorization as
            // isAzcYes; otherwise the user only sees a message.
            case R.id.tv_right:
                boolean azcYes = UserDbHelper.getInstance(context).isAzcYes();
                if (azcYes) {
                    confirmDelete("您确定删除这条客户关系吗?", relation.getH_Id());
                } else {
                    ToastUtils.show("当前授权码只有查询权限！");
                }
                break;
            case R.id.tv_reset:
                confirmReset("确认重置吗？");
                break;
        }
    }


    /**
     * 删除关系确认
     */
    private void confirmDelete(String s, final String id) {
        // Nothing is deleted until the user confirms; dismissing the dialog leaves the relation
        // untouched.
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setTitle("操作提示").setDesc(s).setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                callDeleteRelation(id);
            }
        });
        noticeDialog.show();
    }

    //删除关系
    private void callDeleteRelation(String id) {

        // Request body holds only the relation id inside ReqData, serialized with Gson.
        HmcDeleteRelationParams hmcDeleteRelationParams = new HmcDeleteRelationParams();
        HmcDeleteRelationParams.ReqData reqData = new HmcDeleteRelationParams.ReqData();
        reqData.setId(id);
        hmcDeleteRelationParams.setReqData(reqData);
        Gson gson = new Gson();
        String deleteRelationParamsJson = gson.toJson(hmcDeleteRelationParams);
        // Unlike the other calls, this one builds the absolute URL from CallConfig.getServerIp and
        // attaches the stored Authorization token itself, instead of using
        // HttpRequest3.request(context) with a relative path.
        String requestUrl = CallConfig.getServerIp(context) + "/HmcCloud.Customer.Api/CustomerRelationShip/Delete";
        String authorization = SpUtils.getString(context, "Authorization");
        HttpRequest3 getRequest = HttpRequest.post(requestUrl).addHeader("Authorization", authorization);
        getRequest.setBody(deleteRelationParamsJson).execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                Toast.makeText(getActivityContext(HmcAddEditRelationActivity.this), "已成功删除关系！", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();

            }
        });
    }

    /**
     * Gives the anonymous callback the activity's context field through an explicit activity
     * reference.
     */
    private static Context getActivityContext(HmcAddEditRelationActivity activity) {
        return activity.context;
    }


    private void confirmReset(String s) {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setTitle("操作提示").setDesc(s).setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Add mode clears the whole form. Edit mode restores the texts and the relation
                // type from the stored relation, then reloads the types so the original one is
                // checked again through the text match in loadRelationTypes.
                if (newAdd) {
                    resetForm();
                } else {//编辑关系页面点击重置，重置当前内容为关系点开其详情时本页的数据
                    et_source_desc.setText(relation.getH_SourceCtmDescription());
                    et_target_desc2.setText(relation.getH_TargetCtmDescription());
                    et_relation_desc.setText(relation.getH_RelationshipDescription());
                    tvSelectRelation.setText(relation.getH_RelationshipSimple());
                    selectedRelation = relation.getH_RelationshipSimple();
                    loadRelationTypes();//再次拉取关系集合，处于选中状态
                }
            }
        });
        noticeDialog.show();
    }

    /**
     * Restores add mode to its starting state: option one on all four toggles with their flags
     * true, every text field empty and no relation type chosen. Reloading the types also clears
     * the grid's checked state, because freshly built items start unchecked.
     */
    private void resetForm() {
        devSelection = devId;
        fromSelection = infoFromId;
        iv_dev_one.setImageResource(R.mipmap.circle_blue_select);
        iv_dev_two.setImageResource(R.mipmap.group_select);

        iv_from_one.setImageResource(R.mipmap.circle_blue_select);
        iv_from_two.setImageResource(R.mipmap.group_select);

        dev_channel_one.setImageResource(R.mipmap.circle_blue_select);
        dev_channel_two.setImageResource(R.mipmap.group_select);

        channel_one.setImageResource(R.mipmap.circle_blue_select);
        channel_two.setImageResource(R.mipmap.group_select);

        et_source_desc.setText("");
        et_target_desc.setText("");
        et_target_name.setText("");
        et_relation_desc.setText("");
        et_target_desc2.setText("");
        relationValue = "";
        selectedRelation = "";
        tvSelectRelation.setText("");

        copySource = true;
        copyDeveloper = true;
        copyExplore = true;
        copyCompany = true;
        loadRelationTypes();
    }

    /**
     * Server H_Id of the relation type picked in the grid; set on a grid click and cleared by
     * resetForm.
     */
    public String relationValue = "";

    /**
     * The id argument is "" for a new relation and the existing H_Id when editing, yet the request
     * only uses relation.getH_Id in edit mode. The request shape depends on newAdd and addTarget,
     * and the relation and source descriptions are added for every case after the branch.
     */
    private void saveRelation(String id) {
        HmcAddEditRelationParams hmcAddCustomerParams = new HmcAddEditRelationParams();
        HmcAddEditRelationParams.ReqData reqData = new HmcAddEditRelationParams.ReqData();

        if (newAdd) {
            // New relations are sent with organize id "0" rather than organizeId.
            reqData.setH_OrganizeId("0");
            reqData.setH_SourceCtmId(customerId);
            // Linking an existing customer: its key becomes the target id, its description comes
            // from the read-only section's et_target_desc2, and nothing is copied or created.
            if (addTarget != null) {
                reqData.setH_TargetCtmId(addTarget.getCtm_primarykey());
                reqData.setH_TargetCtmName(addTarget.getCtm_name());
                reqData.setH_TargetCtmDescription(et_target_desc2.getEditableText().toString());
                reqData.setIfCopyDeveloper(Boolean.FALSE);
                reqData.setIfCopySource(Boolean.FALSE);
                reqData.setIfCopyExplore(Boolean.FALSE);
                reqData.setIfCopyCompany(Boolean.FALSE);
                reqData.setIfAddCustomer(Boolean.FALSE);
            } else {
                reqData.setH_TargetCtmName(et_target_name.getEditableText().toString());
                reqData.setH_TargetCtmDescription(et_target_desc.getEditableText().toString());
                reqData.setIfCopyDeveloper(copyDeveloper);
                reqData.setIfCopySource(copySource);
                reqData.setIfCopyExplore(copyExplore);
                reqData.setIfCopyCompany(copyCompany);
                reqData.setIfAddCustomer(Boolean.TRUE);
            }
            reqData.setH_RelationshipSimple(selectedRelation);//提交参数查看
            hmcAddCustomerParams.setReqData(reqData);
        } else {
            // Editing keeps the relation's stored source, target, organize id and H_Id; only the
            // type text and the descriptions can change, and no copy or creation flags are set.
            if (relation != null) {
                reqData.setH_SourceCtmId(relation.getH_SourceCtmId());
                reqData.setH_TargetCtmId(relation.getH_TargetCtmId());
                reqData.setH_RelationshipSimple(selectedRelation);
                reqData.setH_OrganizeId(relation.getH_OrganizeId());
                reqData.setH_Id(relation.getH_Id());
                reqData.setIfCopySource(false);
                reqData.setIfCopyDeveloper(false);
                reqData.setIfCopyExplore(false);
                reqData.setIfCopyCompany(false);
                reqData.setIfAddCustomer(Boolean.FALSE);
                reqData.setH_TargetCtmDescription(et_target_desc2.getEditableText().toString());
                hmcAddCustomerParams.setReqData(reqData);
            }
        }
        reqData.setH_RelationshipDescription(et_relation_desc.getEditableText().toString());
        reqData.setH_SourceCtmDescription(et_source_desc.getEditableText().toString());

        Gson gson = new Gson();
        String hmcAddCustomerParamsJson = gson.toJson(hmcAddCustomerParams);
        SpUtils.getString(context, "Authorization");
        HttpRequest3 httpRequest3 = HttpRequest3.request(context);
        // Posts the serialized parameters as a JSON body to the relative AddOrEdit path.
        httpRequest3.post().url("/HmcCloud.Customer.Api/CustomerRelationShip/AddOrEdit").
                executeJson(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Gson gson = new Gson();
                        HmcNewBaseRes<String> hmcBaseRes = gson.fromJson(result, new TypeToken<HmcNewBaseRes<String>>() {
                        }.getType());
                        // On "Success", the string data is parsed again as JSON into
                        // HmcAddCustomerRes, and the new customer id goes back to the caller as
                        // "ctmId" together with "parName" "addCustomer". If data is null the
                        // screen stays open and sets no result.
                        if ("Success".equals(hmcBaseRes.statusCode)) {
                            String data = hmcBaseRes.data;
                            Intent intent = new Intent();
                            if (data != null) {
                                HmcAddCustomerRes hmcAddCustomerRes = gson.fromJson(data, HmcAddCustomerRes.class);
                                String addCustomerId = hmcAddCustomerRes.getAddCustomerId();
                                intent.putExtra("ctmId", addCustomerId);
                                intent.putExtra("parName", "addCustomer");
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            // Any other status shows the server's message and keeps the form as it
                            // was, so the user can retry.
                            ToastUtils.show(hmcBaseRes.message);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);

                    }
                }, hmcAddCustomerParamsJson);
    }
}
