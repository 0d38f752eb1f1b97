/*
 * Shows a paged list of consumption records fetched from the server, filtered by date range, sign
 * status, sex and search text. Each filter change or refresh writes its choice into fields, resets
 * the paging state and calls initView, which sends those fields as query parameters. On reply,
 * page 1 replaces the list and later pages are appended. A failed later page steps page back by
 * one. A bottom dialog, built once, holds the date row, and its range picker slides in from the
 * right inside flContent and slides out again on select or cancel.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.ConsumeAdapter;
import com.drarotec.hmapp.bean.ConsumeBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.DisplayUtils2;
import unnamed.SwipeRefreshUtil;

/**
 * 消费记录
 */
public class ConsumeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_name)
    ClearableEditText etSearch;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.iv_down1)
    ImageView ivDown1;
    @BindView(R.id.iv_down2)
    ImageView ivDown2;

    /**
     * signs and signCodes are parallel arrays: the label at index i is shown, and the code at the
     * same index is sent as cpy_ifsign, so both must keep the same length and order.
     */
    public String[] signs = new String[]{"全部", "未签名", "已签名"};
    public String[] signCodes = new String[]{"0", "1", "2"};
    public LinkPickerDialog signDialog;
    public LinkPickerDialog sexDialog;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * page counts from 1. Every fresh query resets it to 1, and loadMore raises it.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * isShowDialog is handed to ApiResultHandler for the next request. reloadData sets it true,
     * while pull-to-refresh, load-more and the return from the detail screen set it false.
     */
    public boolean isShowDialog = true;
    public boolean isHasMoreData = true;
    public String searchCondition, sexCode;
    public ConsumeAdapter adapter = null;//列表适配器
    public String startTime = null;
    public String endTime = null;

    public Dialog mDialog = null;
    public View mView = null;
    public FrameLayout flContent = null;
    public LinearLayout llContent = null;
    public TextView tvScreenFirst = null;
    public TextView tvScreenSecond = null;
    public TextView tvFirstName = null;
    /**
     * mStrFirstName and mSignFlag start at index 1 of signs and signCodes, so the first request
     * filters by sign code "1".
     */
    public String mStrFirstName = "未签名";
    public String mSignFlag = "1";
    /**
     * The dialog's date row shows mStrDate, and initIntentData replaces its initial text with the
     * default range.
     */
    public String mStrDate = "请选择时间";

    /**
     * 设置整个屏幕内容的宽高
     *
     * @param height
     */
    private void setScreenContentHeight(int height) {
        // Called with WRAP_CONTENT while the picker is shown, so the dialog grows to fit it.
        // Called with llContent's measured height once the picker leaves, so the frame shrinks
        // back to the filter rows.
        ViewGroup.LayoutParams lps = flContent.getLayoutParams();
        lps.height = height;
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        flContent.setLayoutParams(lps);
    }

    private void showDateRangePicker() {
        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        // The picker gets a fixed lower bound and an upper bound built from the current year Y as
        // (Y+2)-12-31. The current startTime and endTime are its starting values.
        DoubleDateSelectView rangePicker = new DoubleDateSelectView(context, "2000-01-01", (yearNow + 2) + "-" + 12 + "-" + 31, startTime, endTime);
        rangePicker.setOnDateSelectListener((start, end) -> onDateRangeSelected(start, end));
        rangePicker.setOnSelectCancelListener(() -> onDateRangeCancelled());

        // Any earlier picker view is removed first, so repeated taps on the date row do not stack
        // pickers. The frame is parked one screen width to the right, and animating translationX
        // to 0 slides it into view.
        flContent.removeAllViews();
        flContent.addView(rangePicker.getView());
        flContent.animate().translationX(0).start();
    }

    public static void start2(Activity activity) {
        activity.startActivity(new Intent(activity, ConsumeActivity.class));
    }

    /**
     * 刷新
     */
    public void reloadData() {
        // Restarts at page 1 with the loading dialog, turns load-more back on, and sends the
        // request with whatever filter values the fields hold now.
        isShowDialog = true;
        page = 1;
        isHasMoreData = true;
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consume;
    }

    @Override
    public void initView() {
        // Sends the list query built from the current paging and filter fields. Every reload path
        // sets those fields first and then calls this method.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbConsume/queryXfmx")
                .param("currentPage", page)
                .param("pageSize", pageSize)
                .param("stime", startTime)
                .param("etime", endTime)
                .param("condition", searchCondition)
                .param("ctm_sex", sexCode)
                .param("cpy_ifsign", mSignFlag)
                .execute(new ApiResultHandler(isShowDialog) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // On any reply the loading indicators are cleared and lv.isLoading is
                        // reset before parsing, so a later pull or scroll can start a new request.
                        customStateLayout.showContent();
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        lv.isLoading = false;
                        ConsumeBean consumeBean = new Gson().fromJson(result, ConsumeBean.class);
                        List<ConsumeBean.DataBean> listRetList = consumeBean.data;
                        // Page 1 replaces the list, and an empty page 1 shows the empty state. An
                        // empty later page only turns off isHasMoreData and keeps the rows already
                        // loaded. Example: page 1 brings 10 rows and page 2 brings none, so the
                        // list keeps its 10 rows and the next loadMore sends no request.
                        if (page == 1) {
                            adapter.getItems().clear();
                            if (listRetList == null || listRetList.size() == 0) {
                                customStateLayout.showEmpty();
                            }
                        } else {
                            if (listRetList == null || listRetList.size() == 0) {
                                isHasMoreData = false;
                            }
                        }
                        if (listRetList != null) {
                            adapter.getItems().addAll(listRetList);
                        }
                        // This runs even when nothing was added, so a cleared page 1 is redrawn as
                        // empty.
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // On failure page steps back, so the next loadMore asks for the same page
                        // again. For example, if page 3 fails, page becomes 2 and the next scroll
                        // raises it back to 3. A failed page 1 stays at 1.
                        customStateLayout.showFail();
                        if (page > 1) {
                            page--;
                        }
                        if (swipe != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void afterInit() {
        super.afterInit();
        //下拉刷新
        swipe.setOnRefreshListener(() -> refreshData());
        //加载更多
        lv.setInterface(() -> loadMore());
        //ListView点击事件
        lv.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    @Override
    public void initIntentData() {
        // Both ends of the date filter default to today, and mStrDate mirrors them, so the dialog
        // shows the same range before any pick.
        startTime = endTime = DateUtils.today();
        mStrDate = startTime + "  至  " + endTime;
        SwipeRefreshUtil.init(swipe);
        adapter = new ConsumeAdapter();
        lv.setAdapter(adapter);
        //重加载布局的点击
        customStateLayout.setLayoutClickListener(view -> onCustomStateLayoutClick(view));
        //搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search action and an unspecified action start the search, which covers
                // keyboards whose enter key sends no specific action. Returning true consumes the
                // event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    searchCondition = etSearch.getEditableText().toString();
                    reloadData();
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the request code onItemClick uses to open the detail screen. Result codes 202 or
        // 302 from it reload page 1, showing only the swipe indicator instead of the dialog.
        if (requestCode == 201) {
            if (resultCode == 202 || resultCode == 302) {
                isShowDialog = false;
                page = 1;
                isHasMoreData = true;
                initView();
                SwipeRefreshUtil.showRefreshing(swipe);
            }
        }
    }

    private void refreshData() {
        isShowDialog = false;
        // lv.isLoading is set here and cleared in initView's onFinish, so it stays set while the
        // refresh is in flight.
        lv.isLoading = true;
        page = 1;
        isHasMoreData = true;
        initView();
        SwipeRefreshUtil.showRefreshing(swipe);
    }

    private void loadMore() {
        page++;
        isShowDialog = false;
        // When isHasMoreData is false, no request is sent. The list's loading footer is closed and
        // a toast is shown instead.
        if (!isHasMoreData) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
            return;
        }
        initView();
    }

    private void onCustomStateLayoutClick(View view) {
        reloadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel: //取消
                mDialog.dismiss();
                break;
            case R.id.tv_reset: //重置
                // Reset puts the sign filter back to its default, empties startTime, sets endTime
                // to today, restores the date placeholder and reloads straight away.
                mStrFirstName = "未签名";
                mSignFlag = "1";
                startTime = "";
                endTime = DateUtils.today();
                tvScreenFirst.setText(mStrFirstName);
                tvSign.setText(mStrFirstName);
                mStrDate = "请选择时间";
                tvScreenSecond.setText("请选择时间");
                mDialog.dismiss();
                reloadData();
                break;
            case R.id.tv_confirm: //确定
                // Confirm sends no values of its own, because onDateRangeSelected has already
                // written the range into startTime and endTime.
                reloadData();
                mDialog.dismiss();
                break;
            case R.id.rl_screen_second:
                // 时间
                setScreenContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showDateRangePicker();
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_sign, R.id.ll_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sex:
                showSexSelector();
                break;
            case R.id.ll_sign:
                showSignSelector();
                break;
            case R.id.iv_right:  //筛选按钮
                showScreenDialog();
                break;
        }
    }

    /**
     * item点击
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into adapter.getItems().
        ConsumeBean.DataBean dataBean = (ConsumeBean.DataBean) adapter.getItems().get(position);
        Intent intent = new Intent(this, ConsumeDetailActivity.class);
        intent.putExtra("consume", dataBean);
        // Request code 201 is what routes the detail screen's result to onActivityResult.
        startActivityForResult(intent, 201);
    }

    /**
     * 日期范围选中
     *
     * @param start
     * @param end
     */
    public final void onDateRangeSelected(String start, String end) {
        // The picked range replaces the filter dates, but no request is sent until the dialog's
        // confirm or reset button is pressed.
        startTime = start;
        endTime = end;
        mStrDate = start + "  至  " + end;
        tvScreenSecond.setText(mStrDate);
        // The frame returns to llContent's height and slides one screen width to the right, the
        // same off-screen spot where showScreenDialog parks it.
        setScreenContentHeight(llContent.getHeight());
        int screenWidth = DisplayUtils2.getScreenWidth(context);
        flContent.animate().translationX(screenWidth).start();
    }

    /**
     * 取消日期选择
     */
    public final void onDateRangeCancelled() {
        // Cancelling leaves startTime and endTime unchanged and only hides the picker.
        setScreenContentHeight(llContent.getHeight());
        int screenWidth = DisplayUtils2.getScreenWidth(context);
        flContent.animate().translationX(screenWidth).start();
    }

    /*************************************筛选**********************************************/
    /**
     * 筛选
     */
    public void showScreenDialog() {
        // The dialog and its views are built on first use and then reused. flContent, llContent
        // and tvScreenSecond stay null until this runs, and the date callbacks and onScreenDismiss
        // rely on them.
        if (mDialog == null) {
            //在xml添加dialog的layout文件，创建dialog的内容布局，方便实现Dialog底部对话框的效果
            mView = View.inflate(context, R.layout.dialog_screen, null);
            flContent = mView.findViewById(R.id.fly);
            llContent = mView.findViewById(R.id.ll_content);
            tvScreenFirst = mView.findViewById(R.id.tv_screen_first);
            tvScreenSecond = mView.findViewById(R.id.tv_screen_second);
            tvFirstName = mView.findViewById(R.id.tv_first_name);
            //创建dialog
            mDialog = new Dialog(context);
            mDialog.setContentView(mView);
            Window window = mDialog.getWindow();
            //设置动画和居下显示
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams att = window.getAttributes();
            // The width is set to the full screen width so the bottom dialog spans the whole
            // screen.
            att.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(att);
        }
        // Each show clears the first row's name, hides its value and refreshes the date text from
        // mStrDate.
        tvFirstName.setText("");
        tvScreenFirst.setVisibility(View.GONE);
        tvScreenSecond.setText(mStrDate);
        // Parking the picker frame one screen width to the right keeps it hidden until the date
        // row is tapped.
        flContent.setTranslationX(DisplayUtils2.getScreenWidth(context));
        // The show and dismiss listeners swap the filter icon between its highlighted and plain
        // images.
        mDialog.setOnShowListener(dialog -> onScreenShow(dialog));
        mDialog.setOnDismissListener(dialog -> onScreenDismiss(dialog));
        mDialog.show();//显示

        // The click listeners are set again on every show, and all of them route to onClick.
        mView.findViewById(R.id.tv_reset).setOnClickListener(this);
        mView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        mView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        mView.findViewById(R.id.rl_screen_second).setOnClickListener(this);
        mView.findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    /**
     * 筛选显示
     *
     * @param dialog
     */
    public final void onScreenShow(DialogInterface dialog) {
        ivRight.setImageResource(R.mipmap.icon_screen_blue);
    }

    /**
     * 筛选消失
     *
     * @param dialog
     */
    public final void onScreenDismiss(DialogInterface dialog) {
        ivRight.setImageResource(R.mipmap.icon_screen);
        // On dismiss the frame goes back to llContent's height, which undoes WRAP_CONTENT if the
        // picker was open.
        setScreenContentHeight(llContent.getHeight());
    }

    /**
     * 选择性别
     */
    public final void showSexSelector() {
        // Built once. Each entry pairs a label with the code that becomes sexCode and is sent as
        // ctm_sex, and only the first entry is given true as its third argument.
        if (sexDialog == null) {
            sexDialog = new LinkPickerDialog(this);
            List<LinkBean> resultBeans = new ArrayList<>();
            LinkBean all = new LinkBean("全部", "", true);
            LinkBean male = new LinkBean("男", "M", false);
            LinkBean female = new LinkBean("女", "W", false);
            resultBeans.add(all);
            resultBeans.add(male);
            resultBeans.add(female);
            sexDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    // The arrow beside the sex row points up while the picker is open and down
                    // once it closes.
                    ivDown2.setImageResource(R.mipmap.icon_up);
                }

                @Override
                public void onDismiss() {
                    ivDown2.setImageResource(R.mipmap.icon_down);
                }
            });
            sexDialog.setTitle("选择性别");
            sexDialog.bindTwoLevelFirstDefault(resultBeans, null);
            sexDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String selectOptions1, String selectOption1Code, String selectOptions2, String selectOption2Code) {
                    // Only the first-level label and code are used; the second-level values are
                    // ignored.
                    tvSex.setText(selectOptions1);
                    sexCode = selectOption1Code;
                    reloadData();
                }
            });

        }
        sexDialog.show();
    }

    /**
     * 选择签名状态
     */
    public final void showSignSelector() {
        if (signDialog == null) {
            signDialog = new LinkPickerDialog(this);
            List<LinkBean> resultBeans = new ArrayList<>();
            // Entries are built by pairing signs and signCodes at the same index.
            for (int i = 0; i < signs.length; i++) {
                LinkBean bean = new LinkBean();
                bean.name = signs[i];
                bean.code = signCodes[i];
                resultBeans.add(bean);
            }
            signDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    ivDown1.setImageResource(R.mipmap.icon_up);
                }

                @Override
                public void onDismiss() {
                    ivDown1.setImageResource(R.mipmap.icon_down);
                }
            });
            signDialog.setTitle("签名状态");
            signDialog.bindTwoLevelFirstDefault(resultBeans, null);
            signDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String selectOptions1, String selectOption1Code, String selectOptions2, String selectOption2Code) {
                    // The picked code becomes the sign filter, and its label replaces
                    // mStrFirstName, which reset later puts back to the default.
                    mSignFlag = selectOption1Code;
                    mStrFirstName = selectOptions1;
                    tvSign.setText(mStrFirstName);
                    reloadData();
                }
            });
        }
        signDialog.show();
    }

}
