/*
 * Builds the visit form for a customer and links a phone call's recording to it. initData reads
 * call state from the launch intent, asks the presenter to load the form rows and, for a connected
 * outgoing call, uploads the call record after 5000 ms. startCall picks a path from the stored
 * call center type: RTong checks line binding and opens NewCallActivity (request code 730,
 * answered by refreshCallRecord), HuiWang with complete config opens CallActivity (code 112,
 * answered by uploadCallRecord), and other cases confirm and dial directly. Both server replies
 * update the recording row that showTableLabel builds, through the shared view fields and callId,
 * uniqueId, requestUniqueId, recordUrl and callTime.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CallActivity;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewBindPhoneInfo;
import com.drarotec.hmapp.refactor.bean.NewCallResponse;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncResult;
import unnamed.AudioPlayer;
import unnamed.CallConfig;
import unnamed.JsonCallback;
import unnamed.HttpRequest;
import unnamed.LoadingDialog;
import unnamed.ModuleType;
import unnamed.NoticeDialog;
import unnamed.PostRequest;
import unnamed.RequestParams;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.EventBusHelper;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewAddVisitActivity extends NewBaseVisitActivity {
    public String visitSex;
    public String callId;
    public String customerName;
    public ImageView playButton;
    public String recordUrl = "";
    public TextView durationTitleView;
    public TextView recordStatusView;
    public TextView durationView;
    public String userId = "";
    /**
     * Set only when uploadCallRecord succeeds; onViewClicked reads it to let a HuiWang save
     * through after an outgoing call.
     */
    public String cloudUniqueId;
    /**
     * Set by startCallRecord and cleared when the form resets.
     */
    public boolean callStarted = false;
    public boolean callConnected = false;
    /**
     * True after the server refuses an upload and false after it accepts one; a network error
     * leaves it as it was.
     */
    public boolean recordSaveFailed = false;
    /**
     * True when the intent says so or when CallActivity returns OK; with an empty cloudUniqueId it
     * makes save ask for the record first.
     */
    public boolean outgoingCall;
    public int ndialType = 0;
    /**
     * Stays null until playOrStopRecord runs; releasePlayer uses it only to tell whether this
     * screen ever played.
     */
    public AudioPlayer audioPlayer;
    public String callTime;
    /**
     * Created once by startLoading, so every network callback dismisses the same dialog it opened.
     */
    public LoadingDialog loadingDialog18;
    public String phoneNumber2;


    @Override
    public void initData() {
        isCalling = true;

        visitSex = getIntent().getStringExtra("sex");

        callId = getIntent().getStringExtra("callId");
        // Held for uploadCallRecord, which sends it as requestUniqueId when a CloudCallAccessKeyId
        // is stored.
        lastPhoneNumber = getIntent().getStringExtra("userData");
        recordUrl = getIntent().getStringExtra("recordUrl");
        callTime = getIntent().getStringExtra("callTime");
        callConnected = getIntent().getBooleanExtra("isConnect", false);
        outgoingCall = getIntent().getBooleanExtra("isCall", false);
        ndialType = getIntent().getIntExtra("ndial_type", 0);
        uniqueId = getIntent().getStringExtra("rvi_cloudCall_uniqueId");
        tvTitle.setText("添加回访");


        // This key is sent with the form load, refresh and upload requests and passed to the
        // customer detail screen.
        userId = App.getBaseInfo().key;

        //是否通话中
        presenter.loadTableData(isDialing, userId, true);


        //接通了 并且是拨打的电话
        if (callConnected && outgoingCall) {
            // The phone extra is read only in this case, because only a connected outgoing call
            // has a record to fetch at start.
            phoneNumber2 = phoneNumber = getIntent().getStringExtra("phone");
            startLoading();
            // The Handler binds to the main looper, so the upload starts on the UI thread 5000 ms
            // later while the loading dialog stays up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploadCallRecord(phoneNumber);
                }
            }, 5000);
        }

    }

    /**
     * The dialog is created lazily and then reused, so repeated calls show the same instance.
     */
    private void startLoading() {
        if (loadingDialog18 == null) {
            loadingDialog18 = new LoadingDialog(context, null);
        }
        loadingDialog18.showWithTimeout();
    }

    /**
     * Only the sex extra is set, so initData reads the other extras as null, false or 0 and
     * schedules no upload.
     */
    public static void launchWithExtra(Activity activity, Class closs, String se) {
        Intent f = new Intent(activity, closs);
        f.putExtra("sex", se);
        activity.startActivity(f);

    }

    /**
     * Playback is released here and in onPause, so audio stops as soon as the screen leaves the
     * foreground.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        releasePlayer();

    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }

    /**
     * 释放播放内存
     */
    private void releasePlayer() {
        if (audioPlayer != null) {
            AudioPlayer.getInstance().pause();
            AudioPlayer.getInstance().setOnPlayStateListener(null);
        }
    }

    /**
     * Only the save button, under HuiWang with complete call config, is held back. Example: after
     * an outgoing call whose upload never succeeded, cloudUniqueId is empty and the dialog opens
     * instead of saving.
     */
    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_save) {
            String centerType = SpUtils.getString(context, "call_center_type");
            if (TextUtils.equals(centerType, CallSystemType.HuiWang.code) && CallConfig.isCallConfigComplete(context)) {
                if (recordSaveFailed) {
                    showNoRecordDialog(view);
                    return;
                }
                if (outgoingCall && TextUtils.isEmpty(cloudUniqueId)) {
                    showNoRecordDialog(view);
                    return;
                }
            }
        }
        super.onViewClicked(view);
    }

    @Override
    public void onInfoClick() {

        // Picks the customer detail screen by the result of isVersionAtLeast with 300.
        if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
            NewCustomerDetailActivity.launch(context, ModuleType.VISIT_TYPE, userId);
        } else {
            CustomerInfoActivity.launch(context, ModuleType.VISIT_TYPE);
        }
    }

    /**
     * Clears the per-call fields before reloading, so the next form's recording row shows no call
     * instead of the last one.
     */
    @Override
    public void saveAndContinue() {
        //释放
        callId = "";
        recordUrl = "";
        callTime = "";
        callStarted = false;
        uniqueId = "";
        requestUniqueId = "";
        //是否通话中
        presenter.loadTableData(isDialing, userId, true);
    }

    @Override
    public void showEmptyView() {
        // Posts the int event 115, then rebuilds the form with the same call-field reset as
        // saveAndContinue.
        EventBusHelper.postIntEvent(115);
        //清空所有
        container.removeAllViews();

        callId = "";
        recordUrl = "";
        callTime = "";
        callStarted = false;
        uniqueId = "";
        requestUniqueId = "";
        //是否通话中
        presenter.loadTableData(isDialing, userId, true);
    }

    /**
     * Builds the recording row and keeps its views in the shared fields that the upload and
     * refresh callbacks later update. With an empty list the row shows no call. Otherwise it shows
     * a saved record, taking recordUrl from the first item only if recordUrl is still empty. A
     * pending callId or uniqueId then overrides that with the unsaved state and callTime.
     */
    @Override
    public void showTableLabel(BaseTableBean baseTableBean, int index) {
        super.showTableLabel(baseTableBean, index);
        View view = getRowView(baseTableBean.type, index);
        recordStatusView = view.findViewById(R.id.tv_right);
        durationView = view.findViewById(R.id.tv_duration);
        durationTitleView = view.findViewById(R.id.tv_duration_title);
        playButton = view.findViewById(R.id.iv_play);
        List<BaseLevelBean> uploadValue = baseTableBean.list;
        if (uploadValue == null || uploadValue.size() == 0) {
            recordStatusView.setText("暂未进行通话");
            recordStatusView.setTextColor(Color.parseColor("#666666"));
            durationTitleView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(recordUrl)) {
                recordUrl = uploadValue.get(0).value;
            }
            recordStatusView.setText("录音已保存");
            recordStatusView.setTextColor(Color.parseColor("#1A8FFD"));
            durationTitleView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(uploadValue.get(0).text)) {
                durationView.setText(uploadValue.get(0).text);
            } else {
                durationView.setText("0秒");
            }
            durationView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(callId) || !TextUtils.isEmpty(uniqueId)) {
            // Copies callId even when only uniqueId is set, so requestUniqueId can end up empty in
            // that case.
            requestUniqueId = callId;
            recordStatusView.setText("录音未保存");
            recordStatusView.setTextColor(Color.parseColor("#1A8FFD"));
            durationTitleView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            durationView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(callTime)) {
                durationView.setText(callTime);
            } else {
                durationView.setText("0秒");
            }
        }
        // The listener reads recordUrl when clicked, so a later upload or refresh changes what
        // plays without rebuilding the row.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playOrStopRecord(playButton, recordUrl);
            }
        });
        addRow(baseTableBean, view);
    }


    /**
     * 播放和停止录音
     */
    private void playOrStopRecord(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "没有录音文件", Toast.LENGTH_SHORT).show();
            return;
        }
        audioPlayer = AudioPlayer.getInstance();
        if (audioPlayer.isPlaying()) {
            imageView.setImageResource(R.mipmap.icon_stop);
            audioPlayer.pause();
        } else {
            imageView.setImageResource(R.mipmap.icon_play);
            audioPlayer.play(url);
        }
        audioPlayer.setOnPlayStateListener(isPlaying -> updatePlayIcon(imageView, isPlaying));
    }

    /**
     * Playing shows icon_play and stopped shows icon_stop, the same mapping as the click branches
     * in playOrStopRecord.
     */
    public static void updatePlayIcon(ImageView imageView, boolean isPlaying) {
        if (isPlaying) {
            imageView.setImageResource(R.mipmap.icon_play);
        } else {
            imageView.setImageResource(R.mipmap.icon_stop);
        }
    }

    @Override
    public void showTableFlag(BaseTableBean baseTableBean, int index) {
        super.showTableFlag(baseTableBean, index);


        // Keeps the customer name so the call screens can receive it as an extra.
        if ("ctm_name".equals(baseTableBean.name)) {
            customerName = baseTableBean.value;
        }

    }

    @Override
    public void showTableAction(BaseTableBean bean, int index) {
        super.showTableAction(bean, index);

        // Keeps the number that the retry in showNoRecordDialog uploads with.
        if ("rvi_mobile".equals(bean.name)) {
            phoneNumber = bean.value;
        }
    }

    /**
     * Empty numbers are ignored. ACTION_CALL dials without the dialer screen, and a failure to
     * start it is printed and shown.
     */
    public final void dialPhone(String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);  //定义Action为"拨号"
        intent.setData(Uri.parse("tel:" + number));  //设置拨号的号码
        try {
            startActivityForResult(intent, 10);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("拨号失败");
        }
    }

    /**
     * Looks up the lines bound to the stored call account. The first bound entry whose telType is
     * not 2 shows the warning and stops the loop. If data is null or no such entry exists, the
     * call starts directly. userData goes on to startCallRecord as its requestUniqueId.
     */
    public final void checkBindAndCall(String userData, String phoneNumber) {
        String readAccount = SpUtils.getString(context, "call_account");
        String url = CallConfig.getServerIp(context) + "/api/Newdiallog/SearchCallNumBindInfo?cno=" + readAccount + "&telType=2";
        PostRequest<String> postRequest = HttpRequest.post(url);
        postRequest.headers("ExampleApp_10000000000", UserDbHelper.getInstance(context).getToken());
        postRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                String json = result.getValue();
                NewBindPhoneInfo phoneInfo = new Gson().fromJson(json, NewBindPhoneInfo.class);
                if (phoneInfo.getData() != null) {
                    for (int i = 0; i < phoneInfo.getData().size(); i++) {

                        NewBindPhoneInfo.DataBean bean = phoneInfo.getData().get(i);
                        if (1 == bean.getIsBind()) {
                            if (2 != bean.getTelType()) {//如果不是APP端
                                showExternalCallWarning(userData, phoneNumber);
                                return;
                            }
                        }
                    }
                }

                startCallRecord(userData, phoneNumber);
            }
        });
    }

    public final void startCallRecord(String requestUniqueId, String phoneNumber) {
        // These fields are set before the call account check, so they keep their values even when
        // the toast stops the launch.
        callStarted = true;
        this.requestUniqueId = requestUniqueId;
        Intent intent = new Intent(context, NewCallActivity.class);
        intent.putExtra("requestUniqueId", requestUniqueId);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("name", customerName);
        if (TextUtils.isEmpty(SpUtils.getString(context, "call_account"))) {
            ToastUtils.show("请先配置云呼叫！");
            return;
        }
        // Result code 730 makes onActivityResult refresh the record after 1500 ms.
        startActivityForResult(intent, 730);
    }

    @Override
    public void showCustomerDialog(int index, List<NewCustDialogBean.DataBean> columnDataList) {

    }

    @Override
    public void startCall(String userData, String phoneNumber) {
        // RTong takes the binding check. HuiWang opens CallActivity only with complete config.
        // Every other case ends in showCallConfirm with the number passed as both arguments, so
        // the dialog text is the number itself.
        String centerType = SpUtils.getString(context, "call_center_type");
        if (TextUtils.equals(centerType, CallSystemType.RTong.code)) {
            checkBindAndCall(userData, phoneNumber);
        } else if (TextUtils.equals(centerType, CallSystemType.HuiWang.code)) {
            if (CallConfig.isCallConfigComplete(context)) {
                Intent intent = new Intent(context, CallActivity.class);
                intent.putExtra("ctmName", customerName);
                intent.putExtra("showPhone", phoneNumber);
                intent.putExtra("callPhone", phoneNumber);
                intent.putExtra("sex", visitSex);
                startActivityForResult(intent, 112);
            } else {
                showCallConfirm(phoneNumber, phoneNumber);
            }
        } else {
            showCallConfirm(phoneNumber, phoneNumber);
        }
    }

    public final void showCallConfirm(String userData, String phoneNumber) {
        // Dialing is allowed only when the stored flag is exactly "Y"; any other value, null
        // included, shows the toast.
        if (!TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
            ToastUtils.show("请在院内系统开启允许查看联系方式!");
            return;
        }
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc(userData);
        noticeDialog.setSureText("呼叫");
        noticeDialog.show();

        // Confirming dials phoneNumber; the userData argument is only the text shown in the
        // dialog.
        noticeDialog.setOnConfirmListener(() -> dialPhone(phoneNumber));
    }

    public final void showExternalCallWarning(String userData, String phoneNumber) {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("在APP端上线后，您的其他端外呼将会下线。 ");
        noticeDialog.setTitle("外呼上线提醒");
        noticeDialog.show();
        // The call starts only after the user confirms; nothing here starts it otherwise.
        noticeDialog.setOnConfirmListener(() -> startCallRecord(userData, phoneNumber));
    }

    /**
     * Sends requestUniqueId and userId in the query string. A state of 0 fills the row as unsaved
     * and maps the columns: value1 to uniqueId, text1 to callId, value2 to recordUrl and text2 to
     * callTime and duration, shown as 0秒 when empty. Any other state shows the server message.
     * cloudUniqueId and recordSaveFailed stay untouched.
     */
    public final void refreshCallRecord() {

        String url = CallConfig.getServerIp(context) + "/api/Newdiallog/SaveCalloutCloudCallRecordAPP?requestUniqueId=" + requestUniqueId + "&userId=" + userId;

        String token = UserDbHelper.getInstance(context).getToken();
        PostRequest<String> postRequest = HttpRequest.post(url);
        postRequest.headers("ExampleApp_10000000000", token);
        postRequest.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> result) {
                super.onError(result);
                loadingDialog18.dismissDialog();
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                String json = result.getValue();
                NewCallResponse response = new Gson().fromJson(json, NewCallResponse.class);

                if (response.getState() == 0) {
                    loadingDialog18.dismissDialog();
                    recordStatusView.setText("录音未保存");
                    recordStatusView.setTextColor(Color.parseColor("#1A8FFD"));
                    playButton.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(response.getData().getColumn_text2())) {
                        durationView.setText("0秒");
                    } else {
                        durationView.setText(response.getData().getColumn_text2());
                    }
                    durationView.setVisibility(View.VISIBLE);
                    durationTitleView.setVisibility(View.VISIBLE);
                    uniqueId = response.getData().getColumn_value1();
                    callId = response.getData().getColumn_text1();
                    recordUrl = response.getData().getColumn_value2();
                    callTime = response.getData().getColumn_text2();
                } else {
                    loadingDialog18.dismissDialog();
                    ToastUtils.show(response.getMessage());
                }
            }
        });

    }

    /**
     * 上传本地通话记录的录音
     */
    public final void uploadCallRecord(String phoneNumber) {

        RequestParams params = new RequestParams();
        if (TextUtils.isEmpty(SpUtils.getString(context, "CloudCallAccessKeyId"))) {
            params.putString("requestUniqueId", phoneNumber);
        } else {
            params.putString("requestUniqueId", lastPhoneNumber);
        }
        params.putInt("ndial_type", ndialType);
        params.putInt("CallType", 2);
        params.putString("userId", userId);

        String token = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context) + "/api/Newdiallog/SaveCalloutCloudCallRecordAPP";
        PostRequest<String> postRequest = HttpRequest.post(url);
        postRequest.params(params);
        postRequest.headers("ExampleApp_10000000000", token);
        postRequest.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> result) {
                super.onError(result);
                if (loadingDialog18 != null) {
                    loadingDialog18.dismissDialog();
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                String json = result.getValue();
                NewCallResponse response = new Gson().fromJson(json, NewCallResponse.class);
                if (loadingDialog18 != null) {
                    loadingDialog18.dismissDialog();
                }
                if (response.getState() == 0) {
                    recordSaveFailed = false;
                    recordStatusView.setText("录音未保存");
                    recordStatusView.setTextColor(Color.parseColor("#1A8FFD"));
                    playButton.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(response.getData().getColumn_text2())) {
                        durationView.setText("0秒");
                    } else {
                        durationView.setText(response.getData().getColumn_text2());
                    }
                    durationView.setVisibility(View.VISIBLE);
                    durationTitleView.setVisibility(View.VISIBLE);
                    recordUrl = response.getData().getColumn_value2();
                    uniqueId = response.getData().getColumn_value1();
                    cloudUniqueId = uniqueId;
                    requestUniqueId = response.getData().getColumn_text1();
                    recordUrl = response.getData().getColumn_value2();
                    callTime = response.getData().getColumn_text2();
                } else {
                    recordSaveFailed = true;
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    /**
     * Offers two choices. The cancel button saves through super.onViewClicked, which skips this
     * class's record checks. The confirm button retries the upload at once with the phoneNumber
     * field.
     */
    public final void showNoRecordDialog(View view) {
        View contentView = View.inflate(context, R.layout.dialog_notice, null);

        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_sure);
        TextView tvContent = contentView.findViewById(R.id.tv_desc);

        tvCancel.setText("取消且保存");
        tvConfirm.setText("继续获取");
        tvContent.setText("暂未获取到通话记录，是否继续获取?");

        Dialog dialog = new Dialog(context);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        int windowWidth = DisplayUtils2.getScreenWidth(context);
        // Width is four fifths of the screen; for example 1080 px gives 1080 * 4 / 5 = 864 px.
        p.width = windowWidth * 4 / 5;

        dialogWindow.setAttributes(p);
        dialog.show();

        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            super.onViewClicked(view);
        });
        contentView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            startLoading();
            uploadCallRecord(phoneNumber);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 730 comes from startCallRecord; the refresh waits 1500 ms behind the loading
        // dialog.
        if (requestCode == 730 && resultCode == Activity.RESULT_OK) {
            //刷新录音
            startLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshCallRecord();
                }
            }, 1500);

        }

        //惠旺电话
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            // With no result data, neither the status nor the upload changes.
            if (data == null) {
                return;
            }
            String phone = data.getStringExtra("phone");
            callConnected = data.getBooleanExtra("isConnect", false);
            //退出去了 标记为也是拨打的电话
            outgoingCall = true;

            lastPhoneNumber = data.getStringExtra("userData");

            //修改通话状态
            TextView statuView = (TextView) findValueView("rvi_status_select");
            BaseTableBean relateBean = findBeanByName("rvi_status_select");
            List<BaseLevelBean> list = new ArrayList<>();
            // Only when the status field exists does it get a one-item list, serialised by Gson
            // into uploadValue: text and value are USE when connected and NON otherwise.
            if (statuView != null && relateBean != null) {
                BaseLevelBean baseLevelBean = new BaseLevelBean();
                if (callConnected) {
                    statuView.setText("接通");
                    baseLevelBean.text = "接通";
                    baseLevelBean.value = "USE";
                } else {
                    statuView.setText("无人接听");
                    baseLevelBean.text = "无人接听";
                    baseLevelBean.value = "NON";
                }
                list.add(baseLevelBean);
                relateBean.uploadValue = (new Gson()).toJson(list);
            }
            startLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Uses the phone returned by CallActivity after the same 5000 ms wait as
                    // initData.
                    uploadCallRecord(phone);
                }
            }, 5000);
        }
    }
}
