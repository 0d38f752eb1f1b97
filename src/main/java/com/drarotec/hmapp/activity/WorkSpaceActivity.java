/*
 * Shows a workspace of app icons grouped by category and fetched from the server, above which sits
 * a strip of the user's selected apps. With type 1, it first fetches the already displayed apps
 * into selectedMenus, then fetches all groups, marks blocks already selected and renders both
 * areas. In that mode, tapping a plus moves a block into the strip, tapping a strip item removes
 * it, and the confirm button posts the strip as JSON. With type 2, the edit controls are hidden
 * and taps open the app through PageRouter. The flags isAdded, isShowOp and isShowOpiinTop carry
 * state between redraws.
 */
package com.drarotec.hmapp.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CommonCode;
import com.drarotec.hmapp.bean.JgBean;
import com.drarotec.hmapp.bean.JgMenuBean;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.GlideImageLoader;
import unnamed.JsonUtils;
import unnamed.PageRouter;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class WorkSpaceActivity extends BaseActivity {


    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.flow_op)
    FlowLayout flowOp;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.op_manage)
    View opManage;
    @BindView(R.id.all_app)
    View allApp;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    /**
     * Holds the strip's entries in display order, and buildSelectedJson sends them in that same
     * order.
     */
    public List<JgMenuBean.DataBean> selectedMenus = new ArrayList<>();//已选中的集合
    //全部的app分组
    public List<JgBean.DataBean> groups;
    //1: 可编辑, 2: 仅查看
    public int type;


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_space;
    }


    @Override
    public void initView() {

        // For type 1, the two requests run in sequence: loadAllApps starts only after the
        // displayed-apps response, so markAddedBlocks compares against the filled selectedMenus.
        if (type == 1) {
            HttpRequest3.with(context)
                    .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/appEdit/queryDisplayedAppByOpter")
                    .param("aedOpter", UserDbHelper.getInstance(context).getUserCode())
                    .param("menuLevel", "wdyy")
                    .execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String message) {
                            super.onFinish(message);
                            swipe.setRefreshing(false);
                            JgMenuBean bean = new Gson().fromJson(message, JgMenuBean.class);
                            List<JgMenuBean.DataBean> data = bean.data;
                            // A missing or empty data list leaves selectedMenus as it was, so the
                            // earlier strip survives a refresh that returns nothing.
                            if (data != null && !data.isEmpty()) {
                                selectedMenus.clear();
                                selectedMenus.addAll(data);
                                refreshSelectedFlow();
                            }
                            loadAllApps();
                        }

                        @Override
                        public void onError(Exception e) {
                            // On failure loadAllApps is not called, so groups stay as they were
                            // and the error view is shown.
                            super.onError(e);
                            customStateLayout.showError();
                            if (swipe != null) {
                                swipe.setRefreshing(false);
                            }
                        }
                    });
        } else {
            loadAllApps();
        }
    }

    @Override
    public void afterInit() {
        swipe.setOnRefreshListener(this::onRefresh);
    }


    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);
        type = getIntent().getIntExtra("type", 2);
        // Type 2 hides the confirm button and both editing areas; for other types they keep their
        // layout visibility.
        if (type == 2) {
            tvSure.setVisibility(View.GONE);
            opManage.setVisibility(View.GONE);
            allApp.setVisibility(View.GONE);
        }
        // Tapping the state layout re-runs the whole load through initView.
        customStateLayout.setLayoutClickListener(this::onLayoutClick);
    }

    private void onLayoutClick(View view) {
        initView();
    }

    private void onRefresh() {
        initView();
        SwipeRefreshUtil.afterRefresh(swipe);
    }

    /**
     * Pass 1 for editing or 2 for viewing; the activity branches only on these two values.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WorkSpaceActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * Rebuilds every group card from groups, with one flow of icons per group and each plus icon
     * set up from its block flags. With renderFlag true, which is used after toggleOpVisibility,
     * each plus fades in or out to match isShowOp. After that, an added block always hides its
     * plus and type 2 hides all of them, so those rules win over the fade.
     */
    public final void renderGroups(boolean renderFlag) {
        container.removeAllViews();

        for (int i = 0; i < groups.size(); i++) {
            JgBean.DataBean groupBean = groups.get(i);

            View square = View.inflate(context, R.layout.layout_workspace_square, null);
            TextView tvHeader = (TextView) square.findViewById(R.id.tv_title);
            FlowLayout flow = (FlowLayout) square.findViewById(R.id.flow);

            tvHeader.setText(groupBean.cgName);
            List<JgBean.DataBean.BlocksBean> blocks = groupBean.blocks;

            for (int j = 0; j < blocks.size(); j++) {
                JgBean.DataBean.BlocksBean blocksBean = blocks.get(j);
                JgBean.DataBean.BlocksBean.ZsbDatamenuBean zsbDatamenu = blocksBean.zsbDatamenu;
                View item = View.inflate(context, R.layout.item_workspace, null);


                TextView tv = (TextView) item.findViewById(R.id.tv);
                ImageView iv = (ImageView) item.findViewById(R.id.iv);
                final ImageView ivOp = (ImageView) item.findViewById(R.id.iv_op);
                ivOp.setImageResource(R.mipmap.add_work);
                // One animator per icon; it is handed to the click handler so the same fade can be
                // reversed when the block is added.
                final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivOp, "alpha", 0f, 1f);
                if (renderFlag) {
                    if (blocksBean.isShowOp) {
                        ivOp.setVisibility(View.VISIBLE);
                        objectAnimator.setDuration(400).start();
                    } else {
                        ivOp.setVisibility(View.GONE);
                        objectAnimator.setDuration(400).reverse();
                    }
                }


                // Example: a block with isShowOp true and isAdded true first has its plus shown by
                // the branch above, and then has it hidden here.
                if (blocksBean.isAdded) {
                    ivOp.setVisibility(View.GONE);
                } else {
                    if (blocksBean.isShowOp) {//显示加号
                        ivOp.setVisibility(View.VISIBLE);
                        objectAnimator.setDuration(400).start();
                    }
                }


                if (type == 2) {
                    ivOp.setVisibility(View.GONE);
                }


                tv.setText(zsbDatamenu.menuName);
                if (!TextUtils.isEmpty(zsbDatamenu.menuIurl))
                    GlideImageLoader.getInstance().loadImage(iv.getContext(), zsbDatamenu.menuIurl, iv);

                // The lambda captures this block's bean, icon and animator, so each click acts on
                // its own item.
                item.setOnClickListener(v -> onBlockClick(blocksBean, ivOp, objectAnimator, v));
                flow.addView(item);


            }


            container.addView(square);

        }
    }

    /**
     * Type 2 opens the app by its aedCode. In type 1, the visible plus guards against a double
     * add: once added, the plus is hidden, so further taps do nothing until the strip item is
     * removed.
     */
    public final void onBlockClick(JgBean.DataBean.BlocksBean blocksBean, ImageView ivOp, ObjectAnimator objectAnimator, View v) {
        if (type == 2) {
            PageRouter.routeByVersion(this, blocksBean.aedCode);
        } else if (type == 1 && ivOp.getVisibility() == View.VISIBLE) {
            blocksBean.isAdded = true;
            objectAnimator.setDuration(400).reverse();
            ivOp.setVisibility(View.GONE);
            selectedMenus.add(toSelectedMenu(blocksBean));
            refreshSelectedFlow();
        }
    }

    /**
     * Copies the name, icon URL and the three aed fields into a new strip entry and leaves
     * aedOrder unset. It sets isShowOpiinTop so the entry shows its minus icon at once.
     */
    public final JgMenuBean.DataBean toSelectedMenu(JgBean.DataBean.BlocksBean blocksBean) {
        JgBean.DataBean.BlocksBean.ZsbDatamenuBean zsbDatamenu = blocksBean.zsbDatamenu;
        JgMenuBean.DataBean bean = new JgMenuBean.DataBean();
        JgMenuBean.DataBean.ZsbDatamenuBean menu = new JgMenuBean.DataBean.ZsbDatamenuBean();
        bean.zsbDatamenu = menu;
        menu.menuIurl = zsbDatamenu.menuIurl;
        menu.menuName = zsbDatamenu.menuName;
        String aedCode = blocksBean.aedCode;
        bean.aedEarid = blocksBean.aedEarid;
        bean.aedOpter = blocksBean.aedOpter;
        bean.aedCode = aedCode;
        bean.isShowOpiinTop = true;
        return bean;
    }

    /**
     * Sends the current strip. Success is judged by error.code equal to 1, which shows a success
     * toast and posts int event 110 for other listeners. Anything else, including a null parse
     * result, shows the failure toast.
     */
    private void saveSelection() {
        String params = buildSelectedJson();
        HttpRequest3.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/appEdit/updateBatch")
                .param("jsonData", params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String message) {
                        super.onFinish(message);
                        CommonCode object = JsonUtils.fromJson(message, CommonCode.class);
                        if (object != null && object.error != null && object.error.code == 1) {
                            ToastUtils.show("保存成功");
                            EventBusHelper.postIntEvent(110);

                        } else {
                            ToastUtils.show("保存失败");
                        }
                    }
                });
    }

    /**
     * Builds a JSON array by hand from one map per non-null entry, each followed by a comma, and
     * then drops the final comma. Example: two entries give [{...},{...}], and an empty list gives
     * []. aedOrder is sent as a string, so 3 becomes "3".
     */
    public final String buildSelectedJson() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (int i = 0; i < selectedMenus.size(); i++) {
            JgMenuBean.DataBean dataBean = selectedMenus.get(i);
            HashMap<String, Object> params = new HashMap<>();
            if (dataBean != null) {
                params.put("aedCode", dataBean.aedCode);
                params.put("aedEarid", dataBean.aedEarid);
                params.put("aedOpter", dataBean.aedOpter);
                params.put("aedOrder", dataBean.aedOrder + "");
                //保存时，需要过滤掉空白对象
                buffer.append(JsonUtils.toJson(params) + ",");
            }
        }
        if (!selectedMenus.isEmpty()) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        buffer.append("]");
        return buffer.toString();
    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Both IDs are wired by the view binder; any other ID falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                saveSelection();
                break;
        }
    }

    /**
     * Fetches all app groups for the current user. On success, content is shown first and is
     * replaced by the empty view when there are no groups. Type 1 goes through refreshAllViews so
     * the added marks and plus flags are computed; other types render the groups without fading.
     */
    private void loadAllApps() {
        HttpRequest3.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/appEdit/queryApplicationByOpter")
                .param("aedOpter", UserDbHelper.getInstance(context)
                        .getUserCode())
                .param("menuLevel", "wdyy")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String message) {
                        super.onFinish(message);
                        swipe.setRefreshing(false);
                        JgBean object = new Gson().fromJson(message, JgBean.class);
                        groups = object.data;
                        customStateLayout.showContent();
                        if (groups == null || groups.size() == 0) {
                            customStateLayout.showEmpty();
                        } else {
                            if (type == 1) {
                                refreshAllViews();
                            } else {
                                renderGroups(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        customStateLayout.showError();
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 全部视图刷新
     */
    public final void refreshAllViews() {
        // Order matters here: blocks must be marked added and their plus flags flipped before
        // renderGroups reads them, and the strip is rebuilt so every entry shows its minus icon.
        markAddedBlocks();
        toggleOpVisibility();
        refreshSelectedFlow();
        renderGroups(true);
    }

    /**
     * Sets isAdded on each block whose aedCode equals the code of some selected entry. It never
     * clears a mark; that is left to clearAddedByCode. The work grows as blocks times selected
     * entries.
     */
    public final void markAddedBlocks() {
        /**********标记已经添加的图标******/
        for (int i = 0; i < groups.size(); i++) {
            JgBean.DataBean groupBean = groups.get(i);
            List<JgBean.DataBean.BlocksBean> blocks = groupBean.blocks;
            for (int j = 0; j < blocks.size(); j++) {
                JgBean.DataBean.BlocksBean blocksBean = blocks.get(j);
                for (int k = 0; k < selectedMenus.size(); k++) {
                    JgMenuBean.DataBean dataBean = selectedMenus.get(k);
                    if (TextUtils.equals(dataBean.aedCode, blocksBean.aedCode)) {
                        blocksBean.isAdded = true;
                    }
                }
            }

        }
    }

    /**
     * Rebuilds the strip from selectedMenus, giving each item the minus icon, which fades in when
     * isShowOpiinTop is set. The strip is made visible first and is hidden again only when the
     * list is empty.
     */
    public final void refreshSelectedFlow() {
        flowOp.setVisibility(View.VISIBLE);
        flowOp.removeAllViews();
        for (int i = 0; i < selectedMenus.size(); i++) {
            JgMenuBean.DataBean bean = selectedMenus.get(i);
            JgMenuBean.DataBean.ZsbDatamenuBean zsbDatamenu = bean.zsbDatamenu;
            View view = View.inflate(context, R.layout.item_workspace, null);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            ImageView ivOp = (ImageView) view.findViewById(R.id.iv_op);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivOp, "alpha", 0f, 1f);
            if (bean.isShowOpiinTop) {
                ivOp.setVisibility(View.VISIBLE);
                objectAnimator.setDuration(400).start();
            } else {
                ivOp.setVisibility(View.GONE);
                objectAnimator.setDuration(400).reverse();
            }
            ivOp.setImageResource(R.mipmap.sub);

            tv.setText(zsbDatamenu.menuName);
            if (!TextUtils.isEmpty(zsbDatamenu.menuIurl))
                GlideImageLoader.getInstance().loadImage(iv.getContext(), zsbDatamenu.menuIurl, iv);
            view.setOnClickListener(v -> onSelectedItemClick(bean, ivOp, v));
            flowOp.addView(view);
        }
        if (selectedMenus.isEmpty()) {
            flowOp.setVisibility(View.GONE);

        }
    }

    /**
     * In type 1 with the minus visible, removal clears the added mark on every block sharing the
     * code, so its plus can show again, and then redraws both areas. renderGroups(false) skips the
     * fade and does not flip isShowOp.
     */
    public final void onSelectedItemClick(JgMenuBean.DataBean bean, ImageView ivOp, View v) {
        if (type == 2) {

            PageRouter.routeByVersion(this, bean.aedCode);
        } else if (type == 1 && ivOp.getVisibility() == View.VISIBLE) {
            clearAddedByCode(bean.aedCode);
            selectedMenus.remove(bean);
            refreshSelectedFlow();
            renderGroups(false);
        }
    }

    /**
     * 取消指定编码图标的已添加标记
     *
     * @param code
     */
    public final void clearAddedByCode(String code) {
        for (int i = 0; i < groups.size(); i++) {
            JgBean.DataBean groupBean = groups.get(i);
            List<JgBean.DataBean.BlocksBean> blocks = groupBean.blocks;
            for (int j = 0; j < blocks.size(); j++) {
                JgBean.DataBean.BlocksBean blocksBean = blocks.get(j);
                // Checks every block in every group, so all blocks with this code are cleared, not
                // just the first match.
                if (TextUtils.equals(blocksBean.aedCode, code)) {
                    blocksBean.isAdded = false;
                }
            }
        }
    }

    /**
     * 切换添加和移除小图标
     */
    public final void toggleOpVisibility() {
        for (int i = 0; i < groups.size(); i++) {
            JgBean.DataBean groupBean = groups.get(i);
            List<JgBean.DataBean.BlocksBean> blocks = groupBean.blocks;
            for (int j = 0; j < blocks.size(); j++) {
                JgBean.DataBean.BlocksBean blocksBean = blocks.get(j);
                // Flips the block flags on every call rather than setting them. Each type 1 load
                // runs this once, so the plus icons alternate between loads.
                blocksBean.isShowOp = !blocksBean.isShowOp;
            }
        }
        // Every strip entry is set to show its minus icon, unlike the block flags above, which are
        // flipped.
        for (int i = 0; i < selectedMenus.size(); i++) {
            selectedMenus.get(i).isShowOpiinTop = true;
        }
    }
}
