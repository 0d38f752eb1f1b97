/*
 * Shows the second page of an add-customer form and submits it. initView reads a field map and the
 * customer details from the Intent and blanks masked phone values. initViews has the presenter
 * build one item per entry in App.addGuests. onActivityResult writes selections from search
 * screens back into those items. The save button merges the item values into the map and calls
 * presenter.addRecord; when wxRequest is "YES" and a customer code exists, it first queries
 * whether the customer's mobile number exists. showToast decides between posting to the VIP push
 * endpoint and calling hideLoading, which reports success, closes this page and the earlier form
 * pages, and posts event 101.
 */
package com.drarotec.hmapp.tablemodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustData2Activity;
import com.drarotec.hmapp.activity.SearchActivity;
import com.drarotec.hmapp.activity.manager.SearchManagerActivity;
import com.drarotec.hmapp.base.BaseTableActivity;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.AddGuest.DataBean.ObjBean;
import com.drarotec.hmapp.bean.BaseResponseData;
import com.drarotec.hmapp.bean.CustomerMobileBean;
import com.linchaolong.android.imagepicker.ImagePicker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddCustDataPresenter;
import unnamed.AppConfigManager;
import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.ClickGuard;
import unnamed.EventBusHelper;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.LinkBuilder;
import unnamed.PostRequest;
import unnamed.RequestParams;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class AddCustDataPageTwoActivity extends BaseTableActivity<AddCustDataPresenter> {


    /**
     * Receives the activity results and permission results that are forwarded to it below.
     */
    public ImagePicker photoHelper = new ImagePicker();

    public String ctmCode;
    public String customerId;
    public boolean isNew;
    public String expertCode;
    public String expertName;
    public String treatCode;
    public String treatName;
    /**
     * Passed to presenter.addRecord. It starts from the Intent's "type" extra, or 0 if that extra
     * is absent, and checkMobileExists overwrites it with 1 or 0.
     */
    public int type;
    /**
     * Map received as the "map" extra. Saving merges the item values into it and adds ctm_id and
     * oprname, so one map carries all submitted fields.
     */
    public HashMap<String, Object> params;
    public String wxRequest;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_cust_data_page_two;
    }

    @Override
    public void initView() {
        params = (HashMap<String, Object>) getIntent().getSerializableExtra("map");
        type = getIntent().getIntExtra("type", 0);
        wxRequest = getIntent().getStringExtra("wxRequest");
        customerId = getIntent().getStringExtra("id");
        ctmCode = getIntent().getStringExtra("ctmcode");
        isNew = getIntent().getBooleanExtra("new", false);

        expertCode = getIntent().getStringExtra("expertCode");
        expertName = getIntent().getStringExtra("expertName");
        treatCode = getIntent().getStringExtra("tCode");
        treatName = getIntent().getStringExtra("tName");

        // ctm_tel and ctm_mobile values that contain '*' are replaced with empty strings, so a
        // masked number such as "138****0000" is not resubmitted. put on a key that already exists
        // is not a structural change, so it does not throw ConcurrentModificationException during
        // the iteration.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if ("ctm_tel".equals(key) || "ctm_mobile".equals(key)) {
                    if (value != null) {
                        String str = (String) value;
                        if (!TextUtils.isEmpty(str) && str.contains("*")) {
                            params.put(key, "");
                        }
                    }

                }
            }
        }

    }

    @Override
    public void initIntentData() {
        photoHelper.setTitle("设置头像");
        photoHelper.setCropImage(true);
        setLayoutChange(rlBottom);
    }

    @Override
    public void initViews() {
        // The shared list is read directly, not copied, and each entry is dispatched with index
        // -1.
        List<AddGuest.DataBean.ObjBean> addGuests = App.addGuests;
        for (int i = 0; i < addGuests.size(); i++) {
            AddGuest.DataBean.ObjBean bean = addGuests.get(i);
            presenter.dispatchField(bean, -1);
        }
    }

    /**
     * Ends a successful add: it shows the success toast, closes the earlier form pages and this
     * one, then posts event 101. It is reached from the showToast listener and from
     * submitVipCustomer.
     */
    @Override
    public void hideLoading() {
        ToastUtils.show("添加成功");
        finishPreviousPages();
        finish();
        EventBusHelper.postIntEvent(101);
    }

    /**
     * After the base handling, adjusts three items by name. ctm_empcode1 gets the treat/expert
     * pair from the Intent when expertName is set. ctf_status is forced to first visit for new
     * customers. A filled ctm_company item is locked when canEditCompany returns false.
     */
    @Override
    public void onGuestRemark(ObjBean objBean, int index, String message) {
        super.onGuestRemark(objBean, index, message);
        View itemView = findItemByName(objBean.parName);
        TextView tvRight = itemView.findViewById(R.id.tv_right);
        ImageView iv = itemView.findViewById(R.id.iv);
        if (TextUtils.equals("ctm_empcode1", objBean.parName)) {
            if (!TextUtils.isEmpty(expertName)) {
                tvRight.setText(treatName + "-" + expertName);
                // The visible text joins the two names, so treatName "T1" and expertName "E1" show
                // "T1-E1". uploadParam holds the JSON built from both name-code pairs.
                objBean.uploadParam = LinkBuilder.buildPairJson(treatName, treatCode, expertName, expertCode);
            }
        }

        if (TextUtils.equals(objBean.parName, "ctf_status") && isNew) {
            tvRight.setText("初诊");
            objBean.uploadParam = "FST";
        }
        // The lock applies only when the item already has text, so an empty company item stays
        // editable.
        if (TextUtils.equals(objBean.parName, "ctm_company") && !TextUtils.isEmpty(tvRight.getText())) {//公司名称
            if (!UserDbHelper.getInstance(context).canEditCompany()) {
                tvRight.setEnabled(false);
                iv.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onLoadError() {
        showDeptTip();
    }

    @Override
    public AddCustDataPresenter createPresenter() {
        return new AddCustDataPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoHelper.onActivityResult(this, requestCode, resultCode, data);

        // Any result other than RESULT_OK leaves every item unchanged. photoHelper receives every
        // result first, whatever the request code.
        if (resultCode == RESULT_OK) {
            String fname = data.getStringExtra("fname");//选中字段名称以及对应的值
            String fcode = data.getStringExtra("fcode");
            String sname = data.getStringExtra("sname");
            String scode = data.getStringExtra("scode");

            // Each request code targets one item: 1 is ctm_company, 2 ctf_ptype, 3 ctm_empcode1, 4
            // ctm_givtype, 5 ctf_empcode3 and 7 ctm_empcode2. The item's ObjBean is read from the
            // value view's tag, so that tag must hold an ObjBean.
            if (requestCode == 2) {
                TextView tvRight = (TextView) findItemValueView("ctf_ptype");
                ObjBean objBean = (ObjBean) tvRight.getTag();
                tvRight.setText(fname + "-" + sname);
                objBean.uploadParam = LinkBuilder.buildPairJson(fname, fcode, sname, scode);
            } else if (requestCode == 1) {
                TextView tvRight = (TextView) findItemValueView("ctm_company");
                ObjBean objBean = (ObjBean) tvRight.getTag();
                tvRight.setText(fname + "-" + sname);
                objBean.uploadParam = LinkBuilder.buildPairJson(fname, fcode, sname, scode);

            } else if (requestCode == 3) {//人员查询界面的返回
                TextView tvRight = (TextView) findItemValueView("ctm_empcode1");
                ObjBean objBean = (ObjBean) tvRight.getTag();
                tvRight.setText(fname + "-" + sname);
                objBean.uploadParam = LinkBuilder.buildPairJson(fname, fcode, sname, scode);

            } else if (requestCode == 5) {
                TextView tvRight = (TextView) findItemValueView("ctf_empcode3");
                ObjBean objBean = (ObjBean) tvRight.getTag();
                tvRight.setText(fname + "-" + sname);
                objBean.uploadParam = LinkBuilder.buildPairJson(fname, fcode, sname, scode);

            } else if (requestCode == 4) {
                // Unlike the other codes, this item uses fcode alone as both the shown text and
                // the upload value, without building a pair.
                TextView tvRight = (TextView) findItemValueView("ctm_givtype");
                ObjBean objBean = (ObjBean) tvRight.getTag();
                tvRight.setText(fcode);
                objBean.uploadParam = fcode;

            } else if (requestCode == 7) {
                TextView tvRight = (TextView) findItemValueView("ctm_empcode2");
                ObjBean objBean = (ObjBean) tvRight.getTag();
                tvRight.setText(fname + "-" + sname);
                objBean.uploadParam = LinkBuilder.buildPairJson(fname, fcode, sname, scode);
            }
        }


    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Views without a tag are ignored. parType "6" opens a date picker on the view, "2" starts a
     * search, and "3" saves the item unless parEdit is "0". Any other type does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag() == null) {
            return;
        }
        ObjBean objBean = (ObjBean) view.getTag();
        if (TextUtils.equals(objBean.parType, "6")) { // 日期
            showDatePicker((TextView) view, 1);
        } else if (TextUtils.equals(objBean.parType, "2")) { // 搜索
            onSearchIconClick(view);
        } else if (TextUtils.equals(objBean.parType, "3")) {
            if (!TextUtils.equals("0", objBean.parEdit)) { // 可编辑
                saveItem(objBean);
            }
        }
    }

    @Override
    public void onSearchClick(ObjBean objBean) {
        SearchActivity.start(this, objBean.parName, objBean.parSUrl);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        photoHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    public void showToast(String message) {
        // Shows no toast. It registers a server-version listener that posts to the VIP push
        // endpoint when the version is at least 230 and a customer code is present; otherwise it
        // calls hideLoading. A version of 229, for example, takes the hideLoading branch.
        AppConfigManager.getInstance().setOnServerVersionListener((version, msg) -> {
            if (version >= 230 && !TextUtils.isEmpty(ctmCode)) {
                submitVipCustomer();
            } else {
                hideLoading();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.iv_right})
    public void onViewClicked(View view) {
        // Rapid repeated clicks are dropped before any branch runs.
        if (ClickGuard.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Saving continues only when checkRequiredFields returns false. The collected item
                // values overwrite any keys of the same name already in params.
                if (!checkRequiredFields()) {
                    Map<String, Object> map = collectUploadParams();
                    params.putAll(map);

                    // When wxRequest is "YES" and a customer code exists, the mobile query sets
                    // type before saving; otherwise the type from the Intent is used.
                    if ("YES".equals(wxRequest) && !TextUtils.isEmpty(ctmCode)) {
                        checkMobileExists();
                    } else {
                        saveForm();
                    }
                }
                break;
            case R.id.iv_right:
                CustData2Activity.start(this, ctmCode);

                break;
            default:
                break;
        }
    }

    private void saveForm() {
        // When isAzcTrue returns false, a toast is shown and nothing is sent.
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            ToastUtils.show("当前登录的授权码只拥有查看权限");
            return;
        }
        // ctm_id and oprname are added last, so they replace any values of the same name from the
        // Intent or the items.
        params.put("ctm_id", customerId);
        params.put("oprname", UserDbHelper.getInstance(context).getLgnName());
        presenter.addRecord(type, params);
    }

    /**
     * Queries by ear id and customer code. A response with a non-empty data list sets type to 1;
     * anything else, including an empty list, sets it to 0. The form is saved in either case.
     */
    public final void checkMobileExists() {
        HttpRequest3.with(context).
                url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCustomer/queryMobile")
                .param("ear_id", UserDbHelper.getInstance(context).getEarId())
                .param("ctm_code", ctmCode).param("type", 1)
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        Gson gson = new Gson();
                        CustomerMobileBean bean = gson.fromJson(data, CustomerMobileBean.class);
                        if (bean != null && bean.data != null && bean.data.size() > 0) {
                            AddCustDataPageTwoActivity.this.type = 1;
                        } else {
                            AddCustDataPageTwoActivity.this.type = 0;
                        }
                        saveForm();
                    }
                });
    }


    public final void submitVipCustomer() {
        // This local params hides the field of the same name, so the request sends only the
        // customer code, token and ear id.
        RequestParams params = new RequestParams();
        params.put("ctm_code", ctmCode);                                   // 客户编码
        params.put("token", UserDbHelper.getInstance(context).getToken());
        params.put("earId", UserDbHelper.getInstance(context).getEarId());

        ((PostRequest) HttpRequest.post(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCustomer/vipCustomerJPush")
                .params(params))
                .execute(new JsonCallback() {
                    // A network error ends the same way as success, closing the form pages and
                    // posting event 101.
                    @Override
                    public void onError(AsyncResult<String> result) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String data = result.getValue();

                        Gson gson = new Gson();
                        BaseResponseData base = gson.fromJson(data, BaseResponseData.class);
                        // Both branches end the same way: a success toast, closing the earlier
                        // pages and this one, and posting event 101. The error code only decides
                        // whether that runs through hideLoading or inline.
                        if (base.getError().getCode() == 0) {
                            hideLoading();
                        } else {
                            ToastUtils.show("添加成功");
                            finishPreviousPages();
                            AddCustDataPageTwoActivity.this.finish();
                            EventBusHelper.postIntEvent(101);
                        }
                    }
                });
    }


    public void openSearch(String pagename, String url) {
        SearchActivity.start(this, pagename, url);
    }


    /**
     * Closes the earlier screens through their static references. Each reference is checked for
     * null first, because that screen may not be open.
     */
    private void finishPreviousPages() {
        if (AddCustDataPageOneActivity.sInstance != null) {
            AddCustDataPageOneActivity.sInstance.finish();
        }
        if (SearchManagerActivity.activity != null) {
            SearchManagerActivity.activity.finish();
        }
    }

    /**
     * Called from onLoadError. The dialog shows a fixed prompt and is dismissed by its tv_sure
     * button.
     */
    private void showDeptTip() {
        View view = View.inflate(context, R.layout.dialog_login_invalid, null);
        TextView tipTextView = view.findViewById(R.id.tipTextView);// 提示对话框
        tipTextView.setText("请选择对应的划扣科室开业务新单");

        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(view);
        dialog.show();

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Only a ctf_status change whose upload value is CHK makes the presenter run checkRepeatTriage
     * for this customer code; any other item or value is ignored.
     */
    @Override
    public void onFieldChanged(ObjBean objBean) {
        if (TextUtils.equals(objBean.parName, "ctf_status")) { // 状态
            String uploadParam = objBean.uploadParam;
            if (TextUtils.equals(uploadParam, "CHK")) {
                presenter.checkRepeatTriage(ctmCode);
            }

        }
    }
}
