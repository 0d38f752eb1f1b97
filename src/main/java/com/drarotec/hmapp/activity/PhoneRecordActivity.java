/*
 * Lists call records fetched page by page from the server, filtered by a date range, a time-of-day
 * slot, a call status code and the number typed in the search box. Each filter change resets page,
 * refresh and hasMore before queryRecords posts the query. Its response handler updates the header
 * counters, and showRecords fills or extends the adapter. A row's play button streams its
 * recording through the shared AudioPlayer, and tapping a row opens a visit or call screen chosen
 * by call type and matched customers. An event with code 109 reloads from the first page only
 * while editPending is set.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.PhoneRecordAdapter;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.RecordListBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.tablemodule.AddVisitActivity;
import com.drarotec.hmapp.tablemodule.PhoneCallAddActivity;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.AesHelper;
import unnamed.AudioPlayer;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;
import org.greenrobot.eventbus.Subscribe;

public class PhoneRecordActivity
extends
BaseActivity
implements
PhoneRecordAdapter.OnCallActionListener {


    @BindView(R.id.et)
    ClearableEditText editText;

    @BindView(R.id.lv)
    LoadListView lv;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;

    @BindView(R.id.tv_first)
    TextView tvStateFirst;

    @BindView(R.id.tv_second)
    TextView tvStateSecond;

    @BindView(R.id.tv_third)
    TextView tvStateThird;
    /**
     * Read from UserDbHelper in initIntentData and sent as earId with every query.
     */
    private String earId = null;
    private PhoneRecordAdapter adapter = null;
    //当前页
    private int page = 1;
    /**
     * Handed to ApiResultHandler on each query. queryFromStart and the search action set it true,
     * while resetAndLoad and loadMore set it false.
     */
    private boolean refresh = true;
    /**
     * Cleared by showRecords when a later page comes back empty. loadMore then stops requesting
     * pages until a reset sets it true again.
     */
    private boolean hasMore = true;
    private View headerView = null;
    /**
     * startDate and endDate hold only the day, and startTimeOfDay and endTimeOfDay hold a leading
     * space plus HH:mm:ss. Joining each pair gives the full timestamps kept in startTime and
     * endTime.
     */
    private String startDate = "";
    private String endDate = "";
    private String startTimeOfDay = "";
    private String endTimeOfDay = "";

    //通话状态选项及对应的查询值
    private String[] stateNames = {"通话录音", "未接来电", "全部"};
    /**
     * Codes match stateNames by position, and the picked one is stored in sign.
     */
    private String[] stateValues = {"a", "b", "c"};
    /**
     * Starts at the first code, so queries before any pick use the first status option.
     */
    private String sign = "a";
    private String extraText = "";
    /**
     * These two are the values every query sends. queryFromStart and resetDefaultDateRange rebuild
     * them, while initView and the search action reuse whatever is stored.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Host part of the stored call register address, used both in recording URLs and in the
     * actionID parameter.
     */
    private String serverHost = "";
    private String tenantId = "";
    /**
     * Assigned from AudioPlayer.getInstance the first time a recording is played. While it is
     * null, cancelPlayback does nothing.
     */
    private AudioPlayer audioPlayer = null;
    private String agent = "";
    private TextView totalCountView = null;
    private TextView innerNumView = null;
    private TextView firstNumView = null;
    private TextView secondNumView = null;
    private TextView thirdNumView = null;
    /**
     * Running header totals. queryRecords zeroes them when page is 1 and adds each response's
     * figures otherwise.
     */
    private int totalCount = 0;
    private int callOutCount = 0;
    private int callInCount = 0;
    private int unCallCount = 0;
    private int innerCallCount = 0;

    /**
     * 判断是从编辑页面回来时必须要从第一页重新加载一遍
     */
    private boolean editPending = false;

    public PhoneRecordActivity() {
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PhoneRecordActivity.class);
        activity.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_third})
    public void onViewClicked(View view) {
        // The ids match the four views the binder wires to this method. Any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                showYearPicker();
                break;
            case R.id.ll_second:
                showTimeSlotPicker();
                break;
            case R.id.ll_third:
                showCallStatusDialog();
                break;
        }
    }

    private void showYearPicker() {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        // The allowed range runs from January 1 ninety-nine years before the current year to
        // December 31 of next year. The current startDate and endDate are passed as the initial
        // selection.
        DateRangeDialog dialog = new DateRangeDialog(context, nowYear - 99 + "-01-01", (nowYear + 1) + "-12-31", startDate, endDate);
        dialog.setOnRangeSelectedListener((s, s1) -> onDateRangeChosen(s, s1));
        dialog.setOnShowListener(dialogInterface -> onYearPickerShow(dialogInterface));
        dialog.show();
        dialog.setOnDismissListener(dialogInterface -> onYearPickerDismiss(dialogInterface));
    }

    private void onYearPickerShow(DialogInterface it) {
        setArrowIcon(R.mipmap.icon_up, tvStateFirst);
    }

    private void onYearPickerDismiss(DialogInterface it) {
        setArrowIcon(R.mipmap.icon_down, tvStateFirst);
    }

    private void onDateRangeChosen(String date1, String date2) {
        startDate = date1;
        endDate = date2;
        queryFromStart(); //重新加载数据
    }

    private void setArrowIcon(int arrowIconId, TextView textView) {
        // Bounds must be set by hand because setCompoundDrawables draws the drawable at whatever
        // bounds it carries, and a fresh drawable has none.
        Drawable drawableRight = getResources().getDrawable(
            arrowIconId);
        drawableRight.setBounds(0, 0,
            drawableRight.getMinimumWidth(),
            drawableRight.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawableRight, null);
    }


    /**
     * 展示时间段选择
     */
    private void showTimeSlotPicker() {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The date bounds span last year through next year, but showTimeOnlyMode below limits the
        // picker to the time of day.
        TimeSelectorDialog dialog = new TimeSelectorDialog(context,
            nowYear - 1 + "-01-01 24:00", (nowYear + 1) + "-12-31 24:00", true);
        if (!TextUtils.isEmpty(startTimeOfDay)) {
            // startTimeOfDay looks like " 08:30:00", so substring(1, 6) strips the leading space
            // and the seconds and yields "08:30".
            dialog.setBeginTime(startTimeOfDay.substring(1, 6));
        }

        if (!TextUtils.isEmpty(endTimeOfDay)) {
            dialog.setEndTime(endTimeOfDay.substring(1, 6));
        }
        dialog.setRangeMode(true);
        dialog.setTitle("时间段选择");
        dialog.setResultHandler(time -> {
            onTimeSlotChosen(time);
        });

        dialog.showTimeOnlyMode();
        // The starting value is taken from the slot label's current text.
        dialog.setInitialTime(tvStateSecond.getText().toString());
        dialog.setLoop(true);
        dialog.show2();
        // Its onShow and onDismiss callbacks flip the arrow on the second label up while the
        // picker is open and back down afterwards.
        dialog.setDismissCallback(new TimeSelectorDialog.DialogCallback() {
            @Override
            public void onShow() {
                setArrowIcon(R.mipmap.icon_up, tvStateSecond);
            }

            @Override
            public void onDismiss() {
                setArrowIcon(R.mipmap.icon_down, tvStateSecond);
            }
        });
    }

    /**
     * 在时间段选择后返回时间段
     */
    private void onTimeSlotChosen(String time) {
        // An empty result, or text without a hyphen, is ignored and leaves the current slot and
        // list untouched.
        if (TextUtils.isEmpty(time)) {
            return;
        }
        if (!time.contains("-")) {
            return;
        }
        // For "08:30-17:45" this stores " 08:30:00" and " 17:45:00". The leading space lets each
        // value be appended straight after a date.
        String[] times = time.split("-");
        startTimeOfDay = " " + times[0] + ":00";
        endTimeOfDay = " " + times[1] + ":00";
        queryFromStart();
    }

    /**
     * 展示是否有录音或未接电话
     */
    public void showCallStatusDialog() {
        LinkSelectorHelper selector = new LinkSelectorHelper();
        // The label's current text marks which option starts selected. The picked code and name go
        // to onPayTypeChosen.
        selector.setContext(context).setShowAllOption(false)
            .setInitialSelection(tvStateThird.getText().toString()).setTitle("通话状态")
            .showStaticPicker("payType", stateNames, stateValues,
                (name, code, name1, code2) -> {
                    onPayTypeChosen(name, code, name1, code2);
                });
        bindDialogArrow(selector, tvStateThird);
    }

    /**
     * 在弹窗显示和关闭时切换图标
     */
    private void bindDialogArrow(LinkSelectorHelper selector,
                                 TextView textView) {
        // Replaces any earlier selector listener, so the arrow points up while the dialog is open
        // and down once it closes.
        selector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                setArrowIcon(R.mipmap.icon_up, textView);
            }

            @Override
            public void onDismiss() {
                setArrowIcon(R.mipmap.icon_down, textView);
            }
        });
    }

    /**
     * 当选择有录音还是来电未接时，一定从第一页开始刷新
     */
    private void onPayTypeChosen(String name, String code, String name1,
                                 String code1) {
        // Only the first name and code pair is used: the label shows the name, and sign carries
        // the code into the next query.
        sign = code;
        tvStateThird.setText(name);
        queryFromStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_record;
    }

    @Override
    public void initView() {
        // Sends the stored startTime and endTime unchanged, so it serves both loadMore and
        // resetAndLoad with whatever page the caller has set.
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        queryRecords(map);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Retry taps, pull-to-refresh and the list's load-more callback are all wired here, once
        // the bound views exist.
        customStateLayout.setLayoutClickListener(view -> onRetryClick(view));
        swipe.setOnRefreshListener(() -> onRefresh());
        lv.setInterface(() -> loadMore());
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);
        EventBusHelper.registerSafely(this);
        earId = UserDbHelper.getInstance(context).getEarId();
        // The header holds the count views that queryRecords fills, and it becomes the list's
        // first position.
        headerView = View.inflate(this, R.layout.head_phone_record, null);
        totalCountView = (TextView) headerView.findViewById(R.id.tv_total);
        innerNumView = headerView.findViewById(R.id.tv_inner_num);
        innerNumView.setVisibility(View.VISIBLE);
        firstNumView = headerView.findViewById(R.id.tv_first_num);
        secondNumView = headerView.findViewById(R.id.tv_second_num);
        thirdNumView = headerView.findViewById(R.id.tv_third_num);
        lv.addHeaderView(headerView);
        adapter = new PhoneRecordAdapter();
        lv.setAdapter(adapter);
        // The activity implements the adapter's listener interface, so it receives both row taps
        // and play taps.
        adapter.setOnItemClickListener(this);
        String callRegisterStr = SpUtils.getString(context, "call_register_address");
        agent = SpUtils.getString(context, "call_account");
        if (!TextUtils.isEmpty(callRegisterStr)) {
            // A value like host:port keeps only the host. With no stored value, serverHost stays
            // empty.
            serverHost = callRegisterStr.split(":")[0];
        }
        tenantId = SpUtils.getString(context, "call_resources_id");
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((textView, i, keyEvent) -> onSearchAction(textView, i, keyEvent));
        // Sets today's default window and rebuilds startTime and endTime from it.
        resetDefaultDateRange();
    }

    @Override
    public void onPlayClick(ImageView view,
                            int position,
                            RecordListBean.DataBean.AppCallListBean appCallListBean) {
        // A row without a file name gets a toast and no playback.
        if (TextUtils.isEmpty(appCallListBean.filename)) {
            Toast.makeText(context, "没有录音文件", Toast.LENGTH_SHORT).show();
            return;
        }
        togglePlayback(view, appCallListBean);
    }

    /**
     * 播放或暂停
     */
    private void togglePlayback(ImageView imageView,
                                RecordListBean.DataBean.AppCallListBean appCallListBean) {
        // The stored file name is decrypted before being appended to the day-folder URL from
        // buildRecordUrl.
        String fileName = AesHelper.getInstance().decryptWithKey(appCallListBean.filename, 1, null, null);
        String fileUrl = buildRecordUrl(appCallListBean.createTime) + fileName;
        audioPlayer = AudioPlayer.getInstance();
        // The shared player's state decides the action. If anything is playing it is paused,
        // whichever row was tapped; otherwise this row's URL starts playing.
        if (audioPlayer.isPlaying()) {
            imageView.setImageResource(R.mipmap.icon_stop);
            appCallListBean.isPlay = false;
            audioPlayer.pause();
        } else {
            imageView.setImageResource(R.mipmap.icon_play);
            audioPlayer.play(fileUrl);
            appCallListBean.isPlay = true;
        }
        // Each call replaces the player's single state listener, so later state changes update
        // only the most recently tapped row's icon and isPlay flag.
        audioPlayer.setOnPlayStateListener(play -> updatePlayIcon(imageView, appCallListBean, play));
    }

    private static void updatePlayIcon(ImageView imageView, RecordListBean.DataBean.AppCallListBean appCallListBean, boolean play) {
        if (play) {
            imageView.setImageResource(R.mipmap.icon_play);
            appCallListBean.isPlay = true;
        } else {
            imageView.setImageResource(R.mipmap.icon_stop);
            appCallListBean.isPlay = false;
        }
    }

    @Override
    public void onItemClick(View view,
                            int position,
                            RecordListBean.DataBean.AppCallListBean appCallListBean) {
        // Set before any branch runs, so a 109 event arriving while another screen is on top
        // reloads the list. onResume clears it again.
        editPending = true;
        cancelPlayback();
        //callType 1:内部呼叫，-1:未接来电
        if (appCallListBean.callType == 1) {
            Toast.makeText(this, "当前是内部呼叫,不能编辑", Toast.LENGTH_SHORT).show();
        } else if (appCallListBean.callType == -1) {
            Toast.makeText(this, "未接电话,不能编辑", Toast.LENGTH_SHORT).show();
        } else {
            // A triage row is built from the call's own customer fields and handed to App before
            // any screen opens. The branches below may overwrite it with a matched customer.
            Triage.DataBean.RowsBean bean = new Triage.DataBean.RowsBean();
            bean.id = appCallListBean.ctmId;
            bean.code = appCallListBean.ctmCode;
            bean.ctfId = appCallListBean.rviCode;
            bean.name = appCallListBean.ctmName;
            App.setTriageRows(bean);

            // With several matched customers the user picks one. With exactly one, its code, name
            // and sex replace the call's own. With none, openVisitOrCall decides from the call's
            // own fields.
            if (appCallListBean.list != null && appCallListBean.list.size() > 0) {
                if (appCallListBean.list.size() > 1) {
                    showCustomerPicker(bean, appCallListBean);
                } else {
                    //设置实际需要的患者信息
                    bean.code = appCallListBean.list.get(0).ctmCode;
                    bean.name = appCallListBean.list.get(0).ctmName;
                    bean.ctm_sex = appCallListBean.list.get(0).ctmSex;
                    App.setTriageRows(bean);

                    // A customer code plus a visit code opens the visit screen in edit mode. A
                    // customer code alone opens it in add mode. No code falls back to adding a
                    // phone call, which needs the contact-viewing flag to be "Y".
                    if (! TextUtils.isEmpty(appCallListBean.list.get(0).ctmCode) && ! TextUtils.isEmpty(appCallListBean.rviCode)) {
                        Intent intent = new Intent(context,
                            AddVisitActivity.class);
                        intent.putExtra("rvi_code", appCallListBean.rviCode);
                        intent.putExtra("type", "edit");
                        String fileName = AesHelper.getInstance().decryptWithKey(appCallListBean.filename, 1, null, null);
                        String fileUrl = buildRecordUrl(appCallListBean.createTime) + fileName;
                        intent.putExtra("recordUrl", fileUrl);
                        intent.putExtra("callTime", appCallListBean.callTime);
                        intent.putExtra("callId", appCallListBean.callId);
                        intent.putExtra("sex", bean.ctm_sex);
                        intent.putExtra("sign", "call");
                        //区分编辑和新增的录音
                        intent.putExtra("editType", 100);
                        // Request code 2. onActivityResult only defers to the base class.
                        startActivityForResult(intent, 2);
                        // 说明此患者没有就诊记录,无法进行就诊编辑
                    } else if (! TextUtils.isEmpty(appCallListBean.list.get(0).ctmCode)) {
                        // 跳转到新增就诊界面
                        Intent intent = new Intent(context,
                            AddVisitActivity.class);
                        intent.putExtra("rvi_code", appCallListBean.rviCode);
                        intent.putExtra("type", "add");
                        intent.putExtra("sex", bean.ctm_sex);
                        String value = AesHelper.getInstance().decryptWithKey(appCallListBean.filename, 1, null, null);
                        String url = buildRecordUrl(appCallListBean.createTime) + value;
                        intent.putExtra("recordUrl", url);
                        intent.putExtra("callTime", appCallListBean.callTime);
                        intent.putExtra("callId", appCallListBean.callId);
                        startActivityForResult(intent, 2);
                    } else if (TextUtils.equals("Y", UserDbHelper.getInstance(context).getAllowViewContact())) {
                        //跳转到新增保电话界面
                        Intent intent = new Intent(context,
                            PhoneCallAddActivity.class);
                        // The phone number is stored encrypted and is decrypted before being
                        // passed on.
                        String mobileStr = AesHelper.getInstance().decryptWithKey(appCallListBean.mobile, 1, null, null);
                        intent.putExtra("mobileIntent", mobileStr);
                        startActivity(intent);
                    } else {
                        Toast.makeText(context,
                            "请在院内系统开启允许查看联系方式!", Toast.LENGTH_SHORT)
                            .show();
                    }
                }
            } else {
                openVisitOrCall(appCallListBean);
            }

        }
    }

    private void openVisitOrCall(RecordListBean.DataBean.AppCallListBean appCallListBean) {
        // Makes the same three-way choice as the single-match branch in onItemClick, but uses the
        // call's own customer code and sex.
        if (! TextUtils.isEmpty(appCallListBean.ctmCode) && ! TextUtils.isEmpty(appCallListBean.rviCode)) {
            Intent intent = new Intent(context,
                AddVisitActivity.class);
            intent.putExtra("rvi_code", appCallListBean.rviCode);
            intent.putExtra("type", "edit");
            String fileName = AesHelper.getInstance().decryptWithKey(appCallListBean.filename, 1, null, null);
            String url = buildRecordUrl(appCallListBean.createTime) + fileName;
            intent.putExtra("recordUrl", url);
            intent.putExtra("callTime", appCallListBean.callTime);
            intent.putExtra("callId", appCallListBean.callId);
            intent.putExtra("sign", "call");
            intent.putExtra("sex", appCallListBean.ctmSex);
            //区分编辑和新增的录音
            intent.putExtra("editType", 100);
            startActivityForResult(intent, 2);
            // 说明此患者没有就诊记录,无法进行就诊编辑
        } else if (! TextUtils.isEmpty(appCallListBean.ctmCode)) {
            // 跳转到新增就诊界面
            Intent intent = new Intent(context,
                AddVisitActivity.class);
            intent.putExtra("rvi_code", appCallListBean.rviCode);
            intent.putExtra("type", "add");
            String fileName = AesHelper.getInstance().decryptWithKey(appCallListBean.filename, 1, null, null);
            String url = buildRecordUrl(appCallListBean.createTime) + fileName;
            intent.putExtra("recordUrl", url);
            intent.putExtra("sex", appCallListBean.ctmSex);
            intent.putExtra("callTime", appCallListBean.callTime);
            intent.putExtra("callId", appCallListBean.callId);
            startActivityForResult(intent, 2);
        } else if (TextUtils.equals("Y", UserDbHelper.getInstance(context).getAllowViewContact())) {
            //跳转到新增保电话界面
            Intent intent = new Intent(context,
                PhoneCallAddActivity.class);
            String decodeStr = AesHelper.getInstance().decryptWithKey(appCallListBean.mobile, 1, null, null);
            intent.putExtra("mobileIntent", decodeStr);
            startActivity(intent);
        } else {
            Toast.makeText(context, "请在院内系统开启允许查看联系方式!", Toast.LENGTH_SHORT)
                .show();
        }
    }

    private void showRecords(RecordListBean responseBean) {
        // Content is shown first, and an empty first page then switches to the empty state.
        customStateLayout.showContent();
        List<RecordListBean.DataBean.AppCallListBean> appCallListBeans = responseBean.data.appCallList;
        // Page 1 replaces the list and later pages append. An empty later page sets hasMore false,
        // so loadMore stops requesting.
        if (page == 1) {
            adapter.getItems().clear();
            if (appCallListBeans == null || appCallListBeans.size() == 0) {
                customStateLayout.showEmpty();
            }
        } else {
            if (appCallListBeans == null || appCallListBeans.size() == 0) {
                hasMore = false;
            }
        }

        if (appCallListBeans != null && appCallListBeans.size() > 0) {
            adapter.getItems().addAll(appCallListBeans);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 在多个匹配的客户中选择后，跳转到新增就诊页面
     */
    private void onCustomerSelected(Triage.DataBean.RowsBean rows,
                                    RecordListBean.DataBean.AppCallListBean appCallListBean,
                                    String name, String code, String origin, String prefix) {
        // The chosen code is written into the shared triage row before the matching loop runs.
        rows.code = code;
        App.setTriageRows(rows);
        //设置实际需要的患者信息
        for (int i = 0; i < appCallListBean.list.size(); i++) {
            RecordListBean.DataBean.AppCallListBean.ListBean listBean = appCallListBean.list.get(i);
            // rows.id and rows.name are set on every pass, so after the break they hold the
            // matched entry.
            rows.id = listBean.ctmId;
            rows.name = listBean.ctmName;
            // Only the entry whose code equals the chosen code opens the add-visit screen, and the
            // loop stops there.
            if (code.equals(listBean.ctmCode)) {
                // 跳转到新增就诊界面
                Intent intent = new Intent(context,
                    AddVisitActivity.class);
                intent.putExtra("type", "add");
                String fileName = AesHelper.getInstance().decryptWithKey(appCallListBean.filename, 1, null, null);
                String url = buildRecordUrl(appCallListBean.createTime) + fileName;
                intent.putExtra("recordUrl", url);
                intent.putExtra("sex", listBean.ctmSex);
                intent.putExtra("callTime", appCallListBean.callTime);
                intent.putExtra("callId", appCallListBean.callId);
                startActivityForResult(intent, 2);
                break;
            }
        }
    }

    private void showCustomerPicker(Triage.DataBean.RowsBean rows,
                                    RecordListBean.DataBean.AppCallListBean appCallListBean) {
        List<LinkBean> data = new ArrayList<>();
        for (int i = 0; i < appCallListBean.list.size(); i++) {
            LinkBean linkBean = new LinkBean();
            RecordListBean.DataBean.AppCallListBean.ListBean listBean = appCallListBean.list.get(i);
            // The label is the name and the code joined by two spaces, with nulls shown as empty
            // text. The picker returns only the code.
            linkBean.name = StringUtils.nullToEmpty(listBean.ctmName) + "  " + StringUtils.nullToEmpty(listBean.ctmCode);
            linkBean.code = listBean.ctmCode;

            data.add(linkBean);
        }
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setPickedListener((name, code, origin, prefix) -> onCustomerSelected(rows, appCallListBean, name, code, origin, prefix));
        dialog.setTitle("请选择客户信息");
        dialog.bindTwoLevelFirstDefault(data, null);
        dialog.setLoop(false);
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Besides stopping playback, an empty state listener replaces the one that holds this
        // activity's row image views.
        cancelPlayback();
        if (audioPlayer != null) {
            audioPlayer.setOnPlayStateListener(play -> {
            });
        }
        EventBusHelper.unregisterSafely(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Reloads only for code 109, and only while editPending is set, which is between a row tap
        // and this activity resuming.
        if (event.getCode() == 109 && editPending) {
            lv.smoothScrollToPosition(0);
            queryFromStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        editPending = false;
    }

    private boolean onSearchAction(TextView textView, int i,
                                   KeyEvent keyEvent) {
        // Accepts the search or send IME action, or a hardware Enter key-down. Anything else
        // returns false so default handling runs.
        if (i == EditorInfo.IME_ACTION_SEARCH
            || i == EditorInfo.IME_ACTION_SEND
            || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN
            && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode())) {
            String searchInput = editText.getText().toString().trim();
            cancelPlayback();
            refresh = true;
            page = 1;
            hasMore = true;
            // The stored time window is reused, and queryRecords reads the typed number again as
            // customerPhone.
            HashMap<String, Object> map = new HashMap<>();
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            queryRecords(map);
            return true;
        }
        return false;
    }

    private void onRetryClick(View view) {
        resetAndLoad();
    }

    public String buildRecordUrl(String createTime) {
        // An empty createTime gives an empty prefix, so callers get just the decrypted file name.
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        // The first ten characters, with hyphens removed, name the day folder; for example
        // "YYYY-MM-DD hh:mm" gives "YYYYMMDD". A createTime shorter than ten characters throws.
        String timeStr = createTime.substring(0, 10).replace("-", "");
        // Port 8181 and the records path are fixed, while serverHost and tenantId come from stored
        // settings.
        String fileUrl = "http://" + serverHost + ":8181/sharedfs/records/"
            + tenantId + "/" + timeStr + "/";
        return fileUrl;
    }

    private void queryRecords(HashMap<String, Object> map) {
        String userLevel = UserDbHelper.getInstance(context).getPassoprLev();
        // 暂无按权限区分的处理
        if (TextUtils.equals("ALL", userLevel)) {
        } else if (TextUtils.equals("DPT", userLevel)) {
        }
        //agent
        map.put("agent", agent);
        //actionID
        map.put("actionID", serverHost + ":8098");
        //用户编码
        map.put("earId", earId);
        //医院标识编码
        map.put("tenantId", tenantId);
        //当前页
        map.put("currentPage", page + "");
        //页数量
        map.put("pageSize", "10");
        //登录人权限
        map.put("operatorLevel", UserDbHelper
            .getInstance(context).getOperatorLevel());
        //区分查询录音文件、未接来电或全部(a/b/c)
        map.put("sign", sign);
        //呼叫类型
        map.put("type", 1);
        // The search box text is sent as it is, so every query, including reloads from the
        // pickers, filters by it. currentPage is read from page here, so callers must set page
        // first.
        map.put("customerPhone", editText.getText().toString());

        HttpRequest3.with(context)
            .url(
                CallConfig.getServerIp(context) + "/hosp_interface/mvc/query/queryAppCallRecords")
            .params(map)
            .execute(new ApiResultHandler(refresh) {
                @Override
                public void onFinish(String json) {
                    super.onFinish(json);
                    // The spinner and load footer stop before parsing, so an unparsable body still
                    // ends the loading indicators but leaves the list and counters unchanged.
                    swipe.setRefreshing(false);
                    lv.finishLoad();
                    RecordListBean bean = JsonUtils.fromJson(json,
                        RecordListBean.class);
                    if (bean == null || bean.data == null) {
                        return;
                    }
                    // On page 1 all five counters restart at zero. On later pages each response's
                    // figures are added, so a total of 12 on page 1 and 12 again on page 2 shows
                    // 24.
                    if (page == 1) {
                        totalCount = callOutCount = callInCount = unCallCount = innerCallCount = 0;
                    }
                    totalCount += bean.data.totalCount;
                    callOutCount += bean.data.callOut;
                    callInCount += bean.data.callIn;
                    unCallCount += bean.data.unCallTotalCount;
                    innerCallCount += bean.data.innerCall;
                    totalCountView.setText(totalCount + "");
                    innerNumView.setText("含内呼 " + innerCallCount);
                    firstNumView.setText(callOutCount + "");
                    secondNumView.setText(callInCount + "");
                    thirdNumView.setText(unCallCount + "");
                    showRecords(bean);
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    if (swipe != null) {
                        swipe.setRefreshing(false);
                    }
                    lv.finishLoad();
                    // A failed later page steps page back, so the next loadMore requests the same
                    // page again. A failed first page shows the failure state, and tapping it
                    // calls resetAndLoad.
                    if (page > 1) {
                        page--;
                    } else {
                        customStateLayout.showFail();
                    }
                }
            });
    }

    // 下拉刷新
    private void onRefresh() {
        // Besides resetting the page, this returns the filters to today's default window.
        SwipeRefreshUtil.beginRefresh(swipe);
        resetAndLoad();
    }

    // 加载更多
    private void loadMore() {
        // page is advanced before hasMore is checked. When more data may exist, initView requests
        // that page with the stored time window.
        page++;
        refresh = false;
        if (! hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
            return;
        }
        initView();
    }

    /**
     * 重置为默认时间段并从第一页重新加载
     */
    public void resetAndLoad() {
        // Differs from queryFromStart by also discarding the chosen date range and time slot, and
        // by passing refresh as false.
        cancelPlayback();
        refresh = false;
        page = 1;
        hasMore = true;
        resetDefaultDateRange();
        initView();
    }

    /**
     * 从第一页开始加载
     */
    public void queryFromStart() {
        cancelPlayback();
        refresh = true;
        page = 1;
        hasMore = true;
        HashMap<String, Object> map = new HashMap<>();
        // For a day D and the slot start " 08:30:00", this gives "D 08:30:00".
        startTime = startDate + startTimeOfDay;
        endTime = endDate + endTimeOfDay;
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        queryRecords(map);
    }

    private void cancelPlayback() {
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    private String padTwoDigits(int value) {
        // 7 becomes "07", while 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private void resetDefaultDateRange() {
        String today = DateUtils.today();
        startDate = endDate = today;
        startTimeOfDay = " 00:00:00";
        Calendar calendar = Calendar.getInstance();
        String hour = padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY));
        String minute = padTwoDigits(calendar.get(Calendar.MINUTE));
        // At 9:05 this gives " 09:05:59", so the default window ends at the last second of the
        // current minute.
        endTimeOfDay = " " + hour + ":" + minute + ":59";
        startTime = startDate + startTimeOfDay;
        endTime = endDate + endTimeOfDay;
    }
}
