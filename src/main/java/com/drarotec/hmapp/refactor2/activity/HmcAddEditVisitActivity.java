/*
 * Runs a screen that creates a new follow-up visit record or shows and edits an existing one,
 * using a form whose rows the presenter builds. initViews reads the launch extras, and hasChanged
 * picks the mode: true means add, false means edit. Once the form config has loaded,
 * onFormConfigLoaded either pre-fills the customer rows or fetches the visit detail, which
 * fillVisitDetail then writes into the rows. dialNumber starts a call either through
 * HmcCallActivity for a result or through the system dialer. After the call returns, a delayed
 * saveCallRecord or uploadCallRecord fetches the cloud call record. Its unique key, request key,
 * recording URL and duration are kept in fields that bindImageItem displays and onSave adds to the
 * AddOrEdit request.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneCallRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcRolePermissionRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcVisitDetailRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcVisitListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AudioPlayer;
import unnamed.CallConfig;
import unnamed.CustomerInfoPresenter4;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.ModuleType;
import unnamed.NoticeDialog;
import unnamed.PhoneValidator;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Fields such as hasChanged, presenter, remark, callKey, extraValue, phoneNumber and isDialing are
 * not declared here, so they come from HmcBaseVisitActivity and are shared with its form-building
 * code.
 */
public class HmcAddEditVisitActivity extends HmcBaseVisitActivity {
    public String ctmCode;
    public String customerId;
    public String visitId;
    /**
     * Starts empty. It is overwritten from the launch extra, from a call-record response or from
     * the detail's rvi_vidio. The play button reads it only when clicked, so the latest value is
     * the one played.
     */
    public String recordUrl = "";
    /**
     * Duration text from the call record. It is shown next to the recording and sent as
     * rvi_calltime.
     */
    public String callTime;
    /**
     * In add mode bindImageItem copies this into callKey, so a call id passed at launch becomes
     * the request key sent with the save.
     */
    public String callId;
    /**
     * Assigned only in bindImageItem. Both call-record success handlers write to them without a
     * null check, so the recording row must already be bound when a response arrives.
     */
    public TextView recordStatusView, durationView, durationTitleView;
    public boolean isPlaying = false;
    public ImageView playButton;
    public AudioPlayer audioPlayer;
    /**
     * Parsed from the "json" extra in edit mode only. It supplies the record id and the
     * rvi_validdays and rvi_validdate values that the edit save sends back.
     */
    public HmcVisitListBean visitListBean;
    public String ctmName;
    public String phone;
    /**
     * isConnect and isCall come from the launch extras or from the call-screen result. isCall set
     * with no fetched record (recordValue empty) makes the save button warn first.
     */
    public boolean isConnect = false;
    public boolean isCall = false;
    /**
     * Set true when saveCallRecord gets a non-success status and false on success. While true,
     * onViewClicked shows the retry dialog instead of saving.
     */
    public boolean callFailed = false;
    public int ndialType = 0;
    public String sex;
    /**
     * Read once, when the activity object is constructed. An add-mode save always sends it as
     * h_OrganizeId, replacing whatever the organisation row held.
     */
    public String orgId = SpUtils.getString(context, "KPI_MZ");
    /**
     * A single flag shared by both eye-icon click listeners in bindPhoneItem. It flips on every
     * click, so the icon and the revealed text alternate.
     */
    public boolean passwordVisible = false;


    /**
     * These four values are copied from the visit detail. dialNumber and onSave use them for the
     * edit-other-user and locked-visit checks through the presenter.
     */
    public String executeUser = "";
    public String executeTime = "";
    public String empId = "";
    public String createUserId = "";
    /**
     * Set only when saveCallRecord succeeds, to the record's unique key. If it is empty after a
     * call, onViewClicked treats the recording as not yet fetched.
     */
    public String recordValue;

    /**
     * Created on first use in showCallLoading and reused after that. The 5000 ms timers dismiss
     * it, but the 1500 ms upload path does not dismiss it.
     */
    public LoadingDialog loadingDialog47;   //电话回访2 加载框

    /**
     * Stays null until loadVisitDetail succeeds. The edit-mode phone listeners check for null so
     * they do nothing before then.
     */
    public HmcVisitDetailRes visitDetail;

    /**
     * Reads the launch extras before the form exists, then asks the presenter for the form config;
     * the form itself is filled later in onFormConfigLoaded. If the screen was opened straight
     * after a connected call, it schedules a record fetch.
     */
    @Override
    public void initViews() {
        // A missing "isAdd" extra defaults to true, so the screen opens in add mode unless the
        // caller passes false.
        hasChanged = getIntent().getBooleanExtra("isAdd",true);
        sex = getIntent().getStringExtra("sex");
        customerId = getIntent().getStringExtra("ctmId");
        ctmCode = getIntent().getStringExtra("ctmCode");
        ctmName = getIntent().getStringExtra("ctmName");
        phone = getIntent().getStringExtra("phone");
        if (hasChanged){
            tvTitle.setText("添加回访");
        }else {
            // In edit mode the customer id, code, name and decoded phone come from the serialized
            // list row, replacing whatever plain extras were passed.
            String json = getIntent().getStringExtra("json");
            Gson gson = new Gson();
            visitListBean = gson.fromJson(json,HmcVisitListBean.class);
            customerId = visitListBean.getCustomerId();
            ctmCode = visitListBean.getCtmCode();
            ctmName = visitListBean.getCtmName();
            phone = visitListBean.getRvi_tel_decode();
            tvTitle.setText("回访详情");
        }
        // 电话回访参数
        callId = getIntent().getStringExtra("callId");
        // userData is kept in remark. saveCallRecord sends it as requestUniqueId whenever a
        // CloudCallAccessKeyId is stored.
        remark = getIntent().getStringExtra("userData");
        recordUrl = getIntent().getStringExtra("recordUrl");
        callTime = getIntent().getStringExtra("callTime");
        isConnect = getIntent().getBooleanExtra("isConnect", false);
        isCall = getIntent().getBooleanExtra("isCall", false);
        ndialType = getIntent().getIntExtra("ndial_type", 0);
        extraValue = getIntent().getStringExtra("rvi_cloudCall_uniqueId");
        // Form rows are built asynchronously from this config. Code that needs row views must
        // therefore wait for onFormConfigLoaded rather than run here.
        presenter.loadFormConfig(isDialing, hasChanged);
        // Both flags must be set. For example, isConnect true with isCall false skips the
        // automatic record fetch entirely.
        if (isConnect&&isCall){
            phoneNumber = getIntent().getStringExtra("phone");
            phone = phoneNumber;
            showCallLoading();
            // The Handler is created on the calling thread, which for initViews is the UI thread.
            // The dismiss and the request therefore run on the UI thread after 5000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog47.dismissDialog();
                    saveCallRecord(phoneNumber);
                }
            }, 5000);
        }
    }

    // 电话回访-同步录音接口
    private void uploadCallRecord() {
        // Asks the cloud-call service for the record keyed by callKey; it is started from
        // onActivityResult for request code 730. On success it fills the same fields as
        // saveCallRecord, but it stores the record's text1 value in callId rather than in callKey.
        // It also leaves recordValue and callFailed unchanged.
        Map<String,Object> map = new HashMap<>();
        map.put("requestUniqueId",callKey);
        map.put("userId",customerId);
        map.put("ndial_type",ndialType);
        // callType is always 2 here and in saveCallRecord; only requestUniqueId differs between
        // the two requests.
        map.put("callType",2);
        HttpRequest3.with(context)
                .jsonMode()
                .url("/HmcCloud.ThreePartyDockingManagement.Api/HmcCloudCall/AppSaveCalloutCloudCallRecord")
                .postJson(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<HmcPhoneCallRes>  resp = new Gson().fromJson(response,new TypeToken<HmcNewBaseRes<HmcPhoneCallRes>>(){}.getType());
                        // Success is an exact, case-sensitive match of statusCode against
                        // "Success". Anything else shows the server message as a toast.
                        if ("Success".equals(resp.statusCode)){
                            recordStatusView.setText("录音未保存");
                            recordStatusView.setTextColor(Color.parseColor("#1A8FFD"));
                            playButton.setVisibility(View.VISIBLE);
                            // An empty duration is shown as "0秒", but callTime below still takes
                            // the empty server value.
                            if (!TextUtils.isEmpty(resp.data.getData().getColumn_text2()))
                                durationView.setText(resp.data.getData().getColumn_text2());
                            else durationView.setText("0秒");
                            durationView.setVisibility(View.VISIBLE);
                            durationTitleView.setVisibility(View.VISIBLE);
                            // Response mapping: column_value1 is the unique key, column_text1 the
                            // call id, column_value2 the recording URL and column_text2 the
                            // duration text.
                            extraValue = resp.data.getData().getColumn_value1();
                            callId = resp.data.getData().getColumn_text1();
                            recordUrl = resp.data.getData().getColumn_value2();
                            callTime = resp.data.getData().getColumn_text2();
                        }else ToastUtils.show(resp.message);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                },new Gson().toJson(map));
    }

    /**
     * Lazy creation means repeated calls reuse one dialog instance instead of stacking new ones.
     */
    private void showCallLoading() {
        if (loadingDialog47 == null) {
            loadingDialog47 = new LoadingDialog(context, null);
        }
        loadingDialog47.showWithTimeout();
    }

    //电话回访2 是否已经录音的提示框
    private void showNoRecordDialog(View v) {
        // Builds a two-button notice. "取消且保存" saves without a record and "继续获取" retries the fetch.
        // The dialog width is four fifths of the screen; on a 1080 px wide screen that is 1080 * 4
        // / 5 = 864 px.
        View dialogVIew = View.inflate(context, R.layout.dialog_notice, null);
        TextView tv_cancel = dialogVIew.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialogVIew.findViewById(R.id.tv_sure);
        TextView tv_desc = dialogVIew.findViewById(R.id.tv_desc);
        tv_cancel.setText("取消且保存");
        tv_sure.setText("继续获取");
        tv_desc.setText("暂未获取到通话记录，是否继续获取?");
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogVIew);
        Window window = dialog.getWindow();
        // The transparent background is applied both before and after show(), so the window has no
        // default frame in either state.
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenWidth = DisplayUtils2.getScreenWidth(context);
        layoutParams.width = screenWidth * 4 / 5;
        window.setAttributes(layoutParams);
        dialog.show();
        window.setBackgroundDrawableResource(R.color.transparent);
        // The lookups repeat the same ids as tv_cancel and tv_sure above, so these are the same
        // two views.
        dialogVIew.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
            dialog.dismiss();
            // Calls the base class handler directly, so the record check in this class's
            // onViewClicked is skipped and the save goes ahead.
            super.onViewClicked(v);
        });
        // Retries with phoneNumber, not with the number returned by the call screen. The retry
        // therefore depends on phoneNumber being set by bindTextItem or fillVisitDetail.
        dialogVIew.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
            dialog.dismiss();
            saveCallRecord(phoneNumber);
        });
    }

    //电话回访 选择窗口
    private void showCallChoiceDialog(String tips, String phone) {
        // Any value other than "Y", including null, blocks calling and shows a toast. Each of
        // dialNumber's three routing branches reaches this check except the one that opens
        // HmcCallActivity.
        if (!TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
            ToastUtils.show("请在院内系统开启允许查看联系方式!");
            return;
        }
        final NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc(tips);
        noticeDialog.setSureText("呼叫");
        noticeDialog.show();
        // Dialling starts only on confirm. The phone parameter is captured by the lambda, so later
        // field changes do not affect it.
        noticeDialog.setOnConfirmListener(() -> callPhone(phone));
    }
    //电话回访 拨打电话
    private void callPhone(String phone) {
        // Thin wrapper kept so the dialog code does not build intents itself.
        startDialIntent(phone);
    }
    //电话回访2 拨号
    private void startDialIntent(String phone) {
        // An empty or null number returns silently without any feedback.
        if (TextUtils.isEmpty(phone)) return;
        // ACTION_CALL places the call directly, without the dialer's confirmation step. It needs
        // the CALL_PHONE runtime permission, and without it startActivityForResult throws
        // SecurityException, which the catch below absorbs.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // Request code 10 has no branch in this class's onActivityResult, so no record fetch
        // follows a call made this way.
        try {
            startActivityForResult(intent, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //电话回访2 播放录音
    private void playRecording(ImageView imageView, String RUrl) {
        // Toggles the shared singleton player. It pauses when something is playing and otherwise
        // plays RUrl from the start. The icon is set at once, and the listener keeps it in step
        // with later state changes.
        if (TextUtils.isEmpty(RUrl)) {
            Toast.makeText(context, "没有录音文件", Toast.LENGTH_SHORT).show();
            return;
        }
        // The instance is stored in the field so stopAudio can tell that this screen has used the
        // player.
        audioPlayer = AudioPlayer.getInstance();
        // The player is global, so this may pause audio started elsewhere. Each click also
        // replaces the single state listener with one bound to this imageView.
        if (audioPlayer.isPlaying()) {
            //正在播放则暂停+修改图标
            imageView.setImageResource(R.mipmap.icon_stop);
            audioPlayer.pause();
        } else {
            //未在播放则开始播放+修改图标
            imageView.setImageResource(R.mipmap.icon_play);
            audioPlayer.play(RUrl);
        }
        //播放状态变化时更新图标
        audioPlayer.setOnPlayStateListener(isPlay -> updatePlayIcon(imageView, isPlay));
    }
    //电话回访2 录音播放时候的图标变更
    private static void updatePlayIcon(ImageView imageView, boolean isPlay) {
        // Static, so it holds no reference to the activity beyond the view it is given. While
        // playing it shows icon_play, otherwise icon_stop.
        if (isPlay) {
            imageView.setImageResource(R.mipmap.icon_play);
        } else {
            imageView.setImageResource(R.mipmap.icon_stop);
        }
    }
    //电话回访2 保存云呼叫通话记录
    public final void saveCallRecord(String phone) {
        // Fetches the cloud call record after a call and updates the recording row and save
        // fields. A successful response clears callFailed and sets recordValue and callKey. A
        // failed status sets callFailed, so the next save shows the retry dialog; a transport
        // error goes only to the base handler and changes nothing here.
        Map<String,Object> map = new HashMap<>();
        // With no stored CloudCallAccessKeyId the phone number serves as the lookup key; otherwise
        // the userData string from the call screen is used.
        if (TextUtils.isEmpty(SpUtils.getString(context,"CloudCallAccessKeyId")))
            map.put("requestUniqueId",phone);
        else
            map.put("requestUniqueId",remark);
        map.put("ndial_type",ndialType);
        map.put("callType",2);
        map.put("userId",customerId);
        String json = new Gson().toJson(map);
        HttpRequest3.with(context)
                .url("/HmcCloud.ThreePartyDockingManagement.Api/HmcCloudCall/AppSaveCalloutCloudCallRecord")
                .jsonMode()
                .params(map)
                .postJson(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<HmcPhoneCallRes> resp1 = new Gson().fromJson(response,new TypeToken<HmcNewBaseRes<HmcPhoneCallRes>>(){}.getType());
                        // A null response body or null data would make the accessors below throw.
                        // The handler relies on the base class to deliver a parsed success
                        // payload.
                        if ("Success".equals(resp1.statusCode)){
                            callFailed = false;
                            recordStatusView.setText("录音未保存");
                            recordStatusView.setTextColor(Color.parseColor("#1A8FFD"));
                            playButton.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(resp1.data.getData().getColumn_text2()))
                                durationView.setText(resp1.data.getData().getColumn_text2());
                            else durationView.setText("0秒");
                            durationView.setVisibility(View.VISIBLE);
                            durationTitleView.setVisibility(View.VISIBLE);

                            // recordUrl is assigned twice from the same column, so the second
                            // assignment has no effect.
                            recordUrl = resp1.data.getData().getColumn_value2();
                            extraValue = resp1.data.getData().getColumn_value1();
                            // Only this path sets recordValue. An upload through uploadCallRecord
                            // leaves it empty, so a later save with isCall set still shows the
                            // retry dialog.
                            recordValue = extraValue;
                            // callKey becomes the record's text1 value. onSave sends it as
                            // rvi_cloudCall_requestUniqueId.
                            callKey = resp1.data.getData().getColumn_text1();
                            recordUrl = resp1.data.getData().getColumn_value2(); // 录音url
                            callTime = resp1.data.getData().getColumn_text2();
                        }else {
                            // Besides the toast, this flag makes onViewClicked route the next save
                            // through showNoRecordDialog.
                            callFailed = true;
                            ToastUtils.show(resp1.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                },json);

    }
    /**
     * Copies a loaded visit into the form and into the fields used for permission checks. Every
     * row named below must exist in the form config, because each view's tag is read without a
     * null check. Rows are filled with a display value and a separate upload value through
     * fillField.
     */
    public final void fillVisitDetail(HmcVisitDetailRes body) {
        visitDetail = body;
        phoneNumber = body.getRvi_tel_decode();
        recordUrl = body.getRvi_vidio();
        // The recording row may be bound before the detail arrives and then show "暂未进行通话". This
        // updates it once a URL is known, guarding against the row not existing yet.
        if (recordStatusView != null && !TextUtils.isEmpty(recordUrl)) {
            recordStatusView.setText("录音已保存");
            recordStatusView.setTextColor(Color.parseColor("#1A8FFD"));
            durationTitleView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            durationView.setText(!TextUtils.isEmpty(callTime) ? callTime : "0秒");
            durationView.setVisibility(View.VISIBLE);
        }
        executeUser = body.getRvi_execute();
        executeTime = body.getRvi_time();
        empId = body.getRvi_emp_id();
        createUserId = body.getH_CreateUserId();
        // Each lookup returns the value view of the row with that field name. The tag on that view
        // is the row's BaseTableBean, which holds its value, upload value and type.
        EditText etCode = (EditText) findValueViewByName("rvi_ctm_code");
        EditText etCustName = (EditText) findValueViewByName("rvi_ctm_name");
        EditText etPhone = (EditText) findValueViewByName("rvi_tel_decode");
        EditText etKpiName = (EditText) findValueViewByName("h_OrganizeId");
        TextView tvVisitDate = (TextView) findValueViewByName("rvi_date");
        TextView tvVisitedWay = (TextView) findValueViewByName("rvi_type");
        TextView tvNextVisitTime = (TextView) findValueViewByName("rvi_next");
        TextView tvVisitStaff = (TextView) findValueViewByName("rvi_emp_id");
        EditText etReturnVisitToken = (EditText) findValueViewByName("rvi_title");
        TextView tvVisitTime = (TextView) findValueViewByName("rvi_time");
        TextView tvRealVisitTime = (TextView) findValueViewByName("rvi_cfmemp_id");
        TextView tvVisitResult = (TextView) findValueViewByName("rvi_status");
        TextView tvFailReason = (TextView) findValueViewByName("rvi_faltype");
        EditText etVisitTime = (EditText) findValueViewByName("rvi_info");
        EditText etRealVisiTime = (EditText) findValueViewByName("rvi_cfminfo");
        BaseTableBean tagEtCode = (BaseTableBean) etCode.getTag();
        BaseTableBean tagEtCustName = (BaseTableBean) etCustName.getTag();
        BaseTableBean tagEtPhone = (BaseTableBean) etPhone.getTag();
        BaseTableBean tagEtKpiName = (BaseTableBean) etKpiName.getTag();
        BaseTableBean tagTvVisitDate = (BaseTableBean) tvVisitDate.getTag();
        BaseTableBean tagTvVisitedWay = (BaseTableBean) tvVisitedWay.getTag();
        BaseTableBean tagTvNextVisitTime = (BaseTableBean) tvNextVisitTime.getTag();
        BaseTableBean tagTvVisitStaff = (BaseTableBean) tvVisitStaff.getTag();
        BaseTableBean tagEtReturnVisitToken = (BaseTableBean) etReturnVisitToken.getTag();
        BaseTableBean tagTvVisitTime = (BaseTableBean) tvVisitTime.getTag();
        BaseTableBean tagTvRealVisitTime = (BaseTableBean) tvRealVisitTime.getTag();
        BaseTableBean tagTvVisitResult = (BaseTableBean) tvVisitResult.getTag();
        BaseTableBean tagTvFailReason = (BaseTableBean) tvFailReason.getTag();
        BaseTableBean tagEtVisitTime = (BaseTableBean) etVisitTime.getTag();
        BaseTableBean tagEtRealVisitTime = (BaseTableBean) etRealVisiTime.getTag();

        fillField(tagEtCode, etCode, body.getRvi_ctm_code(), body.getRvi_ctm_code());
        fillField(tagEtCustName, etCustName, body.getRvi_ctm_name(), body.getRvi_ctm_name());
        // The masked rvi_tel_show is displayed, while the decoded number becomes the upload value.
        fillField(tagEtPhone, etPhone, body.getRvi_tel_show(), body.getRvi_tel_decode());
        fillField(tagEtKpiName, etKpiName, body.getH_OrganizeName(), body.getH_OrganizeId());
        // Only the first ten characters are kept. The value must therefore be empty or at least
        // ten characters long, or substring throws.
        if (!TextUtils.isEmpty(body.getRvi_date())) {
            String visitDate = body.getRvi_date().substring(0, 10);
            fillField(tagTvVisitDate, tvVisitDate, visitDate, visitDate);
        }
        fillField(tagTvVisitedWay, tvVisitedWay, body.getRvi_type_name(), body.getRvi_type());
        if (!TextUtils.isEmpty(body.getRvi_next())) {
            String nextVisitTime = body.getRvi_next().substring(0, 10);
            fillField(tagTvNextVisitTime, tvNextVisitTime, nextVisitTime, nextVisitTime);
        }
        fillField(tagTvVisitStaff, tvVisitStaff, body.getRvi_emp_name(), body.getRvi_emp_id());
        fillField(tagEtReturnVisitToken, etReturnVisitToken, body.getRvi_title(), body.getRvi_title());
        fillField(tagTvVisitTime, tvVisitTime, body.getRvi_time(), body.getRvi_time());
        // An empty confirming-staff id is replaced by the logged-in user's id and name from
        // preferences. This writes into body itself, so visitDetail also shows the defaulted
        // staff.
        if (TextUtils.isEmpty(body.getRvi_cfmemp_id())) {
            body.setRvi_cfmemp_id(SpUtils.getString(getContext(), "USER_ID"));
            body.setRvi_cfmemp_name(SpUtils.getString(getContext(), "USER_NAME"));
        }
        fillField(tagTvRealVisitTime, tvRealVisitTime, body.getRvi_cfmemp_name(), body.getRvi_cfmemp_id());
        fillField(tagTvVisitResult, tvVisitResult, body.getRvi_status_name(), body.getRvi_status());
        fillField(tagTvFailReason, tvFailReason, body.getRvi_faltype(), body.getRvi_faltype());
        fillField(tagEtVisitTime, etVisitTime, body.getRvi_info(), body.getRvi_info());
        fillField(tagEtRealVisitTime, etRealVisiTime, body.getRvi_cfminfo(), body.getRvi_cfminfo());
    }
    /**
     * Keeps the display text in bean.value and the value to submit in bean.uploadValue. Type "1"
     * rows are EditTexts and all other types TextViews, so the view passed in must match the
     * bean's type or the cast throws.
     */
    public final void fillField(BaseTableBean bean, View tag, String value, String uploadValue) {
        bean.value = value;
        bean.uploadValue = uploadValue;
        if ("1".equals(bean.type)) {
            EditText et = (EditText) tag;
            et.setText(value);
            // For the phone row, security mode "2" together with permission "Y" shows the decoded
            // number. For example, a masked value with uploadValue set to the full number ends up
            // showing the full number.
            if ("rvi_tel_decode".equals(bean.name) && TextUtils.equals("2", ((CustomerInfoPresenter4)presenter).mobileSecurityType) && TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
                et.setText(uploadValue);
            }
        } else {
            TextView tv = (TextView) tag;
            tv.setText(value);
        }
    }
    /**
     * GETs one visit with the id as a query parameter. Only a "Success" status fills the form; any
     * other status just shows the server message.
     */
    public void loadVisitDetail(String id) {
        HttpRequest3.with(getContext())
                .queryMode()
                .addParam("Id", id)
                .url("/HmcCloud.Declaration.Api/Rvinfo/DetailRvinfoForApp")
                .get(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<HmcVisitDetailRes> resp = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcVisitDetailRes>>() {
                        }.getType());
                        if ("Success".equals(resp.statusCode)) {
                            fillVisitDetail(resp.data);
                        } else {
                            ToastUtils.show(resp.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Runs after the base class has built the form rows, so row views can now be looked up by
     * name. Add mode pre-fills the four customer rows from the intent data; edit mode fetches the
     * detail, which fills all rows when it arrives.
     */
    @Override
    public void onFormConfigLoaded(String codes) {
        super.onFormConfigLoaded(codes);
        //默认隐藏键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The keyboard is kept hidden even when an EditText gets focus during layout.
        if (hasChanged) {
            EditText etCode = (EditText) findValueViewByName("rvi_ctm_code");
            EditText etCustName = (EditText) findValueViewByName("rvi_ctm_name");
            EditText etPhone = (EditText) findValueViewByName("rvi_tel_decode");
            TextView etKpiName = (TextView) findValueViewByName("h_OrganizeId");

            BaseTableBean tagEtCode = (BaseTableBean) etCode.getTag();
            BaseTableBean tagEtCustName = (BaseTableBean) etCustName.getTag();
            BaseTableBean tagEtPhone = (BaseTableBean) etPhone.getTag();
            BaseTableBean tagEtKpiName = (BaseTableBean) etKpiName.getTag();
            //数据填充
            fillField(tagEtCode, etCode, ctmCode, ctmCode);
            fillField(tagEtCustName, etCustName, ctmName, ctmName);
            // The row shows the masked number, while the raw number is kept as the upload value,
            // so the save sends the full number.
            fillField(tagEtPhone, etPhone, PhoneValidator.mask(phone), phone);
            fillField(tagEtKpiName, etKpiName, SpUtils.getString(context, "KPI_MZ_NAME"), SpUtils.getString(context, "KPI_MZ"));
        } else {
            // visitId keeps its previous value when there is no list row. The detail request then
            // uses that value, which is null unless something set it.
            if (visitListBean != null) {
                visitId = visitListBean.getH_Id();
            }
            loadVisitDetail(visitId);
        }

    }

    /**
     * Customer search results are not used on this screen.
     */
    @Override
    public void onCustomersLoaded(int position, List<NewCustDialogBean.DataBean> data) {
    }

    /**
     * Builds the phone row and decides whether the number appears masked or in full. Without
     * permission "Y" the number is always masked. With it, focusing reveals the number and leaving
     * the row re-masks it; security mode "1" adds an eye toggle and mode "2" shows the number in
     * full. Add mode works from the phone field, edit mode from visitDetail.
     */
    @Override
    public void bindPhoneItem(BaseTableBean bean, int position) {
        new StringBuilder().append("setMobileEtStyle: -------------7222---------").append(phone);
        // 创建手机号字段并绑定
        View itemView = createItemView(bean.type, position);
        // createItemView may return null, in which case no phone row is added at all.
        if (itemView != null) {
            ImageView ivTestPhoneSecret = itemView.findViewById(R.id.iv_view_phone);

            EditText testPhone = itemView.findViewById(R.id.tv_right);
            // Input is limited to 11 characters and to the digits 0-9 only, so a "+" prefix or
            // spaces cannot be typed.
            testPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            testPhone.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
            bindItemView(bean, itemView, testPhone);
            bindClearIcon(bean, itemView, testPhone, position);

            // The permission flag is read once when the row is bound; a later change to it does
            // not rebind the listeners.
            if (TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
                if (hasChanged) {
                    // Skipped entirely for read-only rows, so those keep whatever text they were
                    // given.
                    testPhone.setOnFocusChangeListener((v, hasFocus) -> {
                        if (!bean.readOnly) {
                            if (hasFocus) {
                                // Text containing "***" is treated as masked and swapped for the
                                // real number. This depends on the mask format from
                                // PhoneValidator.mask.
                                if (testPhone.getText().toString().contains("***"))
                                    testPhone.setText(phone);
                                if (ivTestPhoneSecret.getVisibility() == View.VISIBLE)
                                    ivTestPhoneSecret.setVisibility(View.GONE);
                            } else {
                                // Only text still equal to the original number is re-masked, so a
                                // number the user has changed stays visible as typed.
                                if (TextUtils.equals(testPhone.getText().toString(), phone)) {
                                    testPhone.setText(PhoneValidator.mask(phone));
                                }
                                // The eye icon is hidden while the row has focus and shown again
                                // on blur, but only in mode "1".
                                if (TextUtils.equals("1", ((CustomerInfoPresenter4) presenter).mobileSecurityType)) {
                                    ivTestPhoneSecret.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                    if (TextUtils.equals("1", ((CustomerInfoPresenter4) presenter).mobileSecurityType)) {
                        ivTestPhoneSecret.setVisibility(View.VISIBLE);
                        ivTestPhoneSecret.setOnClickListener(v -> {
                            // Each click flips the shared flag; two taps return the row to masked.
                            passwordVisible = !passwordVisible;

                            // 根据状态设置图标
                            if (passwordVisible) {
                                ivTestPhoneSecret.setImageResource(R.mipmap.icon_show_password); // 显示图标
                            } else {
                                ivTestPhoneSecret.setImageResource(R.mipmap.icon_close_eye); // 隐藏图标
                            }

                            // 切换明文/掩码显示
                            if (passwordVisible) {
                                testPhone.setText(phone);
                                // Each reveal is reported through reportPhoneShow, so repeated
                                // toggling sends one report per reveal.
                                reportPhoneShow();
                            } else {
                                new StringBuilder().append("setMobileEtStyle: ---------5---").append(phone.length());
                                testPhone.setText(PhoneValidator.mask(phone));
                            }

                        });
                    } else if (TextUtils.equals("2", ((CustomerInfoPresenter4) presenter).mobileSecurityType)) {
                        // 明文显示
                        testPhone.setText(phone);
                    }
                } else {
                    // Same focus behaviour as add mode, but the masked and full texts come from
                    // the loaded detail's rvi_tel_show and rvi_tel_decode.
                    testPhone.setOnFocusChangeListener((v, hasFocus) -> {
                        if (!bean.readOnly) {
                            // Before the detail loads, focus changes do nothing, so the row keeps
                            // its bound text.
                            if (visitDetail == null) return;
                            if (hasFocus) {
                                if (testPhone.getText().toString().contains("***"))
                                    testPhone.setText(visitDetail.getRvi_tel_decode());
                                if (ivTestPhoneSecret.getVisibility() == View.VISIBLE)
                                    ivTestPhoneSecret.setVisibility(View.GONE);
                            } else {
                                if (TextUtils.equals(testPhone.getText().toString(), visitDetail.getRvi_tel_decode())) {
                                    testPhone.setText(visitDetail.getRvi_tel_show());
                                }
                                if (TextUtils.equals("1", ((CustomerInfoPresenter4) presenter).mobileSecurityType)) {
                                    ivTestPhoneSecret.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                    if (TextUtils.equals("1", ((CustomerInfoPresenter4) presenter).mobileSecurityType)) {
                        ivTestPhoneSecret.setVisibility(View.VISIBLE);
                        ivTestPhoneSecret.setOnClickListener(v -> {
                            passwordVisible = !passwordVisible;

                            // 根据状态设置图标
                            if (passwordVisible) {
                                ivTestPhoneSecret.setImageResource(R.mipmap.icon_show_password); // 显示图标
                            } else {
                                ivTestPhoneSecret.setImageResource(R.mipmap.icon_close_eye); // 隐藏图标
                            }

                            // 切换明文/掩码显示
                            if (visitDetail != null) {
                                // While visitDetail is null a click still flips the icon and flag
                                // but leaves the text unchanged, so the icon and text can fall out
                                // of step.
                                if (passwordVisible) {
                                    testPhone.setText(visitDetail.getRvi_tel_decode());
                                    reportPhoneShow();
                                } else {
                                    testPhone.setText(visitDetail.getRvi_tel_show());
                                }
                            }
                        });
                    } else if (TextUtils.equals("2", ((CustomerInfoPresenter4) presenter).mobileSecurityType)) {
                        // A row bound before the detail arrives stays empty here, because nothing
                        // rebinds it after loading.
                        if (visitDetail != null)
                            testPhone.setText(visitDetail.getRvi_tel_decode());
                    }
                }
            } else {
                // Without permission the number is never shown in full and no focus listener is
                // attached.
                if (hasChanged) {
                    testPhone.setText(PhoneValidator.mask(phone));
                } else {
                    if (visitDetail != null)
                        testPhone.setText(visitDetail.getRvi_tel_show());
                }
            }
        }
    }

    private void reportPhoneShow() {
        // Reports one phone-number reveal to the analytics endpoint with the customer id, a fixed
        // remark and the current time. Nothing is done with the response beyond the base handler.
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("operateRemark", "回访管理App");
        map.put("operateTime", DateUtils.nowDateTime());
        String json = new Gson().toJson(map);
        HttpRequest3.with(context)
                .url("/HmcCloud.ThreePartyDockingManagement.Api/DataAnalytics/CustomerPhoneShowAnalytics")
                .bodyMode()
                .postJson(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);
    }


    /**
     * Starts a call for a number shown on the form. In edit mode it first refuses when the visit
     * belongs to someone else or is locked. The call-centre type then picks the route: HuiWang
     * with complete config opens HmcCallActivity for request 112, and every other case goes
     * through the confirm dialog.
     */
    @Override
    public void dialNumber(String tvTips, String number) {
        // With no OtherAuthority stored, parseObject is expected to give null. Both edit-mode
        // checks are then skipped and dialling is allowed.
        HmcRolePermissionRes otherAuthority = JsonUtils.parseObject(SpUtils.getString(context, "OtherAuthority"), HmcRolePermissionRes.class);
        // Refusal needs both ids to be denied; if the user matches either the executing staff or
        // the creator, the call goes ahead.
        if (!hasChanged && otherAuthority != null)
            if (presenter.isEditDenied(empId, otherAuthority.writeOtherRvinfo) &&
                    presenter.isEditDenied(createUserId, otherAuthority.writeOtherRvinfo)) {
                ToastUtils.show("不允许修改他人的回访");
                return;
            }
        // A locked visit returns with no message from this method.
        if (!hasChanged && otherAuthority != null && presenter.isRevisitLocked(executeUser, executeTime))
            return;
        String callCenterType = SpUtils.getString(context, "call_center_type");
        // RTong and unrecognised types share the same confirm-dialog path.
        if (TextUtils.equals(callCenterType, CallSystemType.RTong.code)) {
            showCallChoiceDialog(number, number);
        } else if (TextUtils.equals(callCenterType, CallSystemType.HuiWang.code)) {
            if (CallConfig.isCallConfigComplete(context)) {
                //电话回访2
                Intent intent = new Intent(context, HmcCallActivity.class);
                // The number is passed as both showPhone and callPhone. The result comes back
                // through onActivityResult with request code 112.
                intent.putExtra("ctmName", ctmName);
                intent.putExtra("showPhone", number);
                intent.putExtra("callPhone", number);
                intent.putExtra("sex", sex);
                startActivityForResult(intent, 112);
            } else showCallChoiceDialog(number, number);
        } else {
            showCallChoiceDialog(number, number);
        }
    }

    /**
     * Status selections need no extra handling on this screen.
     */
    public void onStatusSelected(String result) {

    }

    /**
     * Opens the customer detail for the current customerId under the visit module.
     */
    @Override
    public void showInfo() {
        HmcCustomerDetailActivity.start(context, ModuleType.VISIT_TYPE,customerId);
    }

    /**
     * Prepares the screen for another new visit after a save. It clears all call and recording
     * state, switches to add mode, removes every row and reloads the config. The reload makes
     * onFormConfigLoaded pre-fill the rows again with the customer fields still held.
     */
    @Override
    public void startNewVisit() {
        callId = "";
        recordUrl = "";
        callTime = "";
        isPlaying = false;
        extraValue = "";
        callKey = "";
        // Setting add mode before the reload makes the next onFormConfigLoaded take the pre-fill
        // branch, not the detail fetch.
        hasChanged = true;
        getItemContainer().removeAllViews();
        // isDialing is passed as false so the new form is built as a plain entry form.
        presenter.loadFormConfig(false, hasChanged);
    }

    /**
     * Phone edits need no extra handling on this screen.
     */
    public void onPhoneChanged(String original, String current) {

    }

    /**
     * Checks and submits the form. Add mode sends every collected value with a default date,
     * organisation and call keys; edit mode sends only editable fields plus a modifyColumnList
     * naming them. A "Success" reply asks whether to add another visit, posts event 109 and sets
     * RESULT_OK. Failed checks stop with a toast, except a locked visit, which stops silently.
     */
    @Override
    public void onSave(String fromScope) {
        //保存不能为空校验
        if (!hasChanged) {
            // In edit mode the confirming staff must be chosen. The check uses the row's upload
            // value, not its displayed text.
            BaseTableBean baseTableBean = findBeanByName("rvi_cfmemp_id");
            if (baseTableBean != null) {
                Object trimmedText = baseTableBean.uploadValue;
                if (trimmedText == null || "".equals(trimmedText)) {
                    ToastUtils.show("实际回访人员不能为空");
                    return;
                }
            }
            // The visit-situation text is read from the tv_right view inside the row's value view.
            // An empty text blocks the save.
            View viewByName = findValueViewByName("rvi_info");
            if (viewByName != null) {
                TextView editText = viewByName.findViewById(R.id.tv_right);
                if (editText != null && TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.show("回访情况不能为空");
                    return;
                }
            }
        }

        // Nothing is sent when collectFormValues returns null or an empty map.
        if (collectFormValues() != null && collectFormValues().size() > 0) {
            List<String> requiredKeys = new ArrayList<>();
            List<String> hasEditKeys = new ArrayList<>();
            Map<String, Object> formValues = collectFormValues();
            Map<String, Object> editFormValues = new HashMap<>();
            // 遍历表单值，收集可编辑字段
            for (Map.Entry<String, Object> entry : formValues.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                formValues.put(key, value);
                // 根据 key 查找对应的 BaseTableBean
                BaseTableBean baseTableBean = findBeanByName(key);
                // Every collected key must have a matching bean; a key without one makes this
                // lookup null and the field access throws.
                if (baseTableBean.isCanEdit) {
                    // Add mode keeps the whole formValues map and only notes which editable fields
                    // hold a value. Edit mode copies just the editable fields into a separate map.
                    if (hasChanged) {// 新增回访
                        if (baseTableBean.uploadValue != null && !"".equals(baseTableBean.uploadValue))
                            requiredKeys.add(baseTableBean.name);
                    } else {
                        editFormValues.put(key, value);
                        hasEditKeys.add(key);
                    }
                }
            }

            // 提交数据
            if (hasChanged) {// 新增回访提交数据
                //时间补充
                if (formValues.get("rvi_cfmemp_id") != null && !"".equals(formValues.get("rvi_cfmemp_id"))) {
                    // If a confirming staff member is set without a time, the current time is
                    // filled in.
                    if (formValues.get("rvi_time") == null || "".equals(formValues.get("rvi_time"))) {
                        formValues.put("rvi_time", DateUtils.nowDateTime());
                    }
                } else if (formValues.get("rvi_info") != null && !"".equals(formValues.get("rvi_info"))) {
                    // If there is visit text but no staff, the current user becomes the staff, and
                    // rvi_time is left as collected.
                    formValues.put("rvi_cfmemp_id", SpUtils.getString(getContext(), "USER_ID"));
                }

                // The visit date is always set to today, whatever the date row held.
                formValues.put("rvi_date", DateUtils.today());
                formValues.put("h_OrganizeId", orgId);

                // Each cloud key is sent only when non-empty, so a visit saved without a call
                // carries no call fields.
                if (!TextUtils.isEmpty(callKey)) {
                    formValues.put("rvi_cloudCall_requestUniqueId", callKey);
                }
                if (!TextUtils.isEmpty(extraValue)) {
                    formValues.put("rvi_cloudCall_uniqueId", extraValue);
                }

                // The recording URL and duration are attached only when the unique key is present.
                // A URL from a call-id-only launch is therefore not sent.
                if (!TextUtils.isEmpty(extraValue)) { // ！！IMPORTANT 有录音key！！
                    formValues.put("rvi_vidio", recordUrl);
                    formValues.put("rvi_calltime", callTime);
                    requiredKeys.add("rvi_cloudCall_requestUniqueId");
                    requiredKeys.add("rvi_cloudCall_uniqueId");
                    requiredKeys.add("rvi_vidio");
                    requiredKeys.add("rvi_calltime");
                }

            } else {// 编辑回访提交数据
                // The same two checks as dialNumber, repeated here because the form can be saved
                // without dialling.
                HmcRolePermissionRes otherAuthority = JsonUtils.parseObject(SpUtils.getString(context, "OtherAuthority"), HmcRolePermissionRes.class);
                if (otherAuthority != null) {
                    if (presenter.isEditDenied(empId, otherAuthority.writeOtherRvinfo) &&
                            presenter.isEditDenied(createUserId, otherAuthority.writeOtherRvinfo)) {
                        ToastUtils.show("不允许修改他人的回访");
                        return;
                    }
                    if (presenter.isRevisitLocked(executeUser, executeTime))
                        return;
                }
                // The id identifies the record to update. The two validity values are returned
                // unchanged from the list row.
                if (visitListBean != null) {
                    editFormValues.put("h_Id", visitListBean.getH_Id());
                    editFormValues.put("rvi_validdays", visitListBean.getRvi_validdays());
                    editFormValues.put("rvi_validdate", visitListBean.getRvi_validdate());
                }
                //时间补充
                if (editFormValues.get("rvi_cfmemp_id") != null && !"".equals(editFormValues.get("rvi_cfmemp_id"))) {
                    // Same time fill as add mode, but here visit text without a staff member is
                    // rejected instead of defaulted.
                    if (editFormValues.get("rvi_time") == null || "".equals(editFormValues.get("rvi_time"))) {
                        editFormValues.put("rvi_time", DateUtils.nowDateTime());
                    }
                } else if (editFormValues.get("rvi_info") != null && !"".equals(editFormValues.get("rvi_info"))) {
                    ToastUtils.show("实际回访人员不能为空");
                    return;
                }
                // rvi_time is always listed as modified, even when it was not filled in or
                // changed.
                hasEditKeys.add("rvi_time");
                // The same list object is stored, and Gson serializes it only later. Keys appended
                // below are therefore still included in modifyColumnList.
                editFormValues.put("modifyColumnList", hasEditKeys);

                if (!TextUtils.isEmpty(callKey)) {
                    editFormValues.put("rvi_cloudCall_requestUniqueId", callKey);
                }
                if (!TextUtils.isEmpty(extraValue)) {
                    editFormValues.put("rvi_cloudCall_uniqueId", extraValue);
                }

                if (!TextUtils.isEmpty(extraValue)) { // ！！IMPORTANT 有录音key！！
                    editFormValues.put("rvi_vidio", recordUrl);
                    editFormValues.put("rvi_calltime", callTime);
                    hasEditKeys.add("rvi_cloudCall_requestUniqueId");
                    hasEditKeys.add("rvi_cloudCall_uniqueId");
                    hasEditKeys.add("rvi_vidio");
                    hasEditKeys.add("rvi_calltime");
                }
            }
            // 请求参数
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> reqData = new HashMap<>();
            List<Map<String, Object>> dataList = new ArrayList<>();

            if (hasChanged)
                dataList.add(formValues);
            else
                dataList.add(editFormValues);
            //添加数据对象
            reqData.put("dataList", dataList);
            reqData.put("customerId", customerId);

            params.put("reqData", reqData);
            String json = new Gson().toJson(params);
            // The stored token is sent as the Authorization header for this request only.
            String userToken = SpUtils.getString(context, "Authorization");
            HttpRequest3.with(context)
                    .url("/HmcCloud.Declaration.Api/Rvinfo/AddOrEdit")
                    .addHeader("Authorization", userToken)
                    .bodyMode()
                    .postJson(new ApiResultHandler() {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            HmcNewBaseRes body = new Gson().fromJson(response, HmcNewBaseRes.class);
                            if ("Success".equals(body.statusCode)) {
                                ToastUtils.show("保存成功");
                                // Confirm starts a fresh add on the same screen and cancel closes
                                // it. Both the event and RESULT_OK are issued before the user
                                // chooses.
                                NoticeDialog noticeDialog = new NoticeDialog(context);
                                noticeDialog.setDesc("是否继续添加回访");
                                noticeDialog.show();
                                noticeDialog.setOnConfirmListener(() -> {
                                    onContinueAdd();
                                });
                                noticeDialog.setOnCancelListener(this::onFinishActivity);
                                EventBusHelper.postEvent(new EventMessage<>(109));
                                setResult(RESULT_OK);
                            } else {
                                ToastUtils.show(body.message);
                            }
                        }

                        private void onContinueAdd() {
                            startNewVisit();
                        }

                        private void onFinishActivity() {
                            finish();
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                        }
                    }, json);
        }

    }

    @Override
    public void bindTextItem(BaseTableBean baseTableBean, int position) {
        super.bindTextItem(baseTableBean, position);
        // Keeps the mobile row's value in phoneNumber, which the no-record dialog later uses for
        // its retry.
        if ("rvi_mobile".equals(baseTableBean.name))//电话
            phoneNumber = baseTableBean.value;
    }

    /**
     * Handles returns from call screens. Request 730 triggers uploadCallRecord after 1500 ms.
     * Request 112 records the call outcome in the status row and calls saveCallRecord with the
     * returned phone after 5000 ms. Both show the loading dialog while waiting.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 电话回访
        if (requestCode == 730 && resultCode == RESULT_OK){
            // 同步通话记录
            showCallLoading();
            // After this delay uploadCallRecord runs, but it does not dismiss the loading dialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploadCallRecord();
                }
            }, 1500);
        }

        //电话回访 2
        if (requestCode == 112 && resultCode == RESULT_OK && data != null) {
            // Any result with RESULT_OK and data marks isCall, even when the call did not connect.
            String resultPhone = data.getStringExtra("phone");
            isConnect = data.getBooleanExtra("isConnect", false);
            remark = data.getStringExtra("userData");
            isCall = true;
            // If the form has no rvi_status_select row, the status stays unset and only the record
            // fetch follows.
            TextView tvStatus = (TextView) findValueViewByName("rvi_status_select");
            BaseTableBean statusBean = findBeanByName("rvi_status_select");
            List<BaseLevelBean> list = new ArrayList<>();
            if (tvStatus != null && statusBean != null) {
                BaseLevelBean baseLevelBean = new BaseLevelBean();
                // A connected call stores value "USE" and an unanswered one "NON". For example, a
                // connected call makes the row show "接通".
                if (isConnect) {
                    tvStatus.setText("接通");
                    baseLevelBean.text = "接通";
                    baseLevelBean.value = "USE";
                } else {
                    tvStatus.setText("无人接听");
                    baseLevelBean.text = "无人接听";
                    baseLevelBean.value = "NON";
                }
                list.add(baseLevelBean);
                // The upload value is a one-element JSON array of the chosen BaseLevelBean,
                // matching the list format the status picker submits.
                statusBean.uploadValue = new Gson().toJson(list);
            }
            showCallLoading();
            // resultPhone is captured from the result, so the fetch uses the number actually
            // called.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog47.dismissDialog();
                    saveCallRecord(resultPhone);
                }
            }, 5000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped when leaving the screen, so audio does not continue after it is
        // gone.
        stopAudio();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also runs whenever another screen, such as the call screen, covers this one, so playback
        // pauses then too.
        stopAudio();
    }
    /**
     * Pauses the shared player and drops its listener only if this activity has played
     * something, since audioPlayer is set only in playRecording.
     */
    private void stopAudio() {
        if (audioPlayer != null) {
            AudioPlayer.getInstance().pause();
            AudioPlayer.getInstance().setOnPlayStateListener(null);
        }
    }

    /**
     * Intercepts only the save button. For HuiWang with complete call config, a failed record
     * fetch, or a call with no fetched record, opens showNoRecordDialog. Every other click goes to
     * the base handler.
     */
    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_save) {
            String callCenterType = SpUtils.getString(context, "call_center_type");
            // Other call-centre types save directly, because record fetching is used only in the
            // HuiWang flow.
            if (TextUtils.equals(callCenterType, CallSystemType.HuiWang.code) && CallConfig.isCallConfigComplete(context)) {
                if (callFailed){
                    showNoRecordDialog(view);
                }else if (isCall && TextUtils.isEmpty(recordValue)){
                    showNoRecordDialog(view);
                }else
                    super.onViewClicked(view);
            }else
                super.onViewClicked(view);
        }
        else
            super.onViewClicked(view);
    }
    @Override
    public void bindNameItem(BaseTableBean baseBean, int position) {
        super.bindNameItem(baseBean,position);

        // Keeps the customer-name row's value in ctmName, which dialNumber passes to the call
        // screen.
        if ("ctm_name".equals(baseBean.name))//客户姓名
            ctmName = baseBean.value;
    }

    /**
     * Builds the recording row and keeps its views in fields for the response handlers and
     * fillVisitDetail. Edit mode shows either the saved recording with its duration or "暂未进行通话"
     * with the controls hidden. Add mode shows the unsaved state only when a call id or unique key
     * came in at launch.
     */
    @Override
    public void bindImageItem(BaseTableBean bean, int position) {
        super.bindImageItem(bean, position);

        // createItemView is not null-checked here, unlike in bindPhoneItem, so a recording row
        // type must always yield a view.
        View itemView = createItemView(bean.type, position);
        recordStatusView = itemView.findViewById(R.id.tv_right);
        durationView = itemView.findViewById(R.id.tv_duration);
        durationTitleView = itemView.findViewById(R.id.tv_duration_title);
        playButton = itemView.findViewById(R.id.iv_play);
        if (!hasChanged) {
            // When this runs before the detail loads, recordUrl is still the launch extra.
            // fillVisitDetail then updates the row once the detail's URL is known.
            if (!TextUtils.isEmpty(recordUrl)) {
                recordStatusView.setText("录音已保存");
                recordStatusView.setTextColor(Color.parseColor("#1A8FFD"));
                durationTitleView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(callTime)){
                    durationView.setText(callTime);
                }else {
                    durationView.setText("0秒");
                }
                durationView.setVisibility(View.VISIBLE);
            }else {
                recordStatusView.setText("暂未进行通话");
                recordStatusView.setTextColor(Color.parseColor("#666666"));
                durationTitleView.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                durationView.setVisibility(View.GONE);
            }
        } else {
            // Add mode with neither id leaves the row in its layout defaults.
            if (!TextUtils.isEmpty(callId) || !TextUtils.isEmpty(extraValue)) {
                // The launch call id becomes the request key that onSave sends as
                // rvi_cloudCall_requestUniqueId.
                callKey = callId;
                recordStatusView.setText("录音未保存");
                recordStatusView.setTextColor(Color.parseColor("#1A8FFD"));
                durationTitleView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                durationView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(callTime)){
                    durationView.setText(callTime);
                }else {
                    durationView.setText("0秒");
                }
            }
        }
        // The listener reads recordUrl when clicked, so a URL fetched after binding is the one
        // that plays.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playRecording(playButton, recordUrl);
            }
        });

        // The row is added to the form only after its views are captured and configured.
        addItemView(bean, itemView);
    }
}
