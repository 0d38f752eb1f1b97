/*
 * Lets the user choose and order the modules shown as data cards or boards, depending on the
 * "type" extra. loadSettings fetches every module and splits them into two groups. Modules in
 * selectedList appear in a draggable RecyclerView. Modules in unselectedList are inflated as rows
 * in llAll. Tapping a row's handle moves its module into the selected group, and the adapter's
 * remove callback moves it back. saveSettings posts the selected modules in their current order
 * and closes the screen on success. updateEmptyState toggles the placeholder views after each
 * change and schedules a resize of the list.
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

import androidx.annotation.NonNull;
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
import com.drarotec.hmapp.view.NestedScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.PreviewDialog;
import unnamed.DisplayUtils2;
import unnamed.ToastUtils;

/**
 * The adapter calls onDragStart through DragListener, so a drag handle can start a drag on
 * itemTouchHelper.
 */
public class CloudGroupCardActivity extends BaseActivity implements CloudCardDragAdapter.DragListener {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_setting_content)
    LinearLayout llSettingContent;
    @BindView(R.id.recycler_view)
    NestedScrollRecyclerView mRecyclerView;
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


    /**
     * unselectedList is mirrored by the rows in llAll. The order of selectedList becomes
     * personalSort when the settings are saved.
     */
    public List<MenuPermissionParam> unselectedList = new ArrayList<>();
    public List<MenuPermissionParam> selectedList = new ArrayList<>();
    public ItemTouchHelper itemTouchHelper;
    public CloudCardDragAdapter adapter;
    /**
     * Only "card" is tested. Any other value, including null, is treated as board for habitType
     * and for the event posted after saving.
     */
    public String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_card_board;
    }

    @Override
    public void initIntentData() {
        type = getIntent().getStringExtra("type");
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                //保存
                saveSettings();
                break;
        }
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // moveToUnselected is the callback the adapter uses to hand back a module the user removes
        // from the selected list.
        adapter = new CloudCardDragAdapter(selectedList, this, this::moveToUnselected);
        mRecyclerView.setAdapter(adapter);
        // ItemDragCallback reports drag moves to the adapter, and attaching the helper lets
        // onDragStart begin those drags.
        ItemDragCallback callback = new ItemDragCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        // Reads type, which initIntentData sets from the intent. Values other than "card" or "board",
        // including null, keep the layout's own title, text and icon.
        if ("card".equals(type)) {
            tvTitle.setText("数据卡片设置");
            tvDesc.setText("设置默认首张卡片和卡片默认数据");
            ivSetting.setImageResource(R.mipmap.card_setting_icon);
        } else if ("board".equals(type)) {
            tvTitle.setText("看板设置");
            tvDesc.setText("设置看板顺序以及需要的看板");
            ivSetting.setImageResource(R.mipmap.board_setting_icon);
        }
        // Both lists are still empty here, so the placeholder and tvEmpty show until the response
        // fills the lists.
        updateEmptyState();
        loadSettings();
    }

    @Override
    public void afterInit() {
        DisplayUtils2.setTransparentStatusBar(this);
        int statusBarHeight = DisplayUtils2.getStatusBarHeight(context);
        int padding = (int) context.getResources().getDimension(R.dimen.dp_20);
        llTop.setPadding(0, statusBarHeight + padding, 0, 0);
    }

    /**
     * List.remove(Object) matches by equals. The row is appended to the end of llAll, so a module
     * that is sent back appears last among the unselected modules.
     */
    private void moveToUnselected(MenuPermissionParam item) {
        selectedList.remove(item);
        unselectedList.add(item);
        addCardView(item);
        updateEmptyState();
        adapter.notifyDataSetChanged();
    }


    @SuppressLint("NotifyDataSetChanged")
    private void addCardView(MenuPermissionParam param) {
        View view = View.inflate(context, R.layout.item_card_setting, null);
        ImageView ivHandle = view.findViewById(R.id.iv_handle);
        ImageView ivPreview = view.findViewById(R.id.iv_preview);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (param.getTitle() != null && param.getTitle().contains("_")) {
            String[] titles = param.getTitle().split("_");
            tvTitle.setText(titles[0]);
        } else {
            tvTitle.setText(param.getTitle());
        }
        // The lambda captures this row's view, so selectItem can remove exactly this row from
        // llAll.
        ivHandle.setOnClickListener(v -> selectItem(param, view, v));
        //该模块不显示预览图
        if ("app_group_zdycd".equals(param.getCode())) {
            // INVISIBLE keeps the preview's space in the row, and this module gets no preview
            // click listener.
            ivPreview.setVisibility(View.INVISIBLE);
        } else {
            ivPreview.setVisibility(View.VISIBLE);
            ivPreview.setOnClickListener(v -> showPreview(tvTitle, param, v));
        }
        llAll.addView(view);
    }


    /**
     * Set from the first laid-out row and then kept, so every later resize assumes every row has
     * that height.
     */
    public int itemHeight = 0;

    private void scheduleHeightUpdate() {
        // Posting waits until the RecyclerView has laid out its children for the changed list, so
        // getChildAt(0) can return a measured row.
        mRecyclerView.post(this::updateRecyclerHeight);
    }

    /**
     * Maps a module code to its preview image, matching case exactly, and returns 0 for unmapped
     * codes such as "app_group_zdycd". A null code throws NullPointerException from the String
     * switch.
     */
    private int getPreviewResId(String code) {
        switch (code) {
            case "app_group_work_summary":
                return R.mipmap.preview_group_work_summary;
            case "app_group_customer_visit":
                return R.mipmap.preview_group_customer_visit;
            case "app_group_employee_icall":
                return R.mipmap.preview_group_emp_inquiry;
            case "app_group_branch_operation":
                return R.mipmap.preview_group_branch_operation;
            case "app_group_rvinfo_execute":
                return R.mipmap.preview_group_visit_execute;
            case "app_group_branch_deduct":
                return R.mipmap.preview_group_branch_deduct;
            case "app_group_branch_sale":
                return R.mipmap.preview_month_sale;
            case "app_group_Income_summury":
                return R.mipmap.preview_group_income_summary;
            case "app_group_source_statistics":
                return R.mipmap.preview_group_source_statistics;
        }
        return 0;
    }

    private int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        return screenHeight;
    }


    /**
     * An empty selected list swaps the RecyclerView for llSettingContent, and an empty unselected
     * list shows tvEmpty. Every call ends by scheduling a height update.
     */
    private void updateEmptyState() {
        if (selectedList.isEmpty()) {
            llSettingContent.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            llSettingContent.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (unselectedList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        scheduleHeightUpdate();
    }

    /**
     * TextUtils.equals treats two null codes as the same code.
     */
    private static boolean isSameCode(MenuPermissionParam e, MenuPermissionParam m) {
        return TextUtils.equals(m.getCode(), e.getCode());
    }

    public static void addCard(CloudGroupCardActivity activity, MenuPermissionParam param) {
        activity.addCardView(param);
    }

    /**
     * The item is appended to the end of the selected list, so it is saved last. Every unselected
     * entry with the same code is removed, not only this one.
     */
    private void selectItem(MenuPermissionParam item, View cardView, View handleView) {
        selectedList.add(item);
        unselectedList.removeIf(m -> isSameCode(item, m));
        llAll.removeView(cardView);
        updateEmptyState();
        adapter.notifyDataSetChanged();
    }


    /**
     * The dialog title is the shortened text shown in the row, not the full module title.
     */
    private void showPreview(TextView tvTitle, MenuPermissionParam item, View handleView) {
        new PreviewDialog(context).setTitle(tvTitle.getText().toString()).setImage(item.getPreviewResId()).show();
    }
    /**
     * 更新 RecyclerView 的高度
     */
    private void updateRecyclerHeight() {

        // Returns early when nothing is selected or no row has been laid out yet. With 3 items and
        // a first-row height of 120 px, the height becomes 360.
        if (selectedList.isEmpty()) return;
        // 获取一个 item 的高度
        View firstItem = mRecyclerView.getChildAt(0);
        if (firstItem == null) return;

        if (itemHeight == 0) {
            itemHeight = firstItem.getHeight();
        }
        // 计算总高度
        int totalHeight = itemHeight * selectedList.size();

        getScreenHeight();
        int finalHeight = Math.max(itemHeight, totalHeight);
        // 设置 RecyclerView 的高度
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        layoutParams.height = finalHeight;
        mRecyclerView.setLayoutParams(layoutParams);
        mRecyclerView.requestLayout();
    }


    /**
     * On success, posts event 1005 for card and 1006 otherwise, then finishes. On error the screen
     * stays open with the user's choices intact.
     */
    public void saveSettings() {
        HashMap<String, Object> params = buildSaveParams();
        Gson gson=new Gson();
        String json = gson.toJson(params);
        HttpRequest3.with(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/UpdateBranchCardSetting")
                .build()
                .execute(new JsonCallback(true) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        if ("card".equals(type)) {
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

    /**
     * habitType matches buildSaveParams: 3 for card and 4 otherwise, so loading and saving address
     * the same setting.
     */
    public void loadSettings() {
        HashMap<String, Object> params = new HashMap<>();
        if ("card".equals(type)) {
            params.put("habitType", 3);
        } else {
            params.put("habitType", 4);
        }
        Gson gson=new Gson();
        String json = gson.toJson(params);
        HttpRequest3.with(context, 40)
                .url("/HmcCloud.Report.Api/CommonReportApp/GetBranchCardSetting")
                .build()
                .execute(new JsonCallback(true) {
                    private void bindCard(MenuPermissionParam param) {
                        CloudGroupCardActivity.addCard(CloudGroupCardActivity.this, param);
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        HmcNewBaseRes<List<CloudCardSettingRes>> res = JsonUtils.fromJson(result, new TypeToken<HmcNewBaseRes<List<CloudCardSettingRes>>>() {
                        });
                        // A null parse result leaves both lists and the screen unchanged.
                        if (res == null) {
                            return;
                        }
                        if ("Success".equals(res.statusCode)) {
                            // Null data is treated as an empty list. Selected modules keep the
                            // order in which the server returns them.
                            for (CloudCardSettingRes settingRes : res.data != null ? res.data : new ArrayList<CloudCardSettingRes>()) {
                                MenuPermissionParam param = new MenuPermissionParam(settingRes.getModuleName(), settingRes.getModuleCode());
                                param.setModuleId(settingRes.getModuleId());
                                param.setDefaultSort(settingRes.getDefaultSort());
                                // Preview images come from the local code mapping, not from the
                                // response.
                                param.setPreviewResId(getPreviewResId(settingRes.getModuleCode()));
                                param.setAmtType(settingRes.getAmtType());
                                if (settingRes.isSetting()) {
                                    selectedList.add(param);
                                } else {
                                    unselectedList.add(param);
                                }
                            }
                            // Refreshes the placeholders, gives the adapter the selected list,
                            // then appends one row to llAll for each unselected module.
                            updateEmptyState();
                            adapter.setParams(selectedList);
                            unselectedList.forEach(param -> bindCard(param));
                        } else {
                            // Any statusCode other than "Success" shows the server message and
                            // leaves both lists unchanged.
                            ToastUtils.show(res.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);

    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder holder) {
        itemTouchHelper.startDrag(holder);
    }

    @NonNull
    public final HashMap<String, Object> buildSaveParams() {
        HashMap<String, Object> params = new HashMap<>();
        if ("card".equals(type)) {
            params.put("habitType", 3);
        } else {
            params.put("habitType", 4);
        }
        List<CloudCardSettingRes> moduleList = new ArrayList<>();
        for (int ss = 0; ss < selectedList.size(); ss++) {
            moduleList.add(buildSetting(ss));
        }
        params.put("moduleList", moduleList);
        return params;
    }

    @NonNull
    public final CloudCardSettingRes buildSetting(int ss) {
        MenuPermissionParam e = selectedList.get(ss);
        CloudCardSettingRes res = new CloudCardSettingRes();
        res.setModuleName(e.getTitle());
        res.setModuleCode(e.getCode());
        res.setModuleId(e.getModuleId());
        res.setDefaultSort(e.getDefaultSort());
        res.setSetting(true);
        res.setPersonalSort((ss + 1) * 10);
        res.setAmtType(e.getAmtType());
        return res;
    }
}
