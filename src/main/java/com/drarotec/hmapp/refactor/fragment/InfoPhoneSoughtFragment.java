/*
 * Shows a customer's phone visit records as a paged list, and shows a bottom dialog with a
 * record's remark when its row is tapped. loadData posts the customer id and page to the server,
 * and its reply replaces or extends the adapter's rows. refreshData restarts from page one, and
 * loadMore asks for the next page until a later page comes back empty. onItemClick takes the
 * tapped row, getRemark picks out its remark property, and showRemarkDialog renders the remark
 * with inline images loaded through Glide. A tapped image opens in TreatPhotoDetailActivity.
 */
package com.drarotec.hmapp.refactor.fragment;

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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.TreatPhotoDetailActivity;
import com.drarotec.hmapp.refactor.bean.InfoCommonBean;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import com.bumptech.glide.request.target.CustomTarget;
import unnamed.CallConfig;
import com.bumptech.glide.request.transition.Transition;
import unnamed.HttpRequest3;
import unnamed.ImagePreviewCallback;
import unnamed.ImagePreviewer;
import unnamed.JsonUtils;
import unnamed.ListAdapter;
import unnamed.PhotoClickListener;
import unnamed.DisplayUtils2;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

/**
 * 电话来访
 */
public class InfoPhoneSoughtFragment extends BaseFragment {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.empty)
    View empty;

    /**
     * The next page to request, counted from 1. The reply handler reads this field when the reply
     * arrives, not when the request was sent.
     */
    public int page = 1;
    public boolean showProgress = true;
    public boolean hasMore = true;

    public ListAdapter adapter = null;
    /**
     * The customer id from the keyValue argument, sent as ctf_userId.
     */
    public String customerId = "";

    public static InfoPhoneSoughtFragment newInstance() {
        return new InfoPhoneSoughtFragment();
    }

    private void refreshList() {
        SwipeRefreshUtil.onRefresh(swipe);
        refreshData();
    }

    private void loadMore() {

        // page is advanced before hasMore is checked, and showProgress is turned off so that later
        // pages load without the progress shown by ApiResultHandler.
        page++;
        showProgress = false;
        if (!hasMore){
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        loadData();
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row at position is cast to DataBean, and a null row opens no dialog.
        InfoCommonBean.DataBean dataBean = (InfoCommonBean.DataBean) adapter.getData().get(position);
        if (dataBean != null) {
            String remark = getRemark(dataBean);
            showRemarkDialog(remark);
        }
    }

    /**
     * 根据name字段获取remark的value
     */
    private String getRemark(InfoCommonBean.DataBean dataBean) {
        // Scans properties in order and returns the value of the first one named ctf_remark. It
        // returns an empty string when none matches or the bean is null.
        if (dataBean != null) {
            List<InfoCommonBean.DataBean.PropertiesBean> properties = dataBean.properties;
            for (int i = 0; i < properties.size(); i++) {
                InfoCommonBean.DataBean.PropertiesBean propertiesBean = properties.get(i);
                if ("ctf_remark".equals(properties.get(i).name)) {
                    return properties.get(i).value;
                }
            }
        }
        return "";
    }

    public void showRemarkDialog(String tvRemark) {

        // The view is inflated for each call, so every tap builds a new view tree and Dialog.
        View v = View.inflate(context, R.layout.dialog_web_remark, null);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        ScrollView scrollView = (ScrollView) v.findViewById(R.id.scrollView);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        title.setText("受理情况");
        TextView tvEmpty = (TextView) v.findViewById(R.id.tv_empty);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(v);
        // An empty remark shows the tv_empty text and hides the scroll view that holds tvContent.
        if (TextUtils.isEmpty(tvRemark)) {
            tvEmpty.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }

        // ImagePreviewer renders the remark into tvContent. It fetches each image path through the
        // callback below and sends image taps to the click listener.
        ImagePreviewer.from(tvRemark).setImageCallback(new ImagePreviewCallback() {
            @Override
            public void loadImage(String path, final ImagePreviewCallback.PreviewController controller) {

                // Each image is fetched as a Bitmap through Glide and passed to
                // controller.onLoaded once it is ready.
                Glide.with(context)
                        .asBitmap()
                        .load(path)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                controller.onLoaded(resource);
                            }

                            // A failed load is reported to the controller as a failure.
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                controller.onFailed();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }

            @Override
            public boolean isAutoFix() {
                return false;
            }

            @Override
            public Drawable getPlaceholder() {
                // The same drawable serves as the placeholder while loading and as the error
                // image.
                return ContextCompat.getDrawable(context, R.mipmap.ic_place_logo);
            }

            @Override
            public Drawable getErrorImage() {
                return ContextCompat.getDrawable(context, R.mipmap.ic_place_logo);
            }

            @Override
            public int getImageWidth() {
                // Images are sized to the width tvContent can show, which is worked out from the
                // screen width.
                return getTextWidth(tvContent);
            }
        }).setClickListener(new PhotoClickListener() {
            @Override
            public void onImageClick(Context context, List<String> images, int index) {

                Intent intent = new Intent(context, TreatPhotoDetailActivity.class);
                // The images are copied into an ArrayList because putExtra accepts an ArrayList as
                // a Serializable, while a plain List has no matching overload.
                ArrayList<String> listImg = new ArrayList<>();
                listImg.addAll(images);
                intent.putExtra("img", listImg);
                intent.putExtra("index", index);
                startActivity(intent);
            }

            @Override
            public void onLinkClick(Context context, String urlPath) {

            }
        }).into(tvContent);

        // The dialog sits at the bottom of the screen with a transparent background. It spans the
        // full screen width and is 300 dp tall as converted by dp2px.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);

        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DisplayUtils2.getScreenWidth(context);
        attributes.height = DisplayUtils2.dp2px(context, 300.0F);
        window.setAttributes(attributes);
        dialog.show();
        ivCancel.setOnClickListener(view -> dialog.dismiss());
    }

    private int getTextWidth(TextView tvShowRemark) {

        // Subtracts tvContent's left and right padding from the screen width in pixels. For
        // example, a 1080 px screen with 32 px on each side gives 1016.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        return screenWidth - tvShowRemark.getPaddingLeft() - tvShowRemark.getPaddingRight();
    }

    // ---- 重写基类方法 ----

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_pay;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(() -> refreshList());
        // Pull-to-refresh restarts from page one, and reaching the end of the list asks for the
        // next page.
        lv.setInterface(() -> loadMore());
        lv.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipe);
        adapter = new ListAdapter(3);
        lv.setAdapter(adapter);
        // getArguments must be non-null, and a missing keyValue leaves customerId null.
        customerId = getArguments().getString("keyValue");
    }

    @Override
    public void loadData() {

        HashMap<String, Object> params = new HashMap<>();
        JSONObject queryData = new JSONObject();
        try {
            queryData.put("ctf_userId", customerId);
            params.put("queryData", queryData);
            params.put("page", page);
            params.put("rows", 10);

            HttpRequest3.with(context)
                    .url(CallConfig.getServerIp(context) + "/api/Ctmicall/GetAppCardList")
                    .params(params)
                    .execute(new ApiResultHandler(showProgress) {
                        @Override
                        public void onFinish(String json) {
                            super.onFinish(json);
                            //这里做adapter绑定
                            empty.setVisibility(View.GONE);
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                            InfoCommonBean infoCommonBean = JsonUtils.fromJson(json, InfoCommonBean.class);
                            if (infoCommonBean != null) {
                                List<InfoCommonBean.DataBean> rows = infoCommonBean.data;
                                // An empty first page clears the list and shows the empty view. An
                                // empty later page sets hasMore to false, so the next loadMore
                                // shows a toast instead of sending a request.
                                if (rows == null || rows.size() == 0) {
                                    if (page == 1) {
                                        adapter.getData().clear();
                                        empty.setVisibility(View.VISIBLE);
                                    } else {
                                        hasMore = false;
                                    }
                                } else {
                                    if (page == 1) {
                                        adapter.getData().clear();
                                    }
                                }
                                // Rows are appended after the page-1 clear, so page 1 replaces the
                                // list and later pages extend it.
                                if (rows != null && !rows.isEmpty()) {
                                    adapter.getData().addAll(rows);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

        } catch (JSONException e) {
            // If building the query throws, the request is skipped entirely.
            e.printStackTrace();
        }
    }

    @Override
    public void refreshData() {
        // Restarting resets page and hasMore and passes showProgress as false to ApiResultHandler,
        // then fetches the first page again.
        showProgress = false;
        page = 1;
        hasMore = true;
        loadData();
    }
}
