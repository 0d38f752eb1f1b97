/*
 * Base screen for a paged, filterable list: a swipe-to-refresh LoadListView, a search box, up to
 * three tab pickers and a bottom filter dialog for organization and date range. Subclasses
 * override initView to build a request from the shared fields (page, searchText, organizeCode,
 * startDate, endDate and the three tab values) and send it through one of the post methods; each
 * response returns through an abstract on...Loaded callback. setListData merges a page of rows
 * into the adapter set by bindAdapter. Every reload path (pull to refresh, retry, search, filter
 * confirm or reset, picker choice) sets page back to 1 and hasMore to true before calling
 * initView, while scrolling to the end moves to the next page. initIntentData uses the view
 * fields, so they must already be bound when it runs.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.LinkBuilder;
import unnamed.ManagerListAdapter;
import unnamed.ModuleType;
import unnamed.DisplayUtils2;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public abstract class BaseListActivity
        extends BaseActivity
        implements View.OnClickListener {
    /**
     * Filter options per tab, keyed by tabIndex as a string ("1", "2", "3"); buildScreenData casts
     * each value to List<BaseLevelBean> without a check, so only that type may be stored.
     */
    public HashMap<String, Object> dataMap = new HashMap<>();
    @BindView(R.id.tv_title)
    TextView tbTitle;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_first)
    TextView tvFirst;

    @BindView(R.id.tv_second)
    TextView tvSecond;

    @BindView(R.id.tv_third)
    TextView tvThird;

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
    public ActivityResultLauncher<Intent> activityLauncher;

    /**
     * 1-based page number; while it is 1, setListData replaces the adapter's rows instead of
     * appending to them.
     */
    public int page = 1;

    /**
     * Passed to every ApiResultHandler created here; reloadWithLoading sets it true, while
     * reloadSilently and load-more set it false.
     */
    public boolean refreshing = true;
    /**
     * Cleared when a page after the first comes back empty; onLoadMore stops requesting while it
     * is false, and both reload methods set it back to true.
     */
    public boolean hasMore = true;
    public ManagerListAdapter adapter;

    /**
     * Starts from the user's stored values in initIntentData, is replaced by the organization
     * picker, and is restored by the reset button.
     */
    public String organizeCode = "";
    public String organizeName = null;

    public List<Area.DataBean> areaList = null;
    public List<Mz.DataBean> mzList = null;
    /**
     * Organization options; while it holds entries, loadOrganizeData shows the picker from it
     * without a server call.
     */
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();

    /**
     * The date range starts at today for both ends; reset sets it back the same way.
     */
    public String startDate = DateUtils.today();
    public String endDate = DateUtils.today();
    /**
     * Label and value per tab: labels start as "全部" with empty values, a picker choice replaces
     * both for the tab in tabIndex, and reset empties only the values.
     */
    public String firstLabel = "全部";
    public String firstValue = "";
    public String secondLabel = "全部";
    public String secondValue = "";
    public String thirdLabel = "全部";
    public String thirdValue = "";
    /**
     * The filter dialog and its views are created on the first showScreenDialog and reused; until
     * then they are null, so setPanelHeight and both inline pickers need the dialog built first.
     */
    public Dialog screenDialog = null;
    public View dialogView = null;
    public FrameLayout filterContainer = null;
    public LinearLayout contentLayout = null;
    public TextView tvScreenFirst = null;
    public TextView tvScreenSecond = null;
    public String selectedTime = "";
    public String timeText = "请选择时间";
    public Map<String, List<Area.DataBean>> areaMap = new HashMap<>();
    /**
     * Tab text view for the picker being opened; showScreenSelector reads its text as the initial
     * choice and writes the picked name into it, so it must be set before that call.
     */
    public TextView selectedLabel = null;
    public String selectorCode = "";
    /**
     * Selects which tab (1 to 3) a picker works on: the dataMap entry, the cached picker and the
     * value and label fields it updates.
     */
    public int tabIndex = 1;
    /**
     * When this is PHONE_FORM_TYPE or PHONE_ORDER_TYPE, the organization row in the filter dialog
     * does nothing.
     */
    public ModuleType screenType = null;
    public String searchText = "";
    public String pendingKey = "";
    /**
     * One picker per tabIndex key; a picker keeps the data it was first built with, so later data
     * for the same tab is not passed to it.
     */
    public HashMap<String, LinkPickerDialog> selectorMap = new HashMap<>();

    /**
     * Opens the given activity class with the entry code stored under the extra "enterCode".
     */
    public static void start(final Activity activity, final String enterCode, final Class targetActClazz) {
        final Intent intent = new Intent(activity, targetActClazz);
        intent.putExtra("enterCode", enterCode);
        activity.startActivity(intent);
    }

    /**
     * Loads organization defaults, sets up refresh, the retry handler and a hidden keyboard, then
     * calls the title, search, tab and extras hooks in that order so subclasses can adjust each
     * part.
     */
    @Override
    public void initIntentData() {
        organizeCode = UserDbHelper.getInstance(context).getEarId();
        organizeName = UserDbHelper.getInstance(context).getEarName();
        SwipeRefreshUtil.setup(swipe);
        customStateLayout.setLayoutClickListener(this::onStateRetry);
        // Keeps the soft keyboard hidden when the window opens, even though the search box is on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initTitle(tbTitle);
        initSearchEdit(editText);
        initScreenViews(tvFirst, tvSecond, tvThird);
        initExtras();
    }

    public void initTitle(TextView tbTitle) {
    }

    /**
     * The search action key and the Enter key both reach onEditorAction, which starts the search.
     */
    public void initSearchEdit(ClearableEditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, keyEvent) -> onEditorAction(editText, v, actionId, keyEvent));
    }

    public void initScreenViews(TextView tvFirst, TextView tvSecond, TextView tvThird) {
    }

    public void initExtras() {
    }

    /**
     * Connects pull-to-refresh and load-more; until this runs, neither gesture sends a request.
     */
    @Override
    public void afterInit() {
        swipe.setOnRefreshListener(this::onRefresh);
        lv.setInterface(this::onLoadMore);
    }


    /**
     * Stops the refresh spinner and increments page before the hasMore check, so page goes up on
     * every call; a reload sets it back to 1. With no more rows it only shows a toast and ends the
     * list's loading state.
     */
    private void onLoadMore() {
        swipe.setRefreshing(false);
        page++;
        refreshing = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        initView();
    }

    /**
     * Flags the list as loading while page 1 reloads without the loading indicator; setListData
     * clears the flag when rows arrive.
     */
    private void onRefresh() {
        SwipeRefreshUtil.refresh(swipe);
        lv.isLoading = true;
        reloadSilently();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_manager;
    }

    /**
     * Left empty on purpose: subclasses send their list request here, and every reload and
     * load-more calls it.
     */
    @Override
    public void initView() {

    }

    private void onStateRetry(View view) {
        reloadWithLoading();
    }

    /**
     * Accepts the search or send IME action, or a hardware Enter key-down; keyEvent is null for
     * IME actions, hence the null check. The trimmed text may be empty, which reloads with no
     * search term. Returning true consumes the event.
     */
    public final boolean onEditorAction(ClearableEditText editText, TextView v, int actionId, KeyEvent keyEvent) {
        // 搜索键、发送键或回车按下时执行搜索
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (keyEvent != null && KeyEvent.ACTION_DOWN == keyEvent.getAction() && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode())) {
            searchText = editText.getText().toString().trim();
            reloadWithLoading();
            return true;
        }
        return false;
    }

    /**
     * Limits the range from 2000-01-01 to December 31 two years after the current year (2024 gives
     * 2026-12-31), starting from the current range. The picker slides filterContainer in to x = 0;
     * confirm and cancel both slide it back one screen width to the right and restore the panel
     * height.
     */
    private void showDatePicker() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        DoubleDateSelectView datePicker = new DoubleDateSelectView(context, "2000-01-01", (currentYear + 2) + "-12-31", startDate, endDate);
        datePicker.setOnDateSelectListener((startDate, endDate) -> {
            // The lambda parameters hide the fields, so this. is needed to store the chosen range.
            this.startDate = startDate;
            this.endDate = endDate;
            timeText = startDate + "  至  " + endDate;
            tvScreenSecond.setText(timeText);
            // The panel was set to WRAP_CONTENT for the picker; matching contentLayout's height
            // shrinks it back to the filter rows.
            setPanelHeight(contentLayout.getHeight());
            filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });
        datePicker.setOnSelectCancelListener(() -> {
            setPanelHeight(contentLayout.getHeight());
            filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });
        filterContainer.removeAllViews();
        filterContainer.addView(datePicker.getView());
        filterContainer.animate().translationX(0).start();
    }

    /**
     * Single-level organization picker shown inside the dialog; only the first-level name and code
     * are used, and the list reloads only when the dialog's confirm is pressed.
     */
    public void showOrganizeSelector(List<LinkBean> linkBeans) {
        unnamed.LinkPickerDialog organizePicker = new unnamed.LinkPickerDialog(context);
        organizePicker.setCancelText("返回");
        organizePicker.setTitle("选择机构");
        organizePicker.setConfirmListener((firstName, firstCode, secondName, secondCode) -> {
            organizeCode = firstCode;
            organizeName = firstName;
            tvScreenFirst.setText(firstName);
            setPanelHeight(contentLayout.getHeight());
            filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });
        organizePicker.setCancelListener(() -> {
            setPanelHeight(contentLayout.getHeight());
            filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });
        organizePicker.setData(linkBeans, null);
        organizePicker.setLoop(false);
        organizePicker.updateScrollable();
        filterContainer.removeAllViews();
        filterContainer.addView(organizePicker.getRootView());
        filterContainer.animate().translationX(0).start();
    }

    /**
     * Builds the dialog once, then on each call refreshes the organization and date rows from the
     * fields and parks the overlay one screen width to the right so only the filter rows show.
     * Every click in the dialog goes to this activity's onClick.
     */
    public void showScreenDialog() {
        if (screenDialog == null) {
            dialogView = View.inflate(context, R.layout.dialog_screen, null);
            filterContainer = dialogView.findViewById(R.id.fly);
            contentLayout = dialogView.findViewById(R.id.ll_content);
            tvScreenFirst = dialogView.findViewById(R.id.tv_screen_first);
            tvScreenSecond = dialogView.findViewById(R.id.tv_screen_second);
            screenDialog = new Dialog(context);
            screenDialog.setContentView(dialogView);
            Window window = screenDialog.getWindow();
            // Full screen width, anchored to the bottom, with a transparent background and the
            // slide animation style.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(attributes);
        }
        tvScreenFirst.setText(organizeName);
        tvScreenSecond.setText(timeText);
        filterContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
        screenDialog.setOnShowListener(this::onScreenShow);
        screenDialog.setOnDismissListener(this::onScreenDismiss);
        screenDialog.show();
        // Listeners are set after show, but dialogView is the same inflated view, so the lookups
        // still work.
        dialogView.findViewById(R.id.tv_reset).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_screen_second).setOnClickListener(this);
        dialogView.findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    /**
     * The filter icon turns blue while the dialog is open; onScreenDismiss sets it back.
     */
    private void onScreenShow(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen_blue);
    }

    /**
     * Uses the picker cached for tabIndex, building it once with three-level data and the current
     * label as its initial choice. A pick stores the deepest code and the joined label for that
     * tab, then reloads.
     */
    public void showScreenSelector(List<LinkBean> firstList, Map<Integer, List<LinkBean>> secondMap, Map<String, List<LinkBean>> thirdMap) {
        LinkPickerDialog selector = selectorMap.get("" + tabIndex);
        if (selector == null) {
            selector = new LinkPickerDialog(context);
            selectorMap.put("" + tabIndex, selector);
            selector.bindThreeLevel(
                    firstList,
                    secondMap,
                    thirdMap,
                    selectedLabel.getText().toString()
            );
            selector.setLoop(false);
            selector.setTitle(selectorCode);
        }
        selector.show();
        selector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                // While the picker is open, the tab label shows an up arrow; on dismiss it goes
                // back to a down arrow.
                setArrowIcon(BaseListActivity.this, R.mipmap.icon_up, selectedLabel);
            }

            @Override
            public void onDismiss() {
                setArrowIcon(BaseListActivity.this, R.mipmap.icon_down, selectedLabel);
            }
        });
        // Example: picking "A", "B" and an empty third name stores B's code as the value and "A-B"
        // as the label, and shows "B" on the tab.
        selector.setPickedFullListener((firstName, firstCode, secondName, secondCode, thirdName, thirdCode) -> {
            if (tabIndex == 1) {
                firstValue = applyScreenLabel(firstName, firstCode, secondName, secondCode, thirdName, thirdCode);
                firstLabel = joinScreenLabel(firstName, secondName, thirdName);
            } else if (tabIndex == 2) {
                secondValue = applyScreenLabel(firstName, firstCode, secondName, secondCode, thirdName, thirdCode);
                secondLabel = joinScreenLabel(firstName, secondName, thirdName);
            } else if (tabIndex == 3) {
                thirdValue = applyScreenLabel(firstName, firstCode, secondName, secondCode, thirdName, thirdCode);
                thirdLabel = joinScreenLabel(firstName, secondName, thirdName);
            }
            reloadWithLoading();
        });
    }

    /**
     * Besides resetting the icon, this sets the panel height back in case the dialog closed while
     * an inline picker was open.
     */
    public final void onScreenDismiss(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen);
        setPanelHeight(contentLayout.getHeight());
    }

    /**
     * Maps cached entries (text to name, value to code) into the organization picker. With no
     * cache, it requests the authorized organization list and hands the raw response to
     * onOrganizeLoaded; on that path nothing is shown from here.
     */
    public void loadOrganizeData() {
        if (organizeList != null && organizeList.size() > 0) {
            List<LinkBean> linkBeans = new ArrayList<>();
            for (int i = 0; i < organizeList.size(); i++) {
                LinkBean linkBean = new LinkBean();
                linkBean.name = organizeList.get(i).text;
                linkBean.code = organizeList.get(i).value;
                linkBeans.add(linkBean);
            }
            showOrganizeSelector(linkBeans);
        } else {
            HttpRequest3.create(context)
                    .url(CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList")
                    .build()
                    .execute(new ApiResultHandler(refreshing) {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            onOrganizeLoaded(response);
                        }

                        @Override
                        public void onError(Exception ex) {
                            super.onError(ex);
                            ToastUtils.show("获取数据异常");
                        }
                    });
        }
    }

    /**
     * Shows a toast for a null or empty list; otherwise opens a one-level picker with no second or
     * third level.
     */
    public void showLinkList(List<LinkBean> list) {
        if (list == null || list.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }
        showScreenSelector(list, null, null);
    }

    public abstract void onOrganizeLoaded(String responseString);

    /**
     * Reset restores the user's organization, today's range and empty tab values, lets
     * initScreenViews redraw the tab labels, closes the dialog, calls onFilterReset and reloads.
     * Confirm just closes and reloads. Both row clicks widen the panel before showing their
     * picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                organizeName = UserDbHelper.getInstance(context).getEarName();
                organizeCode = UserDbHelper.getInstance(context).getEarId();
                tvScreenFirst.setText(organizeName);
                initScreenViews(tvFirst, tvSecond, tvThird);
                startDate = DateUtils.today();
                endDate = DateUtils.today();
                timeText = startDate + "  至  " + endDate;
                tvScreenSecond.setText(timeText);
                firstValue = "";
                secondValue = "";
                thirdValue = "";
                screenDialog.dismiss();
                onFilterReset();
                reloadWithLoading();
                break;
            case R.id.tv_confirm:
                screenDialog.dismiss();
                reloadWithLoading();
                break;
            case R.id.rl_screen_first:
                if (screenType != ModuleType.PHONE_FORM_TYPE && screenType != ModuleType.PHONE_ORDER_TYPE) {
                    setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    loadOrganizeData();
                }
                break;
            case R.id.rl_screen_second:
                setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showDatePicker();
                break;
            case R.id.iv_cancel:
                screenDialog.dismiss();
                break;
        }
    }

    public void onFilterReset() {
    }

    /**
     * Width always fills the parent; height is WRAP_CONTENT while a picker shows, or
     * contentLayout's pixel height otherwise.
     */
    public void setPanelHeight(int height) {
        ViewGroup.LayoutParams layoutParams = filterContainer.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        filterContainer.setLayoutParams(layoutParams);
    }

    /**
     * Differs from reloadWithLoading only in refreshing = false, which is passed to the request
     * handlers.
     */
    public void reloadSilently() {
        refreshing = false;
        page = 1;
        hasMore = true;
        initView();
    }

    public void reloadWithLoading() {
        refreshing = true;
        page = 1;
        hasMore = true;
        initView();
    }

    /**
     * setCompoundDrawables draws only within the bounds already set on the drawable, so the bounds
     * are set first from its minimum size.
     */
    private void setDrawableEnd(int resId, TextView textView) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Static entry point that lets the anonymous picker listener call the private setDrawableEnd
     * on this activity.
     */
    public static void setArrowIcon(BaseListActivity activity, int resId, TextView textView) {
        activity.setDrawableEnd(resId, textView);
    }

    public abstract void onSimpleDataLoaded(String responseString);

    public abstract void onPagedDataLoaded(String responseString);

    public abstract void onRefreshDataLoaded(String responseString);

    /**
     * Uses a longer timeout of 60. On error it shows the fail state and ends both the load-more
     * and refresh spinners; the swipe check avoids touching views that are not bound.
     */
    public void postPagedRequest(HashMap<String, Object> dataMap, String url) {
        HttpRequest3.createWithTimeout(context, 60).url(CallConfig.getServerIp(context) + url).params(dataMap).execute(new ApiResultHandler(refreshing) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                onPagedDataLoaded(response);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                customStateLayout.showFail();
                if (swipe != null) {
                    lv.finishLoad();
                    swipe.setRefreshing(false);
                }
            }
        });
    }

    /**
     * On error only the base handler runs; the state layout and spinners are left as they are.
     */
    public void postRefreshRequest(HashMap<String, Object> dataMap, String url) {
        HttpRequest3.create(context).url(CallConfig.getServerIp(context) + url).params(dataMap).build().execute(new ApiResultHandler(refreshing) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                onRefreshDataLoaded(response);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }

    /**
     * Unlike the other two requests, its handler is created without the refreshing flag.
     */
    public void postSimpleRequest(HashMap<String, Object> dataMap, String url) {
        HttpRequest3.create(context).url(CallConfig.getServerIp(context) + url).params(dataMap).build().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                onSimpleDataLoaded(response);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }

    /**
     * Turns the tab's nested list into picker data: the second level is keyed by the first-level
     * position, the third by the second-level value string, so equal second-level values under
     * different parents overwrite each other. Example: A(a1 → [x]) and B with no children give [A,
     * B], {0: [a1]} and {"a1": [x]}. An empty or missing entry returns without opening a picker.
     */
    public void buildScreenData() {
        List<BaseLevelBean> baseLevelBeans = (List<BaseLevelBean>) dataMap.get("" + tabIndex);
        if (baseLevelBeans == null || baseLevelBeans.size() <= 0) {
            return;
        }
        List<LinkBean> dataList = new ArrayList<>();
        Map<Integer, List<LinkBean>> firstConsultMap = new HashMap<>();
        Map<String, List<LinkBean>> secondConsultMap = new HashMap<>();
        for (int i = 0; i < baseLevelBeans.size(); i++) {
            BaseLevelBean baseLevelBean = baseLevelBeans.get(i);
            // 第一级
            LinkBean linkBean = LinkBuilder.createLink(baseLevelBean.text, baseLevelBean.value);
            dataList.add(linkBean);
            // 第二级
            List<BaseLevelBean> childList = baseLevelBean.list;
            if (childList != null && childList.size() > 0) {
                List<LinkBean> childLinkList = new ArrayList<>();
                for (int j = 0; j < childList.size(); j++) {
                    BaseLevelBean childBaseLevelBean = childList.get(j);
                    LinkBean childLinkBean = LinkBuilder.createLink(childBaseLevelBean.text, childBaseLevelBean.value);
                    childLinkList.add(childLinkBean);
                    // 第三级
                    List<BaseLevelBean> thirdList = childBaseLevelBean.list;
                    if (thirdList != null && thirdList.size() > 0) {
                        List<LinkBean> thirdLinkList = new ArrayList<>();
                        for (int k = 0; k < thirdList.size(); k++) {
                            BaseLevelBean thirdBaseLevelBean = thirdList.get(k);
                            LinkBean thirdLinkBean = LinkBuilder.createLink(thirdBaseLevelBean.text, thirdBaseLevelBean.value);
                            thirdLinkList.add(thirdLinkBean);
                        }
                        secondConsultMap.put(childBaseLevelBean.value, thirdLinkList);
                    }
                }
                firstConsultMap.put(i, childLinkList);
            }
        }
        showScreenSelector(dataList, firstConsultMap, secondConsultMap);
    }

    /**
     * Shows content, then switches to the empty state only when page 1 has no rows; an empty later
     * page clears hasMore instead. adapter must already be set through bindAdapter.
     */
    public <T> void setListData(List<T> listData) {
        customStateLayout.showContent();
        if (swipe != null) {
            lv.finishLoad();
            swipe.setRefreshing(false);
            lv.isLoading = false;
        }
        if (page == 1) {
            adapter.getDataList().clear();
            if (listData == null || listData.size() == 0) {
                customStateLayout.showEmpty();
            }
        } else {
            if (listData == null || listData.size() == 0)
                hasMore = false;
        }
        if (listData != null && listData.size() > 0)
            adapter.getDataList().addAll(listData);
        adapter.notifyDataSetChanged();
    }

    public void bindAdapter(ManagerListAdapter adapter) {
        this.adapter = adapter;
        lv.setAdapter(adapter);
    }

    /**
     * The deepest non-empty name wins: it is shown on selectedLabel and its code is returned.
     */
    public String applyScreenLabel(String firstName, String firstCode, String secondName, String secondCode, String thirdName, String thirdCode) {
        if (TextUtils.isEmpty(thirdName)) {
            if (TextUtils.isEmpty(secondName)) {
                selectedLabel.setText(firstName);
                return firstCode;
            } else {
                selectedLabel.setText(secondName);
                return secondCode;
            }
        } else {
            selectedLabel.setText(thirdName);
            return thirdCode;
        }
    }

    /**
     * Joins with dashes up to the deepest non-empty name; a missing second name with a third
     * present gives "A--C".
     */
    public String joinScreenLabel(String firstName, String secondName, String thirdName) {
        if (TextUtils.isEmpty(thirdName)) {
            if (TextUtils.isEmpty(secondName)) {
                return firstName;
            } else {
                return firstName + "-" + secondName;
            }
        } else {
            return firstName + "-" + secondName + "-" + thirdName;
        }
    }
}
