/*
 * Lists one customer's consultation records in pages and shows a record's remark in a bottom
 * dialog when its row is tapped. initViews reads the customer code from the arguments. loadData
 * posts that code with the page and a page size of 10, then merges the reply into the adapter.
 * After an unparsable or failed reply for a later page it steps page back by one. Refresh resets
 * paging and load-more advances it. The remark dialog renders its text with ImagePreviewer, loads
 * embedded images through Glide and opens TreatPhotoDetailActivity when an image is tapped.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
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
import unnamed.CallConfig;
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
 * 咨询情况页面
 */
public class InfoLiveSoughtFragment extends BaseFragment {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.empty)
    View empty;

    // 当前页码
    public int page = 1;
    // 是否显示加载Loading
    public boolean showLoading = true;
    // 是否有更多数据
    public boolean hasMore = true;
    public ListAdapter adapter = null;
    //客户id
    public String ctmCode = "";


    public static InfoLiveSoughtFragment newInstance() {
        return new InfoLiveSoughtFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_pay;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(() -> onRefreshData());
        lv.setInterface(() -> onLoadMore());
        // Row taps open the remark dialog for that row.
        lv.setOnItemClickListener((adapterView, view, i, l) -> onItemClicked(adapterView, view, i, l));
    }


    @Override
    public void initViews() {
        SwipeRefreshUtil.init(swipe);
        adapter = new ListAdapter(4);
        lv.setAdapter(adapter);
        Bundle bundle = getArguments();
        // Callers must supply arguments holding "keyValue"; a null bundle throws here.
        ctmCode = bundle.getString("keyValue");
    }

    @Override
    public void loadData() {
        HashMap<String, Object> customData = new HashMap<>();
        JSONObject data = new JSONObject();
        try {
            // The customer code is sent under the key ctf_ctmcode_id inside queryData.
            data.put("ctf_ctmcode_id", ctmCode);
            customData.put("queryData", data);
            customData.put("page", page);
            customData.put("rows", 10);
            String url = CallConfig.getServerIp(context) + "/api/Ctmcallinfo/GetAppCardList";
            HttpRequest3.with(context).url(url).params(customData).execute(new ApiResultHandler(showLoading) {
                        @Override
                        public void onFinish(String value) {
                            super.onFinish(value);
                            // The empty view is hidden and both loading indicators are stopped
                            // before parsing, so they end even when the reply does not parse.
                            empty.setVisibility(View.GONE);
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                            InfoCommonBean result = JsonUtils.fromJson(value, InfoCommonBean.class);
                            if (result != null) {
                                List<InfoCommonBean.DataBean> list = result.data;
                                // For example, page 1 with rows replaces the list, and page 1 with
                                // no rows clears it and shows the empty view. Page 4 with no rows
                                // sets hasMore to false, so later load-more calls only show a
                                // toast.
                                if (list != null && list.size() != 0) {
                                    if (getPage() == 1) {
                                        getAdapter().getData().clear();
                                    }
                                } else if (getPage() == 1) {
                                    getAdapter().getData().clear();
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    setHasMore(false);
                                }
                                if (list != null && !list.isEmpty()) {
                                    getAdapter().getData().addAll(list);
                                }
                                getAdapter().notifyDataSetChanged();
                            } else if (getPage() > 1) {
                                // The same page is requested again on the next load.
                                page--;
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                            if (getPage() > 1) {
                                page--;
                            }
                        }
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshData() {
        // Resets paging so that the next reply replaces the list and load-more is allowed again.
        showLoading = false;
        page = 1;
        hasMore = true;
        loadData();
    }

    private void onRefreshData() {
        // The swipe helper is called here before the request starts.
        SwipeRefreshUtil.onRefresh(swipe);
        refreshData();
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        // page rises before the hasMore check, so repeated attempts past the end keep raising it
        // until a refresh.
        page++;
        showLoading = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        loadData();
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The row is read straight from the adapter's list by the tapped position and cast, so
        // every item must be a DataBean.
        InfoCommonBean.DataBean bean = (InfoCommonBean.DataBean) adapter.getData().get(position);
        if (bean != null) {
            showRemarkDialog(getRemark(bean));
        }
    }

    /**
     * Scans the properties in order and returns the value of the first one named ctf_remark. It
     * returns "" when data is null or no entry matches; a non-null data must have a non-null
     * properties list.
     */
    public final String getRemark(InfoCommonBean.DataBean data) {
        if (data != null) {
            List<InfoCommonBean.DataBean.PropertiesBean> properties = data.properties;
            for (int i = 0; i < properties.size(); i++) {
                InfoCommonBean.DataBean.PropertiesBean item = properties.get(i);
                if ("ctf_remark".equals(item.name)) {
                    return item.value;
                }
            }
        }
        return "";
    }


    private int getPage() {
        return page;
    }

    private ListAdapter getAdapter() {
        return adapter;
    }

    private boolean setHasMore(boolean hasMore) {
        return this.hasMore = hasMore;
    }

    /**
     * Screen width minus the text view's horizontal padding; for example, 1080 px with 24 px on
     * each side gives 1032 px.
     */
    public final int getContentWidth(TextView contentTextView) {
        return context.getResources().getDisplayMetrics().widthPixels - contentTextView.getPaddingLeft() - contentTextView.getPaddingRight();
    }

    /**
     * Builds a new dialog on every call; nothing is kept after it is dismissed.
     */
    public void showRemarkDialog(String content) {
        View mRootView = View.inflate(context, R.layout.dialog_web_remark, null);
        TextView contentTextView = (TextView) mRootView.findViewById(R.id.tv_content);
        ScrollView scrollView = (ScrollView) mRootView.findViewById(R.id.scrollView);
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView iv_cancel = (ImageView) mRootView.findViewById(R.id.iv_cancel);
        TextView tvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        tvTitle.setText("咨询情况");
        TextView tv_empty = (TextView) mRootView.findViewById(R.id.tv_empty);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(mRootView);

        // Empty content shows the empty label and hides the scroll view, though the previewer
        // below still receives the empty string.
        if (TextUtils.isEmpty(content)) {
            tv_empty.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }

        // The callback supplies each image's bitmap, placeholder, error drawable and width limit
        // to the previewer, which renders content into the text view.
        ImagePreviewer.from(content)
                .setImageCallback(new ImagePreviewCallback() {
                    @Override
                    public void loadImage(String url, ImagePreviewCallback.PreviewController controller) {
                        // Glide loads the url as a Bitmap, and the target forwards success or
                        // failure to the preview controller.
                        Glide.with(context).asBitmap().load(url)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        controller.onSuccess(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // A failed load is reported to the controller.
                                        controller.onFailure();
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                        // A cleared load needs no report to the controller.
                                    }
                                });
                    }

                    @Override
                    public boolean fitWidth() {
                        return false;
                    }

                    @Override
                    public Drawable getPlaceholderDrawable() {
                        // The same logo drawable serves as both placeholder and error image.
                        return androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.ic_place_logo);
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        return androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.ic_place_logo);
                    }

                    @Override
                    public int getMaxWidth() {
                        // Computed on each call from the content view's padding and the current
                        // screen width.
                        return getContentWidth(contentTextView);
                    }
                }).setPhotoClickListener(new PhotoClickListener() {
            @Override
            public void onImageClick(Context context, List<String> urls, int position) {
                // The urls are copied into an ArrayList so they fit the Intent as a Serializable
                // extra; "index" is the tapped image.
                Intent intent = new Intent(context, TreatPhotoDetailActivity.class);
                ArrayList<String> list = new ArrayList<>();
                list.addAll(urls);
                intent.putExtra("img", list);
                intent.putExtra("index", position);
                startActivity(intent);
            }

            @Override
            public void onLinkClick(Context context, String s) {

            }
        }).into(contentTextView);

        // The dialog sits at the bottom, full screen width and 300 dp tall, with a transparent
        // window background and the bottom slide animation.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils2.getScreenWidth(context);
        lp.height = DisplayUtils2.dp2px(context, 300.0F);
        window.setAttributes(lp);
        dialog.show();

        // The cancel icon dismisses this dialog; dismissDialog ignores the view argument.
        iv_cancel.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
