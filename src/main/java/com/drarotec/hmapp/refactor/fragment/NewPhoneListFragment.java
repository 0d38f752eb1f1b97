/*
 * Shows a server-paged list with pull-to-refresh, load-more and a keyword search, and lets the
 * user narrow it with three tab pickers and a bottom filter dialog for organization and date
 * range. Every reload goes through loadPhoneList, which reads the shared filter fields and page
 * and posts them to one endpoint. setListData then replaces or extends the adapter contents,
 * depending on page. The tab pickers share currentLevel and currentTextView, which onViewClicked
 * sets before it fetches or reuses cached options, so replies and picks apply to the tab opened
 * last. Tapping a row hands its key to the host activity through setResult and finishes that
 * activity.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.DictionarySelectBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.NewPhoneListBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.ManagerListAdapter;
import unnamed.ModuleType;
import unnamed.PhoneListAdapter;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.ClickGuard;
import unnamed.UserDbHelper;

public class NewPhoneListFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    /**
     * Total count in the header row, set by initHeader and written only from page-1 replies.
     */
    public TextView tvTotal;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.ll_fourth)
    LinearLayout llFourth;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;

    @BindView(R.id.et)
    ClearableEditText editText;
    /**
     * Stays null unless something else assigns it. onClick skips the organization picker only when
     * it equals PHONE_FORM_TYPE or PHONE_ORDER_TYPE.
     */
    public ModuleType phoneType = null;

    public ManagerListAdapter adapter;
    /**
     * 1-based page number sent as "page". onLoadMore increments it before requesting, and a failed
     * list request steps it back when it is above 1.
     */
    public int page = 1;
    /**
     * Passed to ApiResultHandler by the list and organization requests. reloadFirstPage sets it
     * true, while refreshData and onLoadMore set it false.
     */
    public boolean isRefresh = true;
    /**
     * setListData clears this when a page after the first comes back empty. After that, onLoadMore
     * shows a toast instead of requesting.
     */
    public boolean hasMore = true;

    /**
     * Starts as the stored user's getEarId value and is overwritten with the organization code
     * picked in the dialog. It is sent as fuc_organizeId only in the app_dwyy branch.
     */
    public String employeeCode = "";
    /**
     * Holds the text shown in the dialog's first row: the stored getEarName value at start, then
     * the name picked in onOrganizeChosen.
     */
    public String organizeCode = null;
    public List<Area.DataBean> areaList = null;
    public List<Mz.DataBean> mzList = null;
    /**
     * Once onOrganizeResponse fills this, loadOrganizeList builds the picker from it without
     * another request.
     */
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();
    /**
     * Date range sent with each app_dwgl or app_dwyy query. Both ends start as today and the reset
     * button sets them back to today.
     */
    public String startDate = DateUtils.today();
    public String endDate = DateUtils.today();
    /**
     * Label and code pairs per tab, written by onPickerChosen. An empty firstCode sends no
     * ctf_empcode_id, while secondCode and thirdCode are sent even when empty.
     */
    public String firstLabel = "全部";
    public String firstCode = "";
    public String secondLabel = "全部";
    public String secondCode = "";
    public String thirdLabel = "全部";
    public String thirdCode = "";


    public Dialog screenDialog = null;
    public View screenView = null;
    public FrameLayout screenContainer = null;
    public LinearLayout screenContent = null;
    public TextView screenFirstText = null;
    public TextView screenSecondText = null;
    public String filterHint = "";
    /**
     * Text of the dialog's date row. initViews replaces this placeholder through
     * resetFilterLabels.
     */
    public String dateRangeText = "请选择时间";
    public Map<String, List<Area.DataBean>> areaMap = new HashMap<>();
    public TextView currentTextView = null;
    public String currentTitle = "";
    public String keyword = "";
    public String dictCode = "";
    /**
     * Option trees per tab, keyed by currentLevel as a string ("1", "2" or "3"). The response
     * handlers fill it and buildLinkLists reads it.
     */
    public HashMap<String, Object> dictCache = new HashMap<>();
    /**
     * Chooses the query branch in loadPhoneList. It defaults to app_dwgl when the argument is
     * absent.
     */
    public String enterCode = "";
    /**
     * One picker dialog per tab, keyed like dictCache and reused each time that tab opens.
     */
    public HashMap<String, LinkPickerDialog> selectorMap = new HashMap<>();
    /**
     * Tab whose picker is active (1, 2 or 3). onViewClicked sets it, and every picker callback and
     * reply check reads it.
     */
    public int currentLevel = 1;

    /**
     * Called with WRAP_CONTENT before a sub-picker slides in, and with screenContent's measured
     * height when one slides out, so the container matches the main content again. screenContainer
     * exists only after showScreenDialog has run.
     */
    public void setScreenHeight(int height) {
        ViewGroup.LayoutParams params = screenContainer.getLayoutParams();
        params.height = height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        screenContainer.setLayoutParams(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_phone_list;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onPullRefresh);
        lv.setInterface(this::onLoadMore);
    }

    @Override
    public void initViews() {
        // Filter defaults come from the stored user: the id goes to employeeCode and the name to
        // organizeCode. The reset button reloads the same pair.
        employeeCode = UserDbHelper.getInstance(context).getEarId();
        organizeCode = UserDbHelper.getInstance(context).getEarName();
        Bundle bundle = getArguments();
        enterCode = bundle.getString("enterCode", "app_dwgl");
        SwipeRefreshUtil.setup(swipe);
        customStateLayout.setLayoutClickListener(this::onStateRetry);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // adapter is assigned only inside initHeader, and setListData dereferences it, so no list
        // reply may be handled before this sequence finishes.
        setupSearchInput(editText);
        resetFilterLabels(tvFirst, tvSecond, tvThird);
        initHeader();
    }

    @Override
    public void loadData() {
        loadPhoneList();
    }

    @Override
    public void refreshData() {
        // Pull-to-refresh path: it restarts at page 1 but passes isRefresh false, unlike
        // reloadFirstPage.
        isRefresh = false;
        page = 1;
        hasMore = true;
        loadPhoneList();
    }

    /**
     * Used after filter changes, search submits, a picker choice and a retry on the state layout.
     */
    public void reloadFirstPage() {
        isRefresh = true;
        page = 1;
        hasMore = true;
        loadPhoneList();
    }

    /**
     * 打开条件筛选
     */
    public void showScreenDialog() {
        // The dialog and its views are built once and reused. The row texts and the off-screen
        // position of the sub-picker container are refreshed on every open.
        if (screenDialog == null) {
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            screenContainer = screenView.findViewById(R.id.fly);
            screenContent = (LinearLayout) screenView.findViewById(R.id.ll_content);
            screenFirstText = (TextView) screenView.findViewById(R.id.tv_screen_first);
            screenSecondText = (TextView) screenView.findViewById(R.id.tv_screen_second);
            screenDialog = new Dialog(context);
            screenDialog.setContentView(screenView);
            Window dialogWindow = screenDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = DisplayUtils2.getScreenWidth(context);
            dialogWindow.setAttributes(lp);

        }
        screenFirstText.setText(organizeCode);
        screenSecondText.setText(dateRangeText);
        // Sub-pickers live in screenContainer. Shifting it one screen width to the right hides it
        // until a row is tapped and it animates back to zero.
        screenContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
        screenDialog.setOnShowListener(this::onScreenShow);
        screenDialog.setOnDismissListener(this::onScreenDismiss);
        screenDialog.show();

        // Handlers are reattached on each show and route to onClick, which dispatches on the view
        // id.
        screenView.findViewById(R.id.tv_reset).setOnClickListener(this);
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        screenView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(this);
        screenView.findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    /**
     * 显示机构
     */
    private void loadOrganizeList() {
        // If the cache holds organizations, the picker opens at once. Otherwise the reply goes
        // through onOrganizeResponse, which fills the cache and then opens the picker.
        if (organizeList != null && organizeList.size() > 0) {
            List<LinkBean> linkBeans = new ArrayList<>();
            for (int i = 0; i < organizeList.size(); i++) {
                LinkBean linkBean = new LinkBean();
                linkBean.name = organizeList.get(i).text;
                linkBean.code = organizeList.get(i).value;
                linkBeans.add(linkBean);
            }
            showOrganizePicker(linkBeans);
        } else {
            String url = CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList";
            HttpRequest3.with(context).url(url).prepare().execute(new ApiResultHandler(isRefresh) {
                @Override
                public void onFinish(String response) {
                    super.onFinish(response);
                    onOrganizeResponse(response);
                }

                @Override
                public void onError(Exception exception) {
                    super.onError(exception);
                    ToastUtils.show("获取数据异常");
                }
            });
        }
    }

    /**
     * The code lands in the "enterCode" argument that initViews reads to choose the query branch.
     */
    public static NewPhoneListFragment newInstance(String code) {
        NewPhoneListFragment fragment = new NewPhoneListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("enterCode", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onPullRefresh() {
        SwipeRefreshUtil.startRefresh(swipe);
        // setListData and the empty-reply path in onPhoneListResponse set this back to false when
        // the reply lands.
        lv.isLoading = true;
        refreshData();
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        swipe.setRefreshing(false);
        // page advances before the hasMore check, so the request uses the new page number. On
        // failure, onError in requestPhoneList steps it back.
        page++;
        isRefresh = false;
        if (hasMore) {
            loadPhoneList();
        } else {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
        }
    }

    /**
     * The cache is replaced only when the reply carries at least one organization. Otherwise the
     * old list stays and a toast is shown.
     */
    public void onOrganizeResponse(String response) {
        NewOrganizeBean organizeBean = JsonUtils.fromJson(response, NewOrganizeBean.class);
        if (organizeBean != null && organizeBean.data != null && organizeBean.data.size() > 0) {
            organizeList = organizeBean.data;
            List<LinkBean> linkBeans = new ArrayList<>();
            for (int i = 0; i < organizeList.size(); i++) {
                LinkBean linkBean = new LinkBean();
                linkBean.name = organizeList.get(i).text;
                linkBean.code = organizeList.get(i).value;
                linkBeans.add(linkBean);
            }
            showOrganizePicker(linkBeans);
        } else {
            ToastUtils.show("暂无数据");
        }
    }

    /**
     * The picker holds a single level (no second-level data). Its root view is placed inside
     * screenContainer and slid in from the right instead of opening as a separate window.
     */
    public void showOrganizePicker(List<LinkBean> linkBeans) {
        unnamed.LinkPickerDialog linkPickerView = new unnamed.LinkPickerDialog(context);
        linkPickerView.setCancelText("返回");
        linkPickerView.setTitle("选择机构");
        linkPickerView.setConfirmListener(this::onOrganizeChosen);
        linkPickerView.setCancelListener(this::onOrganizeCancel);
        linkPickerView.setData(linkBeans, null);
        linkPickerView.setLoop(false);
        linkPickerView.updateScrollable();
        screenContainer.removeAllViews();
        View view = linkPickerView.getRootView();
        screenContainer.addView(view);
        screenContainer.animate().translationX(0).start();
    }

    private void onStateRetry(View v) {
        reloadFirstPage();
    }

    /**
     * Only stores the range and updates the row text, using the same separator as
     * resetFilterLabels. The list reloads only when the dialog's confirm button is pressed.
     */
    private void onDateRangeChosen(String start, String end) {
        this.startDate = start;
        this.endDate = end;
        this.dateRangeText = start + "  至  " + end;
        screenSecondText.setText(dateRangeText);
        setScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void onDateRangeCancel() {
        setScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * The picked code goes to employeeCode and the name to organizeCode. The second-level pair is
     * ignored because the organization list has one level.
     */
    private void onOrganizeChosen(String organizeName, String organizeCode, String secondLabel, String secondCode) {
        this.employeeCode = organizeCode;
        this.organizeCode = organizeName;
        screenFirstText.setText(organizeName);
        setScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void onOrganizeCancel() {
        setScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * The stored code comes from the deepest non-empty label level. For example, labels A and B
     * with an empty third store secondCode and the label "A-B", and pickLabel shows B on the tab.
     * The list reloads immediately, unlike the dialog filters.
     */
    private void onPickerChosen(String firstLabel, String firstCode, String secondLabel, String secondCode, String thirdLabel, String thirdCode) {
        if (currentLevel == 1) {
            this.firstCode = pickLabel(firstLabel, firstCode, secondLabel, secondCode, thirdLabel, thirdCode);
            this.firstLabel = joinLabels(firstLabel, secondLabel, thirdLabel);
        } else if (currentLevel == 2) {
            this.secondCode = pickLabel(firstLabel, firstCode, secondLabel, secondCode, thirdLabel, thirdCode);
            this.secondLabel = joinLabels(firstLabel, secondLabel, thirdLabel);
        } else if (currentLevel == 3) {
            this.thirdCode = pickLabel(firstLabel, firstCode, secondLabel, secondCode, thirdLabel, thirdCode);
            this.thirdLabel = joinLabels(firstLabel, secondLabel, thirdLabel);
        }
        reloadFirstPage();
    }

    private void onScreenShow(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen_blue);
    }

    /**
     * Restoring the height means a dialog closed while a sub-picker was open reopens at content
     * height.
     */
    public final void onScreenDismiss(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen);
        setScreenHeight(screenContent.getHeight());
    }

    private void showDateRangePicker() {
        Calendar instance = Calendar.getInstance();
        // Field 1 is Calendar.YEAR. The picker runs from 2000-01-01 to December 31 two years after
        // the current year, with the stored range preselected.
        int thisYear = instance.get(1);
        DoubleDateSelectView dateRangePicker = new DoubleDateSelectView(context,
                "2000-01-01",
                (thisYear + 2) + "-12-31",
                startDate,
                endDate);
        dateRangePicker.setOnDateSelectListener(this::onDateRangeChosen);
        dateRangePicker.setOnSelectCancelListener(this::onDateRangeCancel);
        screenContainer.removeAllViews();
        View view = dateRangePicker.getView();
        screenContainer.addView(view);
        screenContainer.animate().translationX(0).start();
    }

    /**
     * setCompoundDrawables needs explicit bounds, which are taken here from the drawable's minimum
     * size. The arrow goes in the right-hand slot.
     */
    private void setDrawableRight(int imgDrawable, TextView textView) {
        Drawable endDrawable = getResources().getDrawable(imgDrawable);
        endDrawable.setBounds(0, 0, endDrawable.getMinimumWidth(), endDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, endDrawable, null);
    }

    public void requestPhoneList(HashMap<String, Object> params, String url) {
        // The relative path is joined to the configured server address. A timeout value of 60 is
        // passed to withTimeout.
        url = CallConfig.getServerIp(context) + url;
        HttpRequest3.withTimeout(context, 60).url(url).params(params).execute(
                new ApiResultHandler(isRefresh) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        onPhoneListResponse(response);
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                        // Undoing the page step lets a later load-more ask for the same page
                        // again. Page 1 is never decremented.
                        if (page > 1) {
                            page--;
                        }
                        // Views can already be null if the response arrives after unbind. swipe is
                        // checked before touching the state layout, list and spinner.
                        if (swipe != null) {
                            customStateLayout.showError();
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }
                    }
                }
        );
    }

    /**
     * A parsed reply with data goes through setListData. A reply that fails to parse or has no
     * data shows the empty state. The total updates only on page 1.
     */
    public void onPhoneListResponse(String response) {
        NewPhoneListBean phoneBean = JsonUtils.fromJson(response, NewPhoneListBean.class);
        if (phoneBean != null && phoneBean.data != null) {
            setListData(phoneBean.data.rows);
            if (page == 1 && tvTotal != null) {
                tvTotal.setText(StringUtils.formatCount(phoneBean.data.records + ""));
            }
        } else {
            customStateLayout.showEmpty();
            if (swipe != null) {
                lv.finishLoad();
                swipe.setRefreshing(false);
                lv.isLoading = false;
            }
        }
    }

    public void requestEmployeeList(HashMap<String, Object> params, String url) {
        url = CallConfig.getServerIp(context) + url;
        // level records the tab at send time. A reply is dropped if another tab was opened in the
        // meantime, so options never land under the wrong tab.
        final int level = currentLevel;
        HttpRequest3.with(context).url(url).params(params).prepare().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String s) {
                super.onFinish(s);
                if (level == currentLevel) {
                    onMultiLevelResponse(s);
                }
            }

            @Override
            public void onError(Exception exception) {
                super.onError(exception);
            }
        });
    }

    public void onMultiLevelResponse(String s) {
        // A reply that fails to parse is ignored without a message, while a parsed but empty list
        // shows a toast.
        NewMultiLevelBean multiLevelBean = JsonUtils.fromJson(s, NewMultiLevelBean.class);
        if (multiLevelBean != null) {
            if (multiLevelBean.data != null && multiLevelBean.data.size() != 0) {
                // Stored under the level current when the reply arrives. requestEmployeeList drops
                // a reply whose tab is no longer the current one.
                dictCache.put(currentLevel + "", multiLevelBean.data);
                buildLinkLists();
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    /**
     * Used by tabs 2 and 3 with sortCode, and performs the same stale-reply check as
     * requestEmployeeList.
     */
    public void requestDictionaryList(HashMap<String, Object> params, String url) {
        url = CallConfig.getServerIp(context) + url;
        final int level = currentLevel;
        HttpRequest3.with(context).url(url).params(params).prepare().execute(
                new ApiResultHandler(isRefresh) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        if (level == currentLevel) {
                            onDictionaryResponse(response);
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }
                }
        );
    }

    /**
     * Parses the dictionary shape; otherwise it mirrors onMultiLevelResponse, storing the list
     * under the current level and opening the picker through buildLinkLists.
     */
    public void onDictionaryResponse(String s) {
        DictionarySelectBean dictionarySelectBean = JsonUtils.fromJson(s, DictionarySelectBean.class);
        if (dictionarySelectBean != null) {
            if (dictionarySelectBean.data != null && dictionarySelectBean.data.size() != 0) {
                dictCache.put(currentLevel + "", dictionarySelectBean.data);
                buildLinkLists();
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    /**
     * Picks the third level if its label is set, otherwise the second, otherwise the first. As a
     * side effect it writes that label onto currentTextView, which onViewClicked must have set.
     */
    public String pickLabel(String firstLabel, String firstCode, String secondLabel, String secondCode, String thirdLabel, String thirdCode) {
        if (TextUtils.isEmpty(thirdLabel)) {
            if (TextUtils.isEmpty(secondLabel)) {
                currentTextView.setText(firstLabel);
                return firstCode;
            } else {
                currentTextView.setText(secondLabel);
                return secondCode;
            }
        } else {
            currentTextView.setText(thirdLabel);
            return thirdCode;
        }
    }

    /**
     * Joins the labels with "-" down to the deepest non-empty one. For example, A, B and an empty
     * third give "A-B"; A with two empty labels gives "A".
     */
    public String joinLabels(String firstLabel, String secondLabel, String thirdLabel) {
        if (TextUtils.isEmpty(thirdLabel)) {
            if (TextUtils.isEmpty(secondLabel)) {
                return firstLabel;
            } else {
                return firstLabel + "-" + secondLabel;
            }
        } else {
            return firstLabel + "-" + secondLabel + "-" + thirdLabel;
        }
    }

    /**
     * setListData works on adapter.getData(), so this must run before any list reply is handled.
     */
    public void bindAdapter(ManagerListAdapter adapter) {
        this.adapter = adapter;
        lv.setAdapter(adapter);
    }

    /**
     * Restores the tab captions and sets the date range to today, clearing secondCode and
     * thirdCode. firstCode and the label fields are left untouched; the reset case in onClick
     * clears firstCode itself.
     */
    public void resetFilterLabels(TextView first, TextView second, TextView third) {
        first.setText("受理人员");
        second.setText("受理类型");
        third.setText("上门状态");
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        secondCode = "";
        thirdCode = "";
        dateRangeText = startDate + "  至  " + endDate;
    }

    /**
     * Empty hook called after a reset and before the reload. The class is not final, so a subclass
     * can override it to clear its own filters.
     */
    public void onResetExtra() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_screen_first:
                // For the two form and order module types, the organization row does nothing.
                if (phoneType != ModuleType.PHONE_FORM_TYPE && phoneType != ModuleType.PHONE_ORDER_TYPE) {
                    setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    loadOrganizeList();
                }
                break;
            case R.id.rl_screen_second:
                setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showDateRangePicker();
                break;
            case R.id.tv_reset:
                // Reset restores the stored user's pair, today's range and empty codes, closes the
                // dialog, runs the hook and reloads page 1.
                organizeCode = UserDbHelper.getInstance(context).getEarName();
                employeeCode = UserDbHelper.getInstance(context).getEarId();
                screenFirstText.setText(organizeCode);
                resetFilterLabels(tvFirst, tvSecond, tvThird);
                startDate = DateUtils.today();
                endDate = DateUtils.today();
                dateRangeText = this.startDate + "  至  " + endDate;
                screenSecondText.setText(dateRangeText);
                firstCode = "";
                secondCode = "";
                thirdCode = "";
                screenDialog.dismiss();
                onResetExtra();
                reloadFirstPage();
                break;
            case R.id.tv_confirm:
                // Confirm applies whatever the dialog rows already stored, since those rows only
                // save values without reloading.
                screenDialog.dismiss();
                reloadFirstPage();
                break;
            case R.id.iv_cancel:
                screenDialog.dismiss();
                break;
        }
    }

    /**
     * 请求数据
     */
    public void loadPhoneList() {
        HashMap<String, Object> params = new HashMap<>();
        // The keyword is re-read on every call, so a term that was typed but not submitted also
        // applies on refresh and load-more.
        keyword = editText.getText().toString().trim();
        JSONObject queryData = new JSONObject();
        try {
            // ctf_empcode_id is sent only after a first-tab choice. ctf_status and ctf_state are
            // always sent, even when empty.
            if (!TextUtils.isEmpty(firstCode)) {
                queryData.put("ctf_empcode_id", firstCode);
            }
            queryData.put("ctf_status", secondCode);
            queryData.put("ctf_state", thirdCode);
            // An enterCode other than app_dwgl and app_dwyy sends neither reservationSign, keyword
            // nor dates.
            if ("app_dwgl".equals(enterCode)) {
                queryData.put("reservationSign", false);
                if (!TextUtils.isEmpty(keyword)) {
                    queryData.put("txt_keyword", keyword);
                }
                queryData.put("ctf_time_start", startDate);
                queryData.put("ctf_time_end", endDate);
            } else if ("app_dwyy".equals(enterCode)) {
                queryData.put("reservationSign", true);
                // In this branch the organization comes from employeeCode, which holds the
                // organization picked in the dialog.
                queryData.put("fuc_organizeId", employeeCode);
                if (!TextUtils.isEmpty(keyword)) {
                    queryData.put("txt_keyword", keyword);
                }
                queryData.put("ctf_fuctime_start", startDate);
                queryData.put("ctf_fuctime_end", endDate);
            }
            // queryData is sent as a JSONObject value, and the page size is fixed at 10 rows.
            params.put("queryData", queryData);
            params.put("page", page);
            params.put("rows", 10);
            requestPhoneList(params, "/api/Ctmicall/GetAppList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets single-line text with a search action key, and routes submits to onSearchAction.
     */
    public void setupSearchInput(ClearableEditText searchEdit) {
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> onSearchAction(searchEdit, v, actionId, event));
    }

    public final boolean onSearchAction(ClearableEditText searchEdit, TextView v, int actionId, KeyEvent event) {
        // Handles the search or send action, or an Enter key-down. Any other event returns false,
        // leaving it unconsumed for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            keyword = searchEdit.getText().toString().trim();
            reloadFirstPage();
            return true;
        }
        return false;
    }

    /**
     * The scroll strip is hidden, leaving only the total row. tvTotal is kept so
     * onPhoneListResponse can fill it.
     */
    public void initHeader() {
        View headerView = View.inflate(getContext(), R.layout.info_triage, null);
        HorizontalScrollView scrollView = headerView.findViewById(R.id.scrollView);
        scrollView.setVisibility(View.GONE);
        TextView tvTotalName = (TextView) headerView.findViewById(R.id.tv_total_name);
        tvTotalName.setText("受理人数");
        tvTotal = (TextView) headerView.findViewById(R.id.tv_total);
        llInfo.addView(headerView);
        PhoneListAdapter phoneListAdapter = new PhoneListAdapter(1);
        bindAdapter(phoneListAdapter);
        UserDbHelper userDbHelper = UserDbHelper.getInstance(context);
        userDbHelper.getMenuHome();

        lv.setOnItemClickListener((parent, itemView, position, id) -> onItemClick(phoneListAdapter, parent, itemView, position, id));
    }

    public final void onItemClick(PhoneListAdapter phoneListAdapter, AdapterView<?> parent, View itemView, int position, long id) {
        // Returns early when ClickGuard reports a fast click, so a rapid double tap does not set
        // the result twice.
        if (ClickGuard.isFastClick()) return;
        // Cast to the row type that onPhoneListResponse puts into the adapter.
        NewPhoneListBean.DataBean.RowsBean item = (NewPhoneListBean.DataBean.RowsBean) phoneListAdapter.getData().get(position);
        Intent intent = new Intent();
        // The host receives the row's primary_key as ctmicall_id, with orderType fixed to "1".
        intent.putExtra("ctmicall_id", item.primary_key);
        intent.putExtra("orderType", "1");
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @OnClick({R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fourth:
                showScreenDialog();
                break;
            case R.id.ll_first: //查询全部人员
                currentTitle = "受理人员";
                currentTextView = tvFirst;
                currentLevel = 1;
                dictCode = "ALL";
                List<BaseLevelBean> linkBeans = (List<BaseLevelBean>) dictCache.get("" + dictCode);
                if (linkBeans != null && linkBeans.size() > 0) {
                    buildLinkLists();
                } else {
                    // Tab 1 fetches from the employee endpoint with employeeType. Tabs 2 and 3
                    // fetch from the dictionary endpoint with sortCode.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("employeeType", dictCode);
                    requestEmployeeList(params, "/api/Employee/GetEmployeeSelectList");
                }

                break;
            case R.id.ll_second:
                currentTitle = "受理类型";
                currentTextView = tvSecond;
                currentLevel = 2;
                dictCode = "ctf_statusManage";
                // Options already cached under this tab's level open the picker at once; otherwise
                // they are fetched first.
                List<BaseLevelBean> linkBeans2 = (List<BaseLevelBean>) dictCache.get("" + currentLevel);
                if (linkBeans2 != null && linkBeans2.size() > 0) {
                    buildLinkLists();
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("sortCode", dictCode);
                    requestDictionaryList(params, "/api/Dictionary/GetSelectItemByCode");
                }
                break;
            case R.id.ll_third:
                currentTitle = "上门状态";
                currentTextView = tvThird;
                currentLevel = 3;
                dictCode = "CtmicallState";
                List<BaseLevelBean> linkBeans3 = (List<BaseLevelBean>) dictCache.get("" + currentLevel);
                if (linkBeans3 != null && linkBeans3.size() > 0) {
                    buildLinkLists();
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("sortCode", dictCode);
                    requestDictionaryList(params, "/api/Dictionary/GetSelectItemByCode");
                }
                break;
        }
    }

    /**
     * Turns the cached tree, up to three deep, into the picker's shape. First-level items stay in
     * order, second-level lists are keyed by first-level index and third-level lists by
     * second-level value. For example, item 0 with child X of value "x" that has children gives
     * secondsMap {0: [X]} and thirdsMap {"x": [...]}. Items without children get no entry, and
     * repeated second-level values share one entry, the last one written.
     */
    public void buildLinkLists() {
        List<BaseLevelBean> data = (List<BaseLevelBean>) dictCache.get("" + currentLevel);
        if (data != null && data.size() > 0) {
            List<LinkBean> firstList = new ArrayList<>();
            Map<Integer, List<LinkBean>> secondsMap = new HashMap<>();
            Map<String, List<LinkBean>> thirdsMap = new HashMap<>();
            for (int i = 0; i < data.size(); i++) {
                BaseLevelBean level1 = data.get(i);
                firstList.add(LinkBuilder.createLink(level1.text, level1.value));
                List<BaseLevelBean> secondList = level1.list;
                if (secondList != null && secondList.size() > 0) {
                    List<LinkBean> secondLinkBeans = new ArrayList<>();
                    for (int j = 0; j < secondList.size(); j++) {
                        BaseLevelBean level2 = secondList.get(j);
                        secondLinkBeans.add(LinkBuilder.createLink(level2.text, level2.value));
                        List<BaseLevelBean> thirdList = level2.list;
                        if (thirdList != null && thirdList.size() > 0) {
                            List<LinkBean> thirdLinkBeans = new ArrayList<>();
                            for (int k = 0; k < thirdList.size(); k++) {
                                BaseLevelBean level3 = thirdList.get(k);
                                thirdLinkBeans.add(LinkBuilder.createLink(level3.text, level3.value));
                            }
                            thirdsMap.put(level2.value, thirdLinkBeans);
                        }
                    }
                    secondsMap.put(i, secondLinkBeans);
                }
            }
            showSelector(firstList, secondsMap, thirdsMap);
        }
    }

    public void showSelector(List<LinkBean> firstList, Map<Integer, List<LinkBean>> secondsMap, Map<String, List<LinkBean>> thirdsMap) {
        LinkPickerDialog linkPickerDialog = selectorMap.get(currentLevel + "");
        // Data, loop and title are applied only when the dialog is first built. Later
        // opens show the same data even if the cache changed.
        if (linkPickerDialog == null) {
            linkPickerDialog = new LinkPickerDialog(context);
            selectorMap.put(currentLevel + "", linkPickerDialog);
            linkPickerDialog.bindThreeLevel(firstList, secondsMap, thirdsMap, currentTextView.getText().toString());
            linkPickerDialog.setLoop(false);
            linkPickerDialog.setTitle(currentTitle);
        }
        // Listeners are reattached on every open. The arrow follows show and dismiss on
        // currentTextView as it stands at callback time, and onPickerChosen receives the full
        // pick.
        linkPickerDialog.show();
        linkPickerDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                setDrawableRight(R.mipmap.icon_up, currentTextView);
            }

            @Override
            public void onDismiss() {
                setDrawableRight(R.mipmap.icon_down, currentTextView);
            }
        });
        linkPickerDialog.setPickedFullListener(this::onPickerChosen);
    }

    /**
     * Page 1 replaces the adapter contents and later pages append. An empty page 1 switches to the
     * empty state, and an empty later page clears hasMore. For example, page 2 returning 0 rows
     * leaves the list unchanged and stops further loads.
     */
    public <T> void setListData(List<T> list) {
        customStateLayout.showContent();
        if (swipe != null) {
            lv.finishLoad();
            swipe.setRefreshing(false);
            lv.isLoading = false;
        }
        if (page == 1) {
            adapter.getData().clear();
            if (list == null || list.size() == 0) {
                customStateLayout.showEmpty();
            }
        } else {
            if (list == null || list.size() == 0) {
                hasMore = false;
            }
        }
        if (list != null && list.size() > 0) {
            adapter.getData().addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
