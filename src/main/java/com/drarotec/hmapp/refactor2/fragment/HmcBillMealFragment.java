/*
 * Shows a paged list of set meals for a bill, with a header row for picking the storage that the
 * adapter and the detail screens use. initViews builds the adapter and fetches one config flag,
 * and initListeners adds the header and wires refresh, load-more, item clicks and retry. loadData
 * posts the current page and search text, and after each response it loads the storage list if
 * none is cached, defaulting to the first storage. Tapping a meal opens one of two detail
 * activities, and a result with code 302 records the edited meal in the adapter and, once no
 * selected projects remain, swaps it into the list. page, hasMore and isRefresh are shared by the
 * refresh, load-more and response paths.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor2.activity.HmcMealCustomActivity;
import com.drarotec.hmapp.refactor2.activity.HmcMealInfoActivity;
import com.drarotec.hmapp.refactor2.activity.HmcNewBill2Activity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.param.HmcMealListParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillMealListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillMealProjectsRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.BillSetMealAdapter;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

/**
 * 套餐
 */
public class HmcBillMealFragment extends BaseFragment {

    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;

    @BindView(R.id.lv)
    LoadListView lv;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Header label for the chosen storage name; it is assigned in initListeners, so
     * loadStorageList and item clicks rely on that having run.
     */
    public TextView stockText;

    // 当前请求的页码
    public int page = 1;
    // 是否刷新
    public boolean isRefresh = true;
    // 请求更多数据
    public boolean hasMore = true;
    /**
     * Created in initViews before loadConfig is called, because the config callback calls
     * setRestrictGoods on it.
     */
    public BillSetMealAdapter mealAdapter = null;

    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Empty until the storage list loads or a storage is picked; it is then copied into the
     * adapter and passed to the detail screens.
     */
    public String stockId = "";

    /**
     * Read from AppConfigManager in initViews and sent in both the meal list request and the
     * storage query string.
     */
    public String organizeId;
    public boolean isDeptOrder = false;//判断该账单的类型

    public boolean isAddPduOnly = false;//是否只能新增商品

    /**
     * Filled from the storage response; while it stays empty, every finished list response
     * triggers another storage load.
     */
    public List<LinkBean> storages = new ArrayList<>();

    public HmcBillMealFragment() {
    }

    //获取系统配置
    private void loadConfig() {
        // The request body becomes {"reqData":{"configKeys":["IsAddPduOnly"]}}, serialized by Gson
        // and posted as JSON.
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        List<String> configKeys = new ArrayList<>();
        configKeys.add("IsAddPduOnly");
        reqData.put("configKeys", configKeys);
        paramsMap.put("reqData", reqData);
        Gson gson = new Gson();
        String params = gson.toJson(paramsMap);

        HttpRequest3.create(context)
                .url("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig").post()
                .enqueueJson(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        Gson gson = new Gson();
                        HmcNewBaseRes<HmcConfigRes> baseRes = gson.fromJson(json, new TypeToken<HmcNewBaseRes<HmcConfigRes>>() {
                        }.getType());
                        // Only the exact string "true" turns the restriction on; any other value
                        // sets it off.
                        if ("Success".equals(baseRes.statusCode)) {
                            if ("true".equals(baseRes.data.IsAddPduOnly)) {
                                //套餐项目只能新增商品
                                isAddPduOnly = true;
                            } else {
                                isAddPduOnly = false;
                            }
                            mealAdapter.setRestrictGoods(isAddPduOnly);
                        } else {
                            // A non-success status only shows the message and leaves isAddPduOnly
                            // at its previous value.
                            ToastUtils.show(baseRes.message);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);

                    }
                }, params);
    }

    /**
     * The flag travels in the arguments bundle so that initViews can read it back.
     */
    public static HmcBillMealFragment newInstance(boolean isDeptOrder) {
        HmcBillMealFragment fragment = new HmcBillMealFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDeptOrder", isDeptOrder);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 加载所有的仓库
    private void loadStorageList() {
        HttpRequest3.create(context)
                .get()
                .url("/HmcCloud.BasicInfoManagement.Api/Storage/ListSelect?ReqData.OrganizeId=" + organizeId).enqueue(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);

                        Gson gson = new Gson();
                        HmcNewBaseRes<List<HmcBaseLevelBean>> result = gson.fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
                        }.getType());
                        if (result == null) {
                            return;
                        }

                        if ("Success".equals(result.statusCode)) {
                            List<HmcBaseLevelBean> data = result.data;
                            // An empty result keeps any storages already cached and only shows a
                            // toast.
                            if (data == null || data.size() == 0) {
                                ToastUtils.show("暂无数据！");
                                return;
                            }

                            // Cleared when the response arrives so overlapping loads do not duplicate entries.
                            storages.clear();
                            for (int i = 0; i < data.size(); i++) {
                                HmcBaseLevelBean dataObj = data.get(i);
                                LinkBean li = new LinkBean();
                                li.code = dataObj.value;
                                li.name = dataObj.label;
                                storages.add(li);
                                // Only the first entry becomes the default: for entries A, B and
                                // C, the header shows A's label and stockId becomes A's value,
                                // while all three go into storages for the picker.
                                if (i == 0) {
                                    stockText.setText(li.name);

                                    stockId = li.code;
                                    mealAdapter.stockId = stockId;
                                    mealAdapter.notifyDataSetChanged();
                                }

                            }

                        } else {
                            ToastUtils.show(result.message);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);

                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_project;
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh goes through refreshData10, which reloads page 1.
        swipe.setOnRefreshListener(this::refreshData10);

        // 需要引入布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.hmc_meal_header, null);
        stockText = view.findViewById(R.id.tv_stock);
        LinearLayout llHeader = view.findViewById(R.id.ll_header);
        llHeader.setOnClickListener(this::onStockHeaderClick);

        lv.addHeaderView(view);
        lv.setInterface(this::onLoadMore);
        // The launcher is registered here during setup, so it exists before any item click
        // launches it.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onMealResult);
        lv.setOnItemClickListener(this::onMealItemClick);
        customStateLayout.setLayoutClickListener(this::onRetryClick);
    }


    /**
     * 下拉触发网络请求
     */
    private void refreshData10() {
        refreshData();
        // The spinner is stopped as soon as the request is queued; the response handlers also
        // clear it.
        SwipeRefreshUtil.stopRefresh(swipe);
    }

    /**
     * 选择仓库
     */
    private void onStockHeaderClick(View v) {
        showStoragePicker(storages);
    }

    /**
     * 上拉触发
     */
    private void onLoadMore() {
        // 加载更多
        page++;
        // page is advanced before the hasMore check; loadData then requests that page with
        // isRefresh false, and a failed response steps page back.
        isRefresh = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        loadData();
    }

    /**
     * 列表 分网络数据，和本地修改数据
     */
    private void onMealItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Position 0 is the header row and is ignored; for example, position 3 maps to adapter
        // index 2.
        if (position > 0) {
            position = position - 1;
            Intent intent;
            // Meals that support optional choice open HmcMealInfoActivity and the others open
            // HmcMealCustomActivity; both get the same extras and the meal object.
            if (mealAdapter.items.get(position).isPth_isSupportOptional()) {
                intent = new Intent(getContext(), HmcMealInfoActivity.class);
            } else {
                intent = new Intent(getContext(), HmcMealCustomActivity.class);
            }
            intent.putExtra("stockId", stockId);//仓库编号
            intent.putExtra("stockName", stockText.getText().toString());
            intent.putExtra("isAddPduOnly", isAddPduOnly);//是否只能新增商品
            intent.putExtra("isDeptOrder", isDeptOrder);//是否科室占台

            bundle.putSerializable("mealData", mealAdapter.items.get(position));
            //通过Bundle对象存储需要传递的数据
            //把bundle对象assign给Intent
            intent.putExtras(bundle);

            // Whichever activity opens, its result returns through onMealResult.
            resultLauncher.launch(intent);

        }
    }

    /**
     * 选择返回的结果
     */
    public final void onMealResult(ActivityResult result) {
        if (result == null)
            return;
        // Only result code 302 is handled; any other code, including a cancel, leaves the list as
        // it was.
        if (result.getResultCode() == 302) {
            Intent data = result.getData();
            if (data != null) {
                HmcBillMealListRes.Data.PageData mealData = (HmcBillMealListRes.Data.PageData) data.getSerializableExtra("mealData");
                // 记录修改过的套餐
                mealAdapter.modifiedData.put(mealData.getH_Id(), mealData);
                // 判断套餐是否选择完成 如果是的话
                List<HmcBillMealProjectsRes.Data> projects = mealData.selectProjects;
                // While selectProjects still holds entries, only modifiedData changes; when it is
                // null or empty, every list item with the same H_Id is replaced by the returned
                // meal.
                if (projects != null && projects.size() != 0) {
                    // 没点完不更新...
                } else {
                    // 替换列表中同一套餐的数据
                    for (int x = 0; x < mealAdapter.items.size(); x++) {
                        if (TextUtils.equals(mealAdapter.items.get(x).getH_Id(), mealData.getH_Id())) {
                            mealAdapter.items.set(x, mealData);
                        }
                    }
                }
                // The redraw runs in both branches, so the modifiedData update is also reflected.
                mealAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        // Reads the flag saved by newInstance; it drives setAllowGoods on the adapter and is
        // forwarded to the detail screens.
        isDeptOrder = bundle.getBoolean("isDeptOrder", false);
        SwipeRefreshUtil.init(swipe);
        // organizeId must be set before any loadData or loadStorageList call builds its request.
        organizeId = AppConfigManager.getInstance().getMzCode(context);

        mealAdapter = new BillSetMealAdapter();
        lv.setAdapter(mealAdapter);
        //是否科室占台
        mealAdapter.setAllowGoods(isDeptOrder);

        // loadConfig runs only after the adapter exists, because its callback writes to
        // mealAdapter.
        loadConfig();

    }

    @Override
    public void loadData() {
        try {
            // If the host activity is of another type, this cast throws, the catch below swallows
            // it, and no request is sent.
            HmcNewBill2Activity act = (HmcNewBill2Activity) getActivity();
            HmcMealListParams params = new HmcMealListParams();
            params.setPage(page);
            // Ten rows per page; the search key is added only when the host activity has non-empty
            // search text.
            params.setPageSize(10);
            if (act != null && !TextUtils.isEmpty(act.getSearchText())) {
                params.setSearchKey(act.getSearchText());
            }
            params.setPth_status("USE");
            params.setOrder(Boolean.TRUE);
            params.setOrganizeId(organizeId);
            // SourceType "APP" is sent only when the service version check returns false.
            if (!ServiceVersionUtils.isServiceVersionAtLeast(context, 4040000)) {
                params.setSourceType("APP");
            }
            Gson gson = new Gson();
            String json = gson.toJson(params);
            // The stored Authorization value is sent as a request header.
            String token = SpUtils.getString(context, "Authorization");
            HttpRequest3.create(context)
                    .url("/HmcCloud.BasicInfoManagement.Api/Pdutol_det/GetPdutol_detListForOrder")
                    .post()
                    .addHeader("Authorization", token)
                    .enqueueJson(new ApiResultHandler(isRefresh) {
                        @Override
                        public void onFinish(String json) {
                            super.onFinish(json);
                            // Both loading indicators are cleared first, whether or not the body
                            // parses.
                            swipe.setRefreshing(false);
                            lv.finishLoad();
                            HmcBillMealListRes result = JsonUtils.fromJson(json, HmcBillMealListRes.class);
                            if (result != null) {
                                if (result.statusCode.equals("Success")) {
                                    HmcBillMealListRes.Data list = result.data;
                                    if (list != null) {
                                        List<HmcBillMealListRes.Data.PageData> records = list.getPageData();
                                        customStateLayout.showContent();
                                        lv.setVisibility(View.VISIBLE);
                                        // Page 1 replaces the list: old rows are cleared and an
                                        // empty result shows the empty state. A later page with no
                                        // records sets hasMore to false, so load-more stops
                                        // requesting.
                                        if (page == 1) {
                                            mealAdapter.getData().clear();
                                            if (records == null || records.size() == 0) {
                                                customStateLayout.showEmpty();
                                            }
                                        } else {
                                            if (records == null || records.size() == 0) {
                                                // 表示没有更多数据
                                                hasMore = false;
                                            }
                                        }
                                        // Records are appended after any clear, so page 1 with 10
                                        // rows ends with exactly those 10, and page 2 adds up to
                                        // 10 more.
                                        if (records != null && records.size() > 0) {
                                            mealAdapter.getData().addAll(records);
                                        }
                                        mealAdapter.notifyDataSetChanged();

                                    }
                                } else if (page > 1) {
                                    // A non-success status on a later page steps page back, so the
                                    // next load-more asks for the same page again; page 1 is left
                                    // as it is.
                                    page--;
                                }
                            }
                            // The storage load rides on list responses and repeats while storages
                            // is empty, including after a null parse result.
                            if (storages.size() == 0) {
                                loadStorageList();
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            super.onError(ex);
                            swipe.setRefreshing(false);
                            lv.finishLoad();
                            // Failure rolls page back just as a non-success status does, then
                            // shows the fail state, whose click calls onRetryClick.
                            if (page > 1) {
                                page--;
                            }
                            customStateLayout.showFail();
                        }
                    }, json);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 重新加载第一页
     */
    @Override
    public void refreshData() {
        // Resets paging to page 1 with isRefresh false; resetAndLoad does the same with true, and
        // that flag is what loadData passes to ApiResultHandler.
        isRefresh = false;
        page = 1;
        hasMore = true;
        loadData();
    }

    /**
     * Used by the retry click and by refresh().
     */
    public void resetAndLoad() {
        isRefresh = true;
        page = 1;
        hasMore = true;
        loadData();
    }


    // 刷新或者重新加载
    public final void onRetryClick(View v) {
        resetAndLoad();
    }


    /**
     * 选择仓库后
     */
    public final void onStoragePicked(String name, String code, String extra1, String extra2) {
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        stockText.setText(name + "");
        stockId = code;
        mealAdapter.stockId = code;
        mealAdapter.notifyDataSetChanged();
        // Changing the storage reloads from page 1, so the list is fetched again with the new
        // stockId in the adapter.
        refreshData();
    }

    private void showStoragePicker(List<LinkBean> originResults) {
        LinkPickerDialog twoLevelLinkDialog = new LinkPickerDialog(getContext());
        twoLevelLinkDialog.setTitle("选择仓库");
        // The cached storages list is handed to the dialog, and the pick comes back through
        // onStoragePicked.
        twoLevelLinkDialog.bindTwoLevelFirstDefault(originResults, null);
        twoLevelLinkDialog.setPickedListener(this::onStoragePicked);
        twoLevelLinkDialog.show();
    }

    /**
     * Public entry point for callers outside the fragment; it follows the same reset path as the
     * retry click.
     */
    public void refresh() {
        resetAndLoad();
    }
}
