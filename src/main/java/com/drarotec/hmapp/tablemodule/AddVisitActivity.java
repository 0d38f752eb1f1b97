/*
 * Runs a form screen for adding or editing a visit; BaseTableActivity renders the presenter's
 * loadDetail or loadDetailByIds rows into container, each row carrying its ObjBean in the view
 * tag. The dial button leads through loadCustomerPhones and the contact picker to placeCall, which
 * logs a call and opens NewCallActivity or opens CallActivity; on return, fetchCallRecord or
 * fetchHuiWangRecord put the recording, duration and call id into recordUrl, callTime and callId
 * and show them in the rvi_vidio row. onSaveClicked and submitVisitRecord add these shared fields
 * to the upload map and call saveForm or submitForm.
 */
package com.drarotec.hmapp.tablemodule;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CallActivity;
import com.drarotec.hmapp.activity.CallCenterActivity;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.activity.SearchActivity;
import com.drarotec.hmapp.base.BaseTableActivity;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.BindPhoneInfo;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.bean.CustomerMobileBean;
import com.drarotec.hmapp.bean.HwRecord;
import com.drarotec.hmapp.bean.RecordVoiceData;
import com.drarotec.hmapp.phone.LinphoneMiniManager;
import com.drarotec.hmapp.refactor.activity.NewCallActivity;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;
import com.drarotec.hmapp.ui.LinkSelectorHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.LinphoneCoreListenerBase;

import unnamed.ApiResultHandler;
import unnamed.AesHelper;
import unnamed.AppConfigManager;
import unnamed.AudioPlayer;
import unnamed.CallConfig;
import unnamed.ClickGuard;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.LoadingDialog;
import unnamed.NoticeDialog;
import unnamed.PermissionUtils3;
import unnamed.DisplayUtils2;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.VisitPresenter;

public class AddVisitActivity extends BaseTableActivity<VisitPresenter> {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_title)
    TextView tvTopTitle;
    @BindView(R.id.iv_info) //添加回访的客户资料按钮
    ImageView ivInfo;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.iv_dial1)
    ImageView iv_dial1;
    @BindView(R.id.iv_dial)
    ImageView iv_dial;
    /**
     * "edit" switches the screen into edit mode, which loads by rviCode and submits with
     * submitForm; any other value, including null from a missing extra, is treated as add.
     */
    public String actionType = "";
    /**
     * Identifies the visit being edited; it is sent with submitForm and in the new-call log, and
     * is cleared to "" when the user starts another visit.
     */
    public String rviCode = "";
    public String customerCode;//客户代码
    public String employeeId;//员工Id
    //联系方式
    public String phoneNumber;
    /**
     * Only 100 is checked here: in edit mode it shows the customer info button. The value is also
     * passed to loadDetail.
     */
    public int editType = 0;
    /**
     * recordUrl, callTime and callId describe the latest call's recording; they come from the
     * intent, a record query or a call event, and submitVisitRecord writes them into the upload
     * map.
     */
    public String recordUrl = "";
    public int callTime = 0;
    public String callId = "";
    public String sign = "";
    public AudioPlayer audioPlayer = null;

    /**
     * telNumber and mobileNumber hold the decrypted numbers from loadCustomerPhones; while both
     * are empty the dial button queries again, otherwise it reuses the collected lists.
     */
    public String telNumber = null;
    public String mobileNumber = null;
    public String callNumber = null;
    /**
     * payType is the key chosen in the contact picker and becomes its initial selection next time;
     * callNumber is the number that placeCall dials.
     */
    public String payType = null;
    /**
     * Set by onContinueAdding so that a screen opened for editing saves the fresh form with
     * saveForm instead of submitForm.
     */
    public boolean isNewVisit = false;//是否是新增的回访


    //接通 或者 是挂断
    public boolean isConnected = false;
    /**
     * Armed by event message 505 and consumed by message 519, so a record-file message is handled
     * only when a 505 has arrived since the last one handled.
     */
    public boolean recordPending = false;
    public String customerName = null;
    /**
     * phoneList holds the dialable numbers without duplicates and maskedPhoneList their display
     * form at the same index; the two are handed to the picker side by side.
     */
    public List<String> phoneList = new ArrayList<>();
    public List<String> maskedPhoneList = new ArrayList<>();
    public String sex = "";
    public LinphoneCoreListenerBase coreListener = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_visit;
    }

    @Override
    public void initView() {
        // After a connected call the HuiWang query runs only after a fixed 10 000 ms delay, with
        // the loading dialog shown meanwhile and closed just before the query.
        if (isConnected) {
            showLoading();
            // new Handler() uses the current thread's looper, so the delayed runnable runs on the
            // UI thread that created it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog5 != null) {
                        loadingDialog5.dismissDialog();
                    }
                    fetchHuiWangRecord(callId);
                }
            }, 10 * 1000);
        }
    }

    @Override
    public void initIntentData() {
        // Missing int extras default to 0 and missing booleans to false, while missing strings
        // stay null.
        actionType = getIntent().getStringExtra("type");
        employeeId = UserDbHelper.getInstance(context).getEarId();
        isConnected = getIntent().getBooleanExtra("isConnect", false);
        editType = getIntent().getIntExtra("editType", 0);
        recordUrl = getIntent().getStringExtra("recordUrl");
        callTime = getIntent().getIntExtra("callTime", 0);
        callId = getIntent().getStringExtra("callId");
        sign = getIntent().getStringExtra("sign");
        sex = getIntent().getStringExtra("sex");
        // In edit mode the info button shows only for editType 100; add mode always shows it.
        if ("edit".equals(actionType)) {
            tvTopTitle.setText("编辑回访");
            rviCode = getIntent().getStringExtra("rvi_code");
            if (editType == 100) {
                ivInfo.setVisibility(View.VISIBLE);
            } else {
                ivInfo.setVisibility(View.GONE);
            }
        } else {
            ivInfo.setVisibility(View.VISIBLE);
            tvTopTitle.setText("添加回访");
        }
        iv_dial1.setVisibility(View.VISIBLE);//拨打电话
        iv_dial.setVisibility(View.GONE);
        tvSave.setVisibility(View.VISIBLE);//保存
        setSoftKeyBoardListener(rlBottom);
        // Matched by unregister in onDestroy; onEvent receives call events only while registered.
        EventBusHelper.register(this);
    }

    @Override
    public void initViews() {
        // Edit mode reloads an existing record by rviCode; add mode loads a blank form for
        // editType.
        if ("edit".equals(actionType)) {//编辑情况
            if (TextUtils.equals(SpUtils.getString(context, "call_center_type"), CallSystemType.RTong.code)) {
                // For RTong, the record URL sent to loadDetailByIds is cut to its first 50
                // characters. Shorter or empty values go through unchanged.
                if (!TextUtils.isEmpty(recordUrl) && recordUrl.length() > 50) {
                    presenter.loadDetailByIds(rviCode, recordUrl.substring(0, 50), sign);
                } else {
                    presenter.loadDetailByIds(rviCode, recordUrl, sign);
                }
            } else {
                presenter.loadDetailByIds(rviCode, recordUrl, sign);
            }
        } else {
            presenter.loadDetail(editType);
        }
    }

    @Override
    public void onSaveGuest(AddGuest.DataBean.ObjBean obj, int index, String value, String outValue) {
        super.onSaveGuest(obj, index, value, outValue);
        View rviVideo = findItemByName(obj.parName);
        TextView tvVideoTag = (TextView) rviVideo.findViewById(R.id.tv_right);
        TextView tvDurationTitle = (TextView) rviVideo.findViewById(R.id.tv_duration_title);
        ImageView ivVideoPlay = (ImageView) rviVideo.findViewById(R.id.iv_play);
        TextView tvDuration = (TextView) rviVideo.findViewById(R.id.tv_duration);

        if (!TextUtils.isEmpty(recordUrl) && TextUtils.equals("add", actionType)) {
            tvVideoTag.setText("录音未保存");
            ivVideoPlay.setVisibility(View.VISIBLE);
            tvDuration.setText(DateUtils.formatDurationChinese(callTime));
            tvDuration.setVisibility(View.VISIBLE);
            // HuiWang uploads the bare recording name; other systems append the duration, so
            // recordUrl "a.mp3" with callTime 35 becomes "a.mp3-35", the form that playRecord
            // strips for RedRabbit.
            if (TextUtils.equals(SpUtils.getString(context, "call_center_type"), CallSystemType.HuiWang.code)) {
                obj.uploadParam = recordUrl;
            } else {
                obj.uploadParam = recordUrl + "-" + callTime;
            }
        }
        if ("edit".equals(actionType) && !TextUtils.isEmpty(recordUrl) && TextUtils.isEmpty(obj.parVal)) {
            tvVideoTag.setText("录音未保存");
            ivVideoPlay.setVisibility(View.VISIBLE);
            tvDuration.setText(DateUtils.formatDurationChinese(callTime));
            tvDuration.setVisibility(View.VISIBLE);
            if (TextUtils.equals(SpUtils.getString(context, "call_center_type"), CallSystemType.HuiWang.code)) {
                obj.uploadParam = recordUrl;
            } else {
                obj.uploadParam = recordUrl + "-" + callTime;
            }
        }
    }

    @Override
    public void onFieldChanged(AddGuest.DataBean.ObjBean index) {
        super.onFieldChanged(index);
    }

    @Override
    public HashMap<String, Object> collectUploadParams() {
        return super.collectUploadParams();
    }

    @Override
    public void onLoadError() {
        // Posts code 109 to EventBus listeners, rebuilds a blank form and resets the call fields
        // so the next visit starts without the previous recording.
        EventBusHelper.post(109);
        container.removeAllViews();
        presenter.loadDetail(editType);

        Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
        callId = "";
        recordUrl = "";
        callTime = 0;
        isConnected = false;
    }

    @Override
    public void showToast(String message) {
        // After a save, reloads the form through initViews, so edit mode refetches the same
        // record. Call fields are kept in edit mode so the recording stays attached, and cleared
        // in add mode.
        EventBusHelper.post(109);
        container.removeAllViews();
        initViews();
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();

        if (!"edit".equals(actionType)) {
            callId = "";
            recordUrl = "";
            callTime = 0;
        }

        isConnected = false;
    }


    @Override
    public VisitPresenter createPresenter() {
        return new VisitPresenter();
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void onSearchClick(AddGuest.DataBean.ObjBean item) {
        // SearchActivity receives the row's name and its search URL.
        SearchActivity.start(this, item.parName, item.parSUrl);
    }

    @Override
    public String getDefaultBirthDate() {
        // For year Y this returns "(Y-10)-01-01 12:00", a fixed date and time format rather than a
        // localized one.
        return (Calendar.getInstance().get(Calendar.YEAR) - 10) + "-01-01 12:00";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with data carries first- and second-level names and codes; only request
        // 0x03 uses them, for the rvi_emp row.
        if (resultCode == RESULT_OK && data != null) {
            String fname = data.getStringExtra("fname");
            String fCode = data.getStringExtra("fcode");
            String sName = data.getStringExtra("sname");
            String sCode = data.getStringExtra("scode");

            if (requestCode == 0x03) {
                TextView empText = (TextView) findItemValueView("rvi_emp");
                AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) empText.getTag();
                // The row shows "fname-sname" while its uploadParam gets the pair built by
                // LinkBuilder, so the display text and the uploaded value differ.
                String newValue = LinkBuilder.buildPairJson(
                        fname,
                        fCode,
                        sName, sCode);
                empText.setText(String.format("%s-%s", fname, sName));
                tag.uploadParam = newValue;
            }
        }

        //打拨线路拨打电话
        if (requestCode == 0x2da && resultCode == RESULT_OK) {
            // 0x2da is the request openNewCallPage uses; two seconds after that page returns OK,
            // the call record is fetched by requestId.
            showLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchCallRecord();
                }
            }, 2000);
        }

        // 0x19f is the request placeCall uses when it opens CallActivity for RedRabbit or HuiWang.
        if (requestCode == 0x19f && resultCode == RESULT_OK) {
            isConnected = data.getBooleanExtra("isConnect", false);
            callId = data.getStringExtra("userData");
            // userData may carry extra parts after ';' and only the first is kept, so "abc;1"
            // becomes "abc".
            if (!TextUtils.isEmpty(callId) && callId.contains(";")) {
                callId = callId.split(";")[0];
            }
            // As in initView, the HuiWang query waits 10 000 ms behind the loading dialog.
            showLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog5 != null) {
                        loadingDialog5.dismissDialog();
                    }
                    fetchHuiWangRecord(callId);
                }
            }, 10 * 1000);
        }
    }

    /**
     * The loading dialog is created once and reused; both record queries close it on success and
     * on error.
     */
    private void showLoading() {
        if (loadingDialog5 == null) {
            loadingDialog5 = new LoadingDialog(context, null);
        }
        loadingDialog5.showWithTimeout();
    }

    /**
     * Queries the HuiWang call by its userData id. When data comes back, it overwrites callTime
     * and recordUrl and refreshes the rvi_vidio row; with no data the earlier values stay.
     */
    public void fetchHuiWangRecord(String callId) {
        HttpRequest3.with(context).post()
                .url(CallConfig.getBaseUrl(context)
                        + "/hosp_interface/mvc/query/queryHuiWangCall")
                .param("userData", callId)
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        if (loadingDialog5 != null) {
                            loadingDialog5.dismissDialog();
                        }
                        HwRecord info = new Gson().fromJson(result, HwRecord.class);
                        if (info.getData() != null) {
                            // The time length arrives as a string and goes through
                            // Integer.parseInt, so only a plain integer string is accepted.
                            callTime = Integer.parseInt(info.getData().getTimeLength());
                            recordUrl = info.getData().getFilename();
                            // Only a connected call that has a recording marks the rvi_status row
                            // as "接通" and sets its upload value to "USE".
                            if (isConnected && !TextUtils.isEmpty(recordUrl)) {
                                //接通状态
                                TextView goalText = (TextView) findItemValueView("rvi_status");
                                if (goalText != null) {
                                    goalText.setText("接通");
                                    if (goalText.getTag() != null) {
                                        AddGuest.DataBean.ObjBean s = (AddGuest.DataBean.ObjBean) goalText.getTag();
                                        if (s != null) {
                                            s.uploadParam = "USE";
                                        }
                                    }
                                }
                            }
                            View rviVideo = findItemByName("rvi_vidio");
                            if (rviVideo != null) {
                                TextView tvDuration = (TextView) rviVideo.findViewById(R.id.tv_duration);
                                ImageView ivVideoPlay = (ImageView) rviVideo.findViewById(R.id.iv_play);
                                TextView tvVideoTag = (TextView) rviVideo.findViewById(R.id.tv_right);
                                TextView tvDurationTitle = rviVideo.findViewById(R.id.tv_duration_title);
                                tvDurationTitle.setVisibility(View.VISIBLE);
                                tvDuration.setVisibility(View.VISIBLE);
                                // The play icon shows only when a file name exists; a zero or
                                // negative duration is shown as "0秒".
                                if (!TextUtils.isEmpty(recordUrl)) {
                                    ivVideoPlay.setVisibility(View.VISIBLE);
                                } else {
                                    ivVideoPlay.setVisibility(View.GONE);
                                }
                                tvVideoTag.setText("录音未保存");
                                if (callTime > 0) {
                                    tvDuration.setText(DateUtils.formatDurationChinese(callTime));
                                } else {
                                    tvDuration.setText("0秒");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (loadingDialog5 != null) {
                            loadingDialog5.dismissDialog();
                        }
                    }
                });
    }


    @Override
    public void onGuestRemark(AddGuest.DataBean.ObjBean parName, int position, String value) {
        // Captures values that other methods need: the customer code for the call log, the
        // employee id, and the contact phone used by addTelPhone.
        super.onGuestRemark(parName, position, value);
        if ("ctm_code".equals(parName.parName)) {//客户代码
            customerCode = parName.parVal;
        }
        if ("ear_id".equals(parName.parName)) {//员工code
            // With several entries the loop leaves employeeId set to the last entry's code.
            if (parName.list != null && !parName.list.isEmpty()) {
                for (int j = 0; j < parName.list.size(); j++) {
                    AddGuest.DataBean.ObjBean.TwoLevel towLevelItem = parName.list.get(j);
                    employeeId = towLevelItem.code;
                }
            }
        }
        //联系电话
        if ("rvi_tel".equals(parName.parName)) {
            phoneNumber = parName.parVal;
            // A number containing '*' is a masked display value and cannot be dialed, so it
            // becomes "" and addTelPhone skips it.
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.contains("*")) {
                phoneNumber = "";
            }
        }
    }

    /**
     * Uses the requestId set by insertNewCallLog to fetch the app call record; on success the
     * recording, the duration and callId (set to requestId) fill the rvi_vidio row.
     */
    public final void fetchCallRecord() {
        Map<String, Object> map = new HashMap<>();
        map.put("requestUniqueId", "" + requestId);
        HttpRequest3.with(context).post()
                .url(CallConfig.getBaseUrl(context)
                        + "/hosp_interface/mvc/query/saveAppCallRecordsTs")
                .params(map)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        RecordVoiceData info = new Gson().fromJson(result, RecordVoiceData.class);
                        if (info != null) {
                            if (info.getData() != null) {
                                if (loadingDialog5 != null) {
                                    loadingDialog5.dismissDialog();
                                }
                                if (info.getData().getAppRecordList() != null && info.getData().getAppRecordList() != null) {
                                    RecordVoiceData.DataBean.AppRecordListBean callData = info.getData().getAppRecordList();
                                    recordUrl = callData.getRecordFile();
                                    callTime = callData.getBridgeDuration();
                                    callId = requestId;
                                    View rviVideo = findItemByName("rvi_vidio");
                                    if (rviVideo != null) {
                                        TextView tvDuration = (TextView) rviVideo.findViewById(R.id.tv_duration);
                                        ImageView ivVideoPlay = (ImageView) rviVideo.findViewById(R.id.iv_play);
                                        TextView tvVideoTag = (TextView) rviVideo.findViewById(R.id.tv_right);
                                        TextView tvDurationTitle = rviVideo.findViewById(R.id.tv_duration_title);
                                        tvDurationTitle.setVisibility(View.VISIBLE);
                                        tvDuration.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(recordUrl)) {
                                            ivVideoPlay.setVisibility(View.VISIBLE);
                                        } else {
                                            ivVideoPlay.setVisibility(View.GONE);
                                        }
                                        tvVideoTag.setText("录音未保存");
                                        if (callTime > 0) {
                                            tvDuration.setText(DateUtils.formatDurationChinese(callTime));
                                        } else {
                                            tvDuration.setText("0秒");
                                        }
                                    }
                                }
                            } else {
                                if (loadingDialog5 != null) {
                                    loadingDialog5.dismissDialog();
                                }
                            }
                        } else {
                            if (loadingDialog5 != null) {
                                loadingDialog5.dismissDialog();
                            }
                        }
                        // Whatever the outcome, when isAzcNo is true the user is asked to confirm
                        // saving, and confirming leads to onSaveClicked.
                        if (UserDbHelper.getInstance(context).isAzcNo()) {
                            showSaveConfirm();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (loadingDialog5 != null) {
                            loadingDialog5.dismissDialog();
                        }
                        Toast.makeText(context, "获取通话录音失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    @Override
    public void onGuestSelect(AddGuest.DataBean.ObjBean data, int position) {
        // The row's edit field is limited to 11 characters and digits only before the base binding
        // is applied.
        View view = getItemView(data.parType, position);
        EditText editText = (EditText) view.findViewById(R.id.tv_right);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        bindEditItem(data, view, editText);
    }

    @Override
    public void onCopyGuest(AddGuest.DataBean.ObjBean data, int position) {
        super.onCopyGuest(data, position);
        // Each call sets the save button's state from the row just handled, so the last row
        // processed decides whether save is enabled; parType "5" disables it.
        if (!TextUtils.equals("5", data.parType)) {
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setEnabled(true);
        } else {
            tvSave.setEnabled(false);
        }
    }

    @Override
    public void onGuestReport(AddGuest.DataBean.ObjBean data, int position) {
        // Mirrors onGuestRemark's handling of rvi_tel, including blanking masked numbers.
        super.onGuestReport(data, position);
        if ("rvi_tel".equals(data.parName)) {
            phoneNumber = data.parVal;
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.contains("*")) {
                phoneNumber = "";
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tagged row's parType: "6" opens a date picker, "2" a search and "8"
        // plays the recording; untagged views and other types are ignored.
        if (v.getTag() == null) {
            return;
        }
        AddGuest.DataBean.ObjBean obj = (AddGuest.DataBean.ObjBean) v.getTag();
        if (TextUtils.equals(obj.parType, "6")) {
            showDatePicker((TextView) v, 1);
        } else if (TextUtils.equals(obj.parType, "2")) {
            onSearchIconClick(v);
        } else if (TextUtils.equals(obj.parType, "8")) {
            ImageView play = v.findViewById(R.id.iv_play);
            // A recordUrl obtained in this session takes precedence over the row's stored parVal.
            if (!TextUtils.isEmpty(recordUrl)) {
                playRecord(play, recordUrl);
            } else {
                playRecord(play, obj.parVal);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, paired with initIntentData, and stops playback.
        super.onDestroy();
        EventBusHelper.unregister(this);
        stopAudioPlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage mmp) {
        // Only code 106 is handled; its data is a JSON string with messageId and callID. callId is
        // overwritten by every such message, and a 519 without a prior 505 is ignored.
        if (mmp.getCode() == 106) {
            try {
                JSONObject data = new JSONObject((String) mmp.getData());
                int message = data.getInt("messageId");
                callId = data.getString("callID");
                if (message == 505) {//接听电话
                    recordPending = true;
                } else if (message == 519) {
                    if (recordPending) {
                        onRecordFileReceived(data);
                        recordPending = false;
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing key throws JSONException, and the event is dropped.
                e.printStackTrace();
            }
        }
    }

    public final void onRecordFileReceived(JSONObject data) throws JSONException {
        // Returns while the form has no rows yet, since the rvi_vidio row is needed below.
        if (getContainer().getChildCount() == 0) {
            return;
        }
        String fileName = data.getString("fileName");
        long duration = (long) data.getInt("duration");   //接通时长
        View rviVideo = findItemByName("rvi_vidio");
        TextView tvRviStatus = (TextView) findItemValueView("rvi_next");
        TextView tvVideoTag = (TextView) rviVideo.findViewById(R.id.tv_right);
        tvVideoTag.setText("录音未保存");
        AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) rviVideo.getTag();
        // The upload value is the record path plus file name plus "-" plus duration; fileName
        // "r.wav" with duration 42 gives the path followed by "r.wav-42".
        String value = StringUtils.getRecordPath(context)
                + fileName + "-" + duration;
        tag.uploadParam = value;
        // Unless isAzcTrue, every row's parFill becomes "0", rvi_next gets the current time if it
        // is empty, and the upload dialog opens with the duration.
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            for (int i = 0; i < getContainer().getChildCount(); i++) {
                View v = getContainer().getChildAt(i);
                AddGuest.DataBean.ObjBean s = (AddGuest.DataBean.ObjBean) v.getTag();
                if (TextUtils.isEmpty(tvRviStatus.getText().toString())) {
                    tvRviStatus.setText(DateUtils.nowDateTime());
                }
                s.parFill = "0";
            }
            showUploadRecordDialog(duration + "");
        }
    }

    /**
     * Toggles playback: a playing player is paused whatever URL was passed, otherwise addressUrl
     * is played; the state listener then keeps the icon in step with the player.
     */
    public final void playRecord(ImageView imageView, String addressUrl) {
        if (TextUtils.isEmpty(addressUrl)) {
            Toast.makeText(context, "没有录音文件", Toast.LENGTH_SHORT).show();
            return;
        }
        String type = SpUtils.getString(context, "call_center_type");
        // RedRabbit values carry a "-<callTime>" suffix. A trailing "-<digits>" is dropped before
        // playing.
        if (TextUtils.equals(type, CallSystemType.RedRabbit.code)) {
            // The whole string must match, so "rec/a.wav-35" becomes "rec/a.wav" while "a-b.wav"
            // stays unchanged.
            if (Pattern.compile(".*-[0-9]+").matcher(addressUrl).matches()) {
                addressUrl = addressUrl.substring(0, addressUrl.lastIndexOf("-"));
            }
        }
        // The instance from getInstance is stored so that stopAudioPlayer can pause it later.
        audioPlayer = AudioPlayer.getInstance();
        if (audioPlayer.isPlaying()) {
            imageView.setImageResource(R.mipmap.icon_stop);
            audioPlayer.pause();
        } else {
            imageView.setImageResource(R.mipmap.icon_play);
            audioPlayer.play(addressUrl);
        }
        audioPlayer.setOnPlayStateListener(play -> updatePlayIcon(imageView, play));
    }

    /**
     * true shows icon_play and false shows icon_stop, the same icons playRecord sets when it
     * starts or pauses.
     */
    public static void updatePlayIcon(ImageView tr, boolean play) {
        if (play) {
            tr.setImageResource(R.mipmap.icon_play);
        } else {
            tr.setImageResource(R.mipmap.icon_stop);
        }
    }

    @Override
    public void onPause() {
        // Playback stops whenever the screen leaves the foreground.
        super.onPause();
        stopAudioPlayer();
    }

    private void onSaveClicked() {
        // A connected call with no recording yet opens the no-record dialog instead of saving;
        // that dialog offers to fetch again or to save anyway.
        if (isConnected && TextUtils.isEmpty(recordUrl)) {
            showNoRecordDialog();
            return;
        }

        submitVisitRecord();
    }

    public final void submitVisitRecord() {
        // A true result from checkRequiredFields aborts the submission before anything is sent.
        if (checkRequiredFields()) {
            return;
        }
        // The base form values are extended with call data: callId as rviCallBeginTimeStamp and
        // callTime as a string.
        HashMap<String, Object> mp = collectUploadParams();
        mp.put("rviCallBeginTimeStamp", callId);
        mp.put("rviCalltime", callTime + "");
        // For HuiWang, a known recordUrl replaces rvi_vidio in the map.
        if (TextUtils.equals(SpUtils.getString(context, "call_center_type"), CallSystemType.HuiWang.code)) {
            if (!TextUtils.isEmpty(recordUrl)) {
                mp.put("rvi_vidio", recordUrl);
            }
        }
        // Editing an existing record goes to submitForm with rvi_code; an add, or a new visit
        // started from an edit screen, goes to saveForm.
        if ("edit".equals(actionType) && !isNewVisit) {
            mp.put("rvi_code", rviCode);
            ((VisitPresenter) presenter).submitForm(mp);
        } else {
            Object o = mp.get("rvi_tel");
            if (o != null) {
                // A masked phone containing '*' is removed from the map rather than saved.
                if (((String) o).contains("*")) {
                    mp.remove("rvi_tel");
                }
            }
            ((VisitPresenter) presenter).saveForm(mp);
        }
    }

    public String requestId;
    public LoadingDialog loadingDialog5;

    private void stopAudioPlayer() {
        // Does nothing before playRecord has run; otherwise it pauses and removes the state
        // listener so the listener no longer updates a row icon.
        if (audioPlayer != null) {
            audioPlayer.pause();
            audioPlayer.setOnPlayStateListener(null);
        }
    }

    public final void insertNewCallLog(String callPhone) {
        String accountCont = SpUtils.getString(context, "call_account");
        long callBeginTime = System.currentTimeMillis();
        // requestId is the account followed by the current milliseconds; account "801" at time 123
        // gives "801123". It keys the call log entry and the later fetchCallRecord.
        requestId = accountCont + callBeginTime;

        Map<String, Object> map = new HashMap<>();
        map.put("sign", 1);
        map.put("earId", employeeId);
        map.put("ndialCallnum", accountCont);
        map.put("ndialCallbegintimestamp", requestId);
        map.put("ndialCallednum", callPhone);
        map.put("ndialCallbegintime", DateUtils.formatDateTime(callBeginTime));
        map.put("ndialRvicode", rviCode);
        map.put("ndialCtmcode", customerCode);
        map.put("ndialEmpcode", "" + UserDbHelper.getInstance(context).getEmpCode());
        // On success the in-app call page opens; on failure the system dialer calls the number
        // directly under request 0x0a, which onActivityResult does not handle.
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/query/insertNewdiallog")
                .params(map)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        openNewCallPage(callPhone);
                    }

                    @Override
                    public void onError(Exception e) {
                        //打拨线路
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + callPhone));
                        startActivityForResult(intent, 0x0a);
                    }
                });
    }

    public final void openNewCallPage(String callNumber) {
        // NewCallActivity receives the requestId and returns through request 0x2da, which starts
        // fetchCallRecord.
        Intent intent = new Intent(context, NewCallActivity.class);
        intent.putExtra("phone", callNumber);
        intent.putExtra("name", customerName);
        intent.putExtra("sex", sex);
        intent.putExtra("requestUniqueId", requestId);
        startActivityForResult(intent, 0x2da);
    }

    @OnClick({R.id.iv_back, R.id.iv_info, R.id.tv_add_visit, R.id.iv_dial1, R.id.tv_save})
    public void onViewClicked(View view) {
        // ClickGuard drops clicks that come too quickly in succession, before any branch runs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // Back returns result 0x04 from edit mode and 0x05 from add mode, the same codes
                // onBackToPrevious uses.
                if ("edit".equals(actionType)) {
                    setResult(0x04);
                } else {
                    setResult(0x05);
                }
                finish();
                break;
            case R.id.iv_info:
                stopAudioPlayer();
                // Servers at version 300 or later get the new customer info page; both pages
                // launch with request 0x04.
                if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                    NewClientInfoActivity.start(context, 0x04);
                } else {
                    CustDataActivity.launch(this, 0x04);
                }
                break;
            case R.id.tv_add_visit:
                showAddVisitDialog();
                break;
            case R.id.iv_dial1:
                // Without an active call center, loading numbers needs the allow-view-contact flag
                // "Y". With one, a missing rvi_info row ends the click and a row of parType "5"
                // blocks dialing.
                if (CallConfig.isCallCenterActive(context) == false) {
                    if (TextUtils.isEmpty(telNumber) && TextUtils.isEmpty(mobileNumber)) {
                        if (TextUtils.equals("Y", UserDbHelper.getInstance(context).getAllowViewContact())) {
                            loadCustomerPhones();
                        } else {
                            ToastUtils.show("请在院内系统开启允许查看联系方式!");
                        }
                    } else {
                        showPayTypePicker();
                    }
                } else {
                    View rviInfo = findItemByName("rvi_info");
                    if (rviInfo == null) {
                        return;
                    }
                    AddGuest.DataBean.ObjBean s = (AddGuest.DataBean.ObjBean) rviInfo.getTag();
                    if (TextUtils.equals("5", s.parType)) {
                        Toast.makeText(context, "不能拨打电话", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(telNumber) && TextUtils.isEmpty(mobileNumber)) {
                        loadCustomerPhones();
                    } else {
                        showPayTypePicker();
                    }
                }
                break;
            case R.id.tv_save:
                View infoView = findItemByName("rvi_info");
                // Save is refused only when rvi_info is parType "5" and already has a value;
                // otherwise onSaveClicked decides.
                AddGuest.DataBean.ObjBean info = infoView == null ? null : (AddGuest.DataBean.ObjBean) infoView.getTag();
                if (info != null && TextUtils.equals("5", info.parType)) {
                    if (!TextUtils.isEmpty(info.parVal)) {
                        Toast.makeText(context, "该回访内容不可修改!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                onSaveClicked();
                break;
        }
    }

    private void loadCustomerPhones() {
        // The lists are cleared before the request, so the picker offers only this response's
        // numbers plus the form's phone.
        phoneList.clear();
        maskedPhoneList.clear();
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCustomer/queryMobile")
                .param("ear_id", UserDbHelper.getInstance(context).getEarId())
                .param("ctm_code", App.triageRows.code)
                .param("type", 1)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        CustomerMobileBean info = JsonUtils.fromJson(data, CustomerMobileBean.class);
                        if (info != null) {
                            List<CustomerMobileBean.DataBean> list = info.data;
                            if (list != null && list.size() > 0) {
                                // Each entry overwrites customerName, telNumber and mobileNumber,
                                // so after the loop they hold the last entry's values; an entry
                                // with empty numbers keeps the previous entry's numbers.
                                for (int i = 0; i < list.size(); i++) {
                                    CustomerMobileBean.DataBean bean = list.get(i);
                                    customerName = bean.ctm_name;
                                    if (!TextUtils.isEmpty(bean.ctm_tel)) {
                                        // Numbers arrive encrypted and are decrypted through
                                        // AesHelper before use.
                                        telNumber = AesHelper.getInstance().decryptWithKey(bean.ctm_tel, 1, null, null);
                                    }
                                    if (!TextUtils.isEmpty(bean.ctm_mobile)) {
                                        mobileNumber = AesHelper.getInstance().decryptWithKey(bean.ctm_mobile, 1, null, null);
                                    }
                                    if (TextUtils.isEmpty(telNumber) && TextUtils.isEmpty(mobileNumber)) {
                                        Toast.makeText(AddVisitActivity.this, "请联系系统管理员!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The tel value may hold several numbers separated by
                                        // commas, which addPhoneNumbers splits; the mobile is
                                        // added as a single value.
                                        addPhoneNumbers(telNumber);
                                        addPhoneToList(mobileNumber);
                                    }
                                }
                            }
                        }
                        // Runs after any response, even an empty or unparsable one, so the form's
                        // phone can still be offered when the query returned nothing.
                        addTelPhone();
                        showPayTypePicker();
                    }
                });
    }

    public final void addTelPhone() {
        // Adds the form's contact phone unless it is empty or already listed.
        if (!TextUtils.isEmpty(phoneNumber)) {
            boolean phoneNotInList = isTelNotAdded();
            if (phoneNotInList) {
                addPhoneToList(phoneNumber);
            }
        }
    }

    /**
     * True when phoneNumber equals no entry of phoneList; it is called only after phoneNumber is
     * known to be non-empty.
     */
    public final boolean isTelNotAdded() {
        boolean isEqual = true;
        for (int i = 0; i < phoneList.size(); i++) {
            String phone = phoneList.get(i);
            if (phoneNumber.equals(phone)) {
                isEqual = false;
                break;
            }
        }
        return isEqual;
    }

    private void addPhoneToList(String value) {
        // Masking by length: "12345678901" (11 characters) becomes "123****8901"; longer values
        // keep characters 7 up to length-4 between two "****", so "012345678901234" becomes
        // "012****7890****"; 4 to 10 characters keep the first three plus "****"; three or fewer
        // are shown unchanged.
        if (!TextUtils.isEmpty(value) && isPhoneNotInList(value)) {
            phoneList.add(value);
            //号码脱敏显示
            if (value.length() > 11) {
                maskedPhoneList.add(value.substring(0, 3) + "****" + value.substring(7, value.length() - 4) + "****");
            } else if (value.length() == 11) {
                maskedPhoneList.add(value.substring(0, 3) + "****" + value.substring(7));
            } else if (value.length() > 3 && value.length() < 11) {
                maskedPhoneList.add(value.substring(0, 3) + "****");
            } else {
                maskedPhoneList.add(value);
            }
        }
    }

    /**
     * Duplicates are found by exact string equality in a linear scan, so "123 456" and "123456"
     * count as different numbers.
     */
    public final boolean isPhoneNotInList(String value) {
        boolean isEqual = true;
        for (int i = 0; i < phoneList.size(); i++) {
            String phone = phoneList.get(i);
            if (value.equals(phone)) {
                isEqual = false;
                break;
            }
        }
        return isEqual;
    }

    public boolean isNumeric(String value) {
        // The pattern also matches "", so callers must reject empty values first, as placeCall
        // does.
        if (!Pattern.compile("[0-9]*").matcher(value).matches()) {
            return false;
        }
        return true;
    }

    public final void addPhoneNumbers(String value) {
        if (!TextUtils.isEmpty(value)) {
            // Full-width commas become ASCII commas so both act as separators: "1，2" and "1,2"
            // each yield "1" and "2", and empty pieces such as those from "1,,2" are skipped by
            // addPhoneToList.
            if(value.contains("，")){
                value = value.replaceAll("，",",");
            }
            if (value.contains(",")) {
                String[] phoneArray = value.split(",");
                for (int i = 0; i < phoneArray.length; i++) {
                    addPhoneToList(phoneArray[i]);
                }
            } else {
                addPhoneToList(value);
            }
        }
    }

    private void showPayTypePicker() {
        String[] mask = maskedPhoneList.toArray(new String[maskedPhoneList.size()]);
        String[] phones = phoneList.toArray(new String[phoneList.size()]);
        // Nothing shows when no number was collected.
        if (mask != null && mask.length > 0) {
            new LinkSelectorHelper().setContext(context).setShowAllOption(false)
                    .setInitialSelection(payType).setTitle("联系方式")
                    .showStaticPicker("payType", mask, phones, (key, desc, code2, categories) -> {
                        this.payType = key;
                        this.callNumber = desc;
                        // With a call center the chosen number goes through the record-permission
                        // request into placeCall; without one, AppConfigManager dials it only if
                        // viewing contacts is allowed.
                        if (CallConfig.isCallCenterActive(context)) {
                            requestRecordPermission();
                        } else {
                            if (TextUtils.equals("Y", UserDbHelper.getInstance(context).getAllowViewContact())) {
                                AppConfigManager.getInstance().dialPhone(this, payType, callNumber);
                            } else {
                                ToastUtils.show("请在院内系统开启允许查看联系方式!");
                            }
                        }
                    });
        }
    }

    public final void placeCall() {
        // Only non-empty, all-digit numbers are dialed; anything else, such as a number with '+'
        // or '-', shows a toast.
        if (!TextUtils.isEmpty(callNumber) && isNumeric(callNumber)) {
            SpUtils.getBoolean(context, "socket_state");
            String type = SpUtils.getString(context, "call_center_type");
            // RTong goes through the bound-phone check. Every other system needs a running
            // Linphone manager with auth info: RedRabbit and HuiWang open CallActivity for result
            // 0x19f so the recording can be fetched, and the rest start CallActivity without a
            // result.
            if (TextUtils.equals(type, CallSystemType.RTong.code)) {
                queryBindPhones();
            } else if (LinphoneMiniManager.isRunning() && LinphoneMiniManager.getInstance().hasAuthInfo()) {
                if (TextUtils.equals(type, CallSystemType.RedRabbit.code) || TextUtils.equals(type, CallSystemType.HuiWang.code)) {
                    Intent in = new Intent(context, CallActivity.class);
                    in.putExtra("ctm_id", customerCode);
                    in.putExtra("ctmName", customerName);
                    in.putExtra("sex", sex);//性别
                    in.putExtra("showPhone", callNumber);
                    //拨打的号码
                    in.putExtra("callPhone", callNumber);
                    startActivityForResult(in, 0x19f);

                } else {
                    CallActivity.start(context, customerName, payType, callNumber);
                }
            } else {
                showCallConnectFailed();
            }
        } else {
            ToastUtils.show("该号码格式不支持拨号，请联系系统管理员！");
        }
    }

    /**
     * Asks which phones are bound to the extension; a bound phone whose telType is not "2" brings
     * up the online notice first, otherwise, or when no data comes back, the call log is inserted
     * directly.
     */
    public final void queryBindPhones() {
        String extNo = SpUtils.getString(context, "call_account");
        Map<String, Object> map = new HashMap<>();
        map.put("telType", 2);
        map.put("cno", extNo);
        HttpRequest3.with(context).post().url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/query/getclientTels").params(map).execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                BindPhoneInfo info = new Gson().fromJson(result, BindPhoneInfo.class);
                if (info.getData() != null) {
                    boolean findOnTel = false;
                    for (int i = 0; i < info.getData().size(); i++) {
                        BindPhoneInfo.DataBean bindTel = (BindPhoneInfo.DataBean) info.getData().get(i);
                        if ("1".equals(bindTel.getIsBind())) {
                            if (!"2".equals(bindTel.getTelType())) {
                                findOnTel = true;
                                break;
                            }
                        }
                    }
                    if (findOnTel) {
                        showOnlineCallNotice();
                    } else {
                        insertNewCallLog(callNumber);
                    }
                } else {
                    insertNewCallLog(callNumber);
                }
            }

            @Override
            public void onError(Exception e) {
                // An error only shows its message; no call is made.
                ToastUtils.show(e.getMessage());
            }
        });
    }

    private void showCallConnectFailed() {
        // Confirming opens the call center page so the connection can be made again.
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.show();
        dialog.setTitle("呼叫中心连接失败").setDesc("请前往呼叫中心页面重新连接。");
        dialog.setOnConfirmListener(this::openCallCenter);
    }

    public final void openCallCenter() {
        CallCenterActivity.start(context);
    }

    public final void showOnlineCallNotice() {
        // Confirming continues to insertNewCallLog with the current callNumber.
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("在APP端上线后，您的其他端外呼将会下线。 ");
        dialog.setTitle("外呼上线提醒");
        dialog.show();
        dialog.setOnConfirmListener(this::onOnlineNoticeConfirmed);
    }

    public final void onOnlineNoticeConfirmed() {
        insertNewCallLog(callNumber);
    }

    public final void onSaveConfirmed() {
        onSaveClicked();
    }

    public final void showSaveConfirm() {
        // Touching outside does not close it; confirming leads to onSaveClicked.
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("确定保存该回访记录吗？");
        dialog.setTitle("提示");
        dialog.showSingleButton();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable2(false);
        dialog.setOnConfirmListener(this::onSaveConfirmed);
        dialog.show();
    }

    public final void showUploadRecordDialog(String duration) {
        // The duration string becomes callTime before the dialog shows, so the save triggered by
        // confirm uploads it; a non-numeric string makes parseInt throw.
        if (!TextUtils.isEmpty(duration)) {
            callTime = Integer.parseInt(duration);
        }
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.showSingleButton();
        dialog.setCancelable2(false);
        dialog.show();
        dialog.setTitle("上传通话录音").setDesc("是否上传通话录音?");
        dialog.setOnConfirmListener(this::onUploadConfirmed);
    }

    public final void onUploadConfirmed() {
        onSaveClicked();
    }

    private void showNoRecordDialog() {
        // Cancel saves without a recording through submitVisitRecord; confirm repeats the HuiWang
        // query with callId. The dialog is four fifths of the screen width.
        View view = View.inflate(context, R.layout.dialog_notice, null);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.tv_sure);
        TextView message = (TextView) view.findViewById(R.id.tv_desc);
        cancel.setText("取消且保存");
        confirm.setText("继续获取");
        message.setText("暂未获取到通话记录，是否继续获取?");
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils2.getScreenWidth(context) * 4 / 5;
        window.setAttributes(lp);
        dialog.show();
        window.setBackgroundDrawableResource(R.color.transparent);
        view.findViewById(R.id.tv_cancel).setOnClickListener((v) -> {
            onCancelAndSave(dialog, v);
        });
        view.findViewById(R.id.tv_sure).setOnClickListener((v) -> {
            onFetchRecordConfirmed(dialog, v);
        });
    }

    public final void onFetchRecordConfirmed(Dialog dialog, View v) {
        dialog.dismiss();
        fetchHuiWangRecord(callId);
    }

    public final void onCancelAndSave(Dialog dialog, View v) {
        //关闭弹框
        dialog.dismiss();
        submitVisitRecord();
    }

    private void showAddVisitDialog() {
        // A bottom sheet built from dialog_add_visit whose views are used under other ids: tv_tel
        // continues adding, tv_mobile goes back, tv_cancel only dismisses.
        View view = View.inflate(context, R.layout.dialog_add_visit, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setVisibility(View.GONE);
        TextView cancel = (TextView) view.findViewById(R.id.tv_tel);
        TextView confirm = (TextView) view.findViewById(R.id.tv_mobile);
        TextView message = (TextView) view.findViewById(R.id.tv_cancel);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils2.getScreenWidth(context);
        window.setAttributes(lp);
        // Skips showing while the activity is finishing, so no dialog is attached to a closing
        // window.
        if (!this.isFinishing()) {
            dialog.show();
        }
        cancel.setText("继续添加回访");
        confirm.setText("返回上一页");
        cancel.setOnClickListener((v) -> {
            onContinueAdding(dialog, v);
        });
//                    返回上一页界面
        confirm.setOnClickListener((v) -> {
            onBackToPrevious(dialog, v);
        });
//                    跳转关闭页面
        message.setOnClickListener((v) -> {
            dismissDialog16(dialog, v);
        });
    }

    public final void onBackToPrevious(Dialog dialog, View v) {
        if ("edit".equals(actionType)) {
            setResult(0x04);
        } else {
            setResult(0x05);
        }
        dialog.dismiss();
        finish();
    }

    public static void dismissDialog16(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public final void onContinueAdding(Dialog dialog, View v) {
        // Turns the screen into a fresh add: clears the call fields and rviCode, sets isNewVisit
        // so submitVisitRecord uses saveForm, and reloads an empty form; actionType keeps its
        // value.
        stopAudioPlayer();
        isNewVisit = true;
        recordUrl = "";
        callTime = 0;
        callId = "";
        rviCode = "";
        //添加回访
        tvTopTitle.setText("添加回访");
        ivInfo.setVisibility(View.VISIBLE);
        container.removeAllViews();
        presenter.loadDetail(editType);
        dialog.dismiss();
    }

    public final void requestRecordPermission() {
        // Only a granted RECORD_AUDIO permission leads to placeCall; a denial shows a toast and
        // ends the dial flow.
        PermissionUtils3.request(context, Manifest.permission.RECORD_AUDIO, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> granted) {
                placeCall();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onDenied() {
                ToastUtils.show("请赋予录音权限，否则应用将无法录音！");
            }

            @Override
            public void deny() {
                ToastUtils.show("被永久拒绝授权，请去设置界面手动授予录音权限");
            }
        });
    }

}
