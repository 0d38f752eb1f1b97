/*
 * Shows one customer's profile and lets the user act on it. initIntentData copies the current
 * triage row from App.triageRows and the page type from the intent. It then sets the bill button
 * and the tag section by that type and starts three requests whose callbacks fill the views: base
 * info, label details and consult detail. The label dialog lets the user pick at most one label
 * per group, uploads the changes from the loaded selection, and then reloadData fetches everything
 * again. The dial path decrypts and masks the customer's numbers, lets the user pick one and dials
 * through the configured call system. A CallActivity result then leads to AddVisitActivity.
 */
package com.drarotec.hmapp.refactor.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.activity.CallActivity;
import com.drarotec.hmapp.activity.CallCenterActivity;
import com.drarotec.hmapp.activity.ChangeConsultActivity;
import com.drarotec.hmapp.activity.ChooseProjectActivity;
import com.drarotec.hmapp.activity.ComFragmentActivity;
import com.drarotec.hmapp.activity.EditProjectActivity;
import com.drarotec.hmapp.activity.HisOrderActivity;
import com.drarotec.hmapp.activity.OrderRecordListActivity;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.bean.ConsultDetail;
import com.drarotec.hmapp.bean.CustomerBaseInfo;
import com.drarotec.hmapp.bean.CustomerLabelInfo;
import com.drarotec.hmapp.bean.CustomerMobileBean;
import com.drarotec.hmapp.bean.SubmitLabel;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.phone.LinphoneMiniManager;
import com.drarotec.hmapp.tablemodule.AddVisitActivity;
import com.drarotec.hmapp.tablemodule.MakeOrderActivity;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.view.custom.CustInfoArcView;
import com.drarotec.hmapp.view.custom.HorizontalRectView;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

import unnamed.AesHelper;
import unnamed.AppConfigManager;
import unnamed.ArcChartData;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.FlutterBridge;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.ApiResultHandler;
import unnamed.NoticeDialog;
import unnamed.PermissionUtils3;
import unnamed.RectChartData;
import unnamed.RequestParams;
import unnamed.DisplayUtils2;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Screen for one customer. It needs App.triageRows to be set before launch, because clientId,
 * clientCode and rowBean are copied from it and every request below sends that clientId.
 */
public class NewClientInfoActivity extends BaseActivity {
    /**
     * Built lazily by showLabelDialog and reused on later taps. reloadData sets it back to null,
     * so the next tap rebuilds it from fresh label data.
     */
    public Dialog labelDialog;
    /**
     * Both come from App.triageRows in initIntentData and stay null when that row is missing.
     * clientId is sent as ctmId in the requests.
     */
    public String clientCode;
    public String clientId;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.flow_label)
    FlowLayout flowLayout;
    @BindView(R.id.reEdit)
    RichEditor tv_project_remark;
    @BindView(R.id.tv_zx_project)
    TextView tv_zx_project;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.tv_item4)
    TextView tvItem4;
    @BindView(R.id.tv_item5)
    TextView tvItem5;
    @BindView(R.id.tv_item6)
    TextView tvItem6;

    @BindView(R.id.arc_view)
    CustInfoArcView arcView;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.tv_zx_name)
    TextView tv_zx_name;
    @BindView(R.id.rectView)
    HorizontalRectView rectView;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    /**
     * Page type, read from the intent extra "type" with a default of 0. It selects the bill
     * button, the tag section, the consult request type and the extras passed to detail screens.
     */
    public int openType;
    /**
     * Null until the first base-info response arrives. The tv_detail, ll_cust_detail and ll_record
     * clicks add their customer extras only when it is set.
     */
    public CustomerBaseInfo.Data customerData;
    /**
     * Copied from App.triageRows. updateBillButton, openBillPage and the reassign path of tvBill
     * read ctfTime, daily, kd and the employee fields from it.
     */
    public Triage.DataBean.RowsBean rowBean;
    /**
     * Set in bindCustomerInfo and passed to HisOrderActivity, so the order list gets null if it is
     * opened before base info loads.
     */
    public String earId;
    public String customerName;
    @BindView(R.id.fr_bill)
    FrameLayout frBill;
    @BindView(R.id.tvBill)
    TextView tvBill;
    @BindView(R.id.iv_dial)
    ImageView iv_dial;
    @BindView(R.id.tv_consult_name)
    TextView tv_consult_name;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nestScrollview)
    ScrollView nestScrollview;
    /**
     * Decrypted numbers from loadMobilePhones. Once either one is non-empty, the dial button shows
     * the picker directly instead of fetching again.
     */
    public String telephone = null;
    public String mobile = null;
    @BindView(R.id.ll_item4)
    LinearLayout ll_item4;

    /**
     * One entry per label group from the label-detail response. Each entry tracks the originally
     * selected labValid and the currently selected one, and the submit handler compares the two.
     */
    public List<CustomerLabelInfo.Data> labelGroups = new ArrayList<>();
    /**
     * Maps each label's labValid to its TextView across all groups, so createLabelView can
     * recolour a label's siblings. If two groups share a labValid, only the later view is kept.
     */
    public Map<String, TextView> labelViews = new HashMap<>();
    /**
     * One instance reused for every submit. Its list and token are overwritten each time before it
     * is serialised.
     */
    public SubmitLabel submitLabel = new SubmitLabel();

    /**
     * Parallel lists filled by addPhone: index i of maskedPhones is the display form of index i of
     * rawPhones. showContactDialog passes them to the picker as labels and values.
     */
    public List<String> rawPhones = new ArrayList<>();
    public List<String> maskedPhones = new ArrayList<>();
    /**
     * Set from the picker selection in triumphToDial and read by startCall. callName is also the
     * picker's initial selection the next time it opens.
     */
    public String callName = null;
    public String phoneNumber = null;
    /**
     * Filled from the CallActivity result for request 415 and forwarded to AddVisitActivity.
     */
    public boolean connected;
    public String callUserData;

    /**
     * 打开客户详情页
     *
     * @param context
     * @param type 页面类型
     */
    public static void start(Context context, int type) {
        // Delegates to launch with the same arguments.
        launch(context, type);
    }

    /**
     * Only the page type travels in the intent. The customer is read from App.triageRows, so
     * callers must set that first.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, NewClientInfoActivity.class);
        intent.putExtra("type", type);
        // SINGLE_TOP reuses this activity when it is already at the top of the task, instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public final int dpToPx(int dp) {
        return DisplayUtils2.dp2px(context, dp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_client_info;
    }

    /**
     * Left empty. The setup of the bound views in this class is done in initIntentData.
     */
    @Override
    public void initView() {

    }

    /**
     * Posts map, which carries ctmId and a type of "a" or "b" from updateTagVisibility. The
     * returned consult data is bound to the remark and project views.
     */
    public final void loadConsultDetail(Map<String, Object> map) {
        HttpRequest3.with(context)
                .post()
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/CusInformation/queryInformation")
                .params(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String responseStr) {
                        super.onFinish(responseStr);
                        ConsultDetail consultDetail = new Gson().fromJson(responseStr, ConsultDetail.class);
                        // A response without a data object is treated as a failure, and the error
                        // message from the response is shown as a toast.
                        if (consultDetail.getData() != null) {
                            ConsultDetail.Data data1 = consultDetail.getData();
                            if (data1 != null) {
                                bindConsultDetailFrom(NewClientInfoActivity.this, data1);
                            }
                        } else {
                            ToastUtils.showErrorToast(consultDetail.getError().getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 加载新的数据
     */
    public final void loadCustomerInfo() {
        // Fetches base info for clientId. The refresh spinner is stopped on both success and
        // error, so a pull-to-refresh does not keep spinning after the request ends.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/CusInformation/queryCusLab")
                .param("ctmId", clientId)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String responseStr) {
                        super.onFinish(responseStr);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        CustomerBaseInfo customerBaseInfo = new Gson().fromJson(responseStr, CustomerBaseInfo.class);
                        if (customerBaseInfo.getData() != null) {
                            // Stored before binding, so click handlers and the label submit can
                            // later read earId, ctmId and ctmCode from it.
                            customerData = customerBaseInfo.getData();
                            forwardCustomerInfo(NewClientInfoActivity.this, customerData);
                        } else {
                            ToastUtils.showErrorToast(customerBaseInfo.getError().getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Clears labelGroups at once and refills it only on a code-200 response. Until that response
     * arrives, the label dialog has no groups to show.
     */
    public final void loadLabelDetails() {
        labelGroups.clear();
        String token = UserDbHelper.getInstance(context).getToken();
        RequestParams params = new RequestParams();
        params.put("ctmId", clientId);
        params.put("token", token);
        HttpRequest.post(CallConfig.getServerIp(context) + "/hosp_interface/mvc/CusInformation/queryCusLabDetail")
                .params(params).execute(new JsonCallback() {
                    @Override
                    public void onStart(AsyncResult<String> result) {
                        super.onStart(result);

                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String value = result.getValue();
                        CustomerLabelInfo labelInfo = new Gson().fromJson(value, CustomerLabelInfo.class);
                        if (labelInfo.getCode() == 200) {
                            if (labelInfo.getData() != null) {
                                List<CustomerLabelInfo.Data> data = labelInfo.getData();

                                // For each group, walks its labels in order. Every label visited
                                // copies its labType onto the group. The first label with
                                // ifSelected "1" records its labValid as both the original and the
                                // current selection, then stops the walk. Example: labels A "0", B
                                // "1", C "1" give the group B's labType and labValid, and C is not
                                // examined.
                                for (int i = 0; i < data.size(); i++) {
                                    List<CustomerLabelInfo.Data.ListBean> list = data.get(i).getList();
                                    if (list != null && list.size() > 0) {
                                        for (int j = 0; j < list.size(); j++) {
                                            CustomerLabelInfo.Data.ListBean listBean = list.get(j);
                                            data.get(i).setLabType(listBean.getLabType());
                                            if ("1".equals(listBean.getIfSelected())) {
                                                data.get(i).setOriginSelectedLabValid(listBean.getLabValid());
                                                data.get(i).setCurrentSelectLabValid(listBean.getLabValid());
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Groups are added even when none of their labels is selected.
                                // Such groups keep no selection and are skipped at submit unless
                                // the user picks a label.
                                labelGroups.addAll(data);
                            }
                        } else {
                            ToastUtils.showToast(labelInfo.getMessage());
                        }
                    }
                });
    }

    /**
     * Type 0 shows the bill button only when all the conditions below hold. Type 1 shows it when
     * kd is positive, or when daily is 1 for a non-special account. Type 2 always shows it. Type 3
     * and every other type hide it.
     */
    public final void updateBillButton() {
        if (openType == 0) {
            if (rowBean != null) {
                String ctfTime = rowBean.ctfTime;
                if (ctfTime != null) {
                    // Takes the first ten characters of ctfTime to compare with DateUtils.today(),
                    // so the button can appear only for a row dated today.
                    String newStr = ctfTime.substring(0, 10);
                    // All five conditions must hold: the user may change without limit, daily is
                    // 1, the date matches today, and the user's earId is neither "000" nor "TRU".
                    if (UserDbHelper.getInstance(context).isNotLimitChange()
                            && rowBean.daily == 1
                            && TextUtils.equals(DateUtils.today(), newStr)
                            && !UserDbHelper.getInstance(context).getEarId().equals("000")
                            && !UserDbHelper.getInstance(context).getEarId().equals("TRU")) {
                        frBill.setVisibility(View.VISIBLE);
                        tvBill.setText("改派");
                    } else {
                        frBill.setVisibility(View.GONE);
                    }
                } else {
                    frBill.setVisibility(View.GONE);
                }
            } else {
                frBill.setVisibility(View.GONE);
            }
        } else if (openType == 1 || openType == 3) {
            if (openType == 1) {
                // A positive kd selects one label regardless of daily. Otherwise the create label
                // needs both daily 1 and a non-special account.
                if (rowBean.kd > 0) {
                    frBill.setVisibility(View.VISIBLE);
                    tvBill.setText("查看");
                } else {
                    if (rowBean.daily == 1 && !CallConfig.isSpecialAccount(context)) {
                        frBill.setVisibility(View.VISIBLE);
                        tvBill.setText("开单");
                    } else {
                        frBill.setVisibility(View.GONE);
                    }
                }
            } else {
                frBill.setVisibility(View.GONE);
            }
        } else if (openType == 2) {
            frBill.setVisibility(View.VISIBLE);
            tvBill.setText("创建预约");
        } else {
            frBill.setVisibility(View.GONE);
        }
        // The dial icon is set apart from the bill button and shows only for type 7.
        if (openType == 7) {
            iv_dial.setVisibility(View.VISIBLE);
        } else {
            iv_dial.setVisibility(View.GONE);
        }
    }

    /**
     * Also starts the consult-detail request. Types 0 and 1 ask for type "a". Type 2 asks for "b"
     * and changes both headings. Types 4 and 7 hide the tag section and send no request. Any other
     * type leaves the section as it was.
     */
    public final void updateTagVisibility() {
        Map<String, Object> param = new HashMap<>();
        param.put("ctmId", clientId);
        if (openType == 0) {
            ll_tag.setVisibility(View.VISIBLE);
            tv_zx_name.setText("咨询情况");
            param.put("type", "a");
            loadConsultDetail(param);
        } else if (openType == 1) {
            ll_tag.setVisibility(View.VISIBLE);
            tv_zx_name.setText("咨询情况");
            param.put("type", "a");
            loadConsultDetail(param);
        } else if (openType == 2) {
            tv_zx_name.setText("受理情况");
            tv_consult_name.setText("受理情况");
            ll_tag.setVisibility(View.VISIBLE);
            param.put("type", "b");
            loadConsultDetail(param);
        } else if (openType == 7) {
            ll_tag.setVisibility(View.GONE);
        }
        if (openType == 4) {
            ll_tag.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here: clientId and openType must be set before updateTagVisibility,
     * updateBillButton and the two loads, because each of them reads those fields.
     */
    @Override
    public void initIntentData() {
        DisplayUtils2.initStatusBar(this);
        // Pads the header by the status-bar height so that the content starts below the status bar
        // that initStatusBar set up.
        ll_top.setPadding(0, DisplayUtils2.getStatusBarHeight(context), 0, 0);
        // If App.triageRows is null, clientId stays null and the requests below are sent without a
        // customer id.
        rowBean = App.triageRows;
        if (rowBean != null) {
            clientCode = rowBean.code;
            clientId = rowBean.id;
        }
        openType = getIntent().getIntExtra("type", 0);

        updateTagVisibility();
        updateBillButton();
        loadCustomerInfo();
        loadLabelDetails();

        // A pull-to-refresh runs the same reloadData path that runs after a label upload.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                triggerReload(NewClientInfoActivity.this);
            }
        });
        nestScrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Refresh is enabled only while the scroll view is at its top, so a downward drag
                // inside scrolled content scrolls it instead of refreshing.
                swipeRefreshLayout.setEnabled(nestScrollview.getScrollY() == 0);
            }
        });
        // ll_item4 keeps its layout visibility unless the server version check for 305 passes.
        if (ServiceVersionUtils.isVersionAtLeast(context, 305)) {
            ll_item4.setVisibility(View.VISIBLE);
        }

    }


    /**
     * One handler for every clickable view. The debounced listener passes in the clicked view, and
     * the switch picks the action by its id.
     */
    @OnClick({R.id.iv_back, R.id.tvBill, R.id.iv_dial, R.id.tv_detail, R.id.ll_cust_detail, R.id.ll_record, R.id.ll_zx, R.id.ll_visit, R.id.ll_order, R.id.tv_add_tag, R.id.ll_item4})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Types 0, 1 and 2 forward the same type. Any other type sends no type extra.
            case R.id.tv_detail:// 咨询信息 详情
                intent = new Intent(context, ComFragmentActivity.class);
                if (openType == 2) {
                    intent.putExtra("type", 2);// 受理详情
                } else if (openType == 1) {
                    intent.putExtra("type", 1);
                } else if (openType == 0) {
                    intent.putExtra("type", 0);
                }
                // If customer data has not loaded yet, the detail screen opens with neither ctfId
                // nor earId.
                if (customerData != null) {
                    intent.putExtra("ctfId", clientId);
                    intent.putExtra("earId", customerData.getEarId());
                }
                startActivity(intent);
                break;
            case R.id.ll_cust_detail:// 客户详情
                intent = new Intent(context, ComFragmentActivity.class);
                if (customerData != null) {
                    intent.putExtra("ctfId", clientId);
                }
                intent.putExtra("type", 9);
                startActivity(intent);
                break;
            // Both branches reuse the stored numbers when they exist and otherwise fetch them.
            // With a call configuration the fetch needs nothing more. Without one, it needs the
            // passIfLmtel flag to be "Y".
            case R.id.iv_dial:
                if (CallConfig.isCallConfigured(context)) {
                    if (CallConfig.isCallConfigured(context)) {
                        if (!TextUtils.isEmpty(telephone) || !TextUtils.isEmpty(mobile)) {
                            showContactDialog();
                        } else {
                            loadMobilePhones();
                        }
                    } else {
                        Toast.makeText(context, "请联系管理员配置坐席号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!TextUtils.isEmpty(telephone) || !TextUtils.isEmpty(mobile)) {
                        showContactDialog();
                    } else {
                        if (TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
                            loadMobilePhones();
                        } else {
                            ToastUtils.showToast("请在院内系统开启允许查看联系方式!");
                        }
                    }
                }
                break;
            // Type 1 hands off to openBillPage through the server-version listener, so nothing
            // opens until AppConfigManager reports a version. Type 2 opens appointment creation.
            // Every other type opens ChangeConsultActivity with rowBean's employee fields and
            // ctfId.
            case R.id.tvBill:
                if (openType == 1) {
                    AppConfigManager.getInstance().setOnServerVersionListener(this::openBillPage);
                } else if (openType == 2) {
                    // 创建预约
                    MakeOrderActivity.startMakeOrder(this, 0);
                } else {
                    ChangeConsultActivity.start(this, rowBean.ctfEmpcode, rowBean.empName, rowBean.ctfId);
                }
                break;
            // Passes the earId from the last bindCustomerInfo, which is null before base info has
            // loaded.
            case R.id.ll_order:// 跳转历史订单list
                Intent intent2 = new Intent(context, HisOrderActivity.class);
                intent2.putExtra("ctmId", clientId);
                intent2.putExtra("earId", earId);
                startActivity(intent2);
                break;
            // Sends no customer id; typeFragment carries openType.
            case R.id.ll_visit:
                intent = new Intent(context, ComFragmentActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("typeFragment", openType);
                startActivity(intent);
                break;
            case R.id.ll_zx:
                intent = new Intent(context, ZiXunRecordActivity.class);
                intent.putExtra("ctmId", clientId);
                startActivity(intent);
                break;
            case R.id.ll_record:
                intent = new Intent(context, OrderRecordListActivity.class);
                if (customerData != null) {
                    intent.putExtra("ctfId", clientId);
                    intent.putExtra("ctmCode", customerData.getCtmCode());
                }
                startActivity(intent);
                break;
            case R.id.tv_add_tag:
                showLabelDialog();
                break;
            // Sends the name and code currently shown on screen, which are empty if base info has
            // not loaded.
            case R.id.ll_item4:
                FlutterBridge.openEfficacyPhotoPage(context, tv_name.getText().toString(), tv_code.getText().toString());
                break;
        }
    }

    /**
     * Picks the billing screen from the server version and the stored is_open_new_bill value. A
     * positive kd opens EditProjectActivity for the existing bill, and otherwise
     * ChooseProjectActivity starts a new one.
     */
    public final void openBillPage(int version, String msg) {
        // From version 250, a stored value that is present and not "YES" leads to the project
        // screens. A missing value or "YES" opens FlutterBridge.openOldShoppingCart with rowBean.
        // Below 250 the value is ignored.
        if (version >= 250) {
            // 1、判断是否弹出新购物车
            if (SpUtils.getString(context, "is_open_new_bill") != null
                    && !"YES".equals(SpUtils.getString(context, "is_open_new_bill"))) {
                // 2、判断是更改划账 还是 开单划账
                if (rowBean.kd > 0) {
                    startActivity(new Intent(context, EditProjectActivity.class));
                } else {
                    ChooseProjectActivity.start(context);
                }
            } else {
                FlutterBridge.openOldShoppingCart(context, rowBean);
            }
        } else {
            // 更改划账
            if (rowBean.kd > 0) {
                startActivity(new Intent(context, EditProjectActivity.class));
            } else {
                ChooseProjectActivity.start(context);
            }
        }
    }

    /**
     * Used as the confirm action of the call-center error dialog.
     */
    public final void openCallCenter() {
        CallCenterActivity.start(context);
    }


    /*------------标签-------------*/
    public final void fillLabelLayout(LinearLayout linearLayout, List<CustomerLabelInfo.Data> data) {

        for (int i = 0; i < data.size(); i++) {
            // Inflated with a null parent, so the row root's layout params from XML are not
            // applied and addView supplies default ones.
            View mInflate = LayoutInflater.from(context).inflate(R.layout.item_customer_label, null);
            TextView tvName = mInflate.findViewById(R.id.tv_name);
            FlowLayout flowLayout = mInflate.findViewById(R.id.flow_label);
            flowLayout.removeAllViews();
            CustomerLabelInfo.Data groupBean = data.get(i);
            if (groupBean != null) {
                if (groupBean.getList() != null && groupBean.getList().size() > 0) {
                    tvName.setText(groupBean.getLabName());
                    // Passes the group index so that each label's click handler writes its
                    // selection back to labelGroups at that index.
                    addLabelViews(flowLayout, groupBean.getList(), i);
                }
            }
            linearLayout.addView(mInflate);
        }
    }

    /**
     * 创建标签展示的view
     *
     * @param text
     * @return
     */
    public final TextView createTagView(String text) {
        TextView tag = new TextView(this);
        tag.setText(text);
        tag.setTextColor(getResources().getColor(R.color.color_88));
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.setPadding(dpToPx(6), dpToPx(3), dpToPx(6), dpToPx(3));
        tag.setBackgroundResource(R.drawable.bg_f7_corner);
        return tag;
    }

    /**
     * Replaces all the chips on each call, so repeated binds do not pile up duplicates.
     */
    public final void showCustomerTags(List<String> tagList) {
        flowLayout.removeAllViews();
        for (String tag : tagList) {
            TextView textView = createTagView(tag);
            flowLayout.addView(textView);
        }
    }

    /**
     * Builds the dialog once from the current labelGroups. Later calls show it again with whatever
     * selections its views hold, until reloadData drops it.
     */
    public final void showLabelDialog() {
        if (labelDialog == null) {
            labelDialog = new Dialog(context);
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_cust_label, null);
            TextView mTvSubmit = inflate.findViewById(R.id.tv_submit);
            TextView mTvCancel = inflate.findViewById(R.id.tv_cancel);
            LinearLayout lLAuto = inflate.findViewById(R.id.ll_auto);
            LinearLayout llFix = inflate.findViewById(R.id.ll_fix);
            // Only the auto list is filled; the fixed section is hidden.
            llFix.setVisibility(View.GONE);
            // If the label request has not returned yet, labelGroups is empty and the dialog is
            // built with no rows. It stays that way until reloadData.
            fillLabelLayout(lLAuto, labelGroups);

            labelDialog.setContentView(inflate);
            mTvCancel.setOnClickListener(tempView -> dismissDialog(tempView));
            mTvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissed before the request is built, so the dialog closes even if
                    // uploadLabels then refuses for lack of permission.
                    labelDialog.dismiss();
                    List<SubmitLabel.ListBean> submitLabelList = new ArrayList<>();
                    for (int i = 0; i < labelGroups.size(); i++) {
                        String originValid = labelGroups.get(i).getOriginSelectedLabValid();
                        String currentValid = labelGroups.get(i).getCurrentSelectLabValid();
                        // A group is sent when it had a selection or has one now. Groups empty on
                        // both sides are left out.
                        if (!TextUtils.isEmpty(originValid) || !TextUtils.isEmpty(currentValid)) {
                            SubmitLabel.ListBean listBean = new SubmitLabel.ListBean();
                            // labValid carries the original selection and labValid2 the current
                            // one. Example: original "" and current "x" send "x" and "x"; original
                            // "x" and current "" send "x" and "".
                            listBean.setLabValid(originValid);
                            listBean.setLabValid2(currentValid);
                            listBean.setLabId(labelGroups.get(i).getLabId());
                            listBean.setLabType(labelGroups.get(i).getLabType());
                            // Reads customerData, so submitting needs the base-info response to
                            // have arrived.
                            listBean.setEarId(customerData.getEarId());
                            listBean.setLabCtmid(customerData.getCtmId());
                            listBean.setLabCtmcode(customerData.getCtmCode());
                            if (TextUtils.isEmpty(originValid)) {
                                listBean.setLabValid(currentValid);
                            }
                            if (TextUtils.isEmpty(currentValid)) {
                                listBean.setLabValid2("");
                            }
                            submitLabelList.add(listBean);
                        }
                    }
                    submitLabel.setList(submitLabelList);
                    // The token is read from UserDbHelper at submit time, not when the dialog was
                    // built.
                    submitLabel.setToken(UserDbHelper.getInstance(contextOf(NewClientInfoActivity.this)).getToken());
                    Gson gson = new Gson();
                    String json = gson.toJson(submitLabel);
                    uploadLabelsFrom(NewClientInfoActivity.this, json);
                }
            });
            // The dialog is anchored to the bottom with a slide animation style, a transparent
            // window background and the full screen width.
            Window dialogWindow = labelDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams dialogParm = dialogWindow.getAttributes();
            dialogParm.width = DisplayUtils2.getScreenWidth(context);
            dialogWindow.setAttributes(dialogParm);
        }
        labelDialog.show();
    }

    /**
     * Clears both lists, then asks the server for this customer's numbers using customerData's
     * earId and the triage row's code. customerData and App.triageRows must both be set.
     */
    private void loadMobilePhones() {
                rawPhones.clear();
                maskedPhones.clear();
                HttpRequest3.with(context)
                        .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCustomer/queryMobile")
                        .param("ear_id", customerData.getEarId())
                        .param("ctm_code", App.triageRows.code)
                        .param("type", 1)
                        .execute(new ApiResultHandler() {
                            @Override
                            public void onFinish(String responseStr) {
                                super.onFinish(responseStr);
                                CustomerMobileBean mobileBean = JsonUtils.fromJson(responseStr, CustomerMobileBean.class);
                                if (mobileBean != null) {
                                    List<CustomerMobileBean.DataBean> mobileBeanData = mobileBean.data;
                                    if (mobileBeanData != null && mobileBeanData.size() > 0) {
                                        // Rows are processed in order. telephone and mobile keep
                                        // the last non-empty value seen, so a row that lacks one
                                        // field adds the previous row's value again, and
                                        // isUniquePhone drops it as a duplicate.
                                        for (int i = 0; i < mobileBeanData.size(); i++) {
                                            CustomerMobileBean.DataBean dataBean = mobileBeanData.get(i);
                                            customerName = dataBean.ctm_name;
                                            if (!TextUtils.isEmpty(dataBean.ctm_tel)) {
                                                // Numbers arrive encrypted and are decrypted with
                                                // AesHelper before they are used.
                                                telephone = AesHelper.getInstance().decryptWithKey(dataBean.ctm_tel, 1, null, null);
                                            }
                                            if (!TextUtils.isEmpty(dataBean.ctm_mobile)) {
                                                mobile = AesHelper.getInstance().decryptWithKey(dataBean.ctm_mobile, 1, null, null);
                                            }
                                            if (!TextUtils.isEmpty(telephone) || !TextUtils.isEmpty(mobile)) {
                                                // The telephone field may hold several numbers
                                                // separated by commas and is split. The mobile field
                                                // is added as a single number.
                                                addPhonesFrom(NewClientInfoActivity.this, telephone);
                                                addPhoneFrom(NewClientInfoActivity.this, mobile);
                                            } else {
                                                // Shown for a row when neither field has a number,
                                                // now or from an earlier row.
                                                Toast.makeText(NewClientInfoActivity.this, "请联系系统管理员!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                                // Runs after every completed response, even when no number was
                                // added. showContactDialog then shows nothing for an empty list.
                                openContactDialog(NewClientInfoActivity.this);
                            }
                        });
    }

    /**
     * Adds a non-empty number that is not already in rawPhones, with its masked form at the same
     * index of maskedPhones. An 11-character number keeps its first 3 and last 4 characters:
     * 12345678901 becomes 123****8901. From 4 to 10 characters, the first 3 are kept and followed
     * by ****. A longer number is masked the same way but keeps characters 7 up to the last four,
     * so 123456789012 becomes 123****8****. Numbers of 3 or fewer characters are shown unmasked.
     */
    private void addPhone(String phoneStr) {
        if (!TextUtils.isEmpty(phoneStr) && isUniquePhone(phoneStr)) {
            rawPhones.add(phoneStr);
            if (phoneStr.length() > 11) {
                String shortMobile = phoneStr.substring(0, 3) + "****" + phoneStr.substring(7, phoneStr.length() - 4) + "****";
                maskedPhones.add(shortMobile);
            } else if (phoneStr.length() == 11) {
                String mobileWithAstex = phoneStr.substring(0, 3) + "****" + phoneStr.substring(7);
                maskedPhones.add(mobileWithAstex);
            } else if ((phoneStr.length() > 3) && (phoneStr.length() < 11)) {
                String mobileText = phoneStr.substring(0, 3) + "****";
                maskedPhones.add(mobileText);
            } else {
                maskedPhones.add(phoneStr);
            }
        }
    }

    /**
     * Uses exact string comparison, so the same number written with different spacing counts as
     * new.
     */
    private boolean isUniquePhone(String phoneStr) {
        boolean unique = true;
        for (int i = 0; i < rawPhones.size(); i++) {
            if (phoneStr.equals(rawPhones.get(i))) {
                unique = false;
                break;
            }
        }
        return unique;
    }

    /**
     * Bound to the cancel button; the clicked view is not needed to dismiss.
     */
    public final void dismissDialog(View view) {
        labelDialog.dismiss();
    }

    /**
     * Sends the label JSON with PUT only when the user's passIfSum flag is "Y". Otherwise it shows
     * a view-only toast and sends nothing.
     */
    public final void uploadLabels(String json) {
        if (TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfSum())) {
            HttpRequest3 builder = HttpRequest.put(CallConfig.getServerIp(context) + "/hosp_interface/mvc/CusInformation/updateCusLab")
                    .setStringContent(json);
            builder.execute(new JsonCallback() {
                @Override
                public void onStart(AsyncResult<String> result) {
                    super.onStart(result);

                }

                @Override
                public void onSuccess(AsyncResult<String> result) {
                    String value = result.getValue();
                    // Reloads on success so the labels and base info show what the server stored.
                    // The dialog is rebuilt the next time it opens.
                    triggerReload(NewClientInfoActivity.this);
                }
            });
        } else {
            Toast.makeText(context, "当前登录的授权码只拥有查看权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null or empty list leaves the flow untouched. Otherwise the flow's children are replaced
     * with one clickable label per item.
     */
    public final void addLabelViews(FlowLayout flowLayout, List<CustomerLabelInfo.Data.ListBean> data, int index) {
        if (data == null || data.size() == 0) {
            return;
        }
        flowLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TextView textView = createLabelView(data.get(i), data, index);
            flowLayout.addView(textView);
        }
    }

    /**
     * Each label toggles within its group. Tapping an unselected label clears every sibling's flag
     * and colour and selects it; tapping the selected label clears it. The result goes to
     * currentSelectLabValid of labelGroups at index, which submit compares with the original.
     */
    public final TextView createLabelView(CustomerLabelInfo.Data.ListBean item, List<CustomerLabelInfo.Data.ListBean> items, int index) {
        TextView tag = new TextView(this);
        tag.setText(item.getLabVal());
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(item.getIfSelected())) {
                    for (int i = 0; i < items.size(); i++) {
                        String currentValid = items.get(i).getLabValid();
                        // Siblings are found in labelViews by labValid. A sibling with no entry
                        // only has its flag cleared.
                        TextView textView = labelViews.get(currentValid);
                        items.get(i).setIfSelected("0");
                        if (textView != null) {
                            textView.setTextColor(getResources().getColor(R.color.color_88));
                            textView.setBackgroundResource(R.drawable.bg_unselect_label);
                        }
                    }
                    item.setIfSelected("1");
                    labelGroups.get(index).setCurrentSelectLabValid(item.getLabValid());
                    tag.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    tag.setBackgroundResource(R.drawable.bg_select_label);
                } else {
                    if (tag != null) {
                        item.setIfSelected("0");
                        tag.setTextColor(getResources().getColor(R.color.color_88));
                        tag.setBackgroundResource(R.drawable.bg_unselect_label);
                        // An empty current value with a non-empty original makes submit send the
                        // original with an empty labValid2.
                        labelGroups.get(index).setCurrentSelectLabValid("");
                    }
                }
            }
        });
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.setPadding(dpToPx(10), dpToPx(4), dpToPx(10), dpToPx(4));
        // The starting look follows ifSelected from the server, so a rebuilt dialog shows the
        // stored selection.
        if ("1".equals(item.getIfSelected())) {
            tag.setTextColor(getResources().getColor(R.color.colorMainBlue));
            tag.setBackgroundResource(R.drawable.bg_select_label);
        } else {
            tag.setTextColor(getResources().getColor(R.color.color_88));
            tag.setBackgroundResource(R.drawable.bg_unselect_label);
        }
        // Registered after styling so that sibling handlers can restyle this view later. A later
        // label with the same labValid replaces this entry.
        labelViews.put(item.getLabValid(), tag);
        return tag;
    }


    /**
     * Handles only a successful result for request 415, the code startCall uses when it opens
     * CallActivity. The result opens AddVisitActivity to add a visit for that call.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 415:
                    connected = data.getBooleanExtra("isConnect", false);
                    callUserData = data.getStringExtra("userData");
                    if (!TextUtils.isEmpty(callUserData)) {
                        // Keeps the part before the first semicolon as the call id; for example
                        // "abc;def" becomes "abc".
                        if (callUserData.contains(";")) {
                            callUserData = callUserData.split(";")[0];
                        }
                    }
                    Intent intent = new Intent(context, AddVisitActivity.class);
                    intent.putExtra("type", "add");
                    intent.putExtra("isConnect", connected);
                    intent.putExtra("recordUrl", "");
                    intent.putExtra("callTime", 0);
                    intent.putExtra("callId", callUserData);
                    // customerData is loaded at this point, because startCall read it before it
                    // opened CallActivity for request 415.
                    intent.putExtra("sex", customerData.getCtmSex());
                    intent.putExtra("editType", openType);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Stores the chosen name and number. When the call socket is ready, it checks the microphone
     * permission and then dials through startCall. Otherwise it dials through
     * AppConfigManager.dialPhone, but only when passIfLmtel is "Y".
     */
    private void triumphToDial(String callName, String phoneNumber, String admissionData, String memberData) {
        this.callName = callName;
        this.phoneNumber = phoneNumber;
        if (CallConfig.isCallSocketReady(context)) {
            checkRecordPermission();
        } else {
            if (TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
                AppConfigManager.getInstance().dialPhone(NewClientInfoActivity.this, this.callName, this.phoneNumber);
            } else {
                ToastUtils.showToast("请在院内系统开启允许查看联系方式!");
            }

        }
    }

    /**
     * Drops the label state and the cached dialog before fetching again, so the old dialog's views
     * and selections are not reused. updateTagVisibility fetches the consult detail again; the
     * bill button is not recomputed.
     */
    private void reloadData() {
        labelViews.clear();
        labelGroups.clear();
        labelDialog = null;
        loadLabelDetails();
        loadCustomerInfo();
        updateTagVisibility();
    }

    /**
     * 校验号码后按呼叫中心类型拨号
     */
    private void startCall() {
        if (!TextUtils.isEmpty(phoneNumber) && isNumeric(phoneNumber)) {
            // The stored socket_state is removed before each call attempt.
            SpUtils.remove(context, "socket_state");
            String callCenterType = SpUtils.getString(context, "call_center_type");
            if (TextUtils.equals(callCenterType, CallSystemType.RTong.code)) {
                if (TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
                    AppConfigManager.getInstance().dialPhone(NewClientInfoActivity.this, callName, phoneNumber);
                } else {
                    ToastUtils.showToast("请在院内系统开启允许查看联系方式!");
                }
            } else {
                if (LinphoneMiniManager.isRunning() && LinphoneMiniManager.getInstance().hasAuthInfo()) {
                    if (TextUtils.equals(callCenterType, CallSystemType.HuiWang.code)) {
                        Intent intent = new Intent(context, CallActivity.class);
                        intent.putExtra("ctm_id", customerData.getCtmCode());
                        intent.putExtra("ctmName", customerData.getCtmName());
                        intent.putExtra("sex", customerData.getCtmSex());
                        intent.putExtra("showPhone", this.phoneNumber);
                        intent.putExtra("callPhone", this.phoneNumber);
                        // onActivityResult matches request code 415 and reads the call's user data
                        // from the result.
                        startActivityForResult(intent, 415);// 返回一个电话记录ID
                    } else {
                        CallActivity.start(context, customerName, this.callName, this.phoneNumber);
                    }
                } else {
                    showCallCenterError();
                }
            }
        } else {
            ToastUtils.showToast("该号码格式不支持拨号，请联系系统管理员！");
        }
    }

    /**
     * startCall runs only once RECORD_AUDIO is granted. A cancel does nothing. A denial or a
     * permanent denial shows a toast and does not dial.
     */
    private void checkRecordPermission() {
        PermissionUtils3.requestPermission(context, Manifest.permission.RECORD_AUDIO, new PermissionUtils3.PermissionCallback() {

            @Override
            public void onGranted(List<String> permissions) {
                startCall();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDenied() {
                ToastUtils.showToast("请赋予录音权限，否则应用将无法录音！");
            }

            @Override
            public void deny() {
                ToastUtils.showToast("被永久拒绝授权，请去设置界面手动授予录音权限");
            }
        });
    }


    /**
     * Matches the whole string against digits only. Because "*" also accepts an empty string,
     * startCall checks emptiness separately. Example: "02012345678" passes and "020-1234" fails.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Confirming the dialog opens CallCenterActivity so the user can reconnect.
     */
    private void showCallCenterError() {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.show();
        noticeDialog.setTitle("呼叫中心连接失败").setDesc("请前往呼叫中心页面重新连接。");
        noticeDialog.setOnConfirmListener(() -> openCallCenter());
    }

    /**
     * Shows the masked numbers as labels with the raw numbers as values, and passes the user's
     * choice to triumphToDial. With an empty list nothing is shown.
     */
    private void showContactDialog() {
        String[] showPhones = maskedPhones.toArray(new String[maskedPhones.size()]);
        String[] rawPhoneNub = rawPhones.toArray(new String[rawPhones.size()]);
        if (showPhones != null && showPhones.length > 0) {
            LinkSelectorHelper paySelector = new LinkSelectorHelper();
            paySelector.setContext(context)
                    .setShowAllOption(false)
                    .setInitialSelection(callName)
                    .setTitle("联系方式")
                    .showStaticPicker("payType", showPhones, rawPhoneNub, new LinkSelectorHelper.SelectCallback() {
                        @Override
                        public void onSelect(String selectedText, String selectedValue, String shortMobile, String mobileWithAstex) {
                            triumphToDial(selectedText, selectedValue, shortMobile, mobileWithAstex);
                        }
                    });
        }
    }

    /**
     * These static helpers each forward to the matching instance member of the given activity.
     */
    public static void triggerReload(NewClientInfoActivity context) {
        context.reloadData();
    }

    public static void forwardCustomerInfo(NewClientInfoActivity context, CustomerBaseInfo.Data data1) {
        context.bindCustomerInfo(data1);
    }

    public static void openContactDialog(NewClientInfoActivity context) {
        context.showContactDialog();
    }

    public static void startCallFlow(NewClientInfoActivity context) {
        context.startCall();
    }

    public static void bindConsultDetailFrom(NewClientInfoActivity context, ConsultDetail.Data data1) {
        context.bindConsultDetail(data1);
    }

    /**
     * Returns the activity's inherited context field.
     */
    public static Context contextOf(NewClientInfoActivity context) {
        return context.context;
    }

    public static void uploadLabelsFrom(NewClientInfoActivity context, String json) {
        context.uploadLabels(json);
    }

    /**
     * Assigns the new value and returns it, like the other setters below.
     */
    public static String setCustomerName(NewClientInfoActivity context, String ctmName) {
        return context.customerName = ctmName;
    }

    public static String getTelephone(NewClientInfoActivity context) {
        return context.telephone;
    }

    public static String setTelephone(NewClientInfoActivity context, String v) {
        return context.telephone = v;
    }

    public static String getMobile(NewClientInfoActivity context) {
        return context.mobile;
    }

    public static String setMobile(NewClientInfoActivity context, String v) {
        return context.mobile = v;
    }

    public static void addPhonesFrom(NewClientInfoActivity context, String telephone2) {
        context.splitAndAddPhones(telephone2);
    }

    public static void addPhoneFrom(NewClientInfoActivity context, String v) {
        context.addPhone(v);
    }

    /**
     * Turns each full-width comma into a comma, then splits on commas and adds each part. Example:
     * "111，222,111" adds 111 and 222, and the second 111 is dropped as a duplicate. Parts are not
     * trimmed, so " 222" counts as a separate number.
     */
    private void splitAndAddPhones(String phones) {
        if (!TextUtils.isEmpty(phones)) {
            if (phones.contains("，")) {
                phones = phones.replaceAll("，", ",");
            }
            if (phones.contains(",")) {
                String[] phoneStrings = phones.split(",");
                for (int i = 0; i < phoneStrings.length; i++) {
                    addPhone(phoneStrings[i]);
                }
            } else {
                addPhone(phones);
            }
        }
    }

    /**
     * Fills the header, the tag chips, the six amount cells and both charts from one base-info
     * response.
     */
    public final void bindCustomerInfo(CustomerBaseInfo.Data data) {
        tv_code.setText(data.getCtmCode());  // 设置客户号
        if (data.getList() == null || data.getList().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            showCustomerTags(data.getList());
            tvEmpty.setVisibility(View.GONE);
        }

        // An amount missing from the response counts as 0 in the charts and leaves its cell text
        // unchanged.
        double ctmPsumamt = 0, ctmDisaccount = 0, ctmStoamt = 0, ctmSumcoup = 0, ctmCoupamt = 0, ctmAddamt = 0;
        earId = data.getEarId();
        if (!TextUtils.isEmpty(data.getCtmPsumamt())) {
            // Double.valueOf throws NumberFormatException when an amount string is not numeric.
            ctmPsumamt = Double.valueOf(data.getCtmPsumamt());
            tvItem1.setText(data.getCtmPsumamt());
        }
        if (!TextUtils.isEmpty(data.getCtmSumcoup())) {
            tvItem2.setText(data.getCtmSumcoup());
            ctmSumcoup = Double.valueOf(data.getCtmSumcoup());
        }
        if (!TextUtils.isEmpty(data.getCtmCoupamt())) {
            tvItem5.setText(data.getCtmCoupamt());
            ctmCoupamt = Double.valueOf(data.getCtmCoupamt());
        }
        if (!TextUtils.isEmpty(data.getCtmDisaccount())) {
            ctmDisaccount = Double.valueOf(data.getCtmDisaccount());
            tvItem3.setText(data.getCtmDisaccount());
        }
        if (!TextUtils.isEmpty(data.getCtmStoamt())) {
            ctmStoamt = Double.valueOf(data.getCtmStoamt());
            tvItem4.setText(data.getCtmStoamt());
        }
        if (!TextUtils.isEmpty(data.getCtmAddamt())) {
            ctmAddamt = Double.valueOf(data.getCtmAddamt());
            tvItem6.setText(data.getCtmAddamt());
        }

        // The arc chart gets the first three amounts and two zero values; the bar view gets the
        // other three.
        ArcChartData arcChartData = new ArcChartData(ctmPsumamt, ctmSumcoup, ctmDisaccount, 0, 0);
        arcView.setCustArcData(arcChartData);

        RectChartData rectChartData = new RectChartData(ctmStoamt, ctmCoupamt, ctmAddamt);
        rectView.setCustRectData(rectChartData);


        if (!TextUtils.isEmpty(data.getCtmAge())) {
            tv_age.setText(data.getCtmAge() + "岁");
        } else {
            // Nothing in this class makes the age visible again once it is hidden, even if a later
            // refresh returns an age.
            tv_age.setVisibility(View.GONE);
        }

        tv_name.setText(data.getCtmName());
        // Any value other than "W", including null, takes the other branch. A non-empty membership
        // name switches the icon to the VIP version.
        if ("W".equals(data.getCtmSex())) {
            tv_sex.setText("女");
            iv_sex.setImageResource(R.mipmap.head_female);
            if (!TextUtils.isEmpty(data.getMtyName())) {
                iv_sex.setImageResource(R.mipmap.woman_vip_icon);
            }
        } else {
            tv_sex.setText("男");
            iv_sex.setImageResource(R.mipmap.head_male);
            if (!TextUtils.isEmpty(data.getMtyName())) {
                iv_sex.setImageResource(R.mipmap.man_vip_icon);
            }
        }
        // tv_type keeps its previous text when the membership name is empty.
        if (!TextUtils.isEmpty(data.getMtyName())) {
            tv_type.setText("" + data.getMtyName());
        }
        if (!TextUtils.isEmpty(data.getCtmTime())) {
            tvTime1.setText(data.getCtmTime() + "     至  今");
            tvTime2.setText(data.getCtmTime() + "     至  今");
        } else {
            tvTime1.setText("");
            tvTime2.setText("");
        }
    }

    /**
     * An empty remark hides the rich editor. Otherwise the remark's HTML is loaded and the editor
     * is disabled, so it only displays the text.
     */
    public final void bindConsultDetail(ConsultDetail.Data data1) {
        if (TextUtils.isEmpty(data1.getCtfRemark())) {
            tv_project_remark.setVisibility(View.GONE);
        } else {
            tv_project_remark.setHtml(data1.getCtfRemark());
            tv_project_remark.setEnabled(false);
            tv_project_remark.setVisibility(View.VISIBLE);
        }
        tv_zx_project.setText(data1.getPdtName());
    }
}
