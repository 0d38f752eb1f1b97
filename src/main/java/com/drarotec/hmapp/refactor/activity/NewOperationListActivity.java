/*
 * Shows a paged, searchable list of operation appointments and lets the user narrow it by type,
 * status, doctor, organization and date range. Filter state lives in fields; buildQueryParams
 * copies them into queryData and queryParam, and loadOperationList posts that JSON and fills the
 * adapter. Type, status and doctor picks, search actions, event code 201 and the filter dialog's
 * confirm button all reload through triggerReset, which returns to page 1 first. The load-more
 * listener advances pageNo, and loadOperationList rolls it back on failure. The bottom filter
 * dialog slides picker panels in and out of screenContainer and applies organization and date
 * choices only on confirm.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.base.TextValueResponse;
import com.drarotec.hmapp.refactor.adapter.NewOperationListAdapter;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.OperationListBean;
import com.drarotec.hmapp.refactor.bean.OperationStatus;
import com.drarotec.hmapp.refactor.bean.OperationType;
import com.drarotec.hmapp.refactor.bean.QueryOperationParam;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.LoadingDialog;
import unnamed.LoginInvalidDialog;
import unnamed.LogUtil;
import unnamed.UserDbHelper;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.AsyncResult;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.StringCallback;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手术预约列表
 */
public class NewOperationListActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rvOperation;
    @BindView(R.id.tv_first)
    TextView tvType;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    @BindView(R.id.tv_second)
    TextView tvStatus;
    @BindView(R.id.tv_third)
    TextView tvDoctor;
    public LoadingDialog loadingDialog;

    /**
     * Read from the launch intent; it selects the reminder variant of the list request.
     */
    public boolean isFromMessage = false;
    public int pageNo = 1;
    public int pageSize = 10;
    public String organizeId;
    public String centerName;
    public NewOperationListAdapter adapter;
    public QueryOperationParam queryParam;
    public QueryOperationParam.QueryDataBean queryData;
    public View emptyView;
    /**
     * True only while a load-more request is in flight, and it decides whether a result appends or
     * replaces.
     */
    public boolean loadingMore = false;
    public String keyword;
    public LoginInvalidDialog errorDialog;
    public String startDate = "";
    public String endDate = "";
    public String doctorId;
    public String statusId;
    public String typeId;
    public String requestUrl = "";
    public TextView operationCenterView;
    public View headerView;
    public FrameLayout screenContainer;
    public Dialog screenDialog;
    public View screenView;
    public int selectedIndex = 0;
    public TextView screenFirstView;
    public TextView screenSecondView;
    public LinearLayout screenContent;
    public TextView recordCountView;
    public List<BaseLevelBean> typeItems = new ArrayList<>();
    public List<BaseLevelBean> statusItems = new ArrayList<>();
    public List<LinkBean> linkItems = new ArrayList<>();
    public Map<Integer, List<LinkBean>> doctorLevelMap = new HashMap<>();
    public Map<String, List<LinkBean>> doctorSubLevelMap = new HashMap<>();
    /**
     * Backing list handed to the adapter in initIntentData.
     */
    public List<OperationListBean.DataBean.RowsBean> operationRows = new ArrayList<>();
    /**
     * Holds the server's total field, which is compared with pageNo to stop paging; it is zeroed
     * on every reset.
     */
    public int totalCount = 0;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_name)
    ClearableEditText etSearch;
    @BindView(R.id.iv_down1)
    ImageView ivDown1;
    @BindView(R.id.iv_down2)
    ImageView ivDown2;
    @BindView(R.id.iv_down3)
    ImageView ivDown3;
    public LinkPickerDialog typeSelector;
    public LinkPickerDialog statusSelector;
    /**
     * Cached organization options, filled on the first open of the organization panel and reused
     * afterwards.
     */
    public List<LinkBean> organizeLinks = new ArrayList<>();
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();

    /**
     * isMsg is read back in initIntentData and selects the RemindBool query flag in
     * loadOperationList.
     */
    public static void launch(Activity activity, boolean isFromMessage) {
        Intent intent = new Intent(activity, NewOperationListActivity.class);
        intent.putExtra("isMsg", isFromMessage);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_operation_list;
    }

    @Override
    public void initView() {
        // Needs queryParam, queryData and adapter, which initIntentData creates; calling this
        // before them would fail on null fields.
        loadOperationList();
    }


    @Override
    public void initIntentData() {
        showLoading();
        SwipeRefreshUtil.init(swipeRefreshLayout);
        EventBusHelper.registerSafely(this);
        isFromMessage = getIntent().getBooleanExtra("isMsg", false);
        // The starting organization id and name come from shared preferences, while the filter
        // dialog's reset button uses UserDbHelper values instead.
        organizeId = SpUtils.getString(context, "KPI_MZ");
        centerName = SpUtils.getString(context, "KPI_MZ_NAME");
        queryParam = new QueryOperationParam();
        queryData = new QueryOperationParam.QueryDataBean();
        queryData.setOrganizeId(organizeId);
        // 默认为空
        queryData.setCtf_ctmicallId("");
        // Both ends default to today, so the first load shows a single day.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        operationRows.clear();
        // 空数据的view
        emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        // 手术列表的header
        headerView = LayoutInflater.from(context).inflate(R.layout.header_operation, null);
        recordCountView = headerView.findViewById(R.id.tv_number);
        operationCenterView = headerView.findViewById(R.id.tv_operation_center);
        operationCenterView.setVisibility(View.GONE);
        adapter = new NewOperationListAdapter(operationRows);
        adapter.setEmptyView(emptyView);
        adapter.setHeaderView(headerView);
        // Keeps the header visible alongside the empty view, so the record count stays on screen
        // when there are no rows.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OperationListBean.DataBean.RowsBean item = (OperationListBean.DataBean.RowsBean) adapter.getItem(position);
                // Opens the same editor used for new entries, in edit mode, keyed by the row id.
                Intent intent = new Intent(context, NewAddOperationActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("ctfId", item.getId());
                if ("USE".equals(item.getCtf_status()) || "CNF".equals(item.getCtf_status())) {
                    // 启用或确认才可以取消
                    intent.putExtra("cancel", true);
                }
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging stops when pageNo equals totalCount; for example, with totalCount 3 and
                // pageNo 3 no request is made. Otherwise pageNo is raised before the request, and
                // loadingMore tells loadOperationList to append rather than replace.
                if (pageNo == totalCount) {
                    adapter.loadMoreEnd();
                } else {
                    pageNo++;
                    loadingMore = true;
                    loadOperationList();
                }
            }
        }, rvOperation);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging without showLoading, since the swipe spinner already shows
                // progress.
                pageNo = 1;
                totalCount = 0;
                loadOperationList();
            }
        });
        adapter.setEnableLoadMore(false);
        rvOperation.setLayoutManager(new LinearLayoutManager(context));
        rvOperation.setAdapter(adapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED also counts, so an Enter key without a search action runs
                // the search too; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    //处理事件
                    triggerReset();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * EventBus消息接收的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItem(EventMessage message) {
        // Only code 201 is handled, and it reloads page 1 with the current filters.
        switch (message.getCode()) {
            case 201:
                triggerReset();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_first, R.id.ll_fourth, R.id.ll_second, R.id.ll_third})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(context, NewAddOperationActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_first:
                // Type and status options are fetched once and cached in typeItems and
                // statusItems; the load methods open the selector themselves after a successful
                // fetch.
                if (typeItems.size() == 0) {
                    loadTypes();
                } else {
                    showTypeSelector();
                }
                break;
            case R.id.ll_fourth:
                showScreenDialog();
                break;
            case R.id.ll_second:
                if (statusItems.size() == 0) {
                    loadStatuses();
                } else {
                    showStatusSelector();
                }
                break;
            case R.id.ll_third:
                // Doctors are fetched on every tap for the current organizeId, so an organization
                // chosen in the filter dialog is reflected.
                loadDoctors();
                break;
            default:
                break;
        }
    }

    private void onScreenShown(DialogInterface dialog) {
        // The icon tracks whether the filter dialog is open.
        ivFourth.setImageResource(R.mipmap.icon_screen_blue);
    }

    private void onScreenDismissed(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen);
        // Restores wrap-content height so the next show starts from the form's natural size.
        setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 加载机构
     */
    private void loadOrganizeList() {
        organizeLinks.clear();
        Map<String, String> map = new HashMap<>();
        // The authorized organization list is requested for the logged-in account name.
        String name = UserDbHelper.getInstance(context).getLgnName();
        map.put("account", name);
        String url = CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList";
        HttpRequest3.getInstance(context).url(url).post().params(map).execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String entity) {
                super.onFinish(entity);
                NewOrganizeBean organizeBean = JsonUtils.parseObject(entity, NewOrganizeBean.class);
                if (null != organizeBean && organizeBean.data != null && organizeBean.data.size() > 0) {
                    organizeList = organizeBean.data;
                    for (int i = 0; i < organizeList.size(); i++) {
                        LinkBean bean = new LinkBean();
                        bean.name = organizeList.get(i).text;
                        bean.code = organizeList.get(i).value;
                        // Marks the currently chosen organization so the picker can open on it.
                        if (organizeId.equals(bean.code)) {
                            bean.isSelect = true;
                        } else {
                            bean.isSelect = false;
                        }
                        organizeLinks.add(bean);
                    }
                    showOrganizeSelector(organizeLinks);
                } else {
                    ToastUtils.show("暂无数据");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtils.show("获取数据异常");
            }
        });
    }

    public void showScreenDialog() {
        // The dialog and its views are built once and reused; on later shows the container height
        // is pinned to the form's current height before the panel is pushed off screen.
        if (screenDialog == null) {
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            screenContainer = (FrameLayout) screenView.findViewById(R.id.fly);
            screenContent = (LinearLayout) screenView.findViewById(R.id.ll_content);
            screenFirstView = (TextView) screenView.findViewById(R.id.tv_screen_first);
            screenSecondView = (TextView) screenView.findViewById(R.id.tv_screen_second);
            screenDialog = new Dialog(context);
            screenDialog.setContentView(screenView);
            Window dialogWindow = screenDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = DisplayUtils2.getScreenWidth(context);
            dialogWindow.setAttributes(params);
        } else {
            setScreenHeight(screenContent.getHeight());
        }
        // 设置初始值
        screenFirstView.setText(centerName);
        screenSecondView.setText(startDate + "至" + endDate);
        // The picker container starts one screen width to the right, out of view; opening a picker
        // animates it back to 0.
        screenContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
        // 监听事件
        screenDialog.setOnShowListener(dialog -> onScreenShown(dialog));
        screenDialog.setOnDismissListener(dialog -> onScreenDismissed(dialog));

        screenDialog.show();

        // Reset only rewrites fields and labels; the list is reloaded only when confirm is
        // pressed.
        screenView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doctorId = "";
                statusId = "";
                typeId = "";
                tvDoctor.setText("预约医生");
                tvStatus.setText("预约状态");
                tvType.setText("预约类型");
                startDate = DateUtils.today();
                endDate = DateUtils.today();
                centerName = UserDbHelper.getInstance(context).getEarName();
                organizeId = UserDbHelper.getInstance(context).getEarId();
                screenFirstView.setText(centerName);
                screenSecondView.setText(startDate + "至" + endDate);
            }
        });
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.dismiss();
                // Applies every pending choice from the dialog, including organization and dates,
                // by reloading page 1.
                triggerReset();
            }
        });
        screenView.findViewById(R.id.rl_screen_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Height is released to wrap content so the picker panel can grow beyond the
                // form's height.
                setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                if (null != organizeLinks && organizeLinks.size() > 0) {
                    showOrganizeSelector(organizeLinks);
                } else {
                    loadOrganizeList();
                }
            }
        });
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showDateRangePicker();
            }
        });
        screenView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.dismiss();
            }
        });
    }

    /**
     * Width is always forced to match parent. Height is WRAP_CONTENT while a picker is open and
     * the form's measured height while the panel slides away.
     */
    private void setScreenHeight(int height) {
        ViewGroup.LayoutParams layoutParams = screenContainer.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        screenContainer.setLayoutParams(layoutParams);
    }

    /**
     * Shared entry for applying filters. It sets the page back to 1, clears totalCount so the
     * load-more check restarts, shows the loading dialog, then sends a fresh request whose rows
     * replace the list.
     */
    public final void triggerReset() {
        pageNo = 1;
        totalCount = 0;
        showLoading();
        loadOperationList();
    }

    /**
     * 机构选择回调
     */
    public final void onOrganizeSelected(String organizeName, String orgId, String s2, String s3) {
        // Only stores the choice and slides the panel away; the list is not reloaded until
        // confirm.
        organizeId = orgId;
        centerName = organizeName;
        screenFirstView.setText(organizeName);
        setScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void hideOrganizePanel() {
        setScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * 显示机构选择面板
     */
    public void showOrganizeSelector(List<LinkBean> linkBeanList) {
        // A new picker is built on each call, and its root view is placed inside screenContainer
        // rather than shown as a separate dialog.
        unnamed.LinkPickerDialog linkPickerView = new unnamed.LinkPickerDialog(context);
        linkPickerView.setCancelText("返回");
        linkPickerView.setTitle("选择机构");
        linkPickerView.setConfirmListener((s1, s2, s3, s4) -> onOrganizeSelected(s1, s2, s3, s4));
        linkPickerView.setCancelListener(() -> hideOrganizePanel());
        linkPickerView.setData(linkBeanList, null);
        linkPickerView.setLoop(false);
        linkPickerView.updateScrollable();
        screenContainer.removeAllViews();
        screenContainer.addView(linkPickerView.getRootView());
        screenContainer.animate().translationX(0).start();
    }

    /**
     * 显示医生的三级联动选择
     */
    public void showDoctorSelector(List<LinkBean> oneList, Map<Integer, List<LinkBean>> twoMap, Map<String, List<LinkBean>> threeMap) {
        // Unlike the organization picker, this one shows as its own dialog, and its show and
        // dismiss hooks do nothing.
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        linkPickerDialog.bindThreeLevel(oneList, twoMap, threeMap, "");
        linkPickerDialog.setLoop(false);
        linkPickerDialog.setTitle("选择医生");
        linkPickerDialog.show();
        // Picks arrive in onDoctorSelected.
        linkPickerDialog.setPickedFullListener((s1, s2, s3, s4, s5, s6) -> onDoctorSelected(s1, s2, s3, s4, s5, s6));
        linkPickerDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }
        });

    }

    /**
     * 选择状态
     */
    private void showStatusSelector() {
        // Built once from statusItems as they stood at first open, with the first entry
        // preselected; later opens reuse the same picker.
        if (statusSelector == null) {
            statusSelector = new LinkPickerDialog(this);
            List<LinkBean> linkBeanList = new ArrayList<>();
            if (statusItems != null && statusItems.size() > 0) {
                for (int i = 0; i < statusItems.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = statusItems.get(i).text;
                    linkBean.code = statusItems.get(i).value;
                    if (i == 0) {
                        linkBean.isSelect = true;
                    } else {
                        linkBean.isSelect = false;
                    }
                    linkBeanList.add(linkBean);
                }
            }
            statusSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    ivDown2.setImageResource(R.mipmap.icon_up);
                }

                @Override
                public void onDismiss() {
                    ivDown2.setImageResource(R.mipmap.icon_down);
                }
            });
            statusSelector.setTitle("选择预约状态");
            statusSelector.bindTwoLevelFirstDefault(linkBeanList, null);
            statusSelector.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String s1, String s2, String s3, String s4) {
                    // s1 is the display text and s2 is the code later sent as ctf_status.
                    statusId = s2;
                    tvStatus.setText(s1);
                    triggerReset();
                }
            });

        }
        statusSelector.show();
    }

    private void showTypeSelector() {
        if (typeSelector == null) {
            typeSelector = new LinkPickerDialog(this);
            List<LinkBean> linkBeanList = new ArrayList<>();
            if (typeItems != null && typeItems.size() > 0) {
                for (int i = 0; i < typeItems.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = typeItems.get(i).text;
                    linkBean.code = typeItems.get(i).value;
                    if (i == 0) {
                        linkBean.isSelect = true;
                    } else {
                        linkBean.isSelect = false;
                    }
                    linkBeanList.add(linkBean);
                }
            }
            typeSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    ivDown1.setImageResource(R.mipmap.icon_up);
                }

                @Override
                public void onDismiss() {
                    ivDown1.setImageResource(R.mipmap.icon_down);
                }
            });
            typeSelector.setTitle("选择预约类型");
            typeSelector.bindTwoLevelFirstDefault(linkBeanList, null);
            typeSelector.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String s1, String s2, String s3, String s4) {
                    // s1 is the display text and s2 is the code later sent as ctf_type.
                    typeId = s2;
                    tvType.setText(s1);
                    triggerReset();
                }
            });
        }
        typeSelector.show();
    }

    private void showDateRangePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The selectable range runs from the start of 2000 to the end of the year two years past
        // the current one; for a current year Y the upper bound is (Y+2)-12-31. The current start
        // and end dates are preselected.
        DoubleDateSelectView rangePicker = new DoubleDateSelectView(context,
                "2000-01-01", (year + 2) + "-12-31", startDate, endDate);
        rangePicker.setOnDateSelectListener((s, s1) -> onDateRangeSelected(s, s1));
        rangePicker.setOnSelectCancelListener(() -> hideScreenPanel());
        screenContainer.removeAllViews();
        screenContainer.addView(rangePicker.getView());
        screenContainer.animate().translationX(0).start();
    }

    private void onDateRangeSelected(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // This label uses wider spacing than the one set in showScreenDialog.
        String text = startDate + "  至  " + endDate;
        screenSecondView.setText(text);
        setScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void hideScreenPanel() {
        setScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }


    private void loadOperationList() {

        buildQueryParams();
        // isFromMessage chooses the RemindBool flag in the query string.
        if (isFromMessage) {
            requestUrl = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetListByPaging?RemindBool=true";
        } else {
            requestUrl = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetListByPaging?RemindBool=false";
        }
        String token = UserDbHelper.getInstance(context).getToken();
        // Header name paired with the login token; the other requests below send the same pair.
        String key = "Example_10000000000";
        String param = new Gson().toJson(queryParam);
        LogUtil.logDebug("OkGo", param);
        // onError hides the loading and refresh indicators; onSuccess does the same, then parses the body.
        HttpRequest.post(requestUrl).upJson(param).headers(key, token).execute(new StringCallback() {
            @Override
            public void onError(AsyncResult<String> result) {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismissDialog();
                }
                // The page advanced by the load-more listener is undone, so the next load-more
                // retries the same page.
                if (loadingMore) {
                    loadingMore = false;
                    pageNo--;
                    adapter.loadMoreFail();
                }
                //下拉刷新关闭
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismissDialog();
                }
                //下拉刷新关闭
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                String resultJson = result.getValue();
                OperationListBean bean = new Gson().fromJson(resultJson, OperationListBean.class);
                // A non-zero state during load more rolls back pageNo the same way a network error
                // does.
                if (bean.getState() != 0 && loadingMore) {
                    loadingMore = false;
                    pageNo--;
                    adapter.loadMoreFail();
                }
                // State 0 means success. State -1 shows the message as a toast, and any other
                // value opens showError.
                if (bean.getState() == 0) {
                    if (null != bean.getData()) {
                        // 显示总条数
                        totalCount = bean.getData().getTotal();
                        recordCountView.setText("" + bean.getData().getRecords());
                        // 显示列表
                        if (null != bean.getData().getRows()) {
                            // Load more appends, and an empty page ends paging. Any other load
                            // replaces the whole list through setNewData.
                            if (loadingMore) {
                                loadingMore = false;
                                if (bean.getData().getRows().size() > 0) {
                                    adapter.addData(bean.getData().getRows());
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd(true);
                                }
                            } else {
                                adapter.setNewData(bean.getData().getRows());
                            }
                        }
                    }
                } else if (bean.getState() == -1) {
                    ToastUtils.show(bean.getMessage());
                } else {
                    // 统一的错误码处理
                    showError(bean.getMessage(), bean.getState());
                }
            }
        });

    }


    public final void buildQueryParams() {
        // The search box is read on every build, so the keyword matches the text at request time.
        keyword = etSearch.getEditableText().toString();
        // 起止日期
        if (!TextUtils.isEmpty(startDate)) {
            // An empty date leaves the previous value in queryData untouched.
            queryData.setStartDate(startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            // Appending the last second makes the end day inclusive: an endDate of D is sent as "D
            // 23:59:59".
            queryData.setEndDate(endDate + " 23:59:59");
        }
        // Empty ids are sent as empty strings rather than left at earlier values, so a cleared
        // filter is actually cleared in the request.
        if (!TextUtils.isEmpty(doctorId)) {
            queryData.setCtf_empcode2_id(doctorId);
        } else {
            queryData.setCtf_empcode2_id("");
        }

        if (!TextUtils.isEmpty(typeId)) {
            queryData.setCtf_type(typeId);
        } else {
            queryData.setCtf_type("");
        }
        if (!TextUtils.isEmpty(statusId)) {
            queryData.setCtf_status(statusId);
        } else {
            queryData.setCtf_status("");
        }
        queryData.setOrganizeId(organizeId);
        queryData.setKeyword(keyword);
        // queryData is serialized to a JSON string and stored as a field of queryParam, so the
        // posted body carries it as nested text, with page and row count alongside.
        String param = new Gson().toJson(queryData);
        queryParam.setQueryData(param);
        queryParam.setPage(pageNo);
        queryParam.setRows(pageSize);
    }

    /**
     * 医生选择回调
     *
     * @param s6 医生Id
     */
    public final void onDoctorSelected(String s1, String s2, String s3, String s4, String s5, String s6) {
        // s5 is the displayed doctor name, and doctorId is later sent as ctf_empcode2_id.
        doctorId = s6;
        tvDoctor.setText(s5);
        triggerReset();
    }

    /**
     * Turns the nested response into the three structures the picker needs: a first-level list,
     * second-level lists keyed by first-level index, and third-level lists keyed by second-level
     * value. For example, a first-level item at index 0 with children valued a and b gives twoMap
     * {0: [a, b]}. threeMap gains an entry for a only if a has a non-empty child list, and a
     * first-level item with a null list gets no twoMap entry.
     */
    public void buildDoctorLevels(List<BaseLevelBean> dataBeans) {
        List<LinkBean> oneList = new ArrayList<>();
        Map<Integer, List<LinkBean>> twoMap = new HashMap<>();
        Map<String, List<LinkBean>> threeMap = new HashMap<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            BaseLevelBean dataBean = dataBeans.get(i);
            LinkBean oneBean = LinkBuilder.createLink(dataBean.text, dataBean.value);
            oneList.add(oneBean);
            if (dataBean.list != null) {
                List<LinkBean> twoList = new ArrayList<>();
                for (int j = 0; j < dataBean.list.size(); j++) {
                    BaseLevelBean twoData = dataBean.list.get(j);
                    LinkBean twoBean = LinkBuilder.createLink(twoData.text, twoData.value);
                    twoList.add(twoBean);
                    if (twoData.list != null && twoData.list.size() > 0) {
                        List<LinkBean> threeList = new ArrayList<>();
                        for (int k = 0; k < twoData.list.size(); k++) {
                            BaseLevelBean threeData = twoData.list.get(k);
                            LinkBean threeBean = LinkBuilder.createLink(threeData.text, threeData.value);
                            threeList.add(threeBean);
                        }
                        // Keyed by value, so two second-level items that share a value overwrite
                        // each other's lists.
                        threeMap.put(twoData.value, threeList);
                    }
                }
                twoMap.put(i, twoList);
            }
        }
        showDoctorSelector(oneList, twoMap, threeMap);
    }

    /**
     * 加载医生数据
     */
    public final void loadDoctors() {
        // Limited to employees of the currently selected organizeId.
        String url = CallConfig.getServerIp(context) + "/api/Employee/GetEmployeeSelectList?employeeType=DOC&organizeIssued=YES&emp_ifmct=true&organizeId=" + organizeId;
        String token = UserDbHelper.getInstance(context).getToken();
        String key = "Example_10000000000";
        HttpRequest.get(url).headers(key, token).execute(new StringCallback() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                String text = result.getValue();
                TextValueResponse response = new Gson().fromJson(text, TextValueResponse.class);
                // A null response or null data opens no picker.
                if (response != null && response.data != null) {
                    List<BaseLevelBean> list = response.data;
                    buildDoctorLevels(list);
                }
            }
        });

    }

    /**
     * 加载预约状态
     */
    public final void loadStatuses() {
        String url = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetCft_Status";
        String token = UserDbHelper.getInstance(context).getToken();
        String key = "Example_10000000000";
        HttpRequest.get(url).headers(key, token).execute(new StringCallback() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                String text = result.getValue();
                OperationStatus status = new Gson().fromJson(text, OperationStatus.class);
                // Results are appended to the cache before the selector opens, and
                // showStatusSelector builds its picker only on the first open.
                if (!status.data.isEmpty()) {
                    statusItems.addAll(status.data);
                    showStatusSelector();
                }
            }
        });
    }

    public final void loadTypes() {
        String url = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetCtfType";
        String token = UserDbHelper.getInstance(context).getToken();
        String key = "Example_10000000000";
        RequestParams params = new RequestParams();
        // The item code parameter selects which list the server returns.
        params.putString("ItemCode", "CtfType");
        HttpRequest.get(url).params(params).headers(key, token).execute(new StringCallback() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                String text = result.getValue();
                OperationType type = new Gson().fromJson(text, OperationType.class);
                if (!type.data.isEmpty()) {
                    typeItems.addAll(type.data);
                    showTypeSelector();
                }
            }
        });
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, null);
        }
        // Created once and reused for every load.
        loadingDialog.showWithTimeout();
    }

    public final void showError(String message, int code) {
        // Built on the first call with that call's message and code; later calls show the same
        // dialog again.
        if (errorDialog == null) {
            errorDialog = new LoginInvalidDialog(this, message, code + "");
        }
        errorDialog.showDialog();
    }
}
