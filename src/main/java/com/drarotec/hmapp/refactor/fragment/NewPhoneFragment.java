/*
 * Shows a paged list of call records loaded from the server, with a text search, three filter
 * chips and a bottom "screen" dialog. loadData builds its query from the filter fields (empCodeId,
 * ctfStatus, ctfState, date range, keyword) and the page state (page, refresh, hasMore); every
 * filter change ends in reloadFirstPage, which starts again at page 1. Each chip opens a
 * three-level LinkPickerDialog fed from dataCache; on a cache miss the data is fetched first, and
 * the fetch callback calls back into applyFilterData. The screen dialog slides an organization
 * picker or a date-range picker into contentContainer and slides it out again when the user
 * confirms or cancels. initViews must run before loadData, because loadData reads editText and the
 * adapter.
 */
package com.drarotec.hmapp.refactor.fragment;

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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.NewAddPhoneActivity;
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

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.ManagerListAdapter;
import unnamed.PhoneListAdapter;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewPhoneFragment extends BaseFragment implements View.OnClickListener
{

    /**
     * Filled by NewPhoneFragment$$ViewBinder and set back to null on unbind, which is why the
     * network callbacks check swipe and customStateLayout before using them.
     */
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * 1-based page number sent with each list request; a page holds 10 rows.
     */
    public int page = 1;
    /**
     * Passed to every ApiResultHandler the fragment creates: it is true after user-driven reloads
     * and false after swipe refresh, load-more and refreshData.
     */
    public boolean refresh = true;
    /**
     * Becomes false only when a page after the first comes back empty, and is set back to true
     * whenever page is reset to 1.
     */
    public boolean hasMore = true;
    /**
     * The chip text view the current picker writes to; pickLabel sets its text and the picker
     * show/dismiss callbacks flip its arrow icon.
     */
    public TextView selectedTextView = null;
    public TextView totalView = null;
    /**
     * Full "first-second-third" path of the last choice for each chip, handed to the picker as its
     * initial label when that picker is first created.
     */
    public String firstLabel = "";
    public String secondLabel = "";
    public String thirdLabel = "";
    public String currentLabel = "";
    /**
     * Query values sent by loadData: the employee id is sent only when non-empty, while both
     * status fields are always sent, even when empty.
     */
    public String empCodeId = "";
    public String currentCode = "";
    /**
     * Chooses which query field onFilterSelected writes, which loader applyFilterData calls on a
     * cache miss, and which picker in selectorDialogs is reused.
     */
    public int filterType = 1;// 1:受理人 2:受理类型 3:上门状态
    /**
     * Maps a lookup code ("ALL", "ctf_statusManage", "CtmicallState") to its List<BaseLevelBean>.
     * Entries are added only after a non-empty fetch and never removed, so each code is fetched at
     * most once after it succeeds.
     */
    public HashMap<String, Object> dataCache = new HashMap<>();
    public String ctfStatus = "CAL";
    public String ctfState = "NEW";
    public String startDate = "";
    public String endDate = "";
    public String keyword = "";
    public String dialogTitle = "受理人员";
    public ManagerListAdapter adapter = null;
    public Dialog screenDialog = null;
    public View dialogView = null;
    public FrameLayout contentContainer = null;
    public LinearLayout contentLayout = null;
    public TextView firstScreenView = null;
    public TextView secondScreenView = null;
    /**
     * Text for the date row in the screen dialog; it holds either the placeholder or "start  至
     * end".
     */
    public String dateText = "请选择时间";
    /**
     * Organization chosen in the screen dialog, initially the user's stored id and name from
     * UserDbHelper, and restored to them by the dialog's reset button.
     */
    public String selectedCode = "";
    public String selectedText = null;
    /**
     * One picker per filterType, keyed by the type as a string. Its data and initial label are
     * bound only when it is created, so reopening a chip shows the lists from the first open.
     */
    public HashMap<String, LinkPickerDialog> selectorDialogs = new HashMap<>();

    /**
     * Replaced as a whole on each successful organization fetch.
     */
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();//可授权机构列表

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_new_phone;
    }

    @Override
    public void initListeners()
    {
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::onLoadMore);
        lv.setOnItemClickListener(NewPhoneFragment::onItemClick);
    }

    @Override
    public void initViews()
    {
        SwipeRefreshUtil.init(swipe);
        EventBusHelper.register(this);
        // Top padding is the status bar height plus dp_10, which pushes the search bar below the
        // status bar; the bottom padding is a fixed dp_8.
        rlTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, (int) context.getResources().getDimension(R.dimen.dp_8));
        // Reuses a summary header with its horizontal scroll row hidden, so only the total count
        // shows; totalView is kept so that page 1 responses can update it.
        View headerView = View.inflate(context, R.layout.info_triage, null);
        HorizontalScrollView scrollView = headerView.findViewById(R.id.scrollView);
        scrollView.setVisibility(View.GONE);
        TextView tvTotalName = headerView.findViewById(R.id.tv_total_name);
        tvTotalName.setText("受理人数");
        totalView = headerView.findViewById(R.id.tv_total);
        llInfo.addView(headerView);
        // A blank footer one toolbar height tall goes after the last row; the false flag makes it
        // non-selectable, so item clicks ignore it.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_toolbar));
        View view = new View(context);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        view.setLayoutParams(params);
        lv.addFooterView(view, null, false);
        // The organization defaults come from the stored user before the screen dialog is ever
        // built, so its first row has text the first time it opens.
        selectedCode = UserDbHelper.getInstance(context).getEarId();
        selectedText = UserDbHelper.getInstance(context).getEarName();
        adapter = new PhoneListAdapter(1);
        lv.setAdapter(adapter);
        customStateLayout.setLayoutClickListener(this::onStateRetry);
        // Must run after binding, because it writes the chip text views; it also sets the first
        // query's date range to today–today.
        resetFilterLabels();
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Restores the three chips and their query values: employee cleared, status cleared, state
     * back to "NEW", and the date range set to today–today, e.g. dateText becomes "D  至  D" with
     * two spaces either side of the separator.
     */
    private void resetFilterLabels()
    {
        firstLabel = "受理人";
        secondLabel = "受理类型";
        thirdLabel = "上门状态";
        empCodeId = "";
        ctfStatus = "";
        ctfState = "NEW";
        currentLabel = "";
        tvFirst.setText("受理人");
        tvSecond.setText(secondLabel);
        tvThird.setText(thirdLabel);
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        dateText = startDate + "  至  " + endDate;
    }

    @Override
    public void loadData()
    {
        // The keyword is read again on every load, including load-more, so text typed without
        // pressing search still applies to the next page.
        keyword = editText.getText().toString().trim();
        HashMap<String, Object> params = new HashMap<>();
        JSONObject queryObj = new JSONObject();
        try
        {
            if (!TextUtils.isEmpty(empCodeId))
            {
                queryObj.put("ctf_empcode_id", empCodeId);
            }
            queryObj.put("ctf_status", ctfStatus);
            queryObj.put("ctf_state", ctfState);
            queryObj.put("reservationSign", false);
            // A non-empty keyword overrides the chosen dates: the start is sent as "" and the end
            // as today, so the search covers everything up to today.
            if (!TextUtils.isEmpty(keyword))
            {
                queryObj.put("txt_keyword", keyword);
                queryObj.put("ctf_time_start", "");
                queryObj.put("ctf_time_end", DateUtils.today());
            } else
            {
                queryObj.put("ctf_time_start", startDate);
                queryObj.put("ctf_time_end", endDate);
            }
            params.put("queryData", queryObj);
            params.put("page", page);
            // If put throws, params may lack queryData, page or rows, and the request is still
            // sent with whatever was added.
            params.put("rows", 10);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmicall/GetAppList")
                .post()
                .params(params)
                .execute(new ApiResultHandler(refresh)
                {
                    @Override
                    public void onFinish(String resStr)
                    {
                        super.onFinish(resStr);
                        // The swipe check guards against a response that arrives after unbind; the
                        // loading flags are cleared before parsing, so a bad body still stops the
                        // spinners.
                        if (swipe != null)
                        {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                            lv.isLoading = false;
                        }
                        NewPhoneListBean visitBean = JsonUtils.parse(resStr, NewPhoneListBean.class);
                        // An unparsable body or missing data leaves the list and the state layout
                        // unchanged.
                        if (visitBean != null && visitBean.data != null && customStateLayout != null)
                        {
                            List<NewPhoneListBean.DataBean.RowsBean> members = visitBean.data.rows;
                            customStateLayout.showContent();
                            lv.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list and updates the total; a later page only
                            // appends. For example, with pages of 10, 10 and 5 rows, hasMore stays
                            // true, and only a fourth, empty page sets it to false.
                            if (page == 1)
                            {
                                totalView.setText(StringUtils.formatNumber(visitBean.data.records + ""));//受理总数
                                adapter.getItems().clear();
                                //判断是否为空
                                if (members == null || members.size() == 0)
                                {
                                    // showEmpty is called after showContent, so an empty first
                                    // page ends on the empty view.
                                    customStateLayout.showEmpty();
                                }
                            } else
                            {
                                if (members == null || members.size() == 0)
                                {
                                    hasMore = false;
                                }
                            }
                            if (members != null && members.size() > 0)
                            {
                                adapter.getItems().addAll(members);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // The fail view's click runs onStateRetry, which reloads page 1.
                    @Override
                    public void onError(Exception e)
                    {
                        super.onError(e);
                        if (customStateLayout != null)
                        {
                            customStateLayout.showFail();
                        }
                        if (swipe != null)
                        {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }
                    }
                });


    }

    @Override
    public void refreshData()
    {
        // Same reset as reloadFirstPage except that refresh is false; it is used by swipe refresh,
        // the activity result and the bus events.
        refresh = false;
        page = 1;
        hasMore = true;
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request/result code pair reloads; any other result is ignored.
        if (requestCode == 1 && resultCode == 2)
        {
            refreshData();
        }
    }

    /**
     * Delivered on the main thread by EventBus after the registration in initViews; events with
     * code 101 or 102 reload page 1, and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event)
    {
        switch (event.getCode())
        {
            case 101:
            case 102:

                refreshData();
                break;
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Both sub-panels first set the container to WRAP_CONTENT so the panel about to slide
            // in can take its own height.
            case R.id.rl_screen_first:
                //可授权机构
                setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                loadOrganizeList();
                break;
            case R.id.rl_screen_second:
                //设置主体内容高度为自适应
                setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showDatePicker();
                break;
            case R.id.iv_cancel:
                screenDialog.dismiss();
                break;
            case R.id.tv_reset:
                // Reset restores the organization and the chip filters, then overrides the dates
                // with an empty start and today as the end. Unlike the first load, a reset query
                // therefore sends no start date and shows the placeholder.
                selectedText = UserDbHelper.getInstance(context).getEarName();
                selectedCode = UserDbHelper.getInstance(context).getEarId();
                firstScreenView.setText(selectedText);
                resetFilterLabels();

                startDate = "";
                endDate = DateUtils.today();
                dateText = "请选择时间";

                secondScreenView.setText("请选择时间");
                screenDialog.dismiss();
                reloadFirstPage();
                break;
            // Confirm applies nothing new itself: the organization and dates were already stored
            // when their panels closed, so it only dismisses the dialog and reloads.
            case R.id.tv_confirm:
                screenDialog.dismiss();
                reloadFirstPage();
                break;
        }
    }

    /**
     * Each chip case sets the picker title, the cache key, the filter type, the target text view
     * and the initial label, in that order, before applyFilterData reads them.
     */
    @OnClick({R.id.iv_right, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth, R.id.iv_add})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_add:
                NewAddPhoneActivity.start(getActivity());
                break;
            case R.id.ll_first:
                dialogTitle = "受理人";
                currentCode = "ALL";
                filterType = 1;
                selectedTextView = tvFirst;
                currentLabel = firstLabel;
                applyFilterData();
                break;
            case R.id.ll_second:
                dialogTitle = "受理类型";
                currentCode = "ctf_statusManage";
                filterType = 2;
                selectedTextView = tvSecond;
                currentLabel = secondLabel;
                applyFilterData();
                break;
            case R.id.ll_third:
                dialogTitle = "上门状态";
                currentCode = "CtmicallState";
                filterType = 3;
                selectedTextView = tvThird;
                currentLabel = thirdLabel;
                applyFilterData();
                break;
            case R.id.ll_fourth:
                showScreenDialog();
                break;
        }
    }

    //筛选弹窗
    public void showScreenDialog()
    {
        // The dialog and its views are built once and kept in fields; later calls only refresh the
        // texts and reposition the container.
        if (screenDialog == null)
        {
            dialogView = View.inflate(context, R.layout.dialog_screen, null);
            contentContainer = dialogView.findViewById(R.id.fly);
            contentLayout = dialogView.findViewById(R.id.ll_content);
            firstScreenView = dialogView.findViewById(R.id.tv_screen_first);
            secondScreenView = dialogView.findViewById(R.id.tv_screen_second);
            screenDialog = new Dialog(context);
            screenDialog.setContentView(dialogView);
            Window screenWindow = screenDialog.getWindow();
            screenWindow.setGravity(Gravity.BOTTOM);
            screenWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
            screenWindow.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams winParams = screenWindow.getAttributes();
            // The window width is set to the full screen width so the bottom sheet spans the
            // display.
            winParams.width = DisplayUtils2.getScreenWidth(context);
            screenWindow.setAttributes(winParams);
        }
        firstScreenView.setText(selectedText);
        secondScreenView.setText(dateText);

        // Each show starts with the sub-panel container moved one screen width to the right, so it
        // stays hidden until a row slides it in.
        contentContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
        screenDialog.setOnShowListener(this::onScreenShow);
        screenDialog.setOnDismissListener(this::onScreenDismiss);
        screenDialog.show();

        // Click listeners are set again on every show, replacing the previous ones on the same
        // views.
        dialogView.findViewById(R.id.tv_reset).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_screen_second).setOnClickListener(this);
        dialogView.findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    //选择时间
    private void showDatePicker()
    {
        // The upper bound is built as int + 2 + "-12-31", evaluated left to right: the year and 2
        // are added as numbers before the string is joined, so year N gives "(N+2)-12-31". The
        // current startDate and endDate are preselected.
        DoubleDateSelectView datePicker = new DoubleDateSelectView(context, "2000-01-01", Calendar.getInstance().get(Calendar.YEAR) + 2 + "-12-31", startDate, endDate);
        datePicker.setOnDateSelectListener(this::onDateRangeSelected);
        datePicker.setOnSelectCancelListener(this::onDateRangeCancel);
        // Swaps the date picker's view into the container and slides it from off-screen to x = 0.
        contentContainer.removeAllViews();
        contentContainer.addView(datePicker.getView());
        contentContainer.animate().translationX(0).start();
    }

    public void showFilterDialog(List<LinkBean> linkList, Map<Integer, List<LinkBean>> secondLinkList, Map<String, List<LinkBean>> thirdLinkList)
    {
        // Looks up the cached picker for the current chip type.
        LinkPickerDialog jo = selectorDialogs.get(filterType + "");
        if (jo == null)
        {
            jo = new LinkPickerDialog(context);
            selectorDialogs.put(filterType + "", jo);
            jo.bindThreeLevel(linkList, secondLinkList, thirdLinkList, currentLabel);
            jo.setLoop(false);
            jo.setTitle(dialogTitle);
        }
        // The pick listener and the selector listener are set on every open, so they apply even to
        // a reused picker.
        jo.setPickedFullListener(this::onFilterSelected);
        jo.show();
        jo.setOnSelectorListener(new LinkPickerDialog.SelectorListener()
        {
            @Override
            public void onDismiss()
            {
                // selectedTextView is read when the callback fires, so the arrow changes on the
                // chip clicked most recently.
                setDrawableRight(R.mipmap.icon_down, selectedTextView);
            }

            @Override
            public void onShow()
            {
                setDrawableRight(R.mipmap.icon_up, selectedTextView);
            }
        });
    }

    private void setDrawableRight(int res, TextView textView)
    {
        Drawable drawable = getResources().getDrawable(res);
        // setCompoundDrawables draws nothing unless the bounds are set, so the bounds come from
        // the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Turns the cached tree into the picker's three lists. Second-level lists are keyed by the
     * first-level index, and third-level lists are keyed by the second-level value string. If two
     * second-level items share a value, the later list replaces the earlier one.
     */
    private void applyFilterData()
    {
        List<BaseLevelBean> levelList = (List<BaseLevelBean>) dataCache.get(currentCode);
        if (levelList != null && levelList.size() > 0)
        {
            List<LinkBean> linkList = new ArrayList<>();
            Map<Integer, List<LinkBean>> secondLinkList = new HashMap<>();
            Map<String, List<LinkBean>> thirdLinkList = new HashMap<>();
            for (int i = 0; i < levelList.size(); i++)
            {
                BaseLevelBean bean = levelList.get(i);
                linkList.add(LinkBuilder.createLink(bean.text, bean.value));
                if (bean.list != null && bean.list.size() > 0)
                {
                    List<LinkBean> secondLinkBeans = new ArrayList<>();
                    for (int k = 0; k < bean.list.size(); k++)
                    {
                        BaseLevelBean secondBean = bean.list.get(k);
                        secondLinkBeans.add(LinkBuilder.createLink(secondBean.text, secondBean.value));
                        if (secondBean.list != null && secondBean.list.size() > 0)
                        {
                            List<LinkBean> thirdLinkBeans = new ArrayList<>();
                            for (int v = 0; v < secondBean.list.size(); v++)
                            {
                                BaseLevelBean thirdBean = secondBean.list.get(v);
                                thirdLinkBeans.add(LinkBuilder.createLink(thirdBean.text, thirdBean.value));
                            }
                            thirdLinkList.put(secondBean.value, thirdLinkBeans);
                        }
                    }
                    // Only first-level items that have children get an entry, so index i may be
                    // missing from secondLinkList.
                    secondLinkList.put(i, secondLinkBeans);
                }
            }
            showFilterDialog(linkList, secondLinkList, thirdLinkList);
        } else
        {
            // On a cache miss the fetch stores the data and calls this method again. If the fetch
            // is empty or fails, no picker opens.
            if (filterType == 1)
            {//员工数据
                loadEmployeeList();
            } else if (filterType == 2 || filterType == 3)
            {//其他字典数据
                loadDictionaryList();
            }
        }
    }

    /**
     * The deepest non-empty level wins: it becomes the chip text and its id is returned. For
     * example, ("A", a, "B", b, "", "") shows "B" and returns b.
     */
    private String pickLabel(String first, String firstId, String second, String secondId, String third, String thirdId)
    {
        if (TextUtils.isEmpty(third))
        {
            if (TextUtils.isEmpty(second))
            {
                selectedTextView.setText(first);
                return firstId;
            } else
            {
                selectedTextView.setText(second);
                return secondId;
            }
        } else
        {
            selectedTextView.setText(third);
            return thirdId;
        }
    }

    /**
     * Joins the non-empty levels with "-": ("A", "B", "") gives "A-B". Checking only the outer
     * levels assumes a third level implies a second.
     */
    private String joinLabels(String first, String second, String third)
    {
        if (TextUtils.isEmpty(third))
        {
            if (TextUtils.isEmpty(second))
            {
                return first;
            } else
            {
                return first + "-" + second;
            }
        } else
        {
            return first + "-" + second + "-" + third;
        }
    }

    public final void loadDictionaryList()
    {
        // The code is captured so that a late response is still cached under its own key, but the
        // picker opens only if the user has not switched chips meanwhile.
        final String code = currentCode;
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Dictionary/GetSelectItemByCode").addParam("sortCode", currentCode).get().execute(new ApiResultHandler(refresh)
        {
            @Override
            public void onFinish(String resStr)
            {
                super.onFinish(resStr);
                DictionarySelectBean dictionarySelectBean = JsonUtils.parse(resStr, DictionarySelectBean.class);
                if (dictionarySelectBean != null && dictionarySelectBean.data != null)
                {
                    List<BaseLevelBean> levelList = dictionarySelectBean.data;
                    // An empty list shows a toast and is not cached, so the next tap fetches
                    // again.
                    if (levelList == null || levelList.size() == 0)
                    {
                        ToastUtils.show("暂无数据");
                        return;
                    }
                    dataCache.put(code, dictionarySelectBean.data);
                    if (code.equals(currentCode))
                    {
                        applyFilterData();
                    }
                }
            }

            @Override
            public void onError(Exception e)
            {
                super.onError(e);
            }
        });
    }

    private void loadEmployeeList()
    {
        final String code = currentCode;
        // The employee request sends currentCode, which is "ALL" for the first chip, as
        // employeeType.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Employee/GetEmployeeSelectList").addParam("employeeType", currentCode).get().execute(new ApiResultHandler(refresh)
        {
            @Override
            public void onFinish(String resStr)
            {
                super.onFinish(resStr);
                NewMultiLevelBean multiLevelBean = JsonUtils.parse(resStr, NewMultiLevelBean.class);
                if (multiLevelBean != null && multiLevelBean.data != null)
                {
                    List<BaseLevelBean> levelList = multiLevelBean.data;
                    if (levelList == null || levelList.size() == 0)
                    {
                        ToastUtils.show("暂无数据");
                        return;
                    }
                    dataCache.put(code, levelList);
                    if (code.equals(currentCode))
                    {
                        applyFilterData();
                    }
                }
            }

            @Override
            public void onError(Exception e)
            {
                super.onError(e);
            }
        });
    }

    //筛选项选择
    private void onFilterSelected(String first, String firstId, String second, String secondId, String third, String thirdId)
    {
        // A picker choice writes only the fields of the current filter type, then every choice
        // reloads page 1.
        if (filterType == 1)
        {
            empCodeId = pickLabel(first, firstId, second, secondId, third, thirdId);
            firstLabel = joinLabels(first, second, third);
        } else if (filterType == 2)
        {
            ctfStatus = pickLabel(first, firstId, second, secondId, third, thirdId);
            secondLabel = joinLabels(first, second, third);
        } else if (filterType == 3)
        {
            ctfState = pickLabel(first, firstId, second, secondId, third, thirdId);
            thirdLabel = joinLabels(first, second, third);
        }
        reloadFirstPage();
    }


    private void loadOrganizeList()
    {
        // No cache here: the organization list is fetched every time its row is tapped, and only a
        // non-empty list opens the picker.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList").get().execute(new ApiResultHandler(refresh)
        {
            @Override
            public void onFinish(String resStr)
            {
                super.onFinish(resStr);
                NewOrganizeBean organizeBean = JsonUtils.parse(resStr, NewOrganizeBean.class);
                if (organizeBean != null && organizeBean.data != null && organizeBean.data.size() > 0)
                {
                    organizeList = organizeBean.data;
                    showOrganizePicker();
                } else
                {
                    ToastUtils.show("暂无数据");
                }
            }

            @Override
            public void onError(Exception e)
            {
                super.onError(e);
                ToastUtils.show("获取数据异常");
            }
        });
    }

    //显示机构选择器
    private void showOrganizePicker()
    {
        List<LinkBean> linkList = new ArrayList<>();
        for (int i = 0; i < organizeList.size(); i++)
        {
            LinkBean bean = new LinkBean();
            bean.name = organizeList.get(i).text;
            bean.code = organizeList.get(i).value;
            linkList.add(bean);
        }
        // A different picker class from the chip pickers: its root view is embedded in the sheet's
        // container instead of being shown as its own dialog, and it gets a single level (null
        // second list).
        unnamed.LinkPickerDialog pickerDialog = new unnamed.LinkPickerDialog(context);
        pickerDialog.setCancelText("返回");
        pickerDialog.setTitle("选择机构");
        pickerDialog.setConfirmListener(this::onOrganizeSelected);
        pickerDialog.setCancelListener(this::onOrganizeCancel);
        pickerDialog.setData(linkList, null);
        pickerDialog.setLoop(false);
        pickerDialog.updateScrollable();
        contentContainer.removeAllViews();
        contentContainer.addView(pickerDialog.getRootView());
        contentContainer.animate().translationX(0).start();
    }

    //选择机构
    private void onOrganizeSelected(String first, String firstId, String second, String secondId)
    {
        // Only the code, the name and the row text are stored; the dialog's confirm button is what
        // triggers the reload.
        selectedCode = firstId;
        selectedText = first;
        firstScreenView.setText(first);
        // The container height is set to the main content's current height in place of the
        // WRAP_CONTENT set when the panel opened, then the panel slides off to the right.
        setContentHeight(contentLayout.getHeight());
        contentContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    //取消选择机构
    private void onOrganizeCancel()
    {
        setContentHeight(contentLayout.getHeight());
        contentContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void onScreenShow(DialogInterface dlg)
    {
        ivFourth.setImageResource(R.mipmap.icon_screen_blue);
    }

    /**
     * Restores the plain screen icon and sets the container height, mirroring onScreenShow's
     * highlighted icon.
     */
    private void onScreenDismiss(DialogInterface dlg)
    {
        ivFourth.setImageResource(R.mipmap.icon_screen);
        //获取内容的高度
        int h = contentLayout.getHeight();
        setContentHeight(h);
    }

    //设置主体内容高度
    private void setContentHeight(int h)
    {
        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
        params.height = h;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentContainer.setLayoutParams(params);
    }

    /**
     * Static, so it needs no fragment state; every row tap only shows a toast.
     */
    private static void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ToastUtils.show("暂时无法查看详情");
    }

    //加载更多
    private void onLoadMore()
    {
        page++;
        refresh = false;
        if (!hasMore)
        {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
        } else
        {
            loadData();
        }
    }

    //下滑刷新
    private void onSwipeRefresh()
    {
        // Starts the spinner and marks the list as loading; loadData's onFinish clears both.
        SwipeRefreshUtil.start(swipe);
        lv.isLoading = true;
        refreshData();
    }

    //选择时间确定
    public final void onDateRangeSelected(String start, String end)
    {
        startDate = start;
        endDate = end;
        dateText = startDate + "  至  " + endDate;
        secondScreenView.setText(dateText);
        setContentHeight(contentLayout.getHeight());
        contentContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    //取消选择时间
    public final void onDateRangeCancel()
    {
        setContentHeight(contentLayout.getHeight());
        contentContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    //搜索
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Accepts the search or send IME action, or a hardware Enter key-down; any other action
        // returns false so the system handles it.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_SEND) || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode()))
        {
            //按键事件
            keyword = editText.getText().toString().trim();
            reloadFirstPage();
            return true;
        }
        return false;
    }

    //点击重试
    private void onStateRetry(View view)
    {
        // Triggered by tapping the fail or empty state; it reloads page 1 with the current
        // filters.
        reloadFirstPage();
    }

    //刷新列表
    public void reloadFirstPage()
    {
        refresh = true;
        page = 1;
        hasMore = true;
        loadData();
    }


}
