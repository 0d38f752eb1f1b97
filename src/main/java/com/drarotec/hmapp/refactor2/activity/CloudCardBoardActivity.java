/*
 * Lets a user choose and order the data cards (type "card") or boards shown on a report screen,
 * then saves that choice to the server. loadCardSettings fetches every module and splits it into
 * settingItems, shown in the drag-sortable RecyclerView, and availableItems, shown as rows added
 * to llAll. addToSettings and removeFromSettings move one item between these lists and their
 * views. Each load or move ends in updateEmptyState, which toggles the placeholder views and posts
 * a resize so the RecyclerView's height covers every row. saveSettings sends settingItems in their
 * current order and, on success, posts an event and closes the screen.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor2.adapter.CloudCardDragAdapter;
import com.drarotec.hmapp.refactor2.adapter.ItemDragCallback;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.MenuPermissionParam;
import com.drarotec.hmapp.refactor2.bean.response.CloudCardSettingRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventBusHelper;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.JsonUtils;
import unnamed.PreviewDialog;
import unnamed.DisplayUtils2;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Implements DragListener so the adapter can hand a row back here, where the ItemTouchHelper
 * starts the drag.
 */
public class CloudCardBoardActivity extends BaseActivity implements CloudCardDragAdapter.DragListener {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_setting_content)
    LinearLayout llSettingContent;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Modules not yet on the board; each has a matching row view in llAll.
     */
    public List<MenuPermissionParam> availableItems = new ArrayList<>();
    /**
     * Modules on the board, in display and save order; handed to the adapter, and each change is
     * followed by notifyDataSetChanged.
     */
    public List<MenuPermissionParam> settingItems = new ArrayList<>();

    public CloudCardDragAdapter adapter;
    public String boardType;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Measured row height in pixels, cached by the first resize that finds a laid-out child; 0
     * means not yet measured.
     */
    public int itemHeight = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_card_board;
    }

    @Override
    public void initIntentData() {
        // The "type" extra picks the mode; a missing extra gives null, which load and save treat
        // the same as board.
        boardType = getIntent().getStringExtra("type");
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CloudCardDragAdapter(settingItems, this, this::removeFromSettings);
        mRecyclerView.setAdapter(adapter);

        // ItemDragCallback wraps the adapter so drag moves reach it; the helper must be attached
        // before onDragStart can use it.
        ItemDragCallback callback = new ItemDragCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Only "card" and "board" set the header text and icon; any other value keeps the layout's
        // defaults.
        if ("card".equals(boardType)) {
            tvTitle.setText("数据卡片设置");
            tvDesc.setText("设置默认首张卡片和卡片默认数据");
            ivSetting.setImageResource(R.mipmap.card_setting_icon);
        } else if ("board".equals(boardType)) {
            tvTitle.setText("看板设置");
            tvDesc.setText("设置看板顺序以及需要的看板");
            ivSetting.setImageResource(R.mipmap.board_setting_icon);
        }
        // Runs before any data arrives, so the empty placeholders show until loadCardSettings
        // fills the lists.
        updateEmptyState();
        loadCardSettings();
    }

    @Override
    public void afterInit() {
        DisplayUtils2.setTransparentStatusBar(this);
        int statusBarHeight = DisplayUtils2.getStatusBarHeight(context);
        int topHeight = (int) context.getResources().getDimension(R.dimen.dp_20);
        // Top padding is status bar height plus dp_20, e.g. 72 px + 60 px = 132 px, so the header
        // sits below the transparent status bar.
        llTop.setPadding(0, statusBarHeight + topHeight, 0, 0);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void addCardView(MenuPermissionParam param) {
        // Builds one row for an available module and appends it to llAll; the click lambdas
        // capture param and this row's view, so the handle later removes exactly this row.
        View view = View.inflate(context, R.layout.item_card_setting, null);
        ImageView ivHandle = view.findViewById(R.id.iv_handle);
        ImageView ivPreview = view.findViewById(R.id.iv_preview);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Only the text before the first underscore is shown, e.g. "Income_Month" shows "Income";
        // a title with no underscore, or null, is set as it is.
        if (param.getTitle() != null && param.getTitle().contains("_")) {
            tvTitle.setText((param.getTitle().split("_")[0]));
        } else {
            tvTitle.setText(param.getTitle());
        }
        ivHandle.setOnClickListener(v -> {
            addToSettings(param, view, v);
        });
        // This code has no preview, so its button is hidden with INVISIBLE, which still reserves
        // its space in the row.
        if ("app_branch_zdycd".equals(param.getCode())) {
            ivPreview.setVisibility(View.INVISIBLE);
        } else {
            ivPreview.setVisibility(View.VISIBLE);
            ivPreview.setOnClickListener(v -> {
                showPreview(tvTitle, param, v);
            });
        }
        llAll.addView(view);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        // Cancel closes without saving; save sends settingItems, and the screen closes only when
        // the server reports success.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                saveSettings();
                break;

        }
    }

    /**
     * Moves one module onto the board: it is appended to the end of settingItems, and every
     * available item with the same code is dropped along with this row view.
     */
    public final void addToSettings(MenuPermissionParam param, View view, View imageView) {
        // 添加到设置列表
        settingItems.add(param);
        // 从可用列表移除
        availableItems.removeIf(it -> hasSameCode(param, it));
        llAll.removeView(view);
        updateEmptyState();
        // 刷新列表
        adapter.notifyDataSetChanged();
    }

    /**
     * Titles the dialog with the row's displayed text, so any part after an underscore is left out
     * here too; previewResId is 0 for codes findPreviewRes does not know.
     */
    public final void showPreview(TextView textView, MenuPermissionParam param, View view) {
        new PreviewDialog(context)
                .setTitle(textView.getText().toString())
                .setImage(param.getPreviewResId())
                .show();
    }

    /**
     * Sets the RecyclerView height to row height times item count, e.g. 150 px rows and 4 items
     * give 600 px, so its height covers every row.
     */
    public final void resizeRecyclerView() {
        if (settingItems.isEmpty()) {
            return;
        }

        // With no laid-out child there is nothing to measure, so it returns and leaves the height
        // as it was until the next scheduled resize.
        View firstItem = mRecyclerView.getChildAt(0);
        if (firstItem == null) {
            return;
        }
        // 计算总高度
        if (itemHeight == 0) {
            // Measured only once; later resizes reuse this value, so every row is taken to be as
            // tall as the first one measured.
            itemHeight = firstItem.getHeight();
        }
        int totalHeight = itemHeight * settingItems.size();
        int minHeight = itemHeight; // 至少显示一个item的高度
        getScreenHeight();

        // 高度不小于一个item的高度
        int finalHeight = Math.max(minHeight, totalHeight);

        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        params.height = finalHeight;
        mRecyclerView.setLayoutParams(params);

        // 强制重新布局
        mRecyclerView.requestLayout();
    }

    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public final void updateEmptyState() {
        // Shows the hint panel in place of the list when nothing is on the board, and shows
        // tvEmpty when nothing is left to add.
        if (settingItems.isEmpty()) {
            llSettingContent.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            llSettingContent.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (availableItems.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        // 调整RecyclerView高度
        scheduleResize();
    }

    public final void scheduleResize() {
        // Posted to the view's message queue instead of run now, because rows changed by
        // notifyDataSetChanged are not yet laid out at the moment of the change.
        mRecyclerView.post(this::resizeRecyclerView);
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter through DragListener with the row to move; the helper then runs
        // the drag through ItemDragCallback.
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Reverse of addToSettings: the first equal entry leaves settingItems, the module goes to the
     * end of availableItems, and it gets a new row at the bottom of llAll.
     */
    public final void removeFromSettings(MenuPermissionParam param) {
        // 从设置列表移除
        settingItems.remove(param);
        // 添加到可用列表

        availableItems.add(param);
        addCardView(param);
        updateEmptyState();

        // 刷新适配器
        adapter.notifyDataSetChanged();
    }

    public static boolean hasSameCode(MenuPermissionParam param, MenuPermissionParam it) {
        // Compares by code only; TextUtils.equals counts two null codes as equal.
        return TextUtils.equals(it.getCode(), param.getCode());
    }


    /**
     * 获取数据卡片设置
     */
    public void loadCardSettings() {
        // habitType comes from user type and mode: user type "0" gives 3 for card and 4 otherwise;
        // any other user type gives 1 for card and 2 otherwise.
        Map<String, Object> param = new HashMap<>();
        if (TextUtils.equals("0", UserDbHelper.getInstance(context).getUserType())) {
            if ("card".equals(boardType)) {
                param.put("habitType", 3);
            } else {
                param.put("habitType", 4);
            }
        } else {
            if ("card".equals(boardType)) {
                param.put("habitType", 1);
            } else {
                param.put("habitType", 2);
            }
        }
        String json = new Gson().toJson(param);
        // Results are appended to both lists without clearing them first; initView is the only
        // caller shown.
        HttpRequest.create(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetBranchCardSetting")
                .postJson()
                .execute(new HttpCallback(true) {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<List<CloudCardSettingRes>> baseRes = JsonUtils.fromJson(s, new TypeToken<HmcNewBaseRes<List<CloudCardSettingRes>>>() {
                        });
                        // An unparsable reply ends silently here; a parsed reply whose status is
                        // not "Success" shows its message instead.
                        if (baseRes == null) {
                            return;
                        }
                        if ("Success".equals(baseRes.statusCode)) {
                            // A null data list is treated as empty, so the loop is skipped and
                            // only the empty state is refreshed.
                            for (CloudCardSettingRes cloudCardSettingRes : baseRes.data != null ? baseRes.data : new ArrayList<CloudCardSettingRes>()) {
                                MenuPermissionParam menuPermissionParam = new MenuPermissionParam(cloudCardSettingRes.getModuleName(), cloudCardSettingRes.getModuleCode());
                                menuPermissionParam.setModuleId(cloudCardSettingRes.getModuleId());
                                menuPermissionParam.setDefaultSort(cloudCardSettingRes.getDefaultSort());
                                int previewResId = findPreviewRes(cloudCardSettingRes.getModuleCode());
                                menuPermissionParam.setPreviewResId(previewResId);
                                // isSetting decides the side: on-board modules keep the server's
                                // order in settingItems, and the rest go to availableItems.
                                if (cloudCardSettingRes.isSetting()) {
                                    settingItems.add(menuPermissionParam);
                                } else {
                                    availableItems.add(menuPermissionParam);
                                }
                            }
                            updateEmptyState();
                            adapter.setParams(settingItems);
                            // 为未设置的卡片添加视图
                            availableItems.forEach(this::addSettingCard);
                        } else {
                            ToastUtils.show(baseRes.message);
                        }
                    }

                    // Target of the forEach method reference below; it forwards each available
                    // module to addCardView so the module gets a row.
                    public final void addSettingCard(MenuPermissionParam it) {
                        addCardView(it);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);
    }

    /**
     * Maps a module code to its preview image and returns 0 for any unknown code; moduleCode must
     * be non-null, because switching on a null String throws NullPointerException.
     */
    public final int findPreviewRes(String moduleCode) {
        switch (moduleCode) {
            case "app_branch_product_rank":
                return R.mipmap.preview_product_rank;
            case "app_branch_payment_trends":
                return R.mipmap.preview_payment_trend;
            case "app_branch_ctmfuc_summary":
                return R.mipmap.preview_appoint_visit;
            case "app_branch_ctmfuc_situation":
                return R.mipmap.preview_appoint_situation;
            case "app_branch_doctor_rank":
                return R.mipmap.preview_doctor_rank;
            case "app_branch_department_rank":
                return R.mipmap.preview_dept_rank;
            case "app_branch_adviser_rank":
                return R.mipmap.preview_adviser_rank;
            case "app_branch_Income_summury":
                return R.mipmap.preview_income;
            case "app_branch_month_receive":
                return R.mipmap.preview_month_receive;
            case "app_branch_payment_summary":
                return R.mipmap.preview_payment_summary;
            case "app_branch_wxstore_payment":
                return R.mipmap.preview_wx_payment;
            case "app_branch_visits_count":
                return R.mipmap.preview_visits_count;
            case "app_branch_visits_num":
                return R.mipmap.preview_visits_num;
            case "app_branch_health_index":
                return R.mipmap.preview_health_index;
            case "app_branch_consumption_statistics":
                return R.mipmap.preview_consume_statistics;
            case "app_branch_team_outpatien":
                return R.mipmap.preview_team_dept;
            case "app_branch_team_ctmcallinfo":
                return R.mipmap.preview_team_scene;
            case "app_branch_team_declaration":
                return R.mipmap.preview_team_inquiry;
            case "app_branch_person_outpatien":
                return R.mipmap.preview_person_dept;
            case "app_branch_person_ctmcallinfo":
                return R.mipmap.preview_person_scene;
            case "app_branch_person_declaration":
                return R.mipmap.preview_person_inquiry;
            case "app_branch_month_deduct":
                return R.mipmap.preview_month_deduct;
            case "app_branch_month_income":
                return R.mipmap.preview_month_income;
            case "app_branch_month_amount_receive":
                return R.mipmap.preview_month_amount_receive;
            case "app_branch_work_summary":
                return R.mipmap.preview_work_summary;
            case "app_branch_customer_consumption":
                return R.mipmap.preview_customer_consume;
            case "app_branch_customer_payment":
                return R.mipmap.preview_customer_payment;
            case "app_branch_customer_activity":
                return R.mipmap.preview_customer_activity;
            case "app_department_deduct_goal":
                return R.mipmap.preview_dept_deduct_goal;
            case "app_adviser_sale_goal":
                return R.mipmap.preview_adviser_sale_goal;
            case "app_category_sale_goal":
                return R.mipmap.preview_category_sale_goal;
            case "app_organization_goal":
                return R.mipmap.preview_org_goal;
            case "app_branch_revenue_analysis":
                return R.mipmap.preview_revenue_analysis;
        }
        return 0;
    }

    public void saveSettings() {
        Map<String, Object> param = new HashMap<>();
        boolean isUserType0 = TextUtils.equals("0", UserDbHelper.getInstance(context).getUserType());
        if ("card".equals(boardType)) {
            param.put("habitType", isUserType0 ? 3 : 1);
        } else {
            param.put("habitType", isUserType0 ? 4 : 2);
        }
        // Only on-board modules are sent, each marked as set, so available modules are absent from
        // moduleList.
        List<CloudCardSettingRes> cloudCardSettingResList = new ArrayList<>();
        for (int i = 0; i < settingItems.size(); i++) {
            MenuPermissionParam it = settingItems.get(i);
            CloudCardSettingRes cloudCardSettingRes = new CloudCardSettingRes();
            cloudCardSettingRes.setModuleName(it.getTitle());
            cloudCardSettingRes.setModuleCode(it.getCode());
            cloudCardSettingRes.setModuleId(it.getModuleId());
            cloudCardSettingRes.setDefaultSort(it.getDefaultSort());
            cloudCardSettingRes.setSetting(true);
            // personalSort follows list position in steps of ten: the first item gets 10, the
            // second 20, the fourth 40.
            cloudCardSettingRes.setPersonalSort((i + 1) * 10);
            cloudCardSettingResList.add(cloudCardSettingRes);
        }
        param.put("moduleList", cloudCardSettingResList);
        String json = new Gson().toJson(param);
        HttpRequest.create(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/UpdateBranchCardSetting")
                .postJson()
                .execute(new HttpCallback(true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes<Object> baseRes = JsonUtils.fromJson(s, new TypeToken<HmcNewBaseRes<Object>>() {
                        });
                        if (baseRes == null) {
                            return;
                        }
                        if (!"Success".equals(baseRes.statusCode)) {
                            ToastUtils.show(baseRes.message);
                            return;
                        }
                        // The event code depends on the mode, 1005 after a card save and 1006
                        // otherwise, and the screen closes only on this success path.
                        if ("card".equals(boardType)) {
                            EventBusHelper.post(1005);
                        } else {
                            EventBusHelper.post(1006);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);
    }
}
