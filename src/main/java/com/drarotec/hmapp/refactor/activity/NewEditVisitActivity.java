/*
 * Screen that loads a visit table for the App base-info primary key and adds calling and
 * call-recording handling on top of NewBaseVisitActivity. Row callbacks copy the customer id,
 * name, mobile and cloud-call id from table beans into fields, and the recording row gets a play
 * button driven by the shared AudioPlayer. A call goes to a contact dialog or to CallActivity
 * depending on the stored call-centre type. CallActivity's result sets the status row and, after a
 * delay, posts the call to the server, whose reply fills recordValue, uniqueId, requestUniqueId
 * and the duration. Save clicks are held by a dialog while a HuiWang call failed or left no
 * recordId.
 */
package com.drarotec.hmapp.refactor.activity;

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
import com.drarotec.hmapp.refactor.bean.NewCallResponse;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonCallback;
import unnamed.AudioPlayer;
import unnamed.ModuleType;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest;
import unnamed.NoticeDialog;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.PostRequest;
import unnamed.LoadingDialog;
import unnamed.SpUtils;
import unnamed.AsyncResult;
import unnamed.EventBusHelper;
import unnamed.RequestParams;
import unnamed.UserDbHelper;
import unnamed.ServiceVersionUtils;

public class NewEditVisitActivity extends NewBaseVisitActivity {

    public boolean needReload = false;

    /**
     * 关联的客户编号
     */
    public String customerId;
    public String customerName;
    public String sex;

    public boolean isConnected;//是否接通
    /**
     * Set when CallActivity returns OK; together with an empty recordId it makes onViewClicked
     * show the no-record dialog before saving.
     */
    public boolean hasCallResult;//是否有通话结果
    /**
     * True after an upload reply with a non-zero state and false after a successful one; while
     * true, HuiWang saves are held by the no-record dialog.
     */
    public boolean callFailed = false;
    /**
     * Sent as ndial_type with every upload; this class never assigns it.
     */
    public int ndialType = 0;

    /**
     * Created by showLoading and dismissed by both request callbacks, which expect showLoading to
     * have run first.
     */
    public LoadingDialog loadingDialog24;

    /**
     * 录音时长，服务器返回值
     */
    public String durationText;
    /**
     * These four views are cached by showTableLabel from the recording row and later rewritten by
     * the request callbacks, so those callbacks need that row to have been shown.
     */
    public TextView saveStatusView;
    public TextView durationView;
    public TextView durationTitleView;
    public ImageView playButton;
    /**
     * Recording passed to AudioPlayer.play; it comes from the row's first list entry or from
     * column_value2 of a server reply.
     */
    public String recordValue;
    /**
     * Set only by a successful upload; while it is empty after a call result, onViewClicked holds
     * the save.
     */
    public String recordId;
    public String primaryKey;


    /**
     * Reads the primary key from App base info and the sex extra, then asks the presenter to load
     * the table; the row callbacks below copy the customer id, name, mobile and cloud-call id out
     * of that table as rows are shown.
     */
    @Override
    public void initData() {
        tvTitle.setText("编辑回访");
        primaryKey = App.getBaseInfo().primary_key;
        sex = getIntent().getStringExtra("sex");
        presenter.loadTableData(isDialing, primaryKey, false);
    }

    @Override
    public void showCustomerDialog(int index, List<NewCustDialogBean.DataBean> data) {

    }

    @Override
    public void startCall(String name, String phone) {
        BaseTableBean item = findBeanByName("rvi_cfminfo");
        if (null != item && item.readOnly) {
            ToastUtils.show("该回访内容不可修改!");
            return;
        }

        String call_center_type = SpUtils.getString(context, "call_center_type");
        if (TextUtils.equals(call_center_type, CallSystemType.RTong.code)) {
            showContactDialog(phone, phone);
        } else if (TextUtils.equals(call_center_type, CallSystemType.HuiWang.code)) {
            if (CallConfig.isCallConfigComplete(context)) {
                Intent intent = new Intent(context, CallActivity.class);
                intent.putExtra("ctmName", customerName);
                intent.putExtra("showPhone", phone);
                intent.putExtra("callPhone", phone);
                intent.putExtra("ctm_id", customerId);
                intent.putExtra("sex", sex);
                startActivityForResult(intent, 112);
            } else {
                showContactDialog(phone, phone);
            }
        } else {
            showContactDialog(phone, phone);
        }
    }

    @Override
    public void onInfoClick() {
        // Servers at version 300 or later get the newer detail screen keyed by customerId; older
        // ones get the screen that takes only the module type.
        if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
            NewCustomerDetailActivity.launch(context, ModuleType.VISIT_TYPE, customerId);
        } else {
            CustomerInfoActivity.launch(context, ModuleType.VISIT_TYPE);
        }
    }

    @Override
    public void saveAndContinue() {
        // Clears the recording fields before handing over to NewAddVisitActivity with the sex
        // value and closing this screen.
        recordValue = "";
        durationText = "0秒";
        requestUniqueId = "";
        uniqueId = "";
        launchWithExtra(NewEditVisitActivity.this, NewAddVisitActivity.class, sex);
        finish();
    }

    @Override
    public void showEmptyView() {
        EventBusHelper.postIntEvent(115);
        presenter.loadTableData(isDialing, primaryKey, false);
        needReload = false;
        uniqueId = "";
        requestUniqueId = "";
    }

    @Override
    public void showTableNote(BaseTableBean item, int position, String text) {
        super.showTableNote(item, position, text);
    }

    @Override
    public void showTableAction(BaseTableBean item, int position) {
        // super runs first so the row exists; the matching names then feed customerId for requests
        // and detail launches, phoneNumber for onContinueFetch, and uniqueId.
        super.showTableAction(item, position);
        if ("ctm_code_id".equals(item.name)) {
            customerId = item.value;
        }
        if ("rvi_mobile".equals(item.name)) {
            phoneNumber = item.value;
        }

        if ("rvi_cloudCall_uniqueId".equals(item.name)) {
            uniqueId = item.value;
        }
    }

    @Override
    public void showTableFlag(BaseTableBean item, int position) {
        super.showTableFlag(item, position);
        // customerName is passed to CallActivity as ctmName.
        if ("ctm_name".equals(item.name)) {
            customerName = item.value;
        }
    }

    /**
     * Fills the recording row: a null or empty bean.list shows the not-called state with duration
     * and play hidden; otherwise the first entry's value becomes recordValue and its text the
     * duration, with "0秒" when that text is empty.
     */
    @Override
    public void showTableLabel(BaseTableBean bean, int position) {
        super.showTableLabel(bean, position);
        // 设置录音状态
        View itemView = getRowView(bean.type, position);

        saveStatusView = itemView.findViewById(R.id.tv_right);
        durationView = itemView.findViewById(R.id.tv_duration);
        durationTitleView = itemView.findViewById(R.id.tv_duration_title);
        playButton = itemView.findViewById(R.id.iv_play);
        List<BaseLevelBean> list = bean.list;// 录音文件
        if (null == list || list.size() == 0) {
            saveStatusView.setText("暂未进行通话");
            saveStatusView.setTextColor(Color.parseColor("#666666"));
            durationTitleView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);
        } else {
            recordValue = list.get(0).value;
            saveStatusView.setText("录音已保存");
            saveStatusView.setTextColor(Color.parseColor("#1A8FFD"));
            durationTitleView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(list.get(0).text)) {
                durationView.setText(list.get(0).text); // 录音的时间
            } else {
                durationView.setText("0秒"); // 录音的时间
            }
            durationView.setVisibility(View.VISIBLE);
        }

        // The listener reads recordValue at click time, so a later server update plays the new
        // recording without rebinding.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayRecord(NewEditVisitActivity.this, playButton, recordValue);
            }
        });
        addRow(bean, itemView);
    }

    private void startDialIntent(String phone) {
        // An empty number does nothing. If ACTION_CALL fails, the error is logged and a toast is
        // shown, and no branch in onActivityResult handles code 10.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL dials the tel: URI directly and needs the CALL_PHONE permission.
        intent.setData(Uri.parse("tel:" + phone));
        try {
            startActivityForResult(intent, 10);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("拨号失败");
        }
    }

    private void requestRecordDetail() {
        // Reads the ids at call time and sends them as query parameters with no body; for example
        // requestUniqueId "abc" and customerId "42" give ...?requestUniqueId=abc&userId=42 on the
        // same endpoint the upload posts to.
        String requestId = requestUniqueId;
        String ctmCodeId = customerId;
        String url = CallConfig.getServerIp(context)
                + "/api/Newdiallog/SaveCalloutCloudCallRecordAPP?requestUniqueId=" + requestId + "&" + "userId=" + ctmCodeId;
        String token = UserDbHelper.getInstance(context).getToken();
        PostRequest postRequest = HttpRequest.post(url);
        postRequest.headers("AppToken_10000000000", token).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> result) {
                super.onError(result);
                loadingDialog24.dismissDialog();
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String value = response.getValue();
                NewCallResponse resultBean = new Gson().fromJson(value, NewCallResponse.class);
                // State 0 means success; any other state dismisses the loading dialog, shows the
                // server message and leaves all fields as they were.
                if (resultBean.getState() != 0) {
                    loadingDialog24.dismissDialog();
                    ToastUtils.show(resultBean.getMessage());
                    return;
                }

                loadingDialog24.dismissDialog();
                saveStatusView.setText("录音未保存");
                saveStatusView.setTextColor(Color.parseColor("#1A8FFD"));
                playButton.setVisibility(View.VISIBLE);
                // On success the reply columns map as column_value2 to recordValue, column_value1
                // to uniqueId, column_text1 to requestUniqueId and column_text2 to the duration
                // text. recordId and callFailed are not touched here, so the save check sees the
                // same values as before.
                if (!TextUtils.isEmpty(resultBean.getData().getColumn_text2())) {
                    durationView.setText(resultBean.getData().getColumn_text2());
                } else {
                    durationView.setText("0秒");
                }
                durationView.setVisibility(View.VISIBLE);
                durationTitleView.setVisibility(View.VISIBLE);
                recordValue = resultBean.getData().getColumn_value2();
                uniqueId = resultBean.getData().getColumn_value1();
                requestUniqueId = resultBean.getData().getColumn_text1();

                recordValue = resultBean.getData().getColumn_value2();
                durationText = resultBean.getData().getColumn_text2();

            }
        });
    }

    /**
     * Posts the finished call as form parameters. requestUniqueId is the phone argument when no
     * CloudCallAccessKeyId is stored, otherwise the userData extra from CallActivity kept in
     * lastPhoneNumber; CallType is always 2.
     */
    private void uploadCallRecord(final String phone) {
        RequestParams params = new RequestParams();
        if (TextUtils.isEmpty(SpUtils.getString(context, "CloudCallAccessKeyId"))) {
            params.putString("requestUniqueId", phone);
        } else {
            params.putString("requestUniqueId", lastPhoneNumber);
        }
        params.putInt("ndial_type", ndialType);
        params.putInt("CallType", 2);

        params.putString("userId", customerId);

        PostRequest request = HttpRequest.post(CallConfig.getServerIp(context) + "/api/Newdiallog/SaveCalloutCloudCallRecordAPP");
        request.params(params).headers("AppToken_10000000000", UserDbHelper.getInstance(context).getToken())
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> response) {
                        String value = response.getValue();
                        NewCallResponse resultBean = new Gson().fromJson(value, NewCallResponse.class);
                        // Dismissed before the state check so both outcomes close the dialog.
                        loadingDialog24.dismissDialog();
                        if (resultBean.getState() == 0) {
                            // Success clears callFailed and copies uniqueId into recordId, which
                            // lets the next save pass onViewClicked.
                            callFailed = false;
                            saveStatusView.setText("录音未保存");
                            saveStatusView.setTextColor(Color.parseColor("#1A8FFD"));
                            playButton.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(resultBean.getData().getColumn_text2())) {
                                durationView.setText(resultBean.getData().getColumn_text2());
                            } else {
                                durationView.setText("0秒");
                            }
                            durationView.setVisibility(View.VISIBLE);
                            durationTitleView.setVisibility(View.VISIBLE);
                            recordValue = resultBean.getData().getColumn_value2();
                            uniqueId = resultBean.getData().getColumn_value1();
                            recordId = uniqueId;
                            requestUniqueId = resultBean.getData().getColumn_text1();

                            recordValue = resultBean.getData().getColumn_value2();
                            durationText = resultBean.getData().getColumn_text2();

                        } else {
                            // A non-zero state marks the call failed, so the next HuiWang save
                            // shows the no-record dialog.
                            callFailed = true;
                            ToastUtils.show(resultBean.getMessage());
                        }
                    }
                });
    }

    /***********录音控制********************************************************************************************************************************************************/
    public AudioPlayer audioPlayer;

    /**
     * Static forwarders to the private instance methods; the play listener and the delayed
     * runnables in onActivityResult call through them.
     */
    public static void togglePlayRecord(NewEditVisitActivity activity, ImageView playButton, String name) {
        activity.togglePlay(playButton, name);
    }

    public static void saveRecordAfterCall(NewEditVisitActivity activity, String phone) {
        activity.uploadCallRecord(phone);
    }

    public static void refreshRecordStatus(NewEditVisitActivity activity) {
        activity.requestRecordDetail();
    }

    /**
     * Uses the AudioPlayer singleton. A tap while playing pauses and shows icon_stop; otherwise it
     * plays fileName and shows icon_play. The state listener is then set to this button, with the
     * same icon mapping as updatePlayIcon.
     */
    private void togglePlay(final ImageView playButton, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            Toast.makeText(context, "没有录音文件", Toast.LENGTH_SHORT).show();
            return;
        }
        audioPlayer = AudioPlayer.getInstance();
        if (audioPlayer.isPlaying()) {
            playButton.setImageResource(R.mipmap.icon_stop);
            audioPlayer.pause();
        } else {
            playButton.setImageResource(R.mipmap.icon_play);
            audioPlayer.play(fileName);
        }
        audioPlayer.setOnPlayStateListener(playing -> updatePlayIcon(playButton, playing));
    }

    public static void updatePlayIcon(ImageView playButton, boolean playing) {
        if (playing) {
            playButton.setImageResource(R.mipmap.icon_play);
        } else {
            playButton.setImageResource(R.mipmap.icon_stop);
        }
    }

    /**
     * 停止播放
     */
    private void releasePlayer() {
        // audioPlayer is set only once togglePlay has run, so a screen that never played leaves
        // the shared player alone; otherwise it pauses and detaches the listener so it no longer
        // updates this screen's button. Runs on both pause and destroy.
        if (audioPlayer != null) {
            AudioPlayer.getInstance().pause();
            AudioPlayer.getInstance().setOnPlayStateListener(null);
        }
    }


    /************录音控制***********************************************************************************************************************************/

    private void showLoading() {
        // One dialog is created lazily and reused for every later request.
        if (loadingDialog24 == null) {
            loadingDialog24 = new LoadingDialog(context, null);
        }
        loadingDialog24.showWithTimeout();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止播放
        releasePlayer();
    }


    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }

    /**
     * Code 730 with RESULT_OK shows loading and fetches the record detail after 1500 ms. Code 112
     * with RESULT_OK and data reads phone, isConnect and userData, marks hasCallResult, writes the
     * status row when both its view and bean exist, then uploads the call after 2000 ms. Both
     * delays run on a Handler bound to the main looper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 730 && resultCode == RESULT_OK) {
            showLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshRecordStatus(NewEditVisitActivity.this);
                }
            }, 1500);
        }
        if (requestCode == 112 && resultCode == RESULT_OK && data != null) {
            final String phone = data.getStringExtra("phone");
            isConnected = data.getBooleanExtra("isConnect", false);
            lastPhoneNumber = data.getStringExtra("userData");
            hasCallResult = true;

            TextView tableTextView = (TextView) findValueView("rvi_status_select");
            BaseTableBean item = findBeanByName("rvi_status_select");
            List<BaseLevelBean> lists = new ArrayList<>();
            if (!(tableTextView == null || item == null)) {
                BaseLevelBean bean = new BaseLevelBean();
                // This recordValue is the one loaded before this call's upload. The status is "接通"
                // when connected; otherwise it is "无人接听".
                if (isConnected) {
                    tableTextView.setText("接通");
                    bean.text = "接通";
                    bean.value = "USE";
                } else {
                    tableTextView.setText("无人接听");
                    bean.text = "无人接听";
                    bean.value = "NON";
                }
                lists.add(bean);
                // uploadValue holds the one-entry list as JSON, with value USE when connected and
                // NON otherwise.
                item.uploadValue = new Gson().toJson(lists);
            }
            showLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveRecordAfterCall(NewEditVisitActivity.this, phone);
                }
            }, 2000);
        }
    }

    // 点击保存按钮时的拦截处理
    @Override
    public void onViewClicked(View view) {
        // Only save clicks under HuiWang with complete call config are checked. Example:
        // CallActivity returned OK but the upload has not set recordId yet, so the dialog opens
        // instead of saving; other clicks go straight to super.
        if (view.getId() == R.id.tv_save) {// 保存
            // 未获取到通话记录时先弹出提示框
            if (TextUtils.equals(SpUtils.getString(context, "call_center_type"), CallSystemType.HuiWang.code) && CallConfig.isCallConfigComplete(context)) {
                if (callFailed) {
                    showNoRecordDialog(view);
                    return;
                }
                if (hasCallResult && TextUtils.isEmpty(recordId)) {
                    showNoRecordDialog(view);
                    return;
                }
            }
        }
        super.onViewClicked(view);
    }

    /**
     * 未获取到通话记录时的提示框
     */
    private void showNoRecordDialog(View saveView) {
        // The dialog's cancel button saves anyway through the base class, and its confirm button
        // retries the upload.
        final Dialog noticeDialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_notice, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvCancel.setText("取消且保存");
        tvSure.setText("继续获取");
        tvDesc.setText("暂未获取到通话记录，是否继续获取?");

        noticeDialog.setContentView(view);
        Window window = noticeDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is four fifths of the screen; a 1080 px wide screen gives 864 px.
        lp.width = DisplayUtils2.getScreenWidth(context) * 4 / 5;
        window.setAttributes(lp);
        noticeDialog.show();
        window.setBackgroundDrawableResource(R.color.transparent);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelAndSave(noticeDialog, saveView, v));

        view.findViewById(R.id.tv_sure).setOnClickListener(v -> onContinueFetch(noticeDialog, v));
    }

    /**
     * Retries with phoneNumber from the rvi_mobile row; showLoading runs first because the upload
     * callback dismisses the dialog.
     */
    public final void onContinueFetch(Dialog noticeDialog, View v) {
        noticeDialog.dismiss();
        showLoading();
        // 关闭弹出框进行录音文件的处理
        uploadCallRecord(phoneNumber);
    }

    /**
     * saveView is the original save button, so the base class treats this as a plain save click.
     */
    public final void onCancelAndSave(Dialog noticeDialog, View saveView, View v) {
        noticeDialog.dismiss();
        // 直接调用父类的保存，跳过本类的拦截
        super.onViewClicked(saveView);
    }

    public final void dialPhone(String phone) {
        startDialIntent(phone);
    }

    /**
     * 呼叫用户
     *
     * @param needCall 展示联系方式
     * @param callText 拨打的号码
     */
    private void showContactDialog(String needCall, String callText) {
        // Needs the user's flag to equal "Y"; otherwise only a toast is shown. needCall is
        // displayed and callText is dialed on confirm; both callers here pass the same number.
        if (!TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
            ToastUtils.show("请在院内系统开启允许查看联系方式!");
            return;
        }
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc(needCall);
        noticeDialog.setSureText("呼叫");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(() -> dialPhone(callText));
    }
}
