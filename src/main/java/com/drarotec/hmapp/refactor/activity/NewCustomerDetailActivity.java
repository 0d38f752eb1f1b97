/*
 * Shows one customer's details and actions. On start the intent extras and the shared base info
 * are read, and then separate POST requests load the customer info, the tags, the consult products
 * (for three module types) and today's payments, each callback filling its own views.
 * customerDetail is the shared state most taps depend on, so those taps wait for it to load. Tags
 * are edited in a cached bottom dialog built from customerLabels and customLabels, sent back as
 * JSON and then reloaded. An avatar goes through permissions, the picker, optional compression and
 * an upload that ends in a reload. A call goes through permissions and a call-center choice to a
 * phone dialog or CallActivity, whose result 112 opens the visit form.
 */
package com.drarotec.hmapp.refactor.activity;

import androidx.core.text.HtmlCompat;

import android.Manifest;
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

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.activity.CallActivity;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.ClientConsultInfo;
import com.drarotec.hmapp.refactor.bean.NewCustomerDetail;
import com.drarotec.hmapp.refactor.bean.NewCustomerLabel;
import com.drarotec.hmapp.refactor.bean.NewCustomerPhoto;
import com.drarotec.hmapp.refactor.bean.NewReceivePayBean;
import com.drarotec.hmapp.refactor.bean.NewShadowUrlInfo;
import com.drarotec.hmapp.view.TextScrollView;
import com.drarotec.hmapp.view.custom.CustInfoArcView;
import com.drarotec.hmapp.view.custom.HorizontalRectView;
import com.luck.picture.lib.entity.LocalMedia;
import com.nex3z.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.ArcChartData;
import unnamed.AsyncResult;
import unnamed.BottomActionSheet;
import unnamed.CallConfig;
import unnamed.CircleCropTransform;
import unnamed.ClickGuard;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.FileSizeUtils;
import unnamed.GlideImageLoader;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.ImageCompressor;
import com.lxj.xpopup.XPopup;
import unnamed.ImageLoader2;
import com.bumptech.glide.request.RequestOptions;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import unnamed.LoadingDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import unnamed.ModuleType;
import unnamed.MoneyUtils;
import unnamed.NoticeDialog;
import unnamed.PermissionUtils3;
import unnamed.PostRequest;
import unnamed.RectChartData;
import unnamed.RequestParams;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.HtmlImageGetter;
import unnamed.ThrowingConsumer;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.VersionNoticeDialog;

/**
 * Description：客户詳細頁
 */
public class NewCustomerDetailActivity extends BaseActivity {

    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.tv_consult_type)
    TextView tv_consult_type;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_code)
    TextView tv_code;
    /**
     * The ids and field names cross over here. R.id.nestScrollview is the NestedScrollView that
     * gates pull-to-refresh, R.id.scrollView is the TextScrollView around the remark, and
     * R.id.reEdit feeds tv_project_remark.
     */
    @BindView(R.id.nestScrollview)
    NestedScrollView scrollView;
    @BindView(R.id.scrollView)
    TextScrollView textScrollView;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.flow_label)
    FlowLayout flow_label;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.ll_pay_account)
    LinearLayout llPayAccount;
    @BindView(R.id.ll_pay_deposit)
    LinearLayout llPayDeposit;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.tv_pay_deposit)
    TextView tvPayDeposit;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.tv_item4)
    TextView tvItem4;
    @BindView(R.id.tv_item5)
    TextView tvItem5;
    @BindView(R.id.tv_item6)
    TextView tvItem6;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_time2)
    TextView tv_time2;

    @BindView(R.id.tv_vr_code)
    TextView tv_vr_code;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.arc_view)
    CustInfoArcView arcView;
    @BindView(R.id.rectView)
    HorizontalRectView rectView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_zx_project)
    TextView tv_zx_project;
    @BindView(R.id.tv_zx_name)
    TextView tv_zx_name;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.reEdit)
    TextView tv_project_remark;
    @BindView(R.id.fr_bill)
    FrameLayout frBill;
    @BindView(R.id.tvBill)
    TextView tvBill;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    /**
     * Taken from the launching intent's "sign" extra, so it is null when the page was opened
     * through launch. It is only passed on to ShoppingCarActivity from the bill button.
     */
    public String sign; // 跳转购物车时传入的标记
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Label dialog, built lazily by showLabelDialog and cached here. Setting it to null, as
     * reloadData and a finished tag load do, forces the next tap to rebuild it from the current
     * label lists.
     */
    public Dialog dialog;
    public String customerUid; // 客户UID
    public String customerId;  //客户ID
    public String customerCode; //客户编号
    /**
     * customerMobile is the number shown to the user, and customerMobileFull is the number
     * actually dialled. bindCustomerInfo falls back to customerMobile when the server sends no
     * unmasked number.
     */
    public String customerMobile;      //客户手机号(脱敏)
    public String customerMobileFull;//客户手机全部号码
    /**
     * Null until GetCustomerInfo succeeds. Dialling, the relation page, the member code, the avatar
     * menu and the report read getData() from it, so their taps check it first.
     */
    public NewCustomerDetail customerDetail; //客户资料
    /**
     * Read from the intent. It picks the consult-product type to load (triage 2, consult 3, phone
     * order 1), whether the call button and detail block show, and what the bill button opens.
     */
    public ModuleType partType; //页面类型
    public List<NewCustomerLabel> labelGroups = new ArrayList<>();
    /**
     * Top-level customer labels from GetTagInfo, each with optional children. Their state flags
     * hold the dialog's selection until buildTagJson strips the unselected entries.
     */
    public List<BaseLevelBean> customerLabels = new ArrayList<>();
    /**
     * Custom label groups. The dialog shows each group as its own titled row, where one child at a
     * time can be selected.
     */
    public List<BaseLevelBean> customLabels = new ArrayList<>();

    /**
     * Flow layout inside the cached dialog that holds the customerLabels chips. It is reassigned
     * each time the dialog is rebuilt.
     */
    public FlowLayout dialogFlowLayout;
    /**
     * One loading dialog shared by the avatar upload, customer info and tag requests, created on
     * first use. Whichever of those callbacks runs first dismisses it.
     */
    public LoadingDialog loader;
    /**
     * Shared record from App.getBaseInfo(). loadConsultProducts, updateBillButton for the triage
     * type and the tv_detail tap dereference it without a null check, so they need it present.
     */
    public BaseInfoBean baseInfo = null;
    public Bundle extras = new Bundle();

    /**
     * Background drawables picked by position % 5 in createCircleTag, where each entry is paired
     * with one text color.
     */
    public int[] tagColors = new int[]{R.drawable.bg_dgreen_tran_circle, R.drawable.bg_green_tran_circle, R.drawable.bg_yellow_tran_circle, R.drawable.bg_red_circle, R.drawable.bg_blue_tran_circle};
    // 标签的可见TextView集合
    public Map<String, TextView> tagViews = new HashMap<>();

    /**
     * Converts dp to pixels through DisplayUtils2 for the chip paddings below.
     */
    private int dp(int dp) {
        return DisplayUtils2.dp2px(context, dp);
    }

    /**
     * True once GetCustomerInfo has returned a record that has data. Taps that read
     * customerDetail.getData() return early while this is false.
     */
    private boolean isCustomerLoaded() {
        return customerDetail != null && customerDetail.getData() != null;
    }

    /**
     * Starts the page without a sign extra. initIntentData reads partType and ctmId back under
     * these same keys.
     */
    public static void launch(Context context, ModuleType partType, String ctmId) {
        Intent intent = new Intent(context, NewCustomerDetailActivity.class);
        intent.putExtra("partType", partType);
        intent.putExtra("ctmId", ctmId);
        context.startActivity(intent);
    }

    /**
     * Same as launch, plus the sign that the bill button forwards to ShoppingCarActivity for the
     * consult type.
     */
    public static void launchWithSign(Context context, ModuleType partType, String ctmId, String sign) {
        Intent intent = new Intent(context, NewCustomerDetailActivity.class);
        intent.putExtra("partType", partType);
        intent.putExtra("ctmId", ctmId);
        intent.putExtra("sign", sign);
        context.startActivity(intent);
    }

    /**
     * Runs on pull-to-refresh, after an avatar upload and after any tag save. The label lists and
     * tagViews are emptied first because loadCustomerTags appends to them, and the cached dialog
     * is dropped so it is rebuilt from fresh lists. Unlike initView, it does not reload the pay
     * status or set the call button's visibility.
     */
    private void reloadData() {
        customerLabels.clear();
        customLabels.clear();
        tagViews.clear();
        labelGroups.clear();
        dialog = null;
        loadCustomerTags();
        loadCustomerInfo();
        // Only the three consult module types have product info. For example, PHONE_ORDER_TYPE
        // asks for type 1, and any other type skips the request.
        if (partType == ModuleType.TRIAGE_TYPE) {
            loadConsultProducts(2);
        } else if (partType == ModuleType.CONSULT_TYPE) {
            loadConsultProducts(3);
        } else if (partType == ModuleType.PHONE_ORDER_TYPE) {
            loadConsultProducts(1);
        }
    }

    /**
     * Creates the shared loader on first call, then shows it with showWithTimeout on every call,
     * so overlapping requests share one spinner.
     */
    private void showLoading() {
        if (loader == null)
            loader = new LoadingDialog(context, null);
        loader.showWithTimeout();
    }


    /**
     * Shows a confirm dialog with the displayed number and dials phoneTarget on confirm. Nothing
     * opens unless the user's allow-view-contact setting is exactly "Y". An empty displayed number
     * skips the hidden-number check, and dialPhone then does nothing if phoneTarget is empty too.
     */
    private void callCustomer(String phone, String phoneTarget) {
        if (!TextUtils.equals("Y", UserDbHelper.getInstance(context).getAllowViewContact())) {
            ToastUtils.show("请在院内系统开启允许查看联系方式!");
            return;
        }
        // 号码被隐藏时不允许拨打
        if (!TextUtils.isEmpty(phone)) {
            if (phone.contains("*")) {
                ToastUtils.show("请在院内系统开启允许查看联系方式!");
                return;
            }
        }
        final NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc(phone);
        dialog.setSureText("呼叫");
        dialog.show();
        // The confirm listener is attached after show(). It dials phoneTarget, the full number,
        // not the text shown in the dialog.
        dialog.setOnConfirmListener(() -> dialPhoneNumber(phoneTarget));
    }

    /**
     * The tag editor is built only when no cached dialog exists, so chip selections survive
     * closing and reopening until the next tag load or reload. Customer labels go into one
     * multi-select flow layout. Custom groups go into llAuto, one titled row per group, with
     * single choice inside each group.
     */
    private void showLabelDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_cust_label, null);
            TextView tvSubmit = (TextView) dialogView.findViewById(R.id.tv_submit);
            TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
            LinearLayout llAuto = (LinearLayout) dialogView.findViewById(R.id.ll_auto);
            dialogFlowLayout = (FlowLayout) dialogView.findViewById(R.id.flow_label1);
            fillFlowLayout(dialogFlowLayout, customerLabels, false);
            addLabelViews(llAuto, customLabels);

            dialog.setContentView(dialogView);

            tvCancel.setOnClickListener(this::dismissTagDialog);
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Submit dismisses the dialog first. The save runs only with the isAzcTrue
                    // right; without it a toast explains, and the selections stay in the beans
                    // untouched.
                    if (UserDbHelper.getInstance(context).isAzcTrue()) {
                        // buildTagJson prunes the label lists in place before saveTags sends them.
                        // The reload that follows any reply refills them from the server.
                        saveTags(buildTagJson());
                    } else {
                        ToastUtils.show(getString(R.string.see_authority));
                    }

                }
            });

            // Anchored to the bottom, with a transparent background and full screen width, so the
            // dialog sits as a bottom sheet with its slide animation.
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim); // 添加动画
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = DisplayUtils2.getScreenWidth(context); // 宽度
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
    }

    private void dismissTagDialog(View v) {
        dialog.dismiss();
    }

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE, which requestCallPermission asks
     * for first. Request code 10 has no branch in onActivityResult. A failure to start the call is
     * printed and shown in a toast.
     */
    private void dialPhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return;
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        try {
            startActivityForResult(intent, 10);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("拨号失败");
        }
    }


    /**
     * Needs the isAzcTrue right. The file is posted as the multipart field "image", with ctmId in
     * the query string. On state 0 with a non-empty file path, the new avatar is drawn into iv_sex
     * as a circle and the page reloads; any other state shows the server message. Both success and
     * error close the shared loader if it is showing.
     */
    private void uploadHeadImage(File file) {
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            ToastUtils.show(getString(R.string.see_authority));
            return;
        }
        showLoading();

        HttpRequest.post(CallConfig.getServerIp(context) + "/api/AppCustomer/UploadCustomerHeadImage?ctmId=" + customerId)
                .tag(this)
                .headers("ExampleCo_10000000000", UserDbHelper.getInstance(context).getToken())
                .params("image", file)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> result) {
                        super.onError(result);
                        if (loader != null && loader.isShowing()) {
                            loader.dismissDialog();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        if (loader != null && loader.isShowing()) {
                            loader.dismissDialog();
                        }
                        String data = result.getValue();
                        NewCustomerPhoto customerPhoto = new Gson().fromJson(data, NewCustomerPhoto.class);
                        if (customerPhoto.getState() == 0) {
                            String path = customerPhoto.getData().getFilePath();
                            if (!TextUtils.isEmpty(path)) {
                                RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_female).error(R.mipmap.head_female);
                                RequestOptions options1 = RequestOptions.circleCropTransform();
                                Glide.with(context).asBitmap().load(path).apply(options1)
                                        .into(iv_sex);
                                reloadData();
                            }
                        } else {
                            ToastUtils.show(customerPhoto.getMessage());
                        }
                    }
                });
    }

    /**
     * Compresses the picked file, then uploads the first file in the result list. A failure is
     * only printed, so the upload never starts and the avatar stays unchanged.
     */
    public final void compressImage(File file) {
        ImageCompressor.from(context, file).setLevel(4).setMaxSize(5120).setMaxHeight(1920).setMaxWidth(1080).build()
                .subscribe(new ThrowingConsumer<List<File>>() {
                    @Override
                    public void accept(List<File> fileList) throws Exception {
                        uploadHeadImage(fileList.get(0));
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_customer_detail;
    }

    /**
     * 组装选中的标签数据
     */
    public final String buildTagJson() {
        Map<String, Object> params = new HashMap<>();
        params.put("ctmId", customerId);
        // 只保留选中的标签
        Iterator<BaseLevelBean> iterator = customerLabels.iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().state) {
                iterator.remove();
            }
        }
        for (BaseLevelBean group : customLabels) {
            if (group.list != null && group.list.size() > 0) {
                Iterator<BaseLevelBean> childIterator = group.list.iterator();
                while (childIterator.hasNext()) {
                    if (!childIterator.next().state) {
                        childIterator.remove();
                    }
                }
            }
        }
        params.put("客户标签", customerLabels);
        params.put("自定义标签", customLabels);
        return new Gson().toJson(params);
    }

    /**
     * The page reloads whatever state the server returns, so the labels shown always come from the
     * server after a save reply. A network error reloads as well.
     */
    public final void saveTags(String tagJson) {
        HttpRequest.post(CallConfig.getServerIp(context) + "/api/AppCustomer/SaveTagInfo")
                .upJson(tagJson)
                .headers("ExampleCo_10000000000", UserDbHelper.getInstance(context).getToken())
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> result) {
                        super.onError(result);
                        reloadData();
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String data = result.getValue();
                        BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                        if (response.getState() == 0) {
                            reloadData();
                        } else {
                            reloadData();
                        }
                    }
                });
    }

    /**
     * 加载客户信息
     */
    private void loadCustomerInfo() {
        // Posts ctmId and replaces customerDetail with whatever JsonUtils returns. A null parse
        // therefore clears a record loaded earlier, and taps that check isCustomerLoaded stay
        // inert until the next load.
        showLoading();
        String token = UserDbHelper.getInstance(context).getToken();
        RequestParams params = new RequestParams();
        params.putString("ctmId", customerId);
        PostRequest request = (PostRequest)
                HttpRequest.post(CallConfig.getServerIp(context) + "/api/AppCustomer/GetCustomerInfo")
                        .params(params);
        ((PostRequest) request.header("ExampleCo_10000000000", token))
                .execute(new JsonCallback() {

                    @Override
                    public void onError(AsyncResult<String> result) {
                        super.onError(result);
                        if (loader != null)
                            loader.dismissDialog();
                        // Both outcomes end the refresh indicator started by a pull.
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String data = result.getValue();
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        customerDetail = JsonUtils.fromJson(data, NewCustomerDetail.class);
                        if (customerDetail != null) {
                            if (customerDetail.getState() == 0) {
                                // Tag chips are drawn before bindCustomerInfo, which then hides
                                // the empty hint when this same tag list is non-empty.
                                showTagList(customerDetail.getData().getTagList());
                                bindCustomerInfo();
                            } else
                                handleError(customerDetail.getMessage(), customerDetail.getState() + "", NewCustomerDetailActivity.this);
                        }
                        if (loader != null)
                            loader.dismissDialog();
                    }
                });
    }

    /**
     * 加载客户标签
     */
    private void loadCustomerTags() {
        // Fills customerLabels and customLabels from GetTagInfo. Each non-empty list is also
        // wrapped in a NewCustomerLabel group appended to labelGroups. Entries are appended, not
        // replaced, so any load after the first needs the lists cleared beforehand, as reloadData
        // does.
        showLoading();
        String token = UserDbHelper.getInstance(context).getToken();
        RequestParams params = new RequestParams();
        params.putString("ctmId", customerId);
        PostRequest request = (PostRequest)
                HttpRequest.post(CallConfig.getServerIp(context) + "/api/AppCustomer/GetTagInfo")
                        .params(params);
        ((PostRequest) request.header("ExampleCo_10000000000", token))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> result) {
                        super.onError(result);
                        if (loader != null)
                            loader.dismissDialog();
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String data = result.getValue();
                        StringBuilder sb = new StringBuilder();
                        sb.append("------5------------").append(data);
                        if (loader != null)
                            loader.dismissDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Only "State" 0 fills the lists. Both arrays are fetched before
                            // either loop, so if either key is missing, JSONException is thrown
                            // before anything is appended and the lists stay unchanged.
                            int state = Integer.valueOf(jsonObject.getInt("State"));
                            if (state == 0) {
                                JSONObject json1 = jsonObject.getJSONObject("data");
                                if (json1 != null) {
                                    JSONArray customerLabelArr = json1.getJSONArray("客户标签");
                                    JSONArray customLabelArr = json1.getJSONArray("自定义标签");

                                    if (customerLabelArr != null && customerLabelArr.length() > 0) {
                                        NewCustomerLabel customerLabel = new NewCustomerLabel();
                                        customerLabel.name = "客户标签";
                                        for (int i = 0; i < customerLabelArr.length(); i++) {
                                            String json2 = customerLabelArr.getJSONObject(i).toString();
                                            Gson gson = new Gson();
                                            BaseLevelBean groupBean = gson.fromJson(json2, BaseLevelBean.class);
                                            customerLabels.add(groupBean);
                                        }
                                        // The group keeps a reference to customerLabels itself, so
                                        // later edits and clears of the list show through it.
                                        customerLabel.baseLevelBeans = customerLabels;
                                        labelGroups.add(customerLabel);
                                    }
                                    if (customLabelArr != null && customLabelArr.length() > 0) {
                                        NewCustomerLabel customerLabel = new NewCustomerLabel();
                                        customerLabel.name = "自定义标签";
                                        for (int i = 0; i < customLabelArr.length(); i++) {
                                            String json2 = customLabelArr.getJSONObject(i).toString();
                                            Gson gson = new Gson();
                                            BaseLevelBean groupBean = gson.fromJson(json2, BaseLevelBean.class);
                                            customLabels.add(groupBean);
                                        }
                                        customerLabel.baseLevelBeans = customLabels;
                                        labelGroups.add(customerLabel);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Whatever the reply, the cached dialog is closed and dropped, so the next
                        // tap rebuilds it from the lists just loaded.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        dialog = null;
                    }
                });
    }

    /**
     * Resolves a content: URI to a file path by reading the MediaStore DATA column of the first
     * row. managedQuery leaves the cursor to the activity's lifecycle, which is why it is not
     * closed here. The query must return at least one row.
     */
    public String getRealPathFromUri(String contentUri) {
        String selectImg[] = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(Uri.parse(contentUri), selectImg, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(selectImg[0]);
        cursor.moveToFirst();
        return cursor.getString(columnIndex);
    }

    /**
     * Posts the product type and baseInfo.primary_key as keyValue. On state 0 the consult block is
     * filled, then the customer block is bound again. That call clears the tag-head row and stops
     * early if the customer info has not arrived yet; otherwise it redraws the row without
     * duplicates. Other states go to handleError.
     */
    public final void loadConsultProducts(int outtype) {
        String token = UserDbHelper.getInstance(context).getToken();
        RequestParams params = new RequestParams();
        params.putInt("type", outtype);
        params.putString("keyValue", baseInfo.primary_key);

        PostRequest request = (PostRequest)
                HttpRequest.post(CallConfig.getServerIp(context) + "/api/AppConsultation/GetConsultationProductInfo")
                        .params(params);
        ((PostRequest) request.header("ExampleCo_10000000000", token))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> result) {
                        super.onError(result);
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String data = result.getValue();
                        StringBuilder sb = new StringBuilder();
                        sb.append("-------4-------").append(data);
                        ClientConsultInfo consultInfo = JsonUtils.fromJson(data, ClientConsultInfo.class);
                        if (consultInfo != null) {
                            if (consultInfo.getState() == 0) {
                                bindConsultInfo(consultInfo.getData(), outtype);
                                bindCustomerInfo();
                            } else
                                handleError(consultInfo.getMessage(), consultInfo.getState() + "", NewCustomerDetailActivity.this);
                        }
                    }
                });

    }

    /**
     * 绑定数据
     */
    public final void bindCustomerInfo() {
        ll_type.removeAllViews();
        if (customerDetail == null || customerDetail.getData() == null) {
            return;
        }
        NewCustomerDetail.Data data = customerDetail.getData();
        customerCode = data.getCtm_code();
        customerMobileFull = data.getCtm_mobile_NotHide();
        customerMobile = data.getCtm_mobile();
        if (TextUtils.isEmpty(customerMobileFull)) {
            customerMobileFull = customerMobile;
        }
        customerUid = data.getH_Id();
        if (!TextUtils.isEmpty(data.getCtm_name())) {
            tvName.setText(data.getCtm_name());
        }
        if (!TextUtils.isEmpty(data.getCtm_mbetype())) {
            tv_type.setText(data.getCtm_mbetype_name());
        }
        if (!TextUtils.isEmpty(data.getCtm_code())) {
            tv_code.setText(data.getCtm_code());
        }
        if (!TextUtils.isEmpty(data.getCtm_age())) {
            tv_age.setText(data.getCtm_age() + "岁");
            tv_age.setVisibility(View.VISIBLE);
        } else {
            tv_age.setVisibility(View.GONE);
        }

        // The content of a tag head picks its chip. Text containing "svg" is loaded as an image
        // URL, exactly "微" shows the ic_wechat icon, and anything else becomes a colored circle
        // whose color comes from its index i, empty entries included. For example, index 6 gives 6
        // % 5 = 1, the green pair.
        if (data.getTagHeadList() != null && data.getTagHeadList().size() > 0) {
            List<String> tagHeads = data.getTagHeadList();
            for (int i = 0; i < tagHeads.size(); i++) {
                String tag = tagHeads.get(i);
                if (!TextUtils.isEmpty(tag)) {
                    if (tag.contains("svg")) {
                        ll_type.addView(createPhotoTag(tag));
                    } else {
                        if ("微".equals(tag)) {
                            ll_type.addView(createWechatTag());
                        } else {
                            ll_type.addView(createCircleTag(tag, 0, i));
                        }
                    }
                }
            }
        }

        // Server support for 304 decides whether a remote head image is used. With no URL, or
        // without that support, the avatar falls back to a sex-based default, which is replaced by
        // the *_vip_icon variant when a member type is set. Any sex value other than "W" counts as
        // male.
        if (ServiceVersionUtils.isSupported(context, 304)) {
            String imgUrl = customerDetail.getData().getS_HeadImage();
            if (!TextUtils.isEmpty(imgUrl)) {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_female);
                RequestOptions options1 = RequestOptions.circleCropTransform();
                Glide.with(context)
                        .asBitmap()
                        .load(imgUrl)
                        .error(R.mipmap.head_female)
                        .apply(options1)
                        .into(iv_sex);
                if ("W".equals(customerDetail.getData().getCtm_sex())) {
                    tv_sex.setText("女");
                } else {
                    tv_sex.setText("男");
                }
            } else {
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
        } else {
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

        // Amounts arrive as strings. Empty means 0; anything else goes through Double.valueOf,
        // where a non-numeric string throws NumberFormatException out of the callback. The texts
        // show the raw strings through MoneyUtils.format, while the charts use the parsed doubles.
        double paidAll = !TextUtils.isEmpty(customerDetail.getData().getCtm_psumamt()) ? Double.valueOf(customerDetail.getData().getCtm_psumamt()) : 0;
        double charge = !TextUtils.isEmpty(customerDetail.getData().getCtm_sumcoup()) ? Double.valueOf(customerDetail.getData().getCtm_sumcoup()) : 0;
        double refund = !TextUtils.isEmpty(customerDetail.getData().getCtm_disaccount()) ? Double.valueOf(customerDetail.getData().getCtm_disaccount()) : 0;
        double payForward = !TextUtils.isEmpty(customerDetail.getData().getCpy_stoamt()) ? Double.valueOf(customerDetail.getData().getCpy_stoamt()) : 0;
        double payShare = !TextUtils.isEmpty(customerDetail.getData().getCpy_qds_sum()) ? Double.valueOf(customerDetail.getData().getCpy_qds_sum()) : 0;

        double consumeInfo1 = !TextUtils.isEmpty(customerDetail.getData().getCtm_stoamt()) ? Double.valueOf(customerDetail.getData().getCtm_stoamt()) : 0;
        double consumeInfo2 = !TextUtils.isEmpty(customerDetail.getData().getCtm_coupamt()) ? Double.valueOf(customerDetail.getData().getCtm_coupamt()) : 0;
        double consumeInfo3 = !TextUtils.isEmpty(customerDetail.getData().getCtm_addamt()) ? Double.valueOf(customerDetail.getData().getCtm_addamt()) : 0;

        tvItem1.setText(MoneyUtils.format(customerDetail.getData().getCtm_psumamt()));
        tvItem2.setText(MoneyUtils.format(customerDetail.getData().getCtm_sumcoup()));
        tvItem3.setText(MoneyUtils.format(customerDetail.getData().getCtm_disaccount()));

        // With DisplayAmount off, both pay rows hide and paidAll and payForward are zeroed, so
        // those slices drop out of the arc chart while tvItem1 still shows the total. Example:
        // psumamt "500" and stoamt "200" with the flag off give ArcChartData(0, charge, refund, 0,
        // payShare).
        if (!SpUtils.getBoolean(context, "DisplayAmount")) {
            llPayAccount.setVisibility(View.GONE);
            llPayDeposit.setVisibility(View.GONE);
            payForward = 0;
            paidAll = 0;
        } else {
            llPayDeposit.setVisibility(View.VISIBLE);
            tvPayDeposit.setText(MoneyUtils.format(customerDetail.getData().getCpy_stoamt()));
        }

        // payShare enters the chart only when the report flag ShowReportQDS is set.
        if (!SpUtils.getBoolean(context, "ShowReportQDS")) {
            payShare = 0;
        } else {
            // llChannel is only ever made visible here. With the flag off it keeps its layout
            // visibility.
            llChannel.setVisibility(View.VISIBLE);
            tvChannel.setText(MoneyUtils.format(customerDetail.getData().getCpy_qds_sum()));
        }

        // Argument order follows the variables: paid total, charge, refund, forwarded deposit,
        // channel share.
        ArcChartData arcData = new ArcChartData(paidAll, charge, refund, payForward, payShare);
        arcView.setCustArcData(arcData);

        tvItem4.setText(MoneyUtils.format(customerDetail.getData().getCtm_stoamt()));
        tvItem5.setText(MoneyUtils.format(customerDetail.getData().getCtm_coupamt()));
        tvItem6.setText(MoneyUtils.format(customerDetail.getData().getCtm_addamt()));

        RectChartData rectData = new RectChartData(consumeInfo1, consumeInfo2, consumeInfo3);
        rectView.setCustRectData(rectData);

        // Both time lines show the same create time followed by a fixed suffix, and an empty
        // create time blanks both.
        if (!TextUtils.isEmpty(customerDetail.getData().getCreateTime())) {
            tv_time1.setText(customerDetail.getData().getCreateTime() + "     至  今");

            tv_time2.setText(customerDetail.getData().getCreateTime() + "     至  今");
        } else {
            tv_time1.setText("");
            tv_time2.setText("");
        }
        if (customerDetail.getData().isIfFocusOnWechat()) {//是否关注微信公众号
            tv_vr_code.setText("已关注");

        } else {
            tv_vr_code.setText("未关注");
        }

        // The empty hint depends on the customer's tag list, the same list that showTagList draws.
        if (customerDetail.getData().getTagList() != null && customerDetail.getData().getTagList().size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inflates the image-tag item and loads the URL into it through ImageLoader2. The view is
     * returned for ll_type to add.
     */
    public final View createPhotoTag(String imgUrl) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_img_tag, null);
        ImageView tagImg = (ImageView) itemView.findViewById(R.id.iv_tag);
        ImageLoader2.load(NewCustomerDetailActivity.this,
                Uri.parse(imgUrl),
                tagImg);
        return itemView;
    }

    /**
     * Uses the same image-tag layout as createPhotoTag, with the fixed ic_wechat drawable instead
     * of a remote image.
     */
    public final View createWechatTag() {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_img_tag, null);
        ImageView tagImg = (ImageView) itemView.findViewById(R.id.iv_tag);
        tagImg.setImageResource(R.drawable.ic_wechat);
        return itemView;
    }

    /**
     * type 1 gives the grey style, but the only call shown passes 0. Otherwise position % 5 picks
     * a text color and a tagColors entry. For example, position 3 gives colorRed with
     * tagColors[3], and position 9 gives 4, so colorMainBlue with tagColors[4]. The default branch
     * also handles a negative remainder, using bg_blue_tran_circle, the same drawable as
     * tagColors[4].
     */
    public final View createCircleTag(String tag, int type, int position) {
        View itemTag = LayoutInflater.from(context).inflate(R.layout.item_circle_tag, null);
        TextView tv = (TextView) itemTag.findViewById(R.id.tv_tag);
        tv.setText(tag);
        if (type == 1) {
            tv.setTextColor(context.getResources().getColor(R.color.colorTextCommon));
            tv.setBackgroundResource(R.drawable.bg_grey_circle);
        } else {
            int color = 0;
            int bgDrawableId = 0;
            switch (position % 5) {
                case 0:
                    color = R.color.colorBlueGreen;
                    bgDrawableId = tagColors[0];
                    break;
                case 1:
                    color = R.color.colorGreen;
                    bgDrawableId = tagColors[1];
                    break;
                case 2:
                    color = R.color.colorYellow;
                    bgDrawableId = tagColors[2];
                    break;
                case 3:
                    color = R.color.colorRed;
                    bgDrawableId = tagColors[3];
                    break;
                default:
                    color = R.color.colorMainBlue;
                    bgDrawableId = position % 5 == 4 ? tagColors[4] : R.drawable.bg_blue_tran_circle;
                    break;
            }
            tv.setTextColor(context.getResources().getColor(color));
            tv.setBackgroundResource(bgDrawableId);
        }
        return itemTag;
    }

    /**
     * Starts the customer info, tag, optional consult-product and pay-status requests together,
     * and their callbacks may arrive in any order. It reads customerId, partType and baseInfo,
     * which initIntentData sets, so that must have run first. The call button shows only for
     * CUSTOMER_TYPE.
     */
    @Override
    public void initView() {
        loadCustomerInfo();
        loadCustomerTags();
        if (partType == ModuleType.TRIAGE_TYPE) {
            loadConsultProducts(2);
        } else if (partType == ModuleType.CONSULT_TYPE) {
            loadConsultProducts(3);
        } else if (partType == ModuleType.PHONE_ORDER_TYPE) {
            loadConsultProducts(1);
        }
        if (partType == ModuleType.CUSTOMER_TYPE) {
            iv_call.setVisibility(View.VISIBLE);
        } else {
            iv_call.setVisibility(View.GONE);
        }
        loadPayStatus();
    }

    /**
     * Asks QueryPayList for this customer's payments, with start and end both set to
     * DateUtils.today(), for the user's organization: first page, up to 100 rows. ivPay shows when
     * today has at least one row and hides on an empty list. A missing result, data or Rows leaves
     * it as it was, and errors are ignored.
     */
    public final void loadPayStatus() {
        HashMap<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("ctmId", customerId);
            json.put("startDate", DateUtils.today());
            json.put("endDate", DateUtils.today());
            json.put("organizeId", UserDbHelper.getInstance(context).getEarId());
            params.put("queryData", json);
            params.put("page", 1);
            params.put("rows", 100);

            // queryData goes in as a nested JSONObject inside the params map, and HttpRequest3
            // decides how it is encoded.
            HttpRequest3.with(context)
                    .url(CallConfig.getServerIp(context) + "/api/Ctmwspay/QueryPayList")
                    .params(params)
                    .execute(new ApiResultHandler(false) {

                        @Override
                        public void onFinish(String body) {
                            super.onFinish(body);
                            NewReceivePayBean result = JsonUtils.fromJson(body, NewReceivePayBean.class);
                            if (result != null) {
                                if (result.data != null) {
                                    if (result.data.Rows != null) {
                                        if (result.data.Rows.size() > 0) {
                                            ivPay.setVisibility(View.VISIBLE);
                                        } else {
                                            ivPay.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initIntentData() {
        DisplayUtils2.initStatusBar(this);
        // Pads ll_top by the status bar height so the header clears the status bar set up by
        // initStatusBar.
        ll_top.setPadding(0, DisplayUtils2.getStatusBarHeight(context), 0, 0);
        sign = getIntent().getStringExtra("sign");
        customerId = getIntent().getStringExtra("ctmId");
        partType = (ModuleType) getIntent().getSerializableExtra("partType");
        baseInfo = App.getBaseInfo();
        // An empty key falls back to customerId before the extras bundle is filled. Without
        // baseInfo the bundle stays empty.
        if (baseInfo != null) {
            if (TextUtils.isEmpty(baseInfo.key)) {
                baseInfo.key = customerId;
            }
            extras.putString("keyValue", baseInfo.key);
            extras.putString("primary_key", baseInfo.primary_key);
            extras.putString("id", baseInfo.key);
            extras.putString("organizeId", baseInfo.organizeId);
            extras.putString("name", baseInfo.ctm_name);
            extras.putString("sex", baseInfo.ctm_sex);
            extras.putString("code", baseInfo.ctm_code);
            extras.putString("age", baseInfo.ctm_age);
        }

        // For the triage type, updateBillButton reads baseInfo.ctf_in_time, so baseInfo must be
        // present by this point.
        updateBillButton();

        if (partType == ModuleType.TRIAGE_TYPE || partType == ModuleType.CONSULT_TYPE || partType == ModuleType.PHONE_ORDER_TYPE) {
            ll_detail.setVisibility(View.VISIBLE);
        } else {
            ll_detail.setVisibility(View.GONE);
        }
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() { // 实现OnScrollChangedListener以监听滚动。
            @Override
            public void onScrollChanged() {
                // Refresh is enabled only while the NestedScrollView sits at scroll position 0, so
                // a downward drag in mid-page scrolls the content instead of calling reloadData.
                swipe.setEnabled(scrollView.getScrollY() == 0);
            }
        });
    }

    /**
     * Fills the consult project and remark, and hides the remark when data is null or the remark
     * is empty. The remark is HTML rendered with HtmlImageGetter for inline images; the view is
     * disabled while its scroll container is allowed to scroll. outtype 1, which only the
     * phone-order type requests, sets both headings to the acceptance wording. Other types set
     * only tv_zx_name and leave tv_consult_type as it was.
     */
    public final void bindConsultInfo(ClientConsultInfo.Data data, int outtype) {
        if (data != null) {
            if (data.getCalpduInfo() != null)
                tv_zx_project.setText(data.getCalpduInfo().getText());
        }

        if (data == null || TextUtils.isEmpty(data.getRemark())) {
            tv_project_remark.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(data.getRemark())) {
                tv_project_remark.setText(HtmlCompat.fromHtml(data.getRemark(), HtmlCompat.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(tv_project_remark, App.getAppContext()), null));
            }
            tv_project_remark.setEnabled(false);
            tv_project_remark.setVisibility(View.VISIBLE);
            textScrollView.setCanScroll(true);
        }

        if (outtype == 1) {
            tv_zx_name.setText("受理情况");
            tv_consult_type.setText("受理情况");
        } else {
            tv_zx_name.setText("咨询情况");
        }
    }

    /**
     * Replaces flow_label's chips with one plain chip per label. An empty list clears the layout,
     * while null leaves the previous chips in place.
     */
    public final void showTagList(List<String> labels) {
        if (labels == null)
            return;
        flow_label.removeAllViews();
        for (String tag : labels) {
            TextView tvLabel = createTagView(tag);
            flow_label.addView(tvLabel);
        }
    }

    /**
     * Display-only chip: grey 12sp text, 6 by 3 dp padding, no click handling.
     */
    public final TextView createTagView(String tag) {
        TextView textView = new TextView(this);
        textView.setText(tag);
        textView.setTextColor(getResources().getColor(R.color.color_88));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(dp(6), dp(3), dp(6), dp(3));
        textView.setBackgroundResource(R.drawable.bg_f7_corner);
        return textView;
    }

    /**
     * Adds one chip per leaf. A label with children contributes only its children, each renamed in
     * place to "parent-child" (parent "A" and child "B" give "A-B"), and passes group index i with
     * child index j. A childless label passes -1 and its own index. A null or empty list returns
     * before clearing, so old chips remain. The rename changes the beans themselves, so it is also
     * the text buildTagJson sends.
     */
    public final void fillFlowLayout(FlowLayout flowLayout, List<BaseLevelBean> labels, boolean showTags) {
        if (labels == null || labels.size() == 0) {
            return;
        }
        flowLayout.removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            BaseLevelBean labelRoot = labels.get(i);
            if (labelRoot.list != null && labelRoot.list.size() > 0) {
                for (int j = 0; j < labelRoot.list.size(); j++) {
                    BaseLevelBean bean = labelRoot.list.get(j);
                    bean.text = labelRoot.text + "-" + bean.text;
                    TextView tvLabel = createLabelView(showTags, labels, bean, i, j);
                    flowLayout.addView(tvLabel);
                }
            } else {
                TextView tvLabel = createLabelView(showTags, labels, labelRoot, -1, i);
                flowLayout.addView(tvLabel);
            }
        }
    }

    /**
     * Builds a selectable chip whose look follows label.state. With showTags false (customer
     * labels), a tap toggles the one bean the two indices address. With showTags true (custom
     * groups), a tap on a selected chip clears it. A tap on an unselected chip first clears every
     * label in the list and restyles their chips found in tagViews, then selects this one, giving
     * single choice per list.
     */
    public final TextView createLabelView(boolean showTags, List<BaseLevelBean> labels, BaseLevelBean label, int labelGroupIndex, int labelIndex) {
        TextView textView = new TextView(this);
        textView.setText(label.text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showTags) {
                    if (label.state) {
                        labels.get(labelIndex).state = false;
                        textView.setTextColor(getResources().getColor(R.color.color_88));
                        textView.setBackgroundResource(R.drawable.bg_unselect_label);
                    } else {
                        for (int i = 0; i < labels.size(); i++) {
                            BaseLevelBean bean = labels.get(i);
                            labels.get(i).state = false;
                            TextView tv = tagViews.get(bean.value);
                            if (tv != null) {
                                tv.setTextColor(getResources().getColor(R.color.color_88));
                                tv.setBackgroundResource(R.drawable.bg_unselect_label);
                            }
                        }
                        textView.setTextColor(getResources().getColor(R.color.colorMainBlue));
                        textView.setBackgroundResource(R.drawable.bg_select_label);
                        labels.get(labelIndex).state = true;
                    }
                } else {
                    if (label.state) {
                        textView.setTextColor(getResources().getColor(R.color.color_88));
                        textView.setBackgroundResource(R.drawable.bg_unselect_label);
                        // labelGroupIndex -1 marks a childless top-level label, addressed by
                        // labelIndex alone. Otherwise the pair points to entry labelIndex in the
                        // children of group labelGroupIndex.
                        if (labelGroupIndex > -1) {
                            labels.get(labelGroupIndex).list.get(labelIndex).state = false;
                        } else {
                            labels.get(labelIndex).state = false;
                        }
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.colorMainBlue));
                        textView.setBackgroundResource(R.drawable.bg_select_label);
                        if (labelGroupIndex > -1) {
                            labels.get(labelGroupIndex).list.get(labelIndex).state = true;
                        } else {
                            labels.get(labelIndex).state = true;
                        }
                    }
                }

            }
        });
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(dp(10), dp(4), dp(10), dp(4));

        if (label.state) {
            textView.setTextColor(getResources().getColor(R.color.colorMainBlue));
            textView.setBackgroundResource(R.drawable.bg_select_label);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_88));
            textView.setBackgroundResource(R.drawable.bg_unselect_label);
        }

        // Only single-choice chips are registered, keyed by value, and a later chip with the same
        // value replaces the earlier one.
        if (showTags) {
            tagViews.put(label.value, textView);
        }
        return textView;
    }

    /**
     * Inflates one row per custom group, titled with the group's text, and fills it with the
     * group's children as single-choice chips. A group without children gets its title and an
     * empty flow layout.
     */
    private void addLabelViews(LinearLayout llAuto, List<BaseLevelBean> customLabels) {
        for (int i = 0; i < customLabels.size(); i++) {
            View itemRoot = LayoutInflater.from(context).inflate(R.layout.item_customer_label, null);
            TextView childTitle = (TextView) itemRoot.findViewById(R.id.tv_name);
            FlowLayout flowLabel = (FlowLayout) itemRoot.findViewById(R.id.flow_label);
            flowLabel.removeAllViews();
            BaseLevelBean labels = customLabels.get(i);
            childTitle.setText(labels.text);
            if (labels.list != null && labels.list.size() > 0) {
                fillFlowLayout(flowLabel, labels.list, true);
            }
            llAuto.addView(itemRoot);
        }
    }

    /**
     * Sets up the bottom bill button per module type. Triage hides tvBill unless the user has the
     * isNotLimitChange right and ctf_in_time starts with today's string. The length > 9 check
     * makes substring(0, 10) valid, and the plain text comparison needs both strings in one
     * format. Consult shows the button unless isTopOrganize is set. Phone order always shows it
     * with its own label. Other types hide tvBill.
     */
    private void updateBillButton() {
        if (partType == ModuleType.TRIAGE_TYPE) {
            tvBill.setVisibility(View.GONE);
            boolean notLimitChange = UserDbHelper.getInstance(context).isNotLimitChange();
            //获取创建日期,只可操作本日的数据
            if (notLimitChange && !TextUtils.isEmpty(baseInfo.ctf_in_time) && baseInfo.ctf_in_time.length() > 9) {
                String todayString = baseInfo.ctf_in_time.substring(0, 10);
                if (TextUtils.equals(DateUtils.today(), todayString)) {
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

    /**
     * Reached from requestCallPermission once the permissions are granted.
     */
    public final void startCall() {
        dialCustomer();
    }

    /**
     * Requests RECORD_AUDIO and CALL_PHONE together. Only onGranted goes on to dialling, the skip
     * callback does nothing, and the two denial callbacks differ only in their toast.
     */
    private void requestCallPermission() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE};
        PermissionUtils3.request(context, permissions, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> denied) {
                startCall();
            }

            @Override
            public void onSkipped() {
            }

            @Override
            public void onDenied() {
                ToastUtils.show("请赋予电话权限，否则应用将无法拨打电话！");
            }

            @Override
            public void deny() {
                ToastUtils.show("被永久拒绝授权，请去设置界面手动授予电话权限");
            }
        });
    }

    /**
     * Requests MANAGE_EXTERNAL_STORAGE and CAMERA together. A grant opens the picker, and only the
     * permanent denial shows a toast.
     */
    public final void requestStorageAndCamera() {
        String[] permissions = {
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        PermissionUtils3.request(context, permissions, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> denied) {
                pickImage();
            }

            @Override
            public void onSkipped() {
            }

            @Override
            public void onDenied() {
            }

            @Override
            public void deny() {
                ToastUtils.show("权限被拒绝，请先去设置权限");
            }
        });
    }

    /**
     * Opens a single-image picker with Glide thumbnails. For the path, later checks win: the
     * original path over the compressed path over the plain path. Files above 3 by
     * FileSizeUtils.toMb go through compressImage and others are uploaded as they are; both routes
     * end in uploadHeadImage.
     */
    public final void pickImage() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(3)
                .isPreviewImage(true)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LocalMedia media = result.get(0);
                            String imgPath = media.getPath();
                            if (media.isCompressed())
                                imgPath = media.getCompressPath();
                            if (media.isOriginal())
                                imgPath = media.getOriginalPath();
                            // content:// 形式的路径需转换为文件路径
                            if (imgPath.contains("content:")) {
                                imgPath = getRealPathFromUri(imgPath);
                            }
                            File file = new File(imgPath);
                            if (FileSizeUtils.toMb(file.length()) > 3) {
                                compressImage(file);
                            } else {
                                uploadHeadImage(file);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 用户取消选择
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 112 is the request code dialCustomer uses for CallActivity, and only a RESULT_OK return
        // opens the visit form. The call's userData is passed as the unique id, the call id and
        // userData alike, together with the phone and the connect flag from the result.
        if (requestCode == 112 && resultCode == RESULT_OK) {
            boolean isConnect = data.getBooleanExtra("isConnect", false);
            String userData = data.getStringExtra("userData");
            String phone = data.getStringExtra("phone");
            Intent intent = new Intent(context, NewAddVisitActivity.class);
            intent.putExtra("isConnect", isConnect);
            intent.putExtra("rvi_cloudCall_uniqueId", userData);
            intent.putExtra("callId", userData);
            intent.putExtra("userData", userData);
            intent.putExtra("isCall", true);
            intent.putExtra("phone", phone);
            intent.putExtra("sex", customerDetail.getData().getCtm_sex());
            startActivity(intent);
        }
    }

    @OnClick({R.id.iv_call, R.id.tv_detail, R.id.iv_back, R.id.ll_item1, R.id.ll_item4, R.id.ll_item5, R.id.ll_pay,
            R.id.ll_item7,
            R.id.ll_item8,
            R.id.ll_item9,
            R.id.tv_add_tag, R.id.ll_relation, R.id.ll_visit, R.id.ll_cust_detail, R.id.tvBill, R.id.iv_sex
    })
    public void onViewClicked(View view) {
        Bundle extras = new Bundle();
        // ClickGuard drops rapid repeat taps on top of the binder's debouncing, so a double tap
        // cannot open two pages.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_call:
                // Customer-dependent actions stop here until GetCustomerInfo has loaded. Dialling
                // needs the phone numbers that bindCustomerInfo copied.
                if (!isCustomerLoaded()) break;
                requestCallPermission();
                break;
            case R.id.iv_sex:
                if (!isCustomerLoaded()) break;
                if (ServiceVersionUtils.isSupported(context, 304)) {
                    showAvatarMenu();
                }
                break;
            // Triage opens reassignment, and consult opens the cart with customerId and sign.
            // Every other type, in practice phone order since updateBillButton hides tvBill for
            // the rest, creates an operation from customerCode, which is null until customer info
            // is bound.
            case R.id.tvBill:
                if (partType == ModuleType.TRIAGE_TYPE) {
                    NewChangeConsultActivity.launch(this, NewChangeConsultActivity.class);
                } else if (partType == ModuleType.CONSULT_TYPE) {
                    ShoppingCarActivity.launch(this, customerId, sign);
                } else {
                    Intent intent = new Intent(context, NewAddOperationActivity.class);
                    intent.putExtra("ctm_code", customerCode);
                    intent.putExtra("isOrderIn", true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_item4:
                Intent intentFw = new Intent(context, NewConsultDetailActivity.class);
                if (baseInfo != null) {
                    intentFw.putExtra("primary_key", baseInfo.primary_key);
                    intentFw.putExtra("key", baseInfo.key);
                    intentFw.putExtra("partType", partType);
                }
                intentFw.putExtra("type", 5);
                startActivity(intentFw);
                break;
            case R.id.ll_item5:// 智能报告
                if (!isCustomerLoaded()) break;
                // The report needs both isOpenShadow equal to "YES" and server support for 300.
                // Failing either shows the not-opened notice.
                if ("YES".equals(SpUtils.getString(context, "isOpenShadow"))) {
                    if (ServiceVersionUtils.isSupported(context, 300)) {
                        openShadowReport();
                    } else {
                        VersionNoticeDialog dialog = new VersionNoticeDialog(context);
                        dialog.setDescription("您暂未开通智能报告功能。\n如需使用此功能,请联系示例客服\n000-00000000");
                        dialog.setTitle("未开通智能报告功能！");
                        dialog.show();
                    }
                } else {
                    VersionNoticeDialog dialog = new VersionNoticeDialog(context);
                    dialog.setDescription("您暂未开通智能报告功能。\n如需使用此功能,请联系示例客服。\n000-00000000");
                    dialog.setTitle("未开通智能报告功能！");
                    dialog.show();
                }
                break;
            case R.id.ll_item7:
                Intent intentRecharge = new Intent(context, NewHisOrderListActivity.class);
                intentRecharge.putExtra("ctmId", customerId);
                startActivity(intentRecharge);
                break;
            case R.id.ll_item8: // 会员码
                if (!isCustomerLoaded()) break;
                // isWXTRIREG gates the member-code page. Without it a notice dialog is shown
                // instead.
                if (customerDetail.getData().isWXTRIREG()) {
                    Intent vipCodeIntent = new Intent(context, VipCodeActivity.class);
                    vipCodeIntent.putExtra("ctmId", customerId);
                    startActivity(vipCodeIntent);
                } else {
                    VersionNoticeDialog dialog = new VersionNoticeDialog(context);
                    dialog.setDescription("未开通会员系统。如果需要使用此功能，请联系示例客服。");
                    dialog.setTitle("未开通会员系统!");
                    dialog.show();
                }
                break;
            case R.id.ll_item9: // 订单记录
                Intent intentOrder = new Intent(context, NewOrderRecordActivity.class);
                intentOrder.putExtra("ctmId", customerId);
                intentOrder.putExtra("ctmCode", customerCode);
                startActivity(intentOrder);
                break;

            case R.id.ll_item1: // 资询记录
                Intent intentConsult = new Intent(context, NewZiXunRecordActivity.class);
                intentConsult.putExtra("ctmId", customerId);
                startActivity(intentConsult);
                break;
            case R.id.tv_detail: { // 咨询情况
                Intent intent = new Intent(context, NewConsultDetailActivity.class);
                // baseInfo is dereferenced here without a check. The type extra follows partType:
                // 0 for triage, 1 for consult and 2 for phone order, and it is left out for any
                // other type.
                intent.putExtra("primary_key", baseInfo.primary_key);
                intent.putExtra("ctmId", customerId);
                if (partType == ModuleType.TRIAGE_TYPE) {
                    intent.putExtra("type", 0);
                } else if (partType == ModuleType.CONSULT_TYPE) {
                    intent.putExtra("type", 1);
                } else if (partType == ModuleType.PHONE_ORDER_TYPE) { // 电话受理
                    intent.putExtra("type", 2);
                }
                startActivity(intent);
            }
            break;

            case R.id.ll_pay: // 预收
                Intent intentPay = new Intent(context, NewReceivePayActivity.class);
                intentPay.putExtra("ctmId", customerId);
                startActivity(intentPay);
                break;

            case R.id.tv_add_tag: // 添加标签
                showLabelDialog();
                break;
            case R.id.ll_relation:
                if (!isCustomerLoaded()) break;
                Intent intent4 = new Intent(context, NewConsultDetailActivity.class);
                intent4.putExtra("ctmId", customerId);
                intent4.putExtra("type", 6);
                // The whole customer record travels as JSON in the "info" extra, which is why this
                // tap waits for the load.
                String info = new Gson().toJson(customerDetail.getData());
                intent4.putExtra("info", info);
                startActivity(intent4);
                break;
            case R.id.ll_cust_detail: // 客户资料
                Intent intent5 = new Intent(context, NewConsultDetailActivity.class);
                if (baseInfo != null) {
                    intent5.putExtra("primary_key", baseInfo.primary_key);
                    intent5.putExtra("key", baseInfo.key);
                    intent5.putExtra("partType", partType);
                }
                intent5.putExtra("type", 9);
                startActivity(intent5);
                break;
            case R.id.ll_visit: // 回访记录
                Intent intent6 = new Intent(context, NewConsultDetailActivity.class);
                if (baseInfo != null) {
                    intent6.putExtra("primary_key", baseInfo.primary_key);
                    intent6.putExtra("key", baseInfo.key);
                    intent6.putExtra("partType", partType);
                    intent6.putExtra("sex", baseInfo.ctm_sex);
                    intent6.putExtra("ctmId", customerId);
                }
                intent6.putExtra("type", 4);
                startActivity(intent6);
                break;
            default:
                break;
        }

    }

    /**
     * GETs the report parameters. On state 0 it opens NewConsultDetailActivity with the raw reply
     * as "shadow" and the customer's H_Id as uid; any other state shows the server message. It
     * reads customerDetail, so it relies on the load check in the ll_item5 case.
     */
    public final void openShadowReport() {
        HttpRequest3.with(context).get()
                .url(CallConfig.getServerIp(context) + "/api/appCustomer/GetDiagnosticReportParam")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        NewShadowUrlInfo bean = new Gson().fromJson(body, NewShadowUrlInfo.class);
                        if (bean.getState() == 0) {
                            Intent intent = new Intent(context, NewConsultDetailActivity.class);
                            if (baseInfo != null) {
                                intent.putExtra("primary_key", baseInfo.primary_key);
                                intent.putExtra("key", baseInfo.key);
                                intent.putExtra("partType", partType);
                            }
                            intent.putExtra("shadow", body);
                            intent.putExtra("uid", customerDetail.getData().getH_Id());
                            intent.putExtra("type", 8);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Chooses how to call from the stored call_center_type. The RTong code always uses the phone
     * dialog. The HuiWang code opens CallActivity for result 112 when the call socket is ready,
     * and uses the phone dialog otherwise. Any other or missing value uses the phone dialog.
     */
    public final void dialCustomer() {
        String callCenterType = SpUtils.getString(context, "call_center_type");
        if (TextUtils.equals(callCenterType, CallSystemType.RTong.code)) {
            callCustomer(customerMobile, customerMobileFull);
        } else if (TextUtils.equals(callCenterType, CallSystemType.HuiWang.code)) {
            if (CallConfig.isCallSocketReady(context)) {
                Intent intent = new Intent(context, CallActivity.class);
                intent.putExtra("ctmName", customerDetail.getData().getCtm_name());
                intent.putExtra("showPhone", customerMobile);
                intent.putExtra("callPhone", customerMobileFull);
                intent.putExtra("sex", customerDetail.getData().getCtm_sex());
                startActivityForResult(intent, 112);
            } else {
                callCustomer(customerMobile, customerMobileFull);
            }
        } else {
            callCustomer(customerMobile, customerMobileFull);
        }
    }

    public final void dialPhoneNumber(String phoneTarget) {
        dialPhone(phoneTarget);
    }

    /**
     * Two-item bottom sheet. The first item shows the current head image full size from iv_sex
     * with a circle crop, or a toast when there is none. The second starts the permission, picker,
     * compression and upload chain. It is reached only after the load check and the 304 support
     * check in onViewClicked.
     */
    public final void showAvatarMenu() {
        new BottomActionSheet(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("查看大图", BottomActionSheet.SheetItemColor.Blue, new BottomActionSheet.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (!TextUtils.isEmpty(customerDetail.getData().getS_HeadImage())) {
                            new XPopup.Builder(context)
                                    .asImageViewer(iv_sex, customerDetail.getData().getS_HeadImage(), new CircleCropTransform())
                                    .show();
                        } else {
                            ToastUtils.show("头像为空,请先上传头像！");
                        }
                    }
                })
                .addSheetItem("上传头像", BottomActionSheet.SheetItemColor.Blue, new BottomActionSheet.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        requestStorageAndCamera();
                    }
                })
                .show();
    }

}
