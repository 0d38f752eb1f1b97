/*
 * Shows and edits one customer's profile: it fetches the customer record, copies it into a
 * NewCustomerDetail, and binds the name, member type, avatar, tag badges, money charts and wechat
 * state to the bound views. The partType and ctmId read by initIntentData decide which form
 * summary loadCtmForm fetches, what the bill button does, whether the call icon shows and which
 * permission module is checked. Side requests fill shared state: canViewRelation and
 * canViewPicture gate two entries, labelList and tagDialog cache the tag tree, and the stored
 * storage config is reset and refetched. Avatar upload runs as a chain: permission request, photo
 * picker, optional compression, multipart upload, then a customer edit call. refreshData clears
 * the tag cache before reloading, so tag selections are rebuilt from the new record.
 */
package com.drarotec.hmapp.refactor2.activity;

import androidx.core.text.HtmlCompat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor.activity.NewAddVisitActivity;
import com.drarotec.hmapp.refactor.activity.NewReceivePayActivity;
import com.drarotec.hmapp.refactor.activity.VipCodeActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewCustomerDetail;
import com.drarotec.hmapp.refactor.bean.NewCustomerLabel;
import com.drarotec.hmapp.refactor.bean.NewShadowUrlInfo;
import com.drarotec.hmapp.refactor2.adapter.HmcSelectTagAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerDetailRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneConfirmRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcTriageConsultRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcUploadPhotoRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcWorkSpaceRes;
import com.drarotec.hmapp.view.TextScrollView;
import com.drarotec.hmapp.view.custom.CustInfoArcView;
import com.drarotec.hmapp.view.custom.HorizontalRectView;
import com.luck.picture.lib.entity.LocalMedia;
import com.nex3z.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ApiResultHandler;
import unnamed.ArcChartData;
import unnamed.AppConfigManager;
import unnamed.AsyncResult;
import unnamed.BottomActionSheet;
import unnamed.CallConfig;
import unnamed.CircleCropTransform;
import unnamed.ClickGuard;
import okhttp3.Call;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.FileSizeUtils;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import unnamed.HttpRequest;
import okhttp3.Request;
import unnamed.HttpRequest3;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ImageCompressor;
import com.lxj.xpopup.XPopup;
import unnamed.ImageLoader2;
import com.bumptech.glide.request.RequestOptions;
import unnamed.JsonCallback;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import unnamed.LoadingDialog;
import unnamed.LogUtil;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import unnamed.ModuleType;
import unnamed.MoneyUtils;
import okhttp3.MultipartBody;
import unnamed.PermissionUtils3;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.GlideImageLoader;
import unnamed.PostRequest;
import unnamed.RealNameDialog;
import unnamed.RectChartData;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HtmlImageGetter;
import unnamed.ThrowingConsumer;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.VersionNoticeDialog;

/**
 * Screen hooks are supplied through BaseActivity overrides: getLayoutId names the layout,
 * initIntentData reads the launch extras and wires listeners, and initView starts the loads;
 * initView reads partType and ctmId, which only initIntentData sets.
 */
public class HmcCustomerDetailActivity extends BaseActivity {

    public static final Logger logger = LoggerFactory.getLogger(HmcCustomerDetailActivity.class);

    /**
     * Arc chart fed with the first three amounts (psumamt, sumcoup, disaccount) in
     * bindCustomerInfo, or with all zeros when those amounts come back masked.
     */
    @BindView(R.id.arc_view)
    CustInfoArcView arcView;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_code)
    TextView tv_code;
    /**
     * Holds one plain text view per tag label of the customer; showFlowLabels empties it before
     * adding, so a reload replaces rather than appends.
     */
    @BindView(R.id.flow_label)
    FlowLayout flow_label;

    /**
     * tv_time1 and tv_time2 always receive the same text in bindCustomerInfo.
     */
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_time2)
    TextView tv_time2;

    /**
     * Form summary block, made visible only for the triage, consult and phone order types, which
     * are the only types that call loadCtmForm.
     */
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    /**
     * Row of small badges built from each tag's alias; bindCustomerInfo removes all children first
     * so repeated binds after a refresh do not stack duplicates.
     */
    @BindView(R.id.ll_type)
    LinearLayout ll_type;

    @BindView(R.id.tv_zx_project)
    TextView tv_zx_project;
    @BindView(R.id.tv_consult_type)
    TextView tv_consult_type;

    @BindView(R.id.tv_zx_name)
    TextView tv_zx_name;
    /**
     * Shows the form remark rendered from HTML by showConsultInfo, and is hidden when the remark
     * is empty.
     */
    @BindView(R.id.reEdit)
    TextView tv_project_remark;

    /**
     * Its scroll position controls whether pull-to-refresh is enabled, through the listener added
     * in initIntentData.
     */
    @BindView(R.id.nestScrollview)
    NestedScrollView scrollView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tvBill)
    TextView tvBill;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    /**
     * Bar chart for the last three amounts (stoamt, coupamt, addamt), zeroed when amounts are
     * masked.
     */
    @BindView(R.id.rectView)
    HorizontalRectView rectView;

    /**
     * Switched to scrollable by showConsultInfo only when a non-empty remark is shown.
     */
    @BindView(R.id.scrollView)
    TextScrollView textScrollView;
    /**
     * Container of tvBill; updateBillButton sets its visibility separately from tvBill, so both
     * must be visible for the button to appear.
     */
    @BindView(R.id.fr_bill)
    FrameLayout frBill;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    /**
     * Entry opening RealNameDialog; loadDssStatus shows it only when the status endpoint returns
     * true, and hides it on false, null or error.
     */
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;
    /**
     * Call icon, shown only when partType is CUSTOMER_TYPE.
     */
    @BindView(R.id.iv_call)
    ImageView iv_call;
    /**
     * Receives the wechat follow state text from isIfFocusOnWechat on every bind.
     */
    @BindView(R.id.tv_vr_code)
    TextView tv_vr_code;
    /**
     * Shown when the customer has no tag values, hidden otherwise.
     */
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * tvItem1 to tvItem6 show six amounts: items 1 to 3 pair with arcView and items 4 to 6 with
     * rectView, either raw when masked or formatted to two decimals.
     */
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
    /**
     * Customer id from the launch intent; it is the key of the detail request and the extra passed
     * to most screens opened from here.
     */
    public String ctmId;
    /**
     * Module the screen was opened from; it selects the form type, the bill button text and
     * target, the call icon, the permission module and the analytics remark.
     */
    public ModuleType partType;

    /**
     * Launch helper; the extra keys "partType" and "ctmId" must match the ones initIntentData
     * reads, and partType is read back with getSerializableExtra and cast to ModuleType.
     */
    public static void start(Context from, ModuleType partType, String ctmId) {
        Intent intent = new Intent(from, HmcCustomerDetailActivity.class);
        intent.putExtra("partType", partType);
        intent.putExtra("ctmId", ctmId);
        from.startActivity(intent);
    }

    /**
     * Tag groups for the selection dialog; an empty list means the tree has not been loaded, so
     * the add-tag tap fetches it before showing the dialog.
     */
    public List<NewCustomerLabel> labelList = new ArrayList<>();
    public String customerId;

    /**
     * customerCode, mobileDecode and mobileShow are copied from the bound record in
     * bindCustomerInfo and stay null until the first successful detail response; the call handler
     * and the order record screen read them.
     */
    public String customerCode;
    public String mobileDecode;
    public String mobileShow;
    /**
     * Shared base record from App.getBaseInfo; it may be null, and several click handlers check
     * for that before reading its fields.
     */
    public BaseInfoBean baseInfo = null;
    /**
     * Both flags start false and are only ever set to true, by checkModuleAuthority; until its
     * responses arrive, the relation and picture entries show the no-permission toast.
     */
    public boolean canViewRelation;
    public boolean canViewPicture;
    /**
     * Bundle for the shopping car screen, filled from baseInfo in initIntentData; the consult bill
     * tap adds "sto_amt" to it just before launching.
     */
    public Bundle extras = new Bundle();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_customer_detail_info;
    }

    @Override
    public void initView() {
        // Form type codes per module: phone order 1, triage 2, consult 3; other types load no
        // form. refreshData repeats this mapping, so both places must change together.
        loadCustomerDetail();
        if (partType == ModuleType.TRIAGE_TYPE) {
            loadCtmForm(2);
        } else if (partType == ModuleType.CONSULT_TYPE) {
            loadCtmForm(3);
        } else if (partType == ModuleType.PHONE_ORDER_TYPE) {
            loadCtmForm(1);
        }

        if (partType == ModuleType.CUSTOMER_TYPE) {
            iv_call.setVisibility(View.VISIBLE);
        } else {
            iv_call.setVisibility(View.GONE);
        }
        /**
         * 获取关联列表与图片的界面权限
         */
        checkRelationPermissions();
        /**
         * 刷新MinioConfig
         */
        refreshMinioConfig();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with registerSafely in initIntentData, so
        // onEvent is not delivered to a destroyed screen.
        EventBusHelper.unregisterSafely(this);
        super.onDestroy();
    }

    @Override
    public void initIntentData() {
        // 初始化状态栏样式
        DisplayUtils2.initStatusBar(this);
        // Pads the top bar by the status bar height so its content starts below the status bar
        // area.
        ll_top.setPadding(0, DisplayUtils2.getStatusBarHeight(context), 0, 0);
        ctmId = getIntent().getStringExtra("ctmId");
        partType = (ModuleType) getIntent().getSerializableExtra("partType");
        // When baseInfo has no key, ctmId is written into it, so "id", "keyValue" and later the
        // "key" extras all carry a usable customer key.
        baseInfo = App.getBaseInfo();
        if (baseInfo != null) {
            if (TextUtils.isEmpty(baseInfo.key)) {
                baseInfo.key = ctmId;
            }
            // "id" and "keyValue" both hold baseInfo.key; the extras are copied once here, so
            // later changes to baseInfo do not reach this bundle.
            extras.putString("id", baseInfo.key);
            extras.putString("name", baseInfo.ctm_name);
            extras.putString("sex", baseInfo.ctm_sex);
            extras.putString("code", baseInfo.ctm_code);
            extras.putString("age", baseInfo.ctm_age);
            extras.putString("keyValue", baseInfo.key);
            extras.putString("primary_key", baseInfo.primary_key);
            extras.putString("ctf_id", baseInfo.ctf_id);
            extras.putString("organizeId", baseInfo.organizeId);
            extras.putString("ctf_empcode_id", baseInfo.ctf_empcode_id);
        }
        // updateBillButton reads partType and baseInfo, so it has to run after both are assigned
        // above.
        updateBillButton();
        if (partType == ModuleType.TRIAGE_TYPE || partType == ModuleType.CONSULT_TYPE || partType == ModuleType.PHONE_ORDER_TYPE) {
            ll_detail.setVisibility(View.VISIBLE);
        } else {
            ll_detail.setVisibility(View.GONE);
        }
        // A pull triggers refreshData; the spinner is stopped by whichever of the detail or form
        // callbacks finishes, on success or error.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();

            }
        });
        // Enables pulling only when the content is scrolled to the very top, so a downward drag in
        // the middle of the page scrolls instead of refreshing.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                swipe.setEnabled(scrollView.getScrollY() == 0);
            }
        });

        // Registration enables onEvent; onDestroy unregisters it.
        EventBusHelper.registerSafely(this); // 注册事件总线
        loadDssStatus();
    }

    /**
     * 是否被实名认证
     */
    public final void loadDssStatus() {
        // POST 请求查询实名认证状态
        HttpRequest3.with(context) // 使用上下文创建请求
                .postJson() // 设置为 POST 请求
                .url("/HmcCloud.Report.Api/FDD/DssStatus") // 设置请求的 URL 路径
                .enqueue(new ApiResultHandler() {
                    // The body parses as HmcNewBaseRes with a Boolean data field; only
                    // Boolean.TRUE shows the entry, while false, a missing field, a null parse or
                    // a request error all hide it.
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<Boolean> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<Boolean>>() {
                        }.getType());
                        Boolean isIdVerified = hmcNewBaseRes != null ? hmcNewBaseRes.data : null;
                        if (Boolean.TRUE.equals(isIdVerified)) {
                            llRealName.setVisibility(View.VISIBLE);
                        } else {
                            llRealName.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                        llRealName.setVisibility(View.GONE);
                    }
                });
    }



    /**
     * 获取客户信息数据
     */
    private void loadCustomerDetail() {
        // GET with ReqData.Id set to ctmId; called from initView, refreshData and onEvent, and
        // each successful reply rebuilds customerDetail and rebinds the whole header.
        HttpRequest3.with(context)
                .url("/HmcCloud.Customer.Api/Customer/GetByIdAsync")
                .get()
                .param("ReqData.Id", ctmId)
                .enqueue(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // The spinner is stopped here and in onError because a pull refresh runs
                        // this request.
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        // customerDetail is replaced before the status check, so on a non-Success
                        // reply it is a new object whose data was never set and bindCustomerInfo
                        // is skipped.
                        customerDetail = new NewCustomerDetail();
                        HmcCustomerDetailRes hmcCustomerDetailRes = new Gson().fromJson(response, HmcCustomerDetailRes.class);
                        if ("Success".equals(hmcCustomerDetailRes.getStatusCode())) {
                            customerJson = new Gson().toJson(hmcCustomerDetailRes.getData());
                            NewCustomerDetail.Data data = new NewCustomerDetail.Data();
                            HmcCustomerDetailRes.Data data1 = hmcCustomerDetailRes.getData();
                            // Concatenating with an empty string turns the status into text, so a
                            // status of 2 gives "2" and shows the real-name tag; any other value,
                            // including null which becomes "null", hides it.
                            String dssStatus = "" + data1.getDssStatus();
                            //是否实名
                            if("2".equals(dssStatus)){
                                tvRealName.setVisibility(View.VISIBLE);
                            }else {
                                tvRealName.setVisibility(View.GONE);
                            }

                            data.setCreateTime(data1.getCtm_date());
                            data.setCtm_addamt(data1.getCtm_addamt());
                            // psumamt and stoamt take the decoded fields; bindCustomerInfo then
                            // checks psumamt for a "*" to decide whether amounts are masked.
                            data.setCtm_psumamt(data1.getCtm_psumamt_decode());
                            data.setCtm_sumcoup(data1.getCtm_sumcoup());
                            data.setCtm_coupamt(data1.getCtm_coupamt());
                            data.setCtm_disaccount(data1.getCtm_disaccount());
                            data.setCtm_stoamt(data1.getCtm_stoamt_decode());
                            // A null age leaves ctm_age unset, which bindCustomerInfo uses to hide
                            // the age view.
                            if (data1.getCtm_age()!=null) {
                                data.setCtm_age(data1.getCtm_age() + "");
                            }
                            data.setCtm_code(data1.getCtm_code());
                            data.setCtm_mbetype(data1.getCtm_mbetype());
                            // WXTRIREG is filled from isBindWechat and later gates the member code
                            // entry.
                            data.setWXTRIREG(data1.getIsBindWechat());
                            data.setIfFocusOnWechat(data1.getIfFocusOnWechat());
                            data.setCtm_name(data1.getCtm_name());
                            data.setS_HeadImage(data1.getS_HeadImage());
                            data.setH_Id(data1.getH_Id());
                            data.setCtm_sex(data1.getCtm_sex());
                            data.setS_HeadImage_Show(data1.getS_HeadImage_Show());
                            //手机号
                            data.setCtm_mobile(data1.getCtm_mobile_show());
                            data.setCtm_mobile_decode(data1.getCtm_mobile_decode());
                            data.setCtm_mobile_show(data1.getCtm_mobile_show());

                            data.setCtm_mbetype_id(data1.getCtm_mbetype_id());
                            data.setCtm_mbetype_name(data1.getCtm_mbetype_name());

                            // Three lists are filled in parallel from each tag entry, one index
                            // per entry: values feed the selected-tag check and the empty text,
                            // labels feed the flow layout, and aliases feed the header badges.
                            List<String> tagList = new ArrayList<>();
                            List<String> labelTags = new ArrayList<>();
                            List<String> tagHeadList = new ArrayList<>();

                            List<HmcCustomerDetailRes.Data.TagList> tagLists = data1.getTagList();
                            // The tag list is iterated without a null check, so the response is
                            // expected to always carry a list, possibly empty.
                            for (int i = 0; i < tagLists.size(); i++) {
                                tagList.add(tagLists.get(i).getValue());
                                labelTags.add(tagLists.get(i).getLabel());
                                tagHeadList.add(tagLists.get(i).getAlias());
                            }
                            data.setTagList(tagList);
                            data.setTagHeadList(tagHeadList);

                            // Labels go to the flow layout directly; they are not stored in the
                            // NewCustomerDetail.
                            showFlowLabels(labelTags);

                            data.setCtm_source_id(data1.getCtm_source_id());
                            data.setCtm_source_name(data1.getCtm_source_name());
                            data.setCtm_empcode2_id(data1.getCtm_empcode2_id());
                            data.setCtm_empcode2_name(data1.getCtm_empcode2_name());
                            customerDetail.setData(data);

                            bindCustomerInfo();
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 诊断报告
     */
    private void openDiagnosticReport() {
        // Unlike the relative paths used elsewhere, this URL is prefixed with
        // CallConfig.getServerIp. A non-zero state shows the server message and stops; otherwise
        // the raw response is passed on as "shadow" with type 8.
        HttpRequest3.with(context)
                .get()
                .url(CallConfig.getServerIp(context) + "/api/appCustomer/GetDiagnosticReportParam")
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        NewShadowUrlInfo newShadowUrlInfo = new Gson().fromJson(response, NewShadowUrlInfo.class);
                        if (newShadowUrlInfo.getState() != 0) {
                            ToastUtils.show(newShadowUrlInfo.getMessage());
                            return;
                        }
                        Intent intent = new Intent(context, HmcJumpDetailActivity.class);
                        if (baseInfo != null) {
                            intent.putExtra("primary_key", baseInfo.primary_key);
                            intent.putExtra("key", baseInfo.key);
                            intent.putExtra("partType", partType);
                        }
                        intent.putExtra("shadow", response);
                        // Reads H_Id from customerDetail, so the report entry relies on a detail
                        // response having been bound first.
                        intent.putExtra("uid", customerDetail.getData().getH_Id());
                        intent.putExtra("type", 8);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                });
    }


    //绑定数据
    private void bindCustomerInfo() {
        // Cleared first so a refresh rebuilds the badge row instead of appending to it.
        ll_type.removeAllViews();
        if (customerDetail != null && customerDetail.getData() != null) {
            NewCustomerDetail.Data itemData = customerDetail.getData();
            // These copies are what the call, order record and shopping car handlers read later.
            customerCode = itemData.getCtm_code();
            mobileDecode = itemData.getCtm_mobile_decode();
            mobileShow = itemData.getCtm_mobile_show();
            customerId = itemData.getH_Id();
            //姓名
            if (!TextUtils.isEmpty(itemData.getCtm_name())) {
                tvName.setText(itemData.getCtm_name());
            }
            //类型
            if (!TextUtils.isEmpty(itemData.getCtm_mbetype())) {
                // The check is on the member type field, but the text shown is the member type
                // name.
                tv_type.setText(itemData.getCtm_mbetype_name());
            }
            //编号
            if (!TextUtils.isEmpty(itemData.getCtm_code())) {
                tv_code.setText(itemData.getCtm_code());
            }
            //年龄

            if (itemData.getCtm_age() != null) {
                // The age is shown followed by the year unit character; a null age hides the view.
                tv_age.setText("" + itemData.getCtm_age() + "岁");
                tv_age.setVisibility(View.VISIBLE);
            } else {
                tv_age.setVisibility(View.GONE);
            }

            // Badge kind per alias: one containing "svg" is loaded as an image from the alias, the
            // exact text "微" gets the wechat icon, and anything else becomes a colored circle.
            // Empty aliases are skipped, but i still advances, so for aliases ["A", "", "B"] the
            // circles use colors 0 and 2.
            if (itemData.getTagHeadList() != null && itemData.getTagHeadList().size() > 0 ) {
                List<String> tagHeadList = itemData.getTagHeadList();
                for (int i = 0; i < tagHeadList.size(); i++) {
                    String label = tagHeadList.get(i);
                    if (TextUtils.isEmpty(label)) continue;

                    if (label.contains("svg")) {
                        View imgTagView = createImageTagView(label);
                        ll_type.addView(imgTagView);
                    } else if ("微".equals(label)) {
                        View wechatTagView = createWechatTagView();
                        ll_type.addView(wechatTagView);
                    } else {
                        View circleTagView = createCircleTagView(label, 0, i);
                        ll_type.addView(circleTagView);
                    }
                }
            }


            //头像
            String s_HeadImage_show = customerDetail.getData().getS_HeadImage_Show();
            // With a URL, Glide loads it as a bitmap, using the female head both as placeholder
            // and as error image whatever the sex.
            if (!TextUtils.isEmpty(s_HeadImage_show)) {
                LogUtil.logDebug("imageUrl", s_HeadImage_show);
                RequestOptions fallbackOptions = new RequestOptions().placeholder(R.mipmap.head_female).error(R.mipmap.head_female);
                RequestOptions defaultOptions = new RequestOptions();
                Glide.with(context)
                        .asBitmap()
                        .load(s_HeadImage_show)
                        .apply(fallbackOptions)
                        .into(iv_sex);
                // Only "W" maps to the female text; any other value, null included, shows male.
                if ("W".equals(customerDetail.getData().getCtm_sex())) {
                    tv_sex.setText("女");
                } else {
                    tv_sex.setText("男");
                }
            } else {
                // Without a URL, the default head follows sex, and a non-empty member type
                // replaces it with the matching vip icon.
                if ("W".equals(customerDetail.getData().getCtm_sex())) {
                    tv_sex.setText("女");
                    iv_sex.setImageResource(R.mipmap.head_female);
                    if (!TextUtils.isEmpty(customerDetail.getData().getCtm_mbetype())) {
                        iv_sex.setImageResource(R.mipmap.woman_vip_icon);
                    }
                } else {
                    tv_sex.setText("男");
                    iv_sex.setImageResource(R.mipmap.head_male);
                    if (!TextUtils.isEmpty(customerDetail.getData().getCtm_mbetype())) {
                        iv_sex.setImageResource(R.mipmap.man_vip_icon);
                    }
                }
            }

            // Only psumamt is tested for masking; when it contains "*", all six values are shown
            // as received and both charts get zeros, since masked text cannot be parsed as a
            // number.
            if (customerDetail.getData().getCtm_psumamt() != null && customerDetail.getData().getCtm_psumamt().contains("*")) {
                tvItem1.setText(customerDetail.getData().getCtm_psumamt());
                tvItem2.setText(customerDetail.getData().getCtm_sumcoup());
                tvItem3.setText(customerDetail.getData().getCtm_disaccount());
                ArcChartData arcChartData = new ArcChartData(0, 0, 0, 0, 0);
                arcView.setCustArcData(arcChartData);


                tvItem4.setText(customerDetail.getData().getCtm_stoamt());
                tvItem5.setText(customerDetail.getData().getCtm_coupamt());
                tvItem6.setText(customerDetail.getData().getCtm_addamt());
                RectChartData rectChartData = new RectChartData(0, 0, 0);
                rectView.setCustRectData(rectChartData);

            } else {
                // Each amount is parsed with Double.valueOf, with null or empty falling back to 0;
                // for example psumamt "1500.5" gives 1500.5 to the arc chart while tvItem1 shows
                // the two-decimal text.
                double ctm_psumamt = !TextUtils.isEmpty(customerDetail.getData().getCtm_psumamt()) ? Double.valueOf(customerDetail.getData().getCtm_psumamt()) : 0;
                double ctm_sumcoup = !TextUtils.isEmpty(customerDetail.getData().getCtm_sumcoup()) ? Double.valueOf(customerDetail.getData().getCtm_sumcoup()) : 0;
                double ctm_disaccount = !TextUtils.isEmpty(customerDetail.getData().getCtm_disaccount()) ? Double.valueOf(customerDetail.getData().getCtm_disaccount()) : 0;
                double ctm_stoamt = !TextUtils.isEmpty(customerDetail.getData().getCtm_stoamt()) ? Double.valueOf(customerDetail.getData().getCtm_stoamt()) : 0;
                double ctm_coupamt = !TextUtils.isEmpty(customerDetail.getData().getCtm_coupamt()) ? Double.valueOf(customerDetail.getData().getCtm_coupamt()) : 0;
                double ctm_addamt = !TextUtils.isEmpty(customerDetail.getData().getCtm_addamt()) ? Double.valueOf(customerDetail.getData().getCtm_addamt()) : 0;

                tvItem1.setText(MoneyUtils.formatTwoDecimals(customerDetail.getData().getCtm_psumamt()));
                tvItem2.setText(MoneyUtils.formatTwoDecimals(customerDetail.getData().getCtm_sumcoup()));
                tvItem3.setText(MoneyUtils.formatTwoDecimals(customerDetail.getData().getCtm_disaccount()));
                // The arc chart gets three values and zeros in its last two slots.
                ArcChartData arcChartData = new ArcChartData(ctm_psumamt, ctm_sumcoup, ctm_disaccount, 0, 0);
                arcView.setCustArcData(arcChartData);

                tvItem4.setText(MoneyUtils.formatTwoDecimals(customerDetail.getData().getCtm_stoamt()));
                tvItem5.setText(MoneyUtils.formatTwoDecimals(customerDetail.getData().getCtm_coupamt()));
                tvItem6.setText(MoneyUtils.formatTwoDecimals(customerDetail.getData().getCtm_addamt()));
                RectChartData rectChartData = new RectChartData(ctm_stoamt, ctm_coupamt, ctm_addamt);
                rectView.setCustRectData(rectChartData);
            }

            //时间
            if (!TextUtils.isEmpty(customerDetail.getData().getCreateTime())) {
                // substring(0, 10) keeps the first ten characters of the creation time, the date
                // part of a year-month-day timestamp; the value must be at least ten characters
                // long.
                tv_time1.setText("" + customerDetail.getData().getCreateTime().substring(0, 10) + "     至  今");
                tv_time2.setText("" + customerDetail.getData().getCreateTime().substring(0, 10) + "     至  今");
            } else {
                tv_time1.setText("");
                tv_time2.setText("");
            }

            if (customerDetail.getData().isIfFocusOnWechat()) {//true已关注,false(未关注)
                tv_vr_code.setText("已关注");
            }else {
                tv_vr_code.setText("未关注");
            }

            //客户标签
            if (customerDetail.getData().getTagList() != null && customerDetail.getData().getTagList().size() > 0) {
                // The empty hint depends on tag values only, so a customer whose tags have values
                // but no aliases still hides it.
                tvEmpty.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inflates the image badge layout and hands the alias, parsed as a Uri, to ImageLoader2 for
     * the tag image.
     */
    private View createImageTagView(String url) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_img_tag, null);
        ImageView iv_tag = view.findViewById(R.id.iv_tag);
        ImageLoader2.load(this, Uri.parse(url), iv_tag);
        return view;
    }

    // 圆形标签背景资源数组
    public int[] tagBackgrounds = {
            R.drawable.bg_dgreen_tran_circle,
            R.drawable.bg_green_tran_circle,
            R.drawable.bg_yellow_tran_circle,
            R.drawable.bg_red_circle,
            R.drawable.bg_blue_tran_circle
    };

    /**
     * flag 1 gives grey text on a grey circle; otherwise i % 5 picks both color and background, so
     * i = 7 gives case 2, yellow. The only call passes flag 0 with the alias index.
     */
    private View createCircleTagView(String label, int flag, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_tag, null);
        TextView tv_tag = view.findViewById(R.id.tv_tag);
        tv_tag.setText(label);

        // 设置文本颜色与背景
        int textColor;
        int bgReferId;
        if (flag == 1) {
            textColor = R.color.colorTextCommon;
            bgReferId = R.drawable.bg_grey_circle;
        } else {
            switch (i % 5) {
                case 0:
                    textColor = R.color.colorBlueGreen;
                    bgReferId = tagBackgrounds[0];
                    break;
                case 1:
                    textColor = R.color.colorGreen;
                    bgReferId = tagBackgrounds[1];
                    break;
                case 2:
                    textColor = R.color.colorYellow;
                    bgReferId = tagBackgrounds[2];
                    break;
                case 3:
                    textColor = R.color.colorRed;
                    bgReferId = tagBackgrounds[3];
                    break;
                case 4:
                default:
                    textColor = R.color.colorMainBlue;
                    bgReferId = tagBackgrounds[4];
                    break;
            }
        }
        tv_tag.setTextColor(context.getResources().getColor(textColor));
        tv_tag.setBackgroundResource(bgReferId);

        return view;
    }


    /**
     * A null list returns before the layout is cleared, so the previous labels stay on screen.
     */
    private void showFlowLabels(List<String> labels) {
        if (labels == null) return;
        flow_label.removeAllViews();
        for (String label : labels) {
            // 动态创建 TextView，设置显示效果
            TextView tvLabel = createLabelView(label);
            flow_label.addView(tvLabel);
        }
    }

    /**
     * Reuses the image badge layout with the bundled wechat drawable instead of a loaded image.
     */
    private View createWechatTagView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_tag, null);
        ImageView iv_tag = view.findViewById(R.id.iv_tag);
        iv_tag.setImageResource(R.drawable.ic_wechat);
        return view;
    }

    /**
     * Builds a 12sp grey label on a rounded background; padding is converted from dp with dpToPx,
     * 6dp left and right and 3dp top and bottom.
     */
    private TextView createLabelView(String labelText) {
        TextView tv = new TextView(this);
        tv.setText(labelText);
        tv.setTextColor(getResources().getColor(R.color.color_88));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // 设置 padding（单位转换）
        int tbPadding = dpToPx(3);
        int lrPadding = dpToPx(6);
        tv.setPadding(lrPadding, tbPadding, lrPadding, tbPadding);

        tv.setBackgroundResource(R.drawable.bg_f7_corner);

        return tv;
    }

    /**
     * 弹出修改头像底部菜单
     */
    private void showAvatarMenu() {
        // Two items: the first opens an XPopup image viewer over iv_sex with a circle crop when a
        // URL exists, or toasts otherwise; the second starts the permission and upload chain.
        BottomActionSheet bottomActionSheet = new BottomActionSheet(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);

        // 添加菜单项
        bottomActionSheet.addSheetItem("查看大图", BottomActionSheet.SheetItemColor.Blue,
                new BottomActionSheet.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (!TextUtils.isEmpty(customerDetail.getData().getS_HeadImage_Show())) {
                            XPopup.Builder builder = new XPopup.Builder(context);
                            builder.asImageViewer(iv_sex, customerDetail.getData().getS_HeadImage_Show(), new CircleCropTransform())
                                    .show();
                        } else {
                            ToastUtils.show("头像为空,请先上传头像！");
                        }

                    }
                });
        bottomActionSheet.addSheetItem("上传头像", BottomActionSheet.SheetItemColor.Blue,
                new BottomActionSheet.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        requestPermissions();
                    }
                });

        bottomActionSheet.show();
    }

    /**
     * 申请存储和相机权限
     */
    private void requestPermissions() {
        // Requests the storage and camera permissions together; only onGranted moves on to
        // pickPhoto, and a denial only shows a toast.
        String[] permissions = {
                "android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
        };
        PermissionUtils3.request(context, permissions, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onGranted(List<String> allowed) {
                pickPhoto();
            }

            @Override
            public void deny() {
                ToastUtils.show("权限被拒绝，请先去设置权限");
            }


        });
    }

    /**
     * 启动相册or拍照
     */
    private void pickPhoto() {
        // Opens the image-only gallery in single-selection mode with a three-column grid and a
        // camera tile, using Glide to render thumbnails.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The path is chosen in order of precedence: the compressed path overrides
                        // the plain path, and the original path overrides both, so a media item
                        // flagged both compressed and original uploads the original.
                        if (result != null && result.size() > 0) {
                            LocalMedia media = result.get(0);
                            String path = media.getPath();
                            if (media.isCompressed()) {
                                path = media.getCompressPath();
                            }
                            if (media.isOriginal()) {
                                path = media.getOriginalPath();
                            }
                            // Only a content URI is resolved to a file path through MediaStore.
                            if (PictureMimeType.isContent(path)) {
                                path = getRealPathFromUri(path);
                            }

                            File file = new File(path);
                            // Files over 3 by FileSizeUtils.toMb go through compressImage first;
                            // for example a 5 MB photo is compressed and a 2 MB one is uploaded
                            // directly.
                            if (FileSizeUtils.toMb(file.length()) > 3) {
                                compressImage(file);
                            } else {
                                uploadAvatar(file);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 压缩图片后上传
     *
     * @param file
     */
    private void compressImage(File file) {
        // Passes the limits to ImageCompressor and subscribes; on success the first resulting file
        // goes to uploadAvatar, which is where the loading dialog first appears.
        ImageCompressor.with(context, file)
                .setCount(4)
                .setMinSize(5120)
                .setMaxWidth(1920)
                .setMaxHeight(1080)
                .compress()
                .subscribe(new ThrowingConsumer<List<File>>() {
                    @Override
                    public void accept(List<File> data) throws Exception {
                        // data.get(0) expects the compressor to return at least one file.
                        uploadAvatar(data.get(0));
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A compression failure is printed and shown. The loading dialog has not
                        // been shown yet, so nothing needs closing.
                        throwable.printStackTrace();
                        ToastUtils.show("图片压缩失败，请重新选择");
                    }
                });
    }

    /**
     * Resolves a content URI by querying the MediaStore DATA column and reading it from the first
     * row.
     */
    public String getRealPathFromUri(String contentUri) {
        Uri uri = Uri.parse(contentUri);
        String result;
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery hands the cursor to the activity to manage, which is why it is not closed
        // here.
        Cursor cursor = this.managedQuery(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        result = cursor.getString(column_index);
        return result;
    }

    /**
     * Created on first use and then reused; the upload callbacks dismiss it on both failure and
     * response.
     */
    public LoadingDialog loadingDialog48;

    private void showLoading() {
        if (loadingDialog48 == null) {
            loadingDialog48 = new LoadingDialog(context, null);
        }
        loadingDialog48.showWithTimeout();
    }

    /**
     * Null until the first detail response and replaced on every reload; many click handlers and
     * isTagSelected read its data.
     */
    public NewCustomerDetail customerDetail;
    public String customerJson;

    /**
     * 上传头像
     *
     * @param file
     */
    public void uploadAvatar(File file) {
        // The dialog is shown before the request is built, and both OkHttp callbacks dismiss it.
        showLoading();
        // Uses a raw OkHttpClient instead of HttpRequest3, so the full server URL and the
        // Authorization header from SpUtils are added by hand below.
        OkHttpClient httpClient = new OkHttpClient();
        // 创建请求体
        MediaType mediaType = MediaType.Companion.parse("image/*");
        RequestBody requestBody = RequestBody.Companion.create(file, mediaType);
        // The suffix defaults to "jpg" and takes the last dot-separated segment. For example,
        // "img.jpeg" gives "jpeg", and "a.b.png" gives "png".
        String suffix = "jpg";
        String fileName = file.getName();
        if (fileName != null) {
            String[] split = fileName.split("\\.");
            // A name without a dot, such as "photo", splits into one part, so the suffix stays
            // "jpg".
            if (split != null && split.length > 1) {
                suffix = split[split.length - 1];
            }
        }
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestBody)//参数1请求key值，2文件名字，3requestBody
                .addFormDataPart("suffix", suffix)//拓展名
                .addFormDataPart("type", "0")//固定传0
                .build();
        // The multipart form goes by POST to the file storage upload path on the configured
        // server.
        Request request = new Request.Builder()
                .url(CallConfig.getServerIp(context) + "/HmcCloud.FileStorageService.Api/FileStorage/UploadFile")
                .post(body)
                .addHeader("Authorization", SpUtils.getString(context, "Authorization")).build();
        // 发送请求
        httpClient.newCall(request).enqueue(new Callback() {
            // A network failure only closes the dialog; no message is shown to the user.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (loadingDialog48 != null && loadingDialog48.isShowing()) {
                    loadingDialog48.dismissDialog();
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read into a string before switching to the UI thread, because the
                // runnable uses only that string. An error status leaves it null.
                String body = response.body().string();
                String responseBodyString = response.isSuccessful() ? body : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog48 != null && loadingDialog48.isShowing()) {
                            loadingDialog48.dismissDialog();
                        }
                        // Gson returns null for a null string, so an error status ends up as res
                        // null, as does a JSON parse failure; only a Success reply with a
                        // non-empty relative path moves on to the edit call.
                        HmcNewBaseRes<HmcUploadPhotoRes> res;
                        try {
                            res = new Gson().fromJson(responseBodyString, new TypeToken<HmcNewBaseRes<HmcUploadPhotoRes>>() {
                            }.getType());
                        } catch (JsonParseException e) {
                            res = null;
                        }
                        if (res != null && "Success".equals(res.statusCode)) {
                            String relativeFilePath = res.data.getRelativeFilePath();
                            if (!TextUtils.isEmpty(relativeFilePath)) {
                                submitAvatarPath(relativeFilePath);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 保存头像路径到客户资料
     *
     * @param relativeFilePath
     */
    public void submitAvatarPath(String relativeFilePath) {
        // Builds {"reqData": {"h_Id": ..., "s_HeadImage": path, "modifyColumnList":
        // ["s_HeadImage"]}}, where the list names the single column being edited.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        List<String> modifyColumnList = new ArrayList<>();
        modifyColumnList.add("s_HeadImage");
        reqData.put("h_Id", customerDetail.getData().getH_Id());
        reqData.put("s_HeadImage", relativeFilePath);
        reqData.put("modifyColumnList", modifyColumnList);
        params.put("reqData", reqData);
        // A PUT whose JSON body is passed as the second enqueue argument, after the handler.
        HttpRequest3.with(context)
                .url("/HmcCloud.Customer.Api/Customer/Edit")
                .put()
                .enqueue(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes res = new Gson().fromJson(response, HmcNewBaseRes.class);
                        // On Success the whole screen is reloaded so the new avatar URL is fetched
                        // and bound; otherwise the server message is shown.
                        if ("Success".equals(res.statusCode)) {
                            ToastUtils.show("上传成功");
                            refreshData();
                        } else {
                            ToastUtils.show(res.message);
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                }, new Gson().toJson(params));
    }

    /**
     * Triage: hidden unless the user is not limited, the intake time has at least ten characters
     * and its first ten equal DateUtils.today(), in which case the text becomes the reassign
     * label. Consult: the container is hidden for a top organization, otherwise shown. Phone
     * order: shown with the create-appointment text. Other types: tvBill hidden.
     */
    private void updateBillButton() {
        if (partType == ModuleType.TRIAGE_TYPE) {
            tvBill.setVisibility(View.GONE);
            // The length > 9 check guards the substring(0, 10) below.
            if (UserDbHelper.getInstance(context).isNotLimitChange() && !TextUtils.isEmpty(baseInfo.ctf_in_time) && baseInfo.ctf_in_time.length() > 9) {

                String inTime = baseInfo.ctf_in_time.substring(0, 10);  //获取年月日
                String nowDate = DateUtils.today();  //获取当前日期
                if (TextUtils.equals(nowDate, inTime)) {
                    tvBill.setVisibility(View.VISIBLE);
                    frBill.setVisibility(View.VISIBLE);
                    tvBill.setText("改派");
                }
            }
        } else if (partType == ModuleType.CONSULT_TYPE) {
            if (SpUtils.getBoolean(context, "isTopOrganize")) {
                frBill.setVisibility(View.GONE);
            } else {
                frBill.setVisibility(View.VISIBLE);
                tvBill.setVisibility(View.VISIBLE);
            }
        } else if (partType == ModuleType.PHONE_ORDER_TYPE) {
            frBill.setVisibility(View.VISIBLE);
            tvBill.setVisibility(View.VISIBLE);
            tvBill.setText("创建预约");
        } else {
            tvBill.setVisibility(View.GONE);
        }
    }

    private void checkRelationPermissions() {
        // Fetches the login user's web module list, then picks module ids to check: the customer
        // data module always supplies primaryKey for the picture check, and the module matching
        // partType supplies encode and the relation condition name.
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetLoginAuthorizeModule")
                .get()
                .param("moduleType", "web")
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        String primaryKey = "";
                        String encode = "";
                        String rptCustomerRelationship = "ctmcallinfoRptCustomerRelationship";
                        String fieldConCustomerRelationship = "ctmcallinfoCustomerRelationship";
                        String customerRelationshipValue = "customerRelationship";

                        HmcNewBaseRes<HmcWorkSpaceRes> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcWorkSpaceRes>>() {
                        }.getType());
                        // A null or non-Success reply returns before any authority check, so both
                        // view flags keep their current values.
                        if (hmcNewBaseRes == null || !hmcNewBaseRes.statusCode.equals("Success")) return;

                        HmcWorkSpaceRes res = hmcNewBaseRes.data;
                        if (res == null) return;

                        List<HmcWorkSpaceRes.AppMenuModuleList> menuModuleList = res.getMenuModuleList();
                        if (menuModuleList != null && menuModuleList.size() > 0) {
                            for (int i = 0; i < menuModuleList.size(); i++) {
                                HmcWorkSpaceRes.AppMenuModuleList menuModule = menuModuleList.get(i);
                                // The loop runs over every module without breaking, so if an
                                // encode appears more than once the last match supplies the id.
                                if ("Base2ManageCustomerData".equals(menuModule.getS_Encode())) {
                                    primaryKey = menuModule.getH_Id();
                                }

                                // VISIT_TYPE and OPERATION_TYPE match no branch, so encode stays
                                // empty and the relation check is skipped.
                                if (partType == ModuleType.PHONE_ORDER_TYPE || partType == ModuleType.PHONE_FORM_TYPE) {
                                    if ("TelephoneNetworkConsultationManage".equals(menuModule.getS_Encode())) {
                                        encode = menuModule.getH_Id();
                                        customerRelationshipValue = "ctmicallCustomerRelationship";
                                    }
                                } else if (partType == ModuleType.TRIAGE_TYPE) {
                                    if ("TriageConsultation".equals(menuModule.getS_Encode())) {
                                        encode = menuModule.getH_Id();
                                        customerRelationshipValue = rptCustomerRelationship;
                                    }
                                } else if (partType == ModuleType.CONSULT_TYPE) {
                                    if ("FieldConsultant".equals(menuModule.getS_Encode())) {
                                        encode = menuModule.getH_Id();
                                        customerRelationshipValue = fieldConCustomerRelationship;
                                    }
                                } else if (partType == ModuleType.CUSTOMER_TYPE) {
                                    if ("Base2ManageCustomerData".equals(menuModule.getS_Encode())) {
                                        encode = menuModule.getH_Id();
                                        customerRelationshipValue = "customerRelationship";
                                    }
                                }
                            }
                        }
                        // For CONSULT_TYPE with a FieldConsultant module of id "m1", this leads to
                        // checkModuleAuthority("m1", "ctmcallinfoCustomerRelationship") next to
                        // the picture check; an empty id makes either call return at once.
                        checkModuleAuthority(primaryKey, "viewKjBlPicture");
                        checkModuleAuthority(encode, customerRelationshipValue);
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                });
    }

    /**
     * Reads data, then the object named by condition, then its srd_IsShow boolean; getJSONObject
     * throws when a key is missing, and the empty catch leaves the flags unchanged in that case.
     */
    public final void checkModuleAuthority(final String keyValue, final String condition) {
        if (TextUtils.isEmpty(keyValue)) return;

        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetRoleAuthorizeByModuleId")
                .get()
                .param("moduleId", keyValue)
                .param("type", "Id")
                .param("isCodeIngnore", false)
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);

                        if (response != null) {
                            try {
                                JSONObject res1 = new JSONObject(response);
                                JSONObject res2 = res1.getJSONObject("data");

                                if (res2 != null) {
                                    JSONObject res3 = res2.getJSONObject(condition);

                                    if (res3 != null) {
                                        boolean isShow = res3.getBoolean("srd_IsShow");

                                        // The four relation names set canViewRelation and
                                        // viewKjBlPicture sets canViewPicture; a false srd_IsShow
                                        // changes nothing, so a flag set by an earlier response
                                        // stays true.
                                        if (isShow) {
                                            if (TextUtils.equals(condition, "ctmicallCustomerRelationship") ||
                                                    TextUtils.equals(condition, "ctmcallinfoRptCustomerRelationship") ||
                                                    TextUtils.equals(condition, "ctmcallinfoCustomerRelationship") ||
                                                    TextUtils.equals(condition, "customerRelationship")) {
                                                canViewRelation = true;
                                            } else if (TextUtils.equals(condition, "viewKjBlPicture")) {
                                                canViewPicture = true;
                                            }
                                        }

                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                });
    }


    private int dpToPx(int dp) {
        return DisplayUtils2.dp2px(context, dp);
    }

    @OnClick({
            R.id.iv_back, R.id.ll_real_name, R.id.iv_call, R.id.iv_sex, R.id.ll_item4, R.id.ll_item5, R.id.ll_item7, R.id.ll_item8, R.id.ll_item9,
            R.id.ll_pay, R.id.ll_phone,
            R.id.ll_visit,
            R.id.tv_detail,
            R.id.tvBill, R.id.ll_jz_info, R.id.ll_item1,
            R.id.tv_add_tag, R.id.ll_cust_detail, R.id.ll_relation})
    public void onViewClicked(View view) {
        // ClickGuard drops taps that come too soon after the previous one, so a double tap does
        // not open two screens.
        if (ClickGuard.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_real_name:
                new RealNameDialog(context, ctmId).show();
                break;
            case R.id.iv_call://拨打电话
                // Dialing needs the user's phone-view setting to be "Y" and a decoded number
                // without "*"; a null or empty decoded number passes the second check.
                if (!TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
                    ToastUtils.show("请在院内系统开启允许查看联系方式!");
                    return;
                } else if (!TextUtils.isEmpty(mobileDecode) && mobileDecode.contains("*")) {
                    ToastUtils.show("请在院内系统开启允许查看联系方式!");
                    return;
                }

                // The phone-view analytics report is sent only after a dial attempt passes both
                // checks.
                AppConfigManager.getInstance().dialPhone(this, mobileShow, mobileDecode);
                reportPhoneShowAnalytics();
                break;
            case R.id.iv_sex:
                //放大头像
                showAvatarMenu();
                break;
            case R.id.ll_item4:
                // Depends on canViewPicture, which is false until checkModuleAuthority returns for
                // the picture condition.
                if (canViewPicture) {
                    intent = new Intent(context, HmcJumpDetailActivity.class);
                    if (baseInfo != null) {
                        intent.putExtra("primary_key", baseInfo.primary_key);
                    }
                    intent.putExtra("key", ctmId);
                    intent.putExtra("partType", partType);
                    intent.putExtra("type", 5);
                    startActivity(intent);
                } else {
                    ToastUtils.show("无权限查看，请在院内开启查看权限");
                }
                break;
            case R.id.ll_item5://诊断报告
                // The report opens only when the stored "isOpenShadow" flag equals "YES" and
                // isVersionAtLeast(context, 300) returns true; otherwise a notice dialog is shown.
                if ("YES".equals(SpUtils.getString(context, "isOpenShadow"))) {
                    if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                        openDiagnosticReport();
                    } else {
                        VersionNoticeDialog versionNoticeDialog = new VersionNoticeDialog(context);
                        versionNoticeDialog.setDescription("您暂未开通智能报告功能。\n如需使用此功能,请联系示例公司客服\n000-00000000");
                        versionNoticeDialog.setTitle("未开通智能报告功能！");
                        versionNoticeDialog.show();
                    }
                } else {
                    VersionNoticeDialog versionNoticeDialog = new VersionNoticeDialog(context);
                    versionNoticeDialog.setDescription("您暂未开通智能报告功能。\n如需使用此功能,请联系示例公司客服。\n000-00000000");
                    versionNoticeDialog.setTitle("未开通智能报告功能！");
                    versionNoticeDialog.show();
                }
                break;
            case R.id.ll_item7:
                intent = new Intent(context, HmcNewHisOrderList2Activity.class);
                intent.putExtra("ctmId", ctmId);
                startActivity(intent);
                break;
            case R.id.ll_item8:
                // The member code screen requires WXTRIREG, which was filled from isBindWechat;
                // before the detail loads, the notice dialog shows.
                if (customerDetail != null && customerDetail.getData() != null && customerDetail.getData().isWXTRIREG()) {
                    intent = new Intent(context, VipCodeActivity.class);
                    intent.putExtra("ctmId", ctmId);
                    startActivity(intent);
                } else {
                    VersionNoticeDialog versionNoticeDialog = new VersionNoticeDialog(context);
                    versionNoticeDialog.setDescription("未开通会员系统。如果需要使用此功能，请联系示例公司客服。");
                    versionNoticeDialog.setTitle("未开通会员系统!");
                    versionNoticeDialog.show();
                }
                break;
            case R.id.ll_item9://预约记录
                intent = new Intent(context, HmcOrderRecordListActivity.class);
                intent.putExtra("ctmId", ctmId);
                // customerCode is null until bindCustomerInfo has run.
                intent.putExtra("ctmCode",customerCode);
                startActivity(intent);
                break;
            case R.id.ll_pay://支付记录
                intent = new Intent(context, NewReceivePayActivity.class);
                intent.putExtra("ctmId", ctmId);
                startActivity(intent);
                break;
            case R.id.ll_phone:
                intent = new Intent(context, HmcCusPhoneActivity.class);
                intent.putExtra("ctmId", ctmId);
                startActivity(intent);
                break;
            case R.id.ll_visit://回访记录
                // All extras except ctmId and type depend on baseInfo; ctmMobile reads the decoded
                // number from customerDetail.
                intent = new Intent(context, HmcJumpDetailActivity.class);
                if (baseInfo != null) {
                    intent.putExtra("primary_key", baseInfo.primary_key);
                    intent.putExtra("key", baseInfo.key);
                    intent.putExtra("partType", partType);
                    intent.putExtra("sex", baseInfo.ctm_sex);
                    intent.putExtra("ctmName", baseInfo.ctm_name);
                    intent.putExtra("ctmCode", baseInfo.ctm_code);
                    intent.putExtra("ctmMobile", customerDetail.getData().getCtm_mobile_decode());
                }
                intent.putExtra("ctmId", ctmId);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.tv_detail:
                // Detail type 0, 1 or 2 follows partType, and other types pass no type; request
                // code 318 makes onActivityResult reload on return.
                intent = new Intent(context, HmcJumpDetailActivity.class);
                intent.putExtra("primary_key", baseInfo.primary_key);
                intent.putExtra("ctmId", ctmId);
                if (partType == ModuleType.TRIAGE_TYPE) {
                    intent.putExtra("type", 0);
                } else if (partType == ModuleType.CONSULT_TYPE) {
                    intent.putExtra("type", 1);
                } else if (partType == ModuleType.PHONE_ORDER_TYPE) {
                    intent.putExtra("type", 2);
                }
                startActivityForResult(intent, 318);
                break;
            case R.id.tvBill: // 分诊改派、现场开单或创建预约
                // Triage opens the reassign screen, consult opens the shopping car with the stored
                // value amount, and every other type, in practice phone order since
                // updateBillButton hides tvBill otherwise, opens the add-appointment screen.
                if (partType == ModuleType.TRIAGE_TYPE) {
                    HmcChangeConsultActivity.startActivityByClass(this, HmcChangeConsultActivity.class);
                } else if (partType == ModuleType.CONSULT_TYPE) {
                    extras.putString("sto_amt", customerDetail.getData().getCtm_stoamt());
                    HmcNewShoppingCarActivity.launch(this, extras, ctmId);
                } else {
                    intent = new Intent(context, HmcAddOperateActivity.class);
                    intent.putExtra("ctmId", ctmId);
                    intent.putExtra("ctm_code", customerCode);
                    intent.putExtra("isOrderIn", true);
                    startActivity(intent);
                }

                break;
            case R.id.ll_jz_info://就诊信息
                intent = new Intent(context, HmcMedicalInfoActivity.class);
                intent.putExtra("ctmId", ctmId);
                startActivity(intent);
                break;
            case R.id.ll_item1://跳转咨询列表
                intent = new Intent(context, HmcZiXunRecordListActivity.class);
                intent.putExtra("ctmId", ctmId);
                startActivity(intent);
                break;
            case R.id.tv_add_tag:
                // The tree is fetched lazily on the first tap, and loadTagTree opens the dialog
                // itself when it gets data; later taps reuse the cached list and dialog.
                if (labelList.size() == 0) {
                    loadTagTree();
                } else {
                    showTagDialog();
                }
                break;
            case R.id.ll_cust_detail://客户详情
                intent = new Intent(context, HmcJumpDetailActivity.class);
                if (baseInfo != null) {
                    intent.putExtra("primary_key", baseInfo.primary_key);
                }
                intent.putExtra("key", ctmId);
                intent.putExtra("partType", partType);
                intent.putExtra("type", 9);
                startActivity(intent);
                break;
            case R.id.ll_relation:
                // Passes the bound customer data as JSON under "info" when a detail has been
                // loaded.
                if (canViewRelation) {
                    intent = new Intent(context, HmcJumpDetailActivity.class);
                    intent.putExtra("ctmId", ctmId);
                    intent.putExtra("type", 6);
                    if (customerDetail != null) {
                        intent.putExtra("info", new Gson().toJson(customerDetail.getData()));
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.show("无权限查看，请在院内开启查看权限");
                }
                break;
        }
    }

    public final void reportPhoneShowAnalytics() {
        // The remark defaults to the customer data label, which CUSTOMER_TYPE and any unlisted
        // type keep; phone order and phone form share one label.
        String customerName = "客户资料维护App";

        // 判断当前页面属于哪个模块
        switch (partType) {
            case TRIAGE_TYPE:
                customerName = "分诊咨询App";
                break;
            case CONSULT_TYPE:
                customerName = "现场顾问App";
                break;
            case PHONE_ORDER_TYPE:
            case PHONE_FORM_TYPE:
                customerName = "报单管理App";
                break;
            case OPERATION_TYPE:
                customerName = "预约管理App";
                break;
            case VISIT_TYPE:
                customerName = "回访管理App";
                break;
        }

        // PUT 请求，上报号码查看数据
        HashMap<String, Object> params = new HashMap<>();
        // Body {"customerId", "operateRemark", "operateTime"} sent by PUT; the reply is only
        // passed to the base handler.
        params.put("customerId", ctmId);
        params.put("operateRemark", customerName);
        params.put("operateTime", DateUtils.nowDateTime());

        String json = new Gson().toJson(params);
        HttpRequest3.with(context)
                .url("/HmcCloud.ThreePartyDockingManagement.Api/DataAnalytics/CustomerPhoneShowAnalytics")
                .put()
                .enqueue(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                }, json);
    }


    private void refreshData() {
        // Clearing labelList and dropping tagDialog makes the next tag tap rebuild both, so each
        // tag's preselected state follows the reloaded record instead of the old one.
        labelList.clear();
        tagDialog = null;
        // Only the detail and the form are reloaded; permission flags, real-name status and
        // storage config are not refetched.
        loadCustomerDetail();
        if (partType == ModuleType.TRIAGE_TYPE) {
            loadCtmForm(2);
        } else if (partType == ModuleType.CONSULT_TYPE) {
            loadCtmForm(3);
        } else if (partType == ModuleType.PHONE_ORDER_TYPE) {
            loadCtmForm(1);
        }
    }


    //1 电话预约  2 分诊  3 现场咨询
    private void loadCtmForm(final int tag) {
        // Both form URLs read baseInfo.primary_key, so this needs baseInfo to be non-null.
        String URL;
        HashMap<String, Object> params = new HashMap<>();
        // Phone order asks the declaration endpoint by primary key; triage and consult send
        // identical parameters to the same form endpoint and differ only in how showConsultInfo
        // titles the result.
        if (tag == 1) {
            params.put("ReqData.Id", baseInfo.primary_key);
            URL = "/HmcCloud.Declaration.Api/Declaration/GetWithCusomter";
        } else if (tag == 2) {
            params.put("ctm_id", ctmId);
            params.put("ctmcallinfo_id", baseInfo.primary_key);
            params.put("sign", "all");
            URL = "/HmcCloud.Declaration.Api/CtmcallinfoPage/GetCtmcallinfoForm";
        } else {
            params.put("ctm_id", ctmId);
            params.put("ctmcallinfo_id", baseInfo.primary_key);
            params.put("sign", "all");
            URL = "/HmcCloud.Declaration.Api/CtmcallinfoPage/GetCtmcallinfoForm";
        }
        HttpRequest3.with(context).url(URL)
                .get()
                .params(params)
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        // The spinner is stopped before parsing, so it stops even when the reply
                        // carries no form data.
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        super.onFinish(response);
                        String projectName;
                        String projectRemark;
                        // The reply shape depends on tag; when data or its inner record is
                        // missing, showConsultInfo is not called and the views keep their previous
                        // text.
                        if (tag == 1) {
                            HmcNewBaseRes<HmcPhoneConfirmRes> hmcNewBaseRes =
                                    new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcPhoneConfirmRes>>() {
                                    }.getType());
                            if (hmcNewBaseRes.data != null && hmcNewBaseRes.data.getDeclarationDetail() != null) {

                                projectName = hmcNewBaseRes.data.getDeclarationDetail().getCtf_ptype_name();
                                projectRemark = hmcNewBaseRes.data.getDeclarationDetail().getCtf_remark();
                                showConsultInfo(projectName, projectRemark, tag);
                            }
                        } else {
                            HmcNewBaseRes<HmcTriageConsultRes> hmcNewBaseRes =
                                    new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcTriageConsultRes>>() {
                                    }.getType());
                            if (hmcNewBaseRes.data != null && hmcNewBaseRes.data.getCtmacallInfo_Data() != null) {
                                projectName = hmcNewBaseRes.data.getCtmacallInfo_Data().getCtf_ptype_name();
                                projectRemark = hmcNewBaseRes.data.getCtmacallInfo_Data().getCtf_remark();
                                showConsultInfo(projectName, projectRemark, tag);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }


    public final void showConsultInfo(String project, String projectRemark, int type) {
        // A non-empty remark is rendered from HTML, with HtmlImageGetter loading embedded images
        // into the view, and the view is disabled.
        tv_zx_project.setText(project);
        if (TextUtils.isEmpty(projectRemark)) {
            tv_project_remark.setVisibility(View.GONE);
        } else {
            CharSequence charSequence = HtmlCompat.fromHtml(projectRemark, HtmlCompat.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(tv_project_remark, App.getAppContext()), null);
            tv_project_remark.setText(charSequence);
            tv_project_remark.setEnabled(false);
            tv_project_remark.setVisibility(View.VISIBLE);
            textScrollView.setCanScroll(true);
        }
        // Type 1 also retitles tv_consult_type; types 2 and 3 only change tv_zx_name.
        if (type == 1) {
            tv_zx_name.setText("受理情况");
            tv_consult_type.setText("受理情况");
        } else if (type == 2) {
            tv_zx_name.setText("咨询提醒");
        } else {
            tv_zx_name.setText("咨询情况");
        }
    }


    private void loadTagTree() {
        // Cleared at the start so a repeated load does not duplicate groups.
        labelList.clear();
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/Ctmtag/ListSelectTree")
                .get()
                .param("exculdeSysTag", true)
                .enqueue(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<List<HmcBaseLevelBean>> listObjectBaseResp = new Gson()
                                .fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
                                }.getType());

                        if (listObjectBaseResp.data != null && listObjectBaseResp.data.size() > 0) {
                            List<HmcBaseLevelBean> listObjectBaseResp1 = listObjectBaseResp.data;

                            // Each top-level node becomes one group and its children become
                            // selectable items; a child whose value is already among the
                            // customer's tags starts as selected.
                            for (int i = 0; i < listObjectBaseResp1.size(); i++) {
                                HmcBaseLevelBean data = listObjectBaseResp1.get(i);
                                NewCustomerLabel newCustomerLabel = new NewCustomerLabel();
                                List<BaseLevelBean> beanList = new ArrayList<>();
                                if (data.children != null) {
                                    for (int v = 0; v < data.children.size(); v++) {
                                        BaseLevelBean baseLevelBean = new BaseLevelBean();
                                        HmcBaseLevelBean item = data.children.get(v);
                                        baseLevelBean.text = item.label;
                                        String value = item.value;
                                        baseLevelBean.value = item.value;

                                        if (isTagSelected(value)) {
                                            baseLevelBean.state = true;
                                        }
                                        HmcBaseLevelBean.Other other = item.other;
                                        // Children whose other data has tag_ai true are left out,
                                        // so a group of three children with one such child offers
                                        // two items.
                                        if (other == null || !other.tag_ai) {
                                            beanList.add(baseLevelBean);
                                        }
                                    }
                                }
                                // Groups left without items are dropped; if no group remains, a
                                // no-data toast shows instead of the dialog.
                                if (beanList.size() != 0) {

                                    newCustomerLabel.name = data.label;
                                    newCustomerLabel.baseLevelBeans = beanList;
                                    labelList.add(newCustomerLabel);
                                }
                            }
                            if (labelList.size() == 0) {
                                ToastUtils.show("暂无数据");
                            } else {
                                showTagDialog();
                            }

                        } else {
                            ToastUtils.show("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                });
    }

    public Dialog tagDialog;

    private void showTagDialog() {
        // Built once per loaded tag list; the adapter is given labelList itself, and submit reads
        // the state flags stored in that list.
        if (tagDialog == null) {
            tagDialog = new Dialog(context);
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_hmc_tag_select, null);
            TextView tvSubmit = inflate.findViewById(R.id.tv_submit);
            TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
            HmcSelectTagAdapter adapter = new HmcSelectTagAdapter(labelList);
            RecyclerView rv_tag = inflate.findViewById(R.id.rv_tag);
            rv_tag.setLayoutManager(new LinearLayoutManager(context));
            rv_tag.setAdapter(adapter);
            tagDialog.setContentView(inflate);
            tvCancel.setOnClickListener(v -> {
                dismissTagDialog(v);
            });


            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog, then collects the value of every selected item across all
                    // groups in list order.
                    tagDialog.dismiss();
                    List<String> tagid = new ArrayList<>();
                    for (int i = 0; i < labelList.size(); i++) {
                        NewCustomerLabel parentLabel = labelList.get(i);
                        if (parentLabel.baseLevelBeans != null) {
                            for (int j = 0; j < parentLabel.baseLevelBeans.size(); j++) {
                                if (parentLabel.baseLevelBeans.get(j).state) {
                                    tagid.add(parentLabel.baseLevelBeans.get(j).value);
                                }
                            }
                        }
                    }
                    submitTags(tagid);
                }
            });
            // Places the dialog at the bottom with the slide animation, a transparent background
            // and full screen width.
            Window window = tagDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim); //开始动画
            window.setBackgroundDrawableResource(R.color.transparent  );
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(params);
        }
        tagDialog.show();
    }

    private void dismissTagDialog(View v) {
        tagDialog.dismiss();
    }

    public final void submitTags(List<String> tagTids) {
        // An empty selection is refused with a toast, so this path cannot remove a customer's last
        // tag.
        if (tagTids == null || tagTids.size() == 0) {
            ToastUtils.show("至少选择一个标签");
            return;
        }

        // Sends {"customerId": H_Id, "tagIds": [...]} by PUT, which needs customerDetail to hold
        // loaded data.
        Map<String, Object> request = new HashMap<>();
        request.put("customerId", customerDetail.getData().getH_Id());
        request.put("tagIds", tagTids);
        String postJsonBody = new Gson().toJson(request);

        HttpRequest3.with(context)
                .put()
                .url("/HmcCloud.Customer.Api/Customer/AddOrEditCustomerTags")
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // onFinish reloads the screen without checking the reply status.
                        refreshData();
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                }, postJsonBody);
    }

    public final void refreshMinioConfig() {
        // The stored config is emptied first, so a previous value does not survive when no fetch
        // follows.
        SpUtils.putString(context, "minioConfigInfo", "");
        HmcConfigRes configRes = AppConfigManager.getInstance().getConfigRes();
        // The fetch runs only when ossType is "3"; any other value or a missing config leaves the
        // stored value empty.
        if (configRes != null && "3".equals(configRes.ossType)) {
            fetchMinioConfig();
        }

    }

    public final void fetchMinioConfig() {
        // Requests the config for the user's organize id from getEarId.
        HttpRequest3.with(context)
                .get()
                .url("/HmcCloud.UserService.Api/User/GetMinioConfig")
                .param("organizeId", UserDbHelper.getInstance(context).getEarId())
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<HmcMinioConfigRes> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcMinioConfigRes>>() {
                        }.getType());

                        // serializeNulls keeps null fields in the stored JSON, so readers see each
                        // key even when it has no value.
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        if (hmcNewBaseRes == null || hmcNewBaseRes.data == null) return;
                        // The config is first stored with isOuterNetwork true and isMinio true;
                        // the heartbeat may later set the network flag to false.
                        hmcNewBaseRes.data.isOuterNetwork = true;
                        hmcNewBaseRes.data.isMinio = true;
                        SpUtils.putString(context, "minioConfigInfo", gson.toJson(hmcNewBaseRes.data));
                        checkMinioHeartbeat(hmcNewBaseRes.data);

                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                });
    }

    public final void checkMinioHeartbeat(final HmcMinioConfigRes data) {
        // 内网可达时改用内网地址
        ((PostRequest) HttpRequest.post(data.hmcMinIOApiInnerUrl + "/StorageForward/Heartbeat")
                .addHeader("Authorization", SpUtils.getString(this.context, "Authorization")))
                .enqueue(new JsonCallback() {
                    @Override
                    public void onStart(AsyncResult<String> mResponse) {
                        super.onStart(mResponse);

                    }

                    @Override
                    public void onSuccess(AsyncResult<String> mResponse) {
                        // The same data object is mutated and stored again, replacing the earlier
                        // value with isOuterNetwork false; if the heartbeat does not succeed, the
                        // earlier value with the flag true stays.
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        data.isOuterNetwork = false;
                        SpUtils.putString(context, "minioConfigInfo", gson.toJson(data));
                    }
                });
    }

    /**
     * Linear search over the bound tag values; returns false with no detail or no list, and value
     * must be non-null since equals is called on it, so "t2" in ["t1", "t2"] returns true at the
     * second step.
     */
    public boolean isTagSelected(String value) {
        // 空安全检查
        if (customerDetail == null || customerDetail.getData() == null) {
            return false;
        }

        List<String> selectedTags = customerDetail.getData().getTagList();
        if (selectedTags == null) {
            return false;
        }

        // 检查tagId是否在已标记列表中
        for (int i = 0; i < selectedTags.size(); i++) {
            if (value.equals(selectedTags.get(i))) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 112 with RESULT_OK, the returned data must be non-null; its userData string
        // is forwarded under three keys together with the call flags and the customer's sex.
        if (requestCode == 112 && resultCode == RESULT_OK) {
            boolean isConnect = data.getBooleanExtra("isConnect", false);
            String UserData = data.getStringExtra("userData");
            String phone = data.getStringExtra("phone");

            Intent intent = new Intent(context, NewAddVisitActivity.class);
            intent.putExtra("isConnect", isConnect);
            intent.putExtra("rvi_cloudCall_uniqueId", UserData);
            intent.putExtra("callId", UserData);
            intent.putExtra("userData", UserData);
            intent.putExtra("isCall", true);
            intent.putExtra("phone", phone);
            intent.putExtra("sex", customerDetail.getData().getCtm_sex());
            startActivity(intent);
        }
        //客户就诊详情返回后刷新
        if (requestCode == 318) {
            // Any return from the detail screen started with 318 reloads, whatever the result
            // code.
            refreshData();
        }
    }

    /**
     * Delivered on the main thread by EventBus; code 1003 with a String payload sends that string
     * to applyResult and reloads the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.getCode() == 1003) {
            Object newIntentOp = message.getData();
            if (newIntentOp != null && newIntentOp instanceof String) {
                String primaryKey = (String) newIntentOp;
                applyResult(primaryKey);
                loadCustomerDetail();
            }
        }
    }

    /**
     * POSTs {"transactionId": value} and passes the reply only to the base handler; the detail
     * reload is issued by onEvent at the same time, not after this reply.
     */
    public final void applyResult(String transactionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("transactionId", transactionId);
        String json = new Gson().toJson(params);
        HttpRequest3.with(context)
                .postJson()
                .url("/HmcCloud.Report.Api/FDD/ApplyResult")
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                }, json);
    }
}
