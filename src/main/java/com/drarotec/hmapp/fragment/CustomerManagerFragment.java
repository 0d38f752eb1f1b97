/*
 * Shows a paged, filterable customer list: filter state lives in fields (customer type,
 * consultant, developer, organisation, last-visit date range and two server-labelled extra
 * employee fields), and each applied filter change calls reloadList, which resets paging and runs
 * loadData. loadData packs every filter into one request map and either asks HospitalDataPresenter
 * for the list directly or first checks the operator's application rights. Results come back
 * through the DataView callbacks showList and showData, which fill the adapter and the total
 * count. A bottom filter dialog, built once and reused, slides date and organisation pickers into
 * its container by translating it on and off screen.
 */
package com.drarotec.hmapp.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.activity.manager.SearchManagerActivity;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.CustomerListBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.AppConfigManager;
import unnamed.ClickGuard;
import unnamed.CustomerListItemBinder;
import unnamed.DataView;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DisplayUtils2;
import unnamed.HospitalDataPresenter;
import unnamed.HttpRequest3;
import unnamed.LinkPickerDialog;
import unnamed.ManagerListAdapter;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

/**
 * The View.OnClickListener side serves only the filter dialog's buttons; the main layout's clicks
 * arrive through the Butter Knife handler onViewClicked.
 */
public class CustomerManagerFragment extends BaseMvpFragment<HospitalDataPresenter> implements DataView, View.OnClickListener {


    /**
     * These fields are assigned by CustomerManagerFragment$$ViewBinder and set back to null by its
     * unbind, so they are usable only while the binding is live.
     */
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
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty_page)
    RelativeLayout empty_page;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Parallel with customerTypeCodes: the label at index i goes with the code at the same index.
     * Picking "成交客户" yields code "A", which onCustomerTypeSelected stores in cardType, while
     * "所有客户" yields "", so loadData then sends an empty ctmCardtype.
     */
    public String[] customerTypes = {"所有客户", "成交客户", "未成交客户", "未上门客户", "来院客户", "会员客户"};
    public String[] customerTypeCodes = {"", "A", "B", "C", "D", "M"};

    /**
     * Set to 6 in createPresenter and passed to SearchManagerActivity as the "fromType" extra.
     */
    public int fromType = 0;

    public ManagerListAdapter adapter;
    public Dialog screenDialog = null;
    public View screenView = null;
    public View moreItemView;
    public FrameLayout screenContainer = null;
    public LinearLayout screenContent = null;
    public TextView screenFirstText = null;
    public TextView screenSecondText = null;
    public TextView moreFirstText = null;
    public TextView moreFirstValue = null;
    public TextView moreSecondText = null;
    public TextView moreSecondValue = null;

    /**
     * Starts at 1; onLoadMore increments it, and reloadList and refreshData reset it. showList
     * treats page 1 as a replace and any later page as an append.
     */
    public int currentPage = 1;
    public boolean isRefresh = true;
    /**
     * Cleared by showList when a page after the first comes back empty; while it is false,
     * onLoadMore only shows a toast.
     */
    public boolean hasMore = true;
    /**
     * Replaced by the stored organisation id in createPresenter and again on reset; onEarSelected
     * overwrites it with the picked one.
     */
    public String earId = "";
    public String earName = null;
    public List<Area.DataBean> areaList = null;
    public List<Mz.DataBean> earList = null;
    /**
     * Empty start and end are still sent as empty strings; dateRange only holds the text shown for
     * them.
     */
    public String dateStart = "";
    public String dateEnd = "";
    public String dateRange;
    /**
     * Each filter has a display name and a code. The code is what goes into the request, and an
     * empty code is the default.
     */
    public String customerType = "所有客户";
    public String cardType = "";
    public String consultantName = "顾问";
    public String consultantCode = "";
    public String developerName = "开发人员";
    public String developerCode = "";

    /**
     * Set by the 客服 and 咨询师 pickers and sent as ctmSelfdfempcode1 and ctmSelfdfempcode2; choosing
     * one does not reload the list until the filter dialog is confirmed.
     */
    public String moreFirstName = "";
    public String moreFirstCode = "";
    public String moreSecondName = "";
    public String moreSecondCode = "";

    /**
     * Set once the rights check finds app_kfwf, so later loads skip that extra request.
     */
    public boolean kfwfEnabled = false;
    public boolean hideTitle = false;
    public boolean hasTitlePadding;

    /**
     * Besides returning the presenter, this sets up the bound views: it dereferences swipe, lv,
     * editText, customStateLayout and tvTitle, so the view binding must be in place before it
     * runs.
     */
    @Override
    public HospitalDataPresenter createPresenter() {
        SwipeRefreshUtil.setup(swipe);
        if (getArguments() != null) {
            hasTitlePadding = getArguments().getBoolean("titlePadding");
            hideTitle = getArguments().getBoolean("isHideTitle");
        }
        fromType = 6;
        earName = UserDbHelper.getInstance(context).getEarName();
        earId = UserDbHelper.getInstance(context).getEarId();
        // A blank footer, the height of dp_toolbar, ends the list; because it is added to the
        // ListView, item positions can exceed the adapter's count, which onListItemClick guards
        // against.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.dp_toolbar));
        View view = new View(context);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        view.setLayoutParams(params);
        lv.addFooterView(view, null, false);
        adapter = new CustomerListItemBinder();
        lv.setAdapter(adapter);
        // Not focusable, so a tap reaches onViewClicked and opens SearchManagerActivity instead of
        // raising the keyboard.
        editText.setFocusable(false);
        customStateLayout.setLayoutClickListener(this::onRetryClick);
        // Without the titlePadding argument, the title gets top padding equal to the status bar
        // height plus dp_10.
        if (!hasTitlePadding) {
            tvTitle.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
        }
        if (hideTitle) {
            tvTitle.setVisibility(View.GONE);
        }
        return new HospitalDataPresenter();
    }


    //查询当前操作员的应用权限,含 app_kfwf 时才加载列表
    public final void checkKfwfThenLoad(final HashMap<String, Object> params) {
        HttpRequest3.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/appEdit/queryApplicationByOpter")
                .param("aedOpter", UserDbHelper.getInstance(context).getLgnName())
                .param("menuLevel", "wdyy")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        swipe.setRefreshing(false);
                        if (!TextUtils.isEmpty(result)) {
                            if (result.contains("app_kfwf")) {
                                kfwfEnabled = true;
                                presenter.loadCustomerList(params, isRefresh);
                            } else {
                                ll_content.setVisibility(View.GONE);
                                empty_page.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        customStateLayout.showEmpty();
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }


    /**
     * Uses the organisation list cached by AppConfigManager when it has entries. Otherwise
     * presenter.loadEarRight fetches it, and the result arrives in showMzList, which opens the
     * same picker.
     */
    public void showEarOptions() {
        List<Mz.DataBean> mz = AppConfigManager.getInstance().getMzDataList();
        earList = mz;
        if (mz == null || mz.size() <= 0) {
            presenter.loadEarRight();
        } else {
            showEarPicker();
        }
    }


    //查询客服、咨询师筛选项的自定义设置
    public void loadCustomerSettings() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyCode", "ZDYCTMKF,ZDYCTMZLS");
        presenter.loadKeys(params, true);
    }


    /**
     * Strips dots and any V or v from the stored service code, parses the remainder as an int and
     * compares it with 245. "V2.4.5" becomes 245, which is not below 245, so the result is false;
     * "2.4.4" gives 244, so true. An empty code returns false, and any other non-digit left in the
     * string makes parseInt throw NumberFormatException.
     */
    public final Boolean isOldVersion() {
        String login_code = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(login_code)) return false;
        login_code = login_code.replace(".", "");
        login_code = login_code.replace("V", "");
        login_code = login_code.replace("v", "");
        int i_login_code = Integer.parseInt(login_code);
        if (i_login_code < 245) {
            return true;
        } else {
            return false;
        }
    }

    //加载数据失败,重新获取数据
    public final void onRetryClick(View view) {
        reloadList();
    }


    //重新加载(筛选条件改变)
    public void reloadList() {
        isRefresh = true;
        currentPage = 1;
        hasMore = true;
        loadData();
    }


    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onPullRefresh);
        lv.setInterface(this::onLoadMore);
        lv.setOnItemClickListener(this::onListItemClick);

    }

    /**
     * Marks the list as loading so load-more does not overlap the refresh; showList clears the
     * flag again.
     */
    private void onPullRefresh() {
        SwipeRefreshUtil.refresh(swipe);
        lv.isLoading = true;
        refreshData();
    }

    /**
     * The page counter advances before hasMore is checked. loadData then reads the new value, so
     * after page 1 the next scroll sends currentPage 2.
     */
    private void onLoadMore() {
        currentPage++;
        isRefresh = false;
        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
        } else {
            loadData();
        }
    }

    /**
     * ClickGuard.isFastClick drops rapid repeat taps. The position check skips the footer row
     * added in createPresenter. The chosen row's id, code, name and sex are copied into a Triage
     * row held by App, which the detail screen opened next (NewClientInfoActivity when the service
     * version is at least 300, CustDataActivity otherwise) is launched with 7.
     */
    private void onListItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (ClickGuard.isFastClick()) return;
        if (position <= adapter.getCount() - 1) {
            CustomerListBean.DataBean.RowsBean rowsBean = (CustomerListBean.DataBean.RowsBean) adapter.getList().get(position);
            Triage.DataBean.RowsBean triage = new Triage.DataBean.RowsBean();
            if (rowsBean != null) {
                triage.id = rowsBean.ctm_id;
                triage.code = rowsBean.ctm_code;
                triage.name = rowsBean.ctm_name;
                triage.ctm_sex = rowsBean.ctm_sex;
                App.setTriageRows(triage);
                if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                    NewClientInfoActivity.launch(context, 7);
                    return;

                } else {
                    CustDataActivity.launch(context, 7);
                }
            }
        }
    }

    @Override
    public void loadData() {

        tvDate.setText(dateRange);
        if (TextUtils.isEmpty(dateStart)) {
            tvDate.setText(dateStart);
        }
        ll_content.setVisibility(View.VISIBLE);
        empty_page.setVisibility(View.GONE);
        HashMap<String, Object> params = new HashMap<>();
        //分页数值
        params.put("currentPage", currentPage);
        /**
         * 当前所在机构
         */
        params.put("earId", earId);
        //最近光临时间起始
        params.put("ctmCrndate1", dateStart);
        //最近光临时间结束
        params.put("ctmCrndate2", dateEnd);
        //客户类型(默认为所有客户)
        params.put("ctmCardtype", cardType);
        //顾问
        params.put("ctmEmpcode1", consultantCode);
        //开发人员
        params.put("ctmEmpcode2", developerCode);

        //客服
        params.put("ctmSelfdfempcode1", moreFirstCode);
        //咨询师
        params.put("ctmSelfdfempcode2", moreSecondCode);
        //权限级别
        params.put("passOprlev", UserDbHelper.getInstance(context).getPassoprLev());
        // The rights check is skipped once it has succeeded, when the title is hidden, or when
        // isOldVersion reports a service code below 245.
        if (kfwfEnabled || hideTitle || isOldVersion()) {
            presenter.loadCustomerList(params, isRefresh);
        } else {
            checkKfwfThenLoad(params);
        }

        // The extra-field labels are fetched at most until presenter.keyList is set, and only for
        // service version 310 and above, matching the check that adds those rows in
        // showScreenDialog.
        if (ServiceVersionUtils.isVersionAtLeast(context, 310)) {
            if (presenter.keyList == null) {
                this.loadCustomerSettings();
            }
        }
    }


    @Override
    public <T> void showList(List<T> list) {
        customStateLayout.showContent();
        lv.setVisibility(View.VISIBLE);
        // swipe is null once the binder has unbound, so the spinner and load-more state are reset
        // only while the views are still bound.
        if (swipe != null) {
            lv.finishLoad();
            swipe.setRefreshing(false);
            lv.isLoading = false;
        }
        if (currentPage == 1) {
            adapter.getList().clear();
            if (list == null || list.size() == 0) {
                customStateLayout.showEmpty();
            }
        } else {
            if (list == null || list.size() == 0) {
                hasMore = false;
            }
        }
        if (list != null && list.size() > 0) {
            adapter.getList().addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public <T> void showData(T t) {
        if (currentPage == 1) {
            CustomerListBean.DataBean dataBean = (CustomerListBean.DataBean) t;
            if (dataBean != null) {
                tvTotal.setText("" + dataBean.total);
            }
        }
    }

    @Override
    public void showAreas(List<Area.DataBean> o) {

    }

    /**
     * empty_page is registered but matches no case, so tapping it does nothing here.
     */
    @OnClick({R.id.et, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth, R.id.empty_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_first:
                showCustomerTypeDialog();
                break;
            case R.id.ll_second:
                showConsultantDialog();
                break;
            case R.id.ll_third:
                showDeveloperDialog();
                break;
            case R.id.ll_fourth:
                showScreenDialog();
                break;
            case R.id.et:
                Intent intent = new Intent(context, SearchManagerActivity.class);
                intent.putExtra("fromType", fromType);
                intent.putExtra("earId", earId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // 顾问
    public void showConsultantDialog() {
        LinkSelectorHelper mHelper = new LinkSelectorHelper()
                .setContext(context);
        mHelper.setInitialSelection(tvSecond.getText().toString());
        mHelper.setTitle("顾问");
        mHelper.showTwoLevel("zsbEmployee/query", (name, code, name2, code2) -> onConsultantSelected(name, code, name2, code2));
        bindSelectorArrow(mHelper, tvSecond);
    }


    /**
     * name2 is empty when only the first level was picked. Picking group "A" and then person "B"
     * stores consultantName "A-B" with B's code and shows "B"; stopping at "A" stores A's name and
     * code.
     */
    public final void onConsultantSelected(String name, String code, String name2, String code2) {
        // level 2 选中会有值，否则只选了 level 1
        if (TextUtils.isEmpty(name2)) {
            consultantName = name;
            consultantCode = code;
            tvSecond.setText(name);
        } else {
            consultantName = name + "-" + name2;
            consultantCode = code2;
            tvSecond.setText(name2);
        }

        reloadList();
    }


    // 开发人员
    public void showDeveloperDialog() {
        LinkSelectorHelper mHelper = new LinkSelectorHelper().setContext(context);
        mHelper.setInitialSelection(tvThird.getText().toString());
        mHelper.setTitle("开发人员");
        mHelper.showThreeLevel("zsbEmployee/query",
                (name, code, name2, code2, name3, code3) -> onDeveloperSelected(name, code, name2, code2, name3, code3));
        bindSelectorArrow(mHelper, tvThird);
    }

    // 选中层数会影响传参
    public final void onDeveloperSelected(String name, String code, String name2, String code2, String name3, String code3) {
        // level 3 选中会有值，否则只选了 level 2
        if (TextUtils.isEmpty(name3)) {
            // level 2 选中会有值，否则只选了 level 1
            if (TextUtils.isEmpty(name2)) {
                developerName = name;
                developerCode = code;
                tvThird.setText(name);
            } else {
                developerName = name + "-" + name2;
                developerCode = code2;
                tvThird.setText(name2);
            }
        } else {
            developerName = name + "-" + name2 + "-" + name3;
            developerCode = code3;
            tvThird.setText(name3);
        }

        reloadList();
    }


    // 客户类型
    public void showCustomerTypeDialog() {
        LinkSelectorHelper mHelper = new LinkSelectorHelper()
                .setContext(context);
        mHelper.setInitialSelection(tvFirst.getText().toString());
        mHelper.setTitle("客户类型");
        mHelper.setShowAll(false, "");
        mHelper.showStaticPicker("type", customerTypes, customerTypeCodes, (name, code, name2, code2) -> onCustomerTypeSelected(name, code, name2, code2));
        bindSelectorArrow(mHelper, tvFirst);
    }

    /**
     * name2 and code2 are ignored because the type list has one level.
     */
    public final void onCustomerTypeSelected(String name, String code, String name2, String code2) {
        customerType = name;
        cardType = code;
        tvFirst.setText(name);
        reloadList();
    }

    // 客服
    public void showServiceDialog() {
        LinkSelectorHelper mHelper = new LinkSelectorHelper().setContext(context);
        mHelper.setInitialSelection(tvThird.getText().toString());
        mHelper.setTitle("客服");
        mHelper.showThreeLevel("zsbEmployee/query",
                (name, code, name2, code2, name3, code3) -> onMoreFirstSelected(name, code, name2, code2, name3, code3));
    }

    // 咨询师
    public void showAdvisorDialog() {
        LinkSelectorHelper mHelper = new LinkSelectorHelper().setContext(context);
        mHelper.setInitialSelection(tvThird.getText().toString());
        mHelper.setTitle("咨询师");
        mHelper.showThreeLevel("zsbEmployee/query",
                (name, code, name2, code2, name3, code3) -> onMoreSecondSelected(name, code, name2, code2, name3, code3));
    }


    //开启筛选页面
    public void showScreenDialog() {
        if (screenDialog == null) {
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            moreItemView = LayoutInflater.from(context).inflate(R.layout.dialog_item_more, null);
            screenContainer = (FrameLayout) screenView.findViewById(R.id.fly);
            screenContent = (LinearLayout) screenView.findViewById(R.id.ll_content);
            // For service version 310 and above the extra employee row is inserted as child 5 of
            // the dialog's content layout, and its two labels come from presenter.keyList when
            // that is loaded.
            if (ServiceVersionUtils.isVersionAtLeast(context, 310)) {
                //客服-咨询师相关,自定义header数据
                screenContent.addView(moreItemView, 5);
                moreFirstText = screenView.findViewById(R.id.tv_more_first);
                moreSecondText = screenView.findViewById(R.id.tv_more_second);
                moreFirstValue = screenView.findViewById(R.id.tv_more_first_value);
                moreSecondValue = screenView.findViewById(R.id.tv_more_second_value);
                if (presenter.keyList != null && presenter.keyList.size() > 0) {
                    moreFirstText.setText(presenter.keyList.get(0).key_pass);
                    moreFirstValue.setText("请选择" + presenter.keyList.get(0).key_pass);
                    if (presenter.keyList.size() > 1) {
                        moreSecondText.setText(presenter.keyList.get(1).key_pass);
                        moreSecondValue.setText("请选择" + presenter.keyList.get(1).key_pass);
                    }
                }
            }
            screenFirstText = (TextView) screenView.findViewById(R.id.tv_screen_first);
            screenSecondText = (TextView) screenView.findViewById(R.id.tv_screen_second);
            TextView secondText = screenView.findViewById(R.id.tv_screen_second_name);
            secondText.setText("最近光临时间");
            screenDialog = new Dialog(context);
            screenDialog.setContentView(screenView);
            Window window = screenDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // 设置弹出动画
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            // 设置透明背景
            window.setBackgroundDrawableResource(R.color.transparent);

            // 更改宽度
            WindowManager.LayoutParams lp = window.getAttributes();
            // Makes the bottom dialog span the full screen width.
            lp.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(lp);
        }

        screenFirstText.setText(earName);
        screenSecondText.setText(dateRange);
        if (TextUtils.isEmpty(dateStart)) {
            screenSecondText.setText("请选择最近光临时间");
        }

        // The container sits one screen width to the right until a picker slides it to
        // translationX 0.
        screenContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
        //显示时筛选图标高亮
        screenDialog.setOnShowListener(dialog -> onScreenShow(dialog));
        //关闭时恢复筛选图标
        screenDialog.setOnDismissListener(dialog -> onScreenDismiss(dialog));
        screenDialog.show();

        screenView.findViewById(R.id.tv_reset).setOnClickListener(this);
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        screenView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(this);
        screenView.findViewById(R.id.iv_cancel).setOnClickListener(this);
        moreItemView.findViewById(R.id.rl_more_first).setOnClickListener(this);
        moreItemView.findViewById(R.id.rl_more_second).setOnClickListener(this);
    }

    public final void onScreenShow(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen_blue);
    }

    /**
     * Restores the plain filter icon and pins the container to the content's current height.
     */
    public final void onScreenDismiss(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen);
        setScreenHeight(screenContent.getHeight());
    }

    /**
     * setCompoundDrawables draws a drawable with its existing bounds, so bounds are set to the
     * minimum size first or the arrow would not appear at its own size.
     */
    private void setArrowDrawable(int arrowDrawabld, TextView view) {
        Drawable nav_up = getResources().getDrawable(arrowDrawabld);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        view.setCompoundDrawables(null, null, nav_up, null);
    }


    /**
     * WRAP_CONTENT is used while a picker is shown, so the container can grow to fit it; the
     * content height is restored when the picker slides away.
     */
    private void setScreenHeight(int param) {
        ViewGroup.LayoutParams params = screenContainer.getLayoutParams();
        params.height = param;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        screenContainer.setLayoutParams(params);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                screenDialog.dismiss();
                break;
            // Applies all pending dialog choices at once by reloading from page 1.
            case R.id.tv_confirm:
                reloadList();
                screenDialog.dismiss();
                tvDate.setText(dateStart + "  至  " + dateEnd);
                break;
            // Returns every filter to its default, takes the organisation again from the stored
            // user values and reloads. The extra-field codes are cleared only when
            // presenter.keyList has entries; the second one only when there are at least two.
            case R.id.tv_reset:
                dateStart = "";
                dateEnd = "";
                customerType = "所有客户";
                cardType = "";
                consultantName = "顾问";
                consultantCode = "";
                developerName = "开发人员";
                developerCode = "";
                //more
                if (presenter.keyList != null && presenter.keyList.size() > 0) {
                    moreFirstName = presenter.keyList.get(0).key_pass;
                    moreFirstCode = "";
                    if (presenter.keyList.size() > 1) {
                        moreSecondName = presenter.keyList.get(1).key_pass;
                        moreSecondCode = "";
                    }
                }

                dateRange = "请选择最近光临时间";
                earName = UserDbHelper.getInstance(context).getEarName();
                earId = UserDbHelper.getInstance(context).getEarId();

                tvFirst.setText(customerType);
                tvSecond.setText(consultantName);
                tvThird.setText(developerName);

                screenFirstText.setText(earName);
                screenSecondText.setText(dateRange);

                tvDate.setText(dateEnd);

                screenDialog.dismiss();
                reloadList();
                break;
            // 起始终止日期
            case R.id.rl_screen_second:
                setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showDateRangePicker();
                break;
            case R.id.rl_screen_first:
                setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showEarOptions();
                break;
            case R.id.rl_more_first:
                //客服
                showServiceDialog();
                break;
            case R.id.rl_more_second:
                //咨询师
                showAdvisorDialog();
                break;
            default:
                break;
        }
    }


    /**
     * dateRange joins both ends with "  至  " for display. The container is then sized back to the
     * content and slid off screen, but the list reloads only on confirm.
     */
    public final void onDateRangeSet(String startDate, String endDate) {
        dateStart = startDate;
        dateEnd = endDate;
        dateRange = startDate + "  至  " + endDate;
        screenSecondText.setText(dateRange);
        setScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    //日期-取消日期选择
    public final void onDateRangeCancel() {
        setScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }


    public final void onMoreFirstSelected(String name, String code, String name2, String code2, String name3, String code3) {
        if (TextUtils.isEmpty(name3)) {
            if (TextUtils.isEmpty(name2)) {
                moreFirstName = name;
                moreFirstCode = code;
                moreFirstValue.setText(name);
            } else {
                moreFirstName = name + "-" + name2;
                moreFirstCode = code2;
                moreFirstValue.setText(name2);
            }
        } else {
            moreFirstName = name + "-" + name2 + "-" + name3;
            moreFirstCode = code3;
            moreFirstValue.setText(name3);
        }
    }

    public final void onMoreSecondSelected(String name, String code, String name2, String code2, String name3, String code3) {
        if (TextUtils.isEmpty(name3)) {
            if (TextUtils.isEmpty(name2)) {
                moreSecondName = name;
                moreSecondCode = code;
                moreSecondValue.setText(name);
            } else {
                moreSecondName = name + "-" + name2;
                moreSecondCode = code2;
                moreSecondValue.setText(name2);
            }
        } else {
            moreSecondName = name + "-" + name2 + "-" + name3;
            moreSecondCode = code3;
            moreSecondValue.setText(name3);
        }
    }


    /**
     * Only the first level of the organisation picker is used; name2 and id2 are ignored.
     */
    public final void onEarSelected(String name, String id, String name2, String id2) {
        earId = id;
        earName = name;
        screenFirstText.setText(name);
        setScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    //机构-取消机构选择
    public final void onEarDismiss() {
        setScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }


    /**
     * 开启日期选择页
     */
    private void showDateRangePicker() {
        Calendar calendar = Calendar.getInstance();
        int maxYear = calendar.get(Calendar.YEAR) + 2;
        DoubleDateSelectView mDatePicker = new DoubleDateSelectView(context, "2000-01-01", maxYear + "-12-31",
                dateStart, dateEnd);
        mDatePicker.setOnDateSelectListener((startDate, endDate) -> onDateRangeSet(startDate, endDate));
        mDatePicker.setOnSelectCancelListener(() -> onDateRangeCancel());
        screenContainer.removeAllViews();
        screenContainer.addView(mDatePicker.getView());
        screenContainer.animate().translationX(0).start();
    }


    /**
     * 开启机构选择页
     */
    private void showEarPicker() {
        List<LinkBean> list = new ArrayList<LinkBean>();
        for (int i = 0; i < earList.size(); i++) {
            LinkBean d = new LinkBean();
            d.name = earList.get(i).ear_name;
            d.code = earList.get(i).ear_code;
            list.add(d);
        }
        LinkPickerDialog pickerDialog = new LinkPickerDialog(context);
        pickerDialog.setCancelText("返回");
        pickerDialog.setTitle("选择机构");
        pickerDialog.setConfirmListener((name, id, name2, id2) -> onEarSelected(name, id, name2, id2));
        pickerDialog.setCancelListener(() -> onEarDismiss());
        pickerDialog.setData(list, null);
        pickerDialog.setLoop(false);
        pickerDialog.updateScrollable();
        screenContainer.removeAllViews();
        screenContainer.addView(pickerDialog.getRootView());
        screenContainer.animate().translationX(0).start();
    }


    // 选择器弹出/关闭时切换下拉箭头
    private void bindSelectorArrow(LinkSelectorHelper helper, TextView arrowView) {
        helper.setOnSelectorListener(new com.drarotec.hmapp.ui.LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                setArrowDrawable(R.mipmap.icon_up, arrowView);
            }

            @Override
            public void onDismiss() {
                setArrowDrawable(R.mipmap.icon_down, arrowView);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_manager;
    }


    @Override
    public void showMzList(List<Mz.DataBean> mDataList) {
        if (mDataList != null && mDataList.size() > 0) {
            List<Mz.DataBean> mz = AppConfigManager.getInstance().getMzDataList();
            earList = mDataList;
            showEarPicker();
        } else {
            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadError() {
        if (swipe != null) {
            lv.finishLoad();
            swipe.setRefreshing(false);
        }
        customStateLayout.showFail();
    }

    @Override
    public void refreshData() {
        isRefresh = false;
        currentPage = 1;
        hasMore = true;
        loadData();
    }
}
