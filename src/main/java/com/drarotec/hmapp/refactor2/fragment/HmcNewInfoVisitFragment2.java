/*
 * Shows one customer's return-visit records as a paged list with pull-to-refresh. initViews reads
 * the arguments (module type, sex, customer fields, keyValue) and creates the adapter. loadData
 * posts the current page with the query flags, and its callback turns each record into label/value
 * rows plus a HmcVisitListBean in the adapter. page and hasMoreData are shared state: refreshData
 * resets them, and loadMore advances the page. setQueryFlags and event code 115 both call
 * refreshData. Tapping a row opens the visit editor for four module types, and for any other type
 * it opens a bottom dialog with the visit text.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.TreatPhotoDetailActivity;
import com.drarotec.hmapp.refactor.bean.InfoCommonBean;
import com.drarotec.hmapp.refactor2.activity.HmcAddEditVisitActivity;
import com.drarotec.hmapp.refactor2.activity.HmcVisitPlanActivity;
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerVisitRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcVisitListBean;
import com.drarotec.hmapp.ui.LoadListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import com.bumptech.glide.request.target.CustomTarget;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import com.bumptech.glide.request.transition.Transition;
import unnamed.FlowPhoneAdapter;
import unnamed.HttpRequest3;
import unnamed.ImagePreviewCallback;
import unnamed.ImagePreviewer;
import unnamed.ModuleType;
import unnamed.PhotoClickListener;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class HmcNewInfoVisitFragment2 extends BaseFragment {
    /**
     * These four views are assigned by the companion view binder and set back to null by its
     * unbind.
     */
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    @BindView(R.id.empty)
    View empty;

    /**
     * page starts at 1 and is sent as "page". refreshData sets it back to 1, and loadMore
     * increments it before requesting.
     */
    public int page = 1;
    public boolean pageLoading = true;
    /**
     * hasMoreData is cleared when a page after the first comes back empty, which makes loadMore
     * stop requesting. refreshData sets it to true again.
     */
    public boolean hasMoreData = true;

    /**
     * The adapter is created in initViews. Its data list holds the DataBean items built in
     * loadData, in row order, and item clicks index into it by position.
     */
    public FlowPhoneAdapter adapter = null;
    /**
     * keyValue comes from the "keyValue" argument and is sent as the request's customerId. The
     * customerId field is separate and goes into the beans and intents.
     */
    public String keyValue = "";

    /**
     * These flags are set only through setQueryFlags and are sent as queryOneself and isQueryAll.
     */
    public boolean queryOneself = false;
    public boolean queryAll = false;

    /**
     * newInstance sets no arguments, but initViews reads getArguments(), so the caller must attach
     * a bundle with partType and the customer keys before the view is created.
     */
    public static HmcNewInfoVisitFragment2 newInstance() {
        return new HmcNewInfoVisitFragment2();
    }

    private void onSwipeRefresh() {
        // The spinner started here is stopped in loadData's onFinish.
        SwipeRefreshUtil.startRefresh(swipe);
        refreshData();
    }

    private void loadMore() {
        page++;
        pageLoading = false;
        // No request runs in this branch, so finishLoad is called here; otherwise it is called in
        // onFinish.
        if (!hasMoreData) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        loadData();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that the view binder requires: lv, swipe, ll_visit,
        // empty, tv_visit_plan and tv_add_visit.
        return R.layout.fragment_cust_pay;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(() -> onSwipeRefresh());
        lv.setInterface(() -> loadMore());
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // The position is used directly as an index into the adapter data, so the two must
            // stay in the same order.
            InfoCommonBean.DataBean data = (InfoCommonBean.DataBean) adapter.getData().get(position);
            HmcVisitListBean bean = data.hmcVisitListBean;

            String json = "";
            // These are the same four module types for which initViews shows llVisit, so only they
            // reach the edit screen.
            if (partType == ModuleType.CONSULT_TYPE || partType == ModuleType.PHONE_FORM_TYPE ||
                    partType == ModuleType.PHONE_ORDER_TYPE || partType == ModuleType.CUSTOMER_TYPE) {


                // Writes the visit's H_Id into primary_key of the app-wide base info. Every later
                // reader of App.getBaseInfo sees this value.
                BaseInfoBean userInfoBean = App.getBaseInfo();
                userInfoBean.primary_key = bean.getH_Id();
                App.setBaseInfo(userInfoBean);
                // The whole visit bean goes to the editor as a Gson JSON string, together with sex
                // and isAdd=false.
                json = new Gson().toJson(bean);


                Intent intent = new Intent(context, HmcAddEditVisitActivity.class);
                intent.putExtra("json", json);
                intent.putExtra("sex", sex);
                intent.putExtra("isAdd", false);
                startActivity(intent);
            } else {
                // For all other module types the row only displays rvi_info in the read-only
                // dialog.
                String beHave = bean.getRvi_info();
                showRemarkDialog(beHave);
            }
        });
    }

    private int getContentWidth(TextView tvContent) {
        // The result is the screen width minus the text view's horizontal padding, not the view's
        // measured width. For example, a 1080 px screen with 24 px padding on each side gives
        // 1032.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int paddingLeft = tvContent.getPaddingLeft();
        int paddingRight = tvContent.getPaddingRight();
        return screenWidth - paddingLeft - paddingRight;
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.init(swipe);
        // The fragment is registered here so onEvent receives messages.
        EventBusHelper.registerSafely(this);
        partType = (ModuleType) getArguments().getSerializable("partType");
        // sex is taken from the arguments only when it is still empty, so a value set earlier is
        // kept.
        if (TextUtils.isEmpty(sex)) {
            sex = getArguments().getString("sex");
        }
        if (partType == ModuleType.CONSULT_TYPE ||
                partType == ModuleType.PHONE_FORM_TYPE ||
                partType == ModuleType.PHONE_ORDER_TYPE ||
                partType == ModuleType.CUSTOMER_TYPE) {
            llVisit.setVisibility(View.VISIBLE);
        } else {
            llVisit.setVisibility(View.GONE);
        }
        customerId = getArguments().getString("ctmId");
        customerName = getArguments().getString("ctmName");
        customerCode = getArguments().getString("ctmCode");
        customerMobile = getArguments().getString("ctmMobile");
        // customerId has to be read before this line because the adapter is constructed with it.
        adapter = new FlowPhoneAdapter(customerId);
        lv.setAdapter(adapter);
        keyValue = getArguments().getString("keyValue");
    }

    @Override
    public void loadData() {
        SpUtils.getString(context, "Authorization");
        // The request body is
        // {"reqData":{"page":1,"pageSize":10,"customerId":keyValue,"queryOneself":false,"isQueryAll":false}}
        // for a default first page.
        Map map = new HashMap();
        Map reqMap = new HashMap();
        reqMap.put("page", page);
        reqMap.put("pageSize", 10);
        reqMap.put("customerId", keyValue);
        reqMap.put("queryOneself", queryOneself);
        reqMap.put("isQueryAll", queryAll);
        map.put("reqData", reqMap);

        String jsonX = new Gson().toJson(map);

        HttpRequest3.with(context).newApi().url("/HmcCloud.Declaration.Api/Rvinfo/GetCustomerReturnVisitList").post(new ApiResultHandler(true) {
            @Override
            public void onFinish(String resInfo) {
                super.onFinish(resInfo);
                // The empty view, the list's load state and the spinner are reset on every
                // finished response, before the status check, so they stop even when the status is
                // not "Success".
                empty.setVisibility(View.GONE);
                lv.finishLoad();
                swipe.setRefreshing(false);
                // A TypeToken keeps the full nested generic type, because Gson cannot recover type
                // arguments from a plain class at runtime.
                Type jsonType = new TypeToken<HmcNewBaseRes<HmcBasePageRes<HmcCustomerVisitRes.Data>>>() {
                }.getType();
                HmcNewBaseRes<HmcBasePageRes<HmcCustomerVisitRes.Data>> resData = new Gson().fromJson(resInfo, jsonType);
                // Only a "Success" status with non-null data changes the list; any other response
                // leaves the rows as they were.
                if ("Success".equals(resData.statusCode) && resData.data != null) {
                    List<InfoCommonBean.DataBean> data = new ArrayList<>();
                    List<HmcCustomerVisitRes.Data> pageData = resData.data.pageData;
                    for (int i = 0; i < pageData.size(); i++) {
                        HmcCustomerVisitRes.Data datum = pageData.get(i);
                        // Each record is wrapped twice: once as property rows for display and once
                        // as a visit bean for the item-click handler.
                        InfoCommonBean.DataBean dataX = new InfoCommonBean.DataBean();
                        List<InfoCommonBean.DataBean.PropertiesBean> item = buildProperties(datum);
                        dataX.properties = item;
                        dataX.hmcVisitListBean = toVisitBean(datum);
                        data.add(dataX);
                    }
                    // There are four cases. An empty page 1 clears the list and shows the empty
                    // view. An empty later page sets hasMoreData to false and keeps the rows. A
                    // non-empty page 1 replaces the rows. A non-empty later page appends. For
                    // example, if page 3 returns 0 rows, the next loadMore shows the toast instead
                    // of sending a request.
                    if (data.size() == 0) {
                        if (page == 1) {
                            adapter.getData().clear();
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            hasMoreData = false;
                        }
                    } else {
                        if (page == 1) {
                            adapter.getData().clear();
                        }
                    }
                    if (!data.isEmpty()) {
                        adapter.getData().addAll(data);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }, jsonX);
    }

    public List<InfoCommonBean.DataBean.PropertiesBean> buildProperties(HmcCustomerVisitRes.Data datum) {
        // Builds eleven label/value rows in a fixed display order. The rows are added in the same
        // order they are created.
        List<InfoCommonBean.DataBean.PropertiesBean> item = new ArrayList<>();
        String date = datum.getRvi_date();
        String next = datum.getRvi_next();
        // The visit date and plan date keep only their first 10 characters. Null or empty values
        // are passed on unchanged.
        if (!TextUtils.isEmpty(date)) {
            date = date.substring(0, 10);
        }
        if (!TextUtils.isEmpty(next)) {
            next = next.substring(0, 10);
        }
        if (datum.getRvi_status_detail() != null) {
            datum.getRvi_status_detail().getValue();
        }
        InfoCommonBean.DataBean.PropertiesBean item1 = new InfoCommonBean.DataBean.PropertiesBean("回访日期", date, false);
        // The phone row uses the four-argument constructor, which takes both a display value and a
        // decoded value.
        InfoCommonBean.DataBean.PropertiesBean item2 = new InfoCommonBean.DataBean.PropertiesBean("回访电话", datum.getRvi_tel_show(), datum.getRvi_tel_decode(), false);
        InfoCommonBean.DataBean.PropertiesBean item3 = new InfoCommonBean.DataBean.PropertiesBean("计划日期", next, false);
        InfoCommonBean.DataBean.PropertiesBean item4 = new InfoCommonBean.DataBean.PropertiesBean("回访人员", datum.getRvi_emp_name(), false);
        InfoCommonBean.DataBean.PropertiesBean item5 = new InfoCommonBean.DataBean.PropertiesBean("回访类型", datum.getRvi_type(), false);
        InfoCommonBean.DataBean.PropertiesBean item6 = new InfoCommonBean.DataBean.PropertiesBean("回访计划", datum.getRvi_title(), false);
        // The actual visit time is shown untrimmed, unlike the two dates above.
        InfoCommonBean.DataBean.PropertiesBean item7 = new InfoCommonBean.DataBean.PropertiesBean("实际回访时间", datum.getRvi_time(), false);
        InfoCommonBean.DataBean.PropertiesBean item8 = new InfoCommonBean.DataBean.PropertiesBean("实际回访人", datum.getRvi_cfmemp_name(), false);
        InfoCommonBean.DataBean.PropertiesBean item9 = new InfoCommonBean.DataBean.PropertiesBean("回访状态", datum.getVisitStatus(), false);
        InfoCommonBean.DataBean.PropertiesBean item10 = new InfoCommonBean.DataBean.PropertiesBean("流失原因", datum.getRvi_faltype(), false);
        InfoCommonBean.DataBean.PropertiesBean item11 = new InfoCommonBean.DataBean.PropertiesBean("回访情况", datum.getRvi_info(), false);

        item.add(item1);
        item.add(item2);
        item.add(item3);
        item.add(item4);
        item.add(item5);
        item.add(item6);
        item.add(item7);
        item.add(item8);
        item.add(item9);
        item.add(item10);
        item.add(item11);
        return item;
    }

    public HmcVisitListBean toVisitBean(HmcCustomerVisitRes.Data data) {
        // Copies the record's visit fields into a new bean. The customer id, name, code and mobile
        // come from this fragment's fields, which are filled from the arguments, not from the
        // record.
        HmcVisitListBean bean = new HmcVisitListBean();
        bean.setH_Id(data.getH_Id());
        bean.setCustomerId(customerId);
        bean.setCtmName(customerName);
        bean.setCtmCode(customerCode);
        bean.setCtmMobile(customerMobile);
        bean.setH_OrganizeName(data.getH_OrganizeName());
        bean.setRvi_tel_decode(data.getRvi_tel_decode());
        bean.setRvi_time(data.getRvi_time());
        bean.setRvi_date(data.getRvi_date());
        bean.setH_OrganizeId(data.getH_OrganizeId());
        bean.setRvi_validdate(data.getRvi_validdate());
        bean.setRvi_validdays(data.getRvi_validdays());
        bean.setRvi_cfmemp_id(data.getRvi_cfmemp_id());
        bean.setRvi_emp_id(data.getRvi_emp_id());
        bean.setRvi_info(data.getRvi_info());
        bean.setRvi_faltype(data.getRvi_faltype());
        bean.setRvi_next(data.getRvi_next());
        bean.setRvi_status(data.getRvi_status());
        bean.setRvi_type(data.getRvi_type());
        bean.setRvi_cfminfo(data.getRvi_cfminfo());
        bean.setRvi_title(data.getRvi_title());
        bean.setRvi_emp_name(data.getRvi_emp_name());
        bean.setRvi_cfmemp_name(data.getRvi_cfmemp_name());
        // rvi_status_name is set only when a status detail is present; otherwise it stays at the
        // bean's default.
        if (data.getRvi_status_detail() != null) {
            bean.setRvi_status_name(data.getRvi_status_detail().getValue());
        }

        return bean;
    }

    /**
     * 回访情况
     */
    public void showRemarkDialog(String beHave) {
        View view = View.inflate(context, R.layout.dialog_web_remark, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ScrollView scrollView = view.findViewById(R.id.scrollView);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The title is fixed and does not depend on module type or content.
        tvTitle.setText("受理情况");
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        // Empty text shows the placeholder view instead of the scroll area. beHave is still passed
        // to ImagePreviewer below in both cases.
        if (TextUtils.isEmpty(beHave)) {
            tvEmpty.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }

        // ImagePreviewer renders beHave into tvContent. Image loading, placeholders and width
        // limits come from the callback, and taps on images go to the click listener.
        ImagePreviewer.from(beHave).setImageLoader(new ImagePreviewCallback() {
                    @Override
                    public void loadImage(String url, final ImagePreviewCallback.PreviewController controller) {

                        // Images are fetched as bitmaps with Glide. A failed load is reported to
                        // the previewer as a failure.
                        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                controller.onLoaded(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                controller.onLoadFailed();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                    }

                    @Override
                    public boolean fitWidth() {
                        return false;
                    }

                    @Override
                    public Drawable getPlaceholder() {
                        // The same drawable is used both while an image loads and when it fails.
                        return ContextCompat.getDrawable(context, R.mipmap.ic_place_logo);
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        return ContextCompat.getDrawable(context, R.mipmap.ic_place_logo);
                    }

                    @Override
                    public int getMaxWidth() {//Max Width
                        // The limit is the screen width minus tvContent's padding, as computed by
                        // getContentWidth.
                        return getContentWidth(tvContent);
                    }
                })
                .setOnImageClickListener(new PhotoClickListener() {
                    @Override
                    public void onImageClick(Context context, List<String> images, int selectedIndex) {
                        Intent intent = new Intent(context, TreatPhotoDetailActivity.class);
                        ArrayList<String> temp = new ArrayList<>();
                        // The images are copied into an ArrayList so the list can travel as a
                        // serializable extra, along with the tapped index.
                        temp.addAll(images);
                        intent.putExtra("img", temp);
                        intent.putExtra("index", selectedIndex);
                        startActivity(intent);
                    }

                    // Link taps inside the content are left without any action.
                    @Override
                    public void onLinkClick(Context context, String url) {

                    }
                })
                .into(tvContent);
        Window dialogWindow = dialog.getWindow();
        // The dialog sits at the bottom with a transparent background, spans the full screen
        // width, and is 300 dp tall.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils2.getScreenWidth(context);
        lp.height = DisplayUtils2.dp2px(context, 300.0F);
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
        // The close button only dismisses this dialog instance.
        ivCancel.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * 关闭对话框
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    //客户ID
    public String customerId;
    /**
     * These customer fields come from the arguments in initViews. They are copied into every visit
     * bean and into the intents in onViewClicked.
     */
    public String customerName;
    public String customerCode;
    public String customerMobile;
    /**
     * partType decides whether llVisit is visible and whether a tapped row opens the editor or the
     * dialog.
     */
    public ModuleType partType;
    public String sex;


    @Override
    public void refreshData() {
        // Starts again from page 1 with hasMoreData set to true. The page-1 response then replaces
        // the rows instead of appending.
        pageLoading = false;
        page = 1;
        hasMoreData = true;
        loadData();
    }


    /**
     * EventBus delivers these messages on the main thread. Only code 115 reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getCode() == 115) {
            refreshData();
        }
    }


    /**
     * This is reached through the binder's listeners for both ids. The visit-plan intent carries
     * partType and the phone number. The add-visit intent carries the customer name but not
     * partType.
     */
    @OnClick({R.id.tv_visit_plan, R.id.tv_add_visit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_visit_plan://回访计划
                Intent intent = new Intent(context, HmcVisitPlanActivity.class);
                intent.putExtra("ctmCode", customerCode);
                intent.putExtra("ctmId", customerId);
                intent.putExtra("partType", partType);
                intent.putExtra("phone", customerMobile);
                intent.putExtra("sex", sex);
                startActivity(intent);
                break;
            case R.id.tv_add_visit:
                Intent addVisitIntent = new Intent(context, HmcAddEditVisitActivity.class);
                addVisitIntent.putExtra("ctmCode", customerCode);
                addVisitIntent.putExtra("ctmId", customerId);
                addVisitIntent.putExtra("ctmName", customerName);
                addVisitIntent.putExtra("phone", customerMobile);
                addVisitIntent.putExtra("sex", sex);
                startActivity(addVisitIntent);
                break;
        }
    }

    public void setQueryFlags(String queryOneself, String queryAllActions) {
        // Only the exact string "1" sets a flag to true; anything else, including null, sets it to
        // false. For example, ("1", "0") gives queryOneself=true and queryAll=false, then page 1
        // is reloaded.
        if ("1".equals(queryOneself)) {
            this.queryOneself = true;
        } else {
            this.queryOneself = false;
        }
        if ("1".equals(queryAllActions)) {
            this.queryAll = true;
        } else {
            this.queryAll = false;
        }
        // Every call reloads from page 1, even when both flags are unchanged.
        refreshData();
    }
}
