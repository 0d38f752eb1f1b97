/*
 * Shows a paged, filterable list of phone call records with summary counters and recording
 * playback, and opens visit or call-entry screens for a tapped record. Filter state lives in
 * fields: date range, time-of-day range, call type, call state, customer phone and agent. Every
 * filter change, pull-to-refresh or search resets currentPage to 1 and calls loadRecords, which
 * sends all filters to the server. The response either replaces or extends the adapter's rows
 * depending on isLoadingMore. initIntentData seeds the filter defaults; initView builds the
 * adapter and header, wires the list callbacks and issues the first load.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.adapter.NewPhoneRecordAdapter;
import com.drarotec.hmapp.refactor.bean.NewPhoneRecord2;
import com.drarotec.hmapp.refactor.bean.NewPhoneRecord2.DataBean.AppCallListBean;
import com.drarotec.hmapp.tablemodule.AddVisitActivity;
import com.drarotec.hmapp.tablemodule.PhoneCallAddActivity;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AesHelper;
import unnamed.AudioPlayer;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewPhoneRecordListActivity extends BaseActivity {

    @BindView(R.id.rv_phone)
    RecyclerView rvPhone;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.iv_down1)
    ImageView ivDown1;
    /**
     * Dates are day strings and times are HH:mm:ss strings. loadRecords joins each date with its
     * time by a space, so the server receives one full timestamp for each end of the range.
     */
    public String startDate;
    public String endDate;
    public String startTime;
    public String endTime;

    /**
     * Header counters, taken from the inflated header in initView and overwritten on every
     * response that carries data, load-more pages included.
     */
    public TextView totalText, firstNumText, secondNumText, thirdNumText;
    @BindView(R.id.iv_down2)
    ImageView ivDown2;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.iv_down3)
    ImageView ivDown3;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    /**
     * Starts with callRecords as its data; loadRecords later replaces or extends its rows through
     * setNewData and addData.
     */
    public NewPhoneRecordAdapter adapter;
    /**
     * Holds the AudioPlayer singleton once a recording has been tapped; it stays null until then,
     * which is what releasePlayer checks.
     */
    public AudioPlayer player;

    /**
     * The screen sheet and its views are created on the first showScreenDialog call and reused
     * afterwards, so they are null before that.
     */
    public View screenView;
    public Dialog screenDialog;

    public TextView screenFirstText;
    public TextView screenSecondName;
    public TextView stateText;
    public LinearLayout contentLayout;
    public FrameLayout screenLayout;
    public String placeholder = "";
    public int timeout = 60000;
    public String defaultText = "";
    public String requestMethod = "GET";
    /**
     * Set from the search box on a search action; when null or empty, no customerPhone parameter
     * is sent.
     */
    public String customerPhone;
    public int initialPage = 0;

    /**
     * Rows per request; each load-more asks for the next page of this size.
     */
    public int pageSize = 10;
    /**
     * Empty for all states, or "0"/"1" as offered by showStateDialog; it is sent as state only
     * when non-empty.
     */
    public String callState = "";

    public String appKey = "YOUR_APP_KEY";
    public String appSecret = "YOUR_APP_SECRET";
    public String apiHost = "api-bj.clink.cn";


    /**
     * True only while a load-more request is in flight. It decides whether a response is appended
     * or replaces the list, and whether an error rolls currentPage back.
     */
    public boolean isLoadingMore = false;
    /**
     * One-based page number. Filter changes, refresh and search reset it to 1, load-more
     * increments it, and a failed load-more decrements it again.
     */
    public int currentPage = 1;
    /**
     * Sent as agent on every request, even when empty; initIntentData empties it for ALL and DPT
     * levels.
     */
    public String agentAccount = "";
    public List<NewPhoneRecord2.DataBean.AppCallListBean> callRecords = new ArrayList<>();
    /**
     * Empty for all, "0" or "1" as offered by showCallTypeDialog; it is left out of the request
     * when empty.
     */
    public String callType = "";
    /**
     * Label the screen sheet's reset button writes into its first field.
     */
    public String defaultScreenLabel = "";
    public String accountId = "YOUR_ACCOUNT_ID";
    /**
     * Both pickers are built lazily on first use and kept, so each is configured only once.
     */
    public LinkPickerDialog stateDialog;
    public LinkPickerDialog callTypeDialog;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NewPhoneRecordListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_phone_record_list;
    }

    @Override
    public void initView() {

        // The header is inflated without a parent; the adapter owns it after setHeaderView.
        View headerView = View.inflate(this, R.layout.head_phone_record, null);

        totalText = headerView.findViewById(R.id.tv_total);
        firstNumText = headerView.findViewById(R.id.tv_first_num);
        secondNumText = headerView.findViewById(R.id.tv_second_num);
        thirdNumText = headerView.findViewById(R.id.tv_third_num);

        adapter = new NewPhoneRecordAdapter(callRecords);
        adapter.setHeaderView(headerView);
        // Load-more switches to append mode and advances the page before fetching. onFinish then
        // appends the rows, and onError rolls the page back.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadingMore = true;
                currentPage++;
                loadRecords();
            }
        });
        // Routes a tap by how many customers the record lists. With none, it opens
        // openRecordDetail. With exactly one, or with several and a non-empty rviCode, it opens
        // openAddVisit with the first customer. Otherwise the user picks a customer in
        // showCustomerChooser. Records in state 0 stop first with a toast saying unanswered calls
        // can't be edited.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Playback is paused before any routing, so audio doesn't keep running behind the
                // next screen.
                releasePlayer();
                AppCallListBean bean = (AppCallListBean) adapter.getItem(position);
                if (bean.getState() == 0) {
                    ToastUtils.show("未接听不能编辑！");
                    return;
                }
                if (bean.getList() != null && bean.getList().size() > 0) {
                    if (bean.getList().size() == 1) {
                        openAddVisit(bean, bean.getList().get(0));
                    } else {

                        if (!TextUtils.isEmpty(bean.getRviCode())) {
                            openAddVisit(bean, bean.getList().get(0));
                        } else {
                            showCustomerChooser(bean, bean.getList());
                        }
                    }
                } else {
                    openRecordDetail(bean);
                }
            }
        });

        // Only the play area reacts. A record counts as having a recording only with a non-zero
        // call time and a non-empty filename, and the stored filename is decrypted into what the
        // player plays. Tapping the row marked as playing pauses it. Tapping any other row marks
        // that row, stops whatever is playing and starts the new file.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_play) {
                    ImageView iv_play = view.findViewById(R.id.iv_play);
                    AppCallListBean bean = (AppCallListBean) adapter.getItem(position);
                    if (bean.getCallTime() != 0 && !TextUtils.isEmpty(bean.getFilename())) {
                        boolean isPlay = bean.isPlay();
                        String fileName = AesHelper.getInstance().decryptWithKey(bean.getFilename(), 1, null, null);

                        player = AudioPlayer.getInstance();
                        if (player == null) {
                            ToastUtils.showError("播放异常");
                            return;
                        }
                        if (isPlay) {
                            // The adapter tracks which row is shown as playing; clearing it here
                            // and in onPause keeps the row icon in step with the player.
                            NewPhoneRecordListActivity.this.adapter.clearPlaying();
                            player.pause();
                        } else {
                            NewPhoneRecordListActivity.this.adapter.setPlaying(position);
                            if (player.isPlaying())
                                player.pause();
                            player.play(fileName);
                        }
                    } else {
                        ToastUtils.show("该通话没有录音");
                    }
                }
            }
        });
        // Pull-to-refresh starts over at page 1 in replace mode, so a pending load-more flag can't
        // make the refreshed first page be appended to old rows.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                isLoadingMore = false;
                loadRecords();
            }
        });

        rvPhone.setLayoutManager(new LinearLayoutManager(context));
        rvPhone.setAdapter(adapter);
        loadRecords();
    }

    @Override
    public void initIntentData() {
        // The default range covers the whole current day, from 00:00:00 to 23:59:59.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        startTime = "00:00:00";
        endTime = "23:59:59";
        agentAccount = SpUtils.getString(context, "call_account");
        // Users at level ALL or DPT send an empty agent value instead of their stored
        // call_account; every other user sends that account.
        String lev = UserDbHelper.getInstance(context).getPassoprLev();
        if ("ALL".equals(lev) || "DPT".equals(lev)) {
            agentAccount = "";
        }
        SwipeRefreshUtil.init(swipe);

        defaultScreenLabel = UserDbHelper.getInstance(context).getEarName();
        // The IME search action, together with the Enter-key check in handleSearchAction, lets the
        // keyboard trigger a search.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> handleSearchAction(v, actionId, event));

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Only pauses the shared player if one was obtained. It leaves the adapter's playing mark
     * alone; onPause clears that mark separately.
     */
    private void releasePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Leaving the screen clears the playing mark and pauses the audio, so the row icons match the
     * player when the user returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        adapter.clearPlaying();
        releasePlayer();
    }

    /**
     * Builds the query from the current filter fields and sends it; the page number and
     * isLoadingMore decide how the reply is applied. callType, state and customerPhone are omitted
     * when empty, while agent and type=1 are always sent. Example: a second page with callType "1"
     * and the default day sends currentPage=2, pageSize=10, startTime "<today> 00:00:00", endTime
     * "<today> 23:59:59", callType=1, agent and type=1.
     */
    private void loadRecords() {
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        map.put("startTime", startDate + " " + startTime);
        map.put("endTime", endDate + " " + endTime);
        if (!TextUtils.isEmpty(callType))
            map.put("callType", callType);
        if (!TextUtils.isEmpty(callState))
            map.put("state", callState);
        map.put("agent", agentAccount);
        map.put("type", 1);
        if (!TextUtils.isEmpty(customerPhone))
            map.put("customerPhone", customerPhone);
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/query/queryTrCalls";
        HttpRequest3.with(context).request().url(url).params(map).enqueue(new ApiResultHandler() {

            @Override
            public void onFinish(String json) {
                super.onFinish(json);


                // The whole JSON body is parsed into NewPhoneRecord2; the list and counters are
                // touched only when its data object is present.
                NewPhoneRecord2 r = new Gson().fromJson(json, NewPhoneRecord2.class);


                // The refresh spinner stops on every reply, whichever mode started the request.
                swipe.setRefreshing(false);
                if (r.getData() != null) {

                    totalText.setText("" + r.getData().getTotalCount());
                    firstNumText.setText("" + r.getData().getCallOut());
                    secondNumText.setText("" + r.getData().getCallIn());
                    thirdNumText.setText("" + r.getData().getUnCallTotalCount());

                    // In append mode, an empty page ends paging through loadMoreEnd(true).
                    // Otherwise the rows are added and loadMoreComplete lets the adapter request
                    // the next page.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        if (r.getData().getAppCallList().size() > 0) {
                            adapter.addData(r.getData().getAppCallList());
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(true);
                        }
                    } else {
                        // Any other load (first page, refresh, filter change, search) replaces the
                        // rows wholesale.
                        adapter.setNewData(r.getData().getAppCallList());
                    }


                } else {

                    // With no data object, the toast appears only for page 1, so running past the
                    // last page while paging stays silent; paging is closed in both cases.
                    if (currentPage == 1) {
                        ToastUtils.show("暂无数据");
                    }
                    isLoadingMore = false;
                    adapter.loadMoreEnd(true);
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                // On error the spinner is stopped and a failed extra page leaves append mode; the
                // list and counters keep their previous contents.
                swipe.setRefreshing(false);
                if (isLoadingMore) {
                    isLoadingMore = false;
                    // Undoes the increment from onLoadMoreRequested, so the retry that
                    // loadMoreFail offers asks for the same page again.
                    currentPage--;
                    adapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * One handler serves the back arrow and the four filter tabs. ll_first opens the date range,
     * ll_second the time-of-day range, ll_third the call type and ll_fourth the screen sheet.
     */
    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                showDateDialog();
                break;
            case R.id.ll_third:
                showCallTypeDialog();
                break;
            case R.id.ll_fourth:
                showScreenDialog();
                break;
            case R.id.ll_second:
                showTimeRangeDialog();
                break;
        }
    }

    /**
     * Opens the picker in range and time-only mode, with bounds from January 1 of last year to
     * December 31 of next year (for year Y, from Y-1 to Y+1). The result goes to applyTimeRange,
     * and the second tab's arrow flips while the picker is open.
     */
    private void showTimeRangeDialog() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String startTime = (currentYear - 1) + "-01-01 24:00";
        String endTime = (currentYear + 1) + "-12-31 24:00";
        TimeSelectorDialog dialog = new TimeSelectorDialog(context, startTime, endTime, true);
        dialog.setRangeMode(true);
        dialog.setTitle("时间段选择");
        dialog.setResultHandler(value -> applyTimeRange(value));
        dialog.showTimeOnlyMode();
        dialog.setInitialTime(DateUtils.today());
        dialog.setLoop(true);
        dialog.show2();
        dialog.setDismissCallback(new TimeSelectorDialog.DialogCallback() {
            @Override
            public void onShow() {
                ivDown2.setImageResource(R.mipmap.icon_up);
            }

            @Override
            public void onDismiss() {
                ivDown2.setImageResource(R.mipmap.icon_down);
            }
        });
    }

    /**
     * For a value like "08:30-17:45", splitting on "-" gives the two ends. Appending ":00" and
     * ":59" makes the range cover whole minutes, here 08:30:00 to 17:45:59. A value without "-" is
     * ignored and nothing reloads.
     */
    public final void applyTimeRange(String value) {
        if (!TextUtils.isEmpty(value) && value.contains("-")) {
            String[] splits = value.split("-");
            startTime = splits[0] + ":00";
            endTime = splits[1] + ":59";
            currentPage = 1;
            loadRecords();
        }
    }

    /**
     * The selectable span runs from January 1 ninety-nine years back to December 31 of next year.
     * The dialog opens on the current startDate and endDate and hands the choice to applyDates;
     * the first tab's arrow flips while it is shown.
     */
    private void showDateDialog() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        String startDate = (currentYear - 99) + "-01-01";
        String endDate = (currentYear + 1) + "-12-31";
        DateRangeDialog dialog = new DateRangeDialog(context, startDate, endDate, this.startDate, this.endDate);
        dialog.setOnRangeSelectedListener((startDate1, endDate1) -> applyDates(startDate1, endDate1));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ivDown1.setImageResource(R.mipmap.icon_down);
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ivDown1.setImageResource(R.mipmap.icon_up);
            }
        });
        dialog.show();

    }

    /**
     * Replaces both dates but keeps the time-of-day bounds, then reloads from page 1.
     */
    private void applyDates(String startDate1, String endDate1) {
        this.startDate = startDate1;
        this.endDate = endDate1;

        currentPage = 1;
        loadRecords();
    }

    /**
     * Built once with three options whose codes go straight into callType: "" for all, "0" for
     * outgoing and "1" for incoming. The first option starts selected.
     */
    private void showCallTypeDialog() {

        if (callTypeDialog == null) {

            List<LinkBean> linkBeanList = new ArrayList<>();
            linkBeanList.add(new LinkBean("全部", "", true));
            linkBeanList.add(new LinkBean("呼出", "0", false));
            linkBeanList.add(new LinkBean("呼入", "1", false));
            callTypeDialog = new LinkPickerDialog(this);
            callTypeDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    ivDown3.setImageResource(R.mipmap.icon_up);
                }

                @Override
                public void onDismiss() {
                    ivDown3.setImageResource(R.mipmap.icon_down);
                }
            });
            callTypeDialog.setTitle("选择呼叫类型");
            callTypeDialog.bindTwoLevelFirstDefault(linkBeanList, null);
            callTypeDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String name, String code, String title, String code2) {

                    callType = code;
                    String showName;
                    // Picking all restores the tab's default call-type caption instead of showing
                    // the option's name.
                    if (TextUtils.isEmpty(code)) {
                        showName = "呼叫类型";
                    } else {
                        showName = name;
                    }
                    tvThird.setText(showName);
                    currentPage = 1;
                    loadRecords();
                }
            });
        }
        callTypeDialog.show();

    }

    /**
     * Builds a bottom-anchored, full-screen-width filter sheet on first use and reuses it
     * afterwards; each opening refreshes the state label from callState and rebinds the buttons.
     * Only the call-state row is active, because the second row's label is hidden. A state picked
     * in the sheet updates callState at once but reloads only on confirm. Closing with cancel
     * leaves the new callState in place for the next load.
     */
    public void showScreenDialog() {
        if (screenDialog == null) {

            screenView = View.inflate(context, R.layout.dialog_screen, null);
            screenLayout = screenView.findViewById(R.id.fly);
            screenSecondName = screenView.findViewById(R.id.tv_screen_second_name);
            contentLayout = screenView.findViewById(R.id.ll_content);
            screenFirstText = screenView.findViewById(R.id.tv_screen_first);
            TextView secondText = screenView.findViewById(R.id.tv_screen_second);
            TextView first_name = screenView.findViewById(R.id.tv_first_name);

            first_name.setText("通话状态");
            secondText.setVisibility(View.GONE);
            // stateText and screenFirstText refer to the same view (tv_screen_first). So the
            // blanking below is overwritten by the state label, and reset ends up showing the
            // "all" label rather than defaultScreenLabel.
            stateText = screenView.findViewById(R.id.tv_screen_first);

            screenDialog = new Dialog(context);

            screenDialog.setContentView(screenView);
            Window dialogWindow = screenDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = DisplayUtils2.getScreenWidth(context);// 设置宽度
            dialogWindow.setAttributes(lp);

        }
        screenFirstText.setText("");
        screenSecondName.setText("");
        if ("0".equals(callState)) {
            stateText.setText("未接通");
        } else if ("1".equals(callState)) {
            stateText.setText("已接通");
        } else {
            stateText.setText("全部");
        }

        // 初始位置在屏幕右侧之外
        screenLayout.setTranslationX(DisplayUtils2.getScreenWidth(context));
        // Show and dismiss swap the fourth tab's icon between its highlighted and plain forms.
        // These listeners are reassigned on each opening, replacing the previous ones.
        screenDialog.setOnShowListener(dialog -> ivFourth.setImageResource(R.mipmap.icon_screen_blue));
        screenDialog.setOnDismissListener(dialog -> {
            ivFourth.setImageResource(R.mipmap.icon_screen);
            // 弹出窗口关闭时高度设为自适应
            setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        });
        screenDialog.show();

        // Click listeners are set again on every opening; setOnClickListener replaces the old
        // listener, so they don't pile up.
        screenView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callState = "";
                screenFirstText.setText(defaultScreenLabel);
                stateText.setText("全部");
            }
        });
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses the sheet and reloads from page 1 with whatever callState the
                // state picker left.
                screenDialog.dismiss();
                currentPage = 1;
                loadRecords();
            }
        });
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // Restores the wrapped height before handing off to the state picker.
        screenView.findViewById(R.id.rl_screen_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showStateDialog();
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
     * The argument becomes the sheet's height, and the width is always forced to MATCH_PARENT;
     * every caller here passes WRAP_CONTENT.
     */
    private void setScreenHeight(int wrapContent) {
        ViewGroup.LayoutParams params = screenLayout.getLayoutParams();
        params.height = wrapContent;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        screenLayout.setLayoutParams(params);
    }

    /**
     * Built once with codes "" for all, "0" for not connected and "1" for connected. A pick
     * updates callState and the sheet label immediately, but no reload happens until the sheet's
     * confirm.
     */
    private void showStateDialog() {
        if (stateDialog == null) {

            List<LinkBean> linkBeanList = new ArrayList<>();
            linkBeanList.add(new LinkBean("全部", "", true));
            linkBeanList.add(new LinkBean("未接通", "0", false));
            linkBeanList.add(new LinkBean("已接通", "1", false));
            stateDialog = new LinkPickerDialog(this);
            stateDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                }
            });
            stateDialog.setTitle("选择通话状态");
            stateDialog.bindTwoLevelFirstDefault(linkBeanList, null);
            stateDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String name, String code, String title, String code2) {

                    callState = code;

                    if (stateText != null) {
                        stateText.setText(name);
                    }
                }
            });
        }
        stateDialog.show();

    }

    /**
     * Does nothing for a null customer. Otherwise it publishes the chosen customer through
     * App.setTriageRows and opens AddVisitActivity with request code 2. With a visit code, the
     * screen opens in edit mode with sign=call and editType 100; without one, it opens in add
     * mode. Both paths pass the decrypted recording, the call time and a callId that prefers
     * callTimeStamp over callId.
     */
    public void openAddVisit(AppCallListBean bean, AppCallListBean.ListBean listBean) {
        if (listBean == null)
            return;


        String fileName = AesHelper.getInstance().decryptWithKey(bean.getFilename(), 1, null, null);

        Triage.DataBean.RowsBean item = new Triage.DataBean.RowsBean();
        item.id = listBean.getCtmId();
        item.code = listBean.getCtmCode();
        item.name = listBean.getCtmName();
        item.ctm_sex = listBean.getCtmSex();
        item.ctfId = bean.getRviCode();
        App.setTriageRows(item);
        if (!TextUtils.isEmpty(bean.getRviCode())) {
            Intent intent = new Intent(context, AddVisitActivity.class);
            intent.putExtra("rvi_code", bean.getRviCode());
            intent.putExtra("type", "edit");
            intent.putExtra("sex", bean.getCtmSex());
            intent.putExtra("recordUrl", fileName);
            intent.putExtra("callTime", bean.getCallTime());
            if (!TextUtils.isEmpty(bean.getCallTimeStamp())) {
                intent.putExtra("callId", bean.getCallTimeStamp());
            } else {
                intent.putExtra("callId", bean.getCallId());
            }
            intent.putExtra("sign", "call");
            intent.putExtra("editType", 100);
            startActivityForResult(intent, 2);

        } else {


            Intent intent = new Intent(context, AddVisitActivity.class);
            intent.putExtra("rvi_code", bean.getRviCode());
            intent.putExtra("type", "add");
            intent.putExtra("sex", bean.getCtmSex());
            intent.putExtra("recordUrl", fileName);
            intent.putExtra("callTime", bean.getCallTime());
            if (!TextUtils.isEmpty(bean.getCallTimeStamp())) {
                intent.putExtra("callId", bean.getCallTimeStamp());
            } else {
                intent.putExtra("callId", bean.getCallId());
            }
            startActivityForResult(intent, 2);
        }

    }

    /**
     * Handles records without a customer list, taking the customer fields from the record itself.
     * The triage row is stored before the state check, so even a rejected unanswered call replaces
     * it. With both a customer code and a visit code, it edits the visit; with a customer code
     * only, it adds a visit; with no customer code, it opens the phone-call entry screen.
     */
    public void openRecordDetail(AppCallListBean bean) {
        releasePlayer();
        Triage.DataBean.RowsBean item = new Triage.DataBean.RowsBean();
        item.id = bean.getCtmId();
        item.code = bean.getCtmCode();
        item.ctfId = bean.getRviCode();
        item.name = bean.getCtmName();
        item.ctm_sex = bean.getCtmSex();
        App.setTriageRows(item);
        if (bean.getState() == 0) {
            ToastUtils.show("未接听不能编辑！");
            return;
        }
        if (!TextUtils.isEmpty(bean.getCtmCode()) && !TextUtils.isEmpty(bean.getRviCode())) {
            Intent intent = new Intent(context, AddVisitActivity.class);
            intent.putExtra("rvi_code", bean.getRviCode());
            intent.putExtra("type", "edit");
            String fileName = AesHelper.getInstance().decryptWithKey(bean.getFilename(), 1, null, null);
            intent.putExtra("recordUrl", fileName);
            intent.putExtra("callTime", bean.getCallTime());
            if (!TextUtils.isEmpty(bean.getCallTimeStamp())) {
                intent.putExtra("callId", bean.getCallTimeStamp());
            } else {
                intent.putExtra("callId", bean.getCallId());
            }
            intent.putExtra("sign", "call");
            intent.putExtra("sex", bean.getCtmSex());
            intent.putExtra("editType", 100);
            startActivityForResult(intent, 2);

        } else if (!TextUtils.isEmpty(bean.getCtmCode())) {


            Intent intent = new Intent(context, AddVisitActivity.class);
            intent.putExtra("rvi_code", bean.getRviCode());
            intent.putExtra("sex", bean.getCtmSex());
            intent.putExtra("type", "add");
            String fileName = AesHelper.getInstance().decryptWithKey(bean.getFilename(), 1, null, null);

            intent.putExtra("recordUrl", fileName);
            intent.putExtra("callTime", bean.getCallTime());
            if (!TextUtils.isEmpty(bean.getCallTimeStamp())) {
                intent.putExtra("callId", bean.getCallTimeStamp());
            } else {
                intent.putExtra("callId", bean.getCallId());
            }
            startActivityForResult(intent, 2);
        } else {


            //开启允许查看联系方式才能进入
            String ifLmTel = UserDbHelper.getInstance(context).getPassIfLmtel();
            if (TextUtils.equals("Y", ifLmTel)) {
                Intent intent = new Intent(context, PhoneCallAddActivity.class);
                // Pre-fills the decrypted mobile number; when callType is 1, the extension
                // overwrites it in the same extra.
                String fileName = AesHelper.getInstance().decryptWithKey(bean.getMobile(), 1, null, null);
                intent.putExtra("mobileIntent", fileName);


                if (bean.getCallType() == 1) {
                    intent.putExtra("mobileIntent", bean.getExten());

                }

                startActivity(intent);
            } else {
                Toast.makeText(context, "请在院内系统开启允许查看联系方式!", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Each option's code is its index in list as text; for example, the third customer gets "2",
     * which onPicked parses back to fetch the same entry from bean.getList(). Names read
     * "name-code", and the first entry starts selected. A new dialog is built for every call, and
     * it flips the third tab's arrow while open.
     */
    public final void showCustomerChooser(AppCallListBean bean, List<AppCallListBean.ListBean> list) {
        List<LinkBean> dataList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LinkBean linkBean = new LinkBean();
                linkBean.name = list.get(i).getCtmName() + "-" + list.get(i).getCtmCode();
                linkBean.code = i + "";
                if (i == 0) {
                    linkBean.isSelect = true;
                } else {
                    linkBean.isSelect = false;
                }

                dataList.add(linkBean);
            }
        }
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        linkPickerDialog.setTitle("选择客户");
        linkPickerDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String name, String code, String title, String code2) {
                int selectIndex = Integer.parseInt(code);
                openAddVisit(bean, bean.getList().get(selectIndex));
            }
        });
        linkPickerDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                ivDown3.setImageResource(R.mipmap.icon_up);
            }

            @Override
            public void onDismiss() {
                ivDown3.setImageResource(R.mipmap.icon_down);
            }
        });

        linkPickerDialog.bindTwoLevelFirstDefault(dataList, null);
        linkPickerDialog.setLoop(false);
        linkPickerDialog.show();
    }


    /**
     * Accepts the IME search or send action, or an Enter key-down from a hardware keyboard. The
     * trimmed box text becomes customerPhone, so an empty box clears the phone filter. The list
     * then reloads from page 1.
     */
    private boolean handleSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null &&
                        event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // 在这里执行搜索操作
            customerPhone = editText.getText().toString().trim();
            currentPage = 1;
            loadRecords();
            return true; // 消耗事件
        }
        return false; // 不消耗事件
    }

}
