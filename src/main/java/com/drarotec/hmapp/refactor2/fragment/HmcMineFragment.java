/*
 * Shows the user's profile screen as a grid whose header holds the user's name, post, staff
 * number, avatar and a row of menu shortcuts, followed by items loaded from the server. initViews
 * builds the menu list, fills the header from the local user store, sets up the grid, starts an
 * authorisation-point query that may warn of a near end date, and registers the scan launcher.
 * Menu visibility changes later through region and server-version checks, each followed by
 * refreshMenu. A scan runs from the menu through the camera permission, the scan result and JSON
 * parsing to a login request.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CallCenterActivity;
import com.drarotec.hmapp.activity.FeedBackActivity;
import com.drarotec.hmapp.activity.OperatingPointActivity;
import com.drarotec.hmapp.activity.QRCodeActivity;
import com.drarotec.hmapp.activity.SetActivity;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.bean.MenuItemBean;
import com.drarotec.hmapp.bean.Mine;
import com.drarotec.hmapp.bean.OperatingPointBean;
import com.drarotec.hmapp.bean.WebLoginCode;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.ScanWebLoginActivity;
import com.drarotec.hmapp.refactor.activity.SelfDeclarationCodeActivity;
import com.drarotec.hmapp.refactor.bean.OperatePointData;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.ui.CircleImageView;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.ui.HeaderGridView;
import com.journeyapps.barcodescanner.ScanContract;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.JsonCallback;
import unnamed.HttpRequest;
import unnamed.DisplayUtils2;
import unnamed.ApiResultHandler;
import unnamed.StringUtils;
import unnamed.NoticeDialog;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.MineAdapter;
import unnamed.AppConfigManager;
import unnamed.SpUtils;
import unnamed.AsyncResult;
import com.journeyapps.barcodescanner.ScanOptions;
import com.journeyapps.barcodescanner.ScanIntentResult;
import unnamed.HttpRequest3;
import unnamed.VersionNoticeDialog;
import unnamed.ScanType;
import unnamed.UserDbHelper;
import unnamed.ScanHelper;

public class HmcMineFragment extends BaseFragment {
    @BindView(R.id.gv)
    HeaderGridView gv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Holds the last list the server returned; each successful load replaces it.
     */
    public List<Mine.DataBean> mineData = null;
    public MineAdapter adapter = null;
    public Bitmap headBitmap = null;
    public CircleImageView headImage = null;
    public UserDbHelper userInfo = null;
    /**
     * SharedPreferences key for the time the end-date reminder was last shown, stored as epoch
     * milliseconds in a string; initViews picks one key per backend so each backend keeps its own
     * record.
     */
    public String tipsKey = "TipsTime";

    /**
     * Registered in initViews and handed to ScanHelper by requestCameraAndScan and
     * startScanCapture, so initViews must run before any scan starts.
     */
    public ActivityResultLauncher<ScanOptions> scanLauncher;
    /**
     * Set to false while a scan-login request is in flight and back to true when the server
     * answers.
     */
    public boolean scanEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_head;
    }

    @Override
    public void initListeners() {
        // A pull gesture runs refreshData11, which shows the spinner and reloads the list.
        swipe.setOnRefreshListener(this::refreshData11);
    }

    public View headerView = null;
    /**
     * The order set in initViews is fixed and other methods reach items by index: 1 is the point
     * query, 2 feedback, 3 scan and 4 the call center, so reordering or inserting items changes
     * which entries those methods show or hide.
     */
    public List<MenuItemBean> menuItems = new ArrayList<>();

    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipe);
        userInfo = UserDbHelper.getInstance(context);
        // Here the preference only picks the scan item's label; onMenuItemClick reads it again to
        // decide between the choice dialog and a direct login scan.
        boolean showUserVerify = SpUtils.getBoolean(context, "wechatVerification");
        menuItems.add(new MenuItemBean("分诊二维码", "menu_fzewm", R.mipmap.mine_qr_code, false));
        menuItems.add(new MenuItemBean("授权点查询", "menu_sqdcx", R.mipmap.icon_operating_point, false));
        menuItems.add(new MenuItemBean("意见反馈", "menu_yjfk", R.mipmap.icon_feedback, true));
        if (showUserVerify) {
            menuItems.add(new MenuItemBean("扫一扫", "menu_smdl", R.mipmap.ic_web_scan, false));
        } else {
            menuItems.add(new MenuItemBean("扫码登录", "menu_smdl", R.mipmap.ic_web_scan, false));
        }
        menuItems.add(new MenuItemBean("呼叫中心", "menu_hjzx", R.mipmap.icon_call_center, true));
        menuItems.add(new MenuItemBean("自助报单码", "menu_zzbdm", R.mipmap.icon_declaration_code, false));
        // Item 3, the scan entry, is forced visible on the new cloud backend.
        if (CallConfig.isNewHmcCloud(context)) {
            menuItems.get(3).setShow(true);
        }

        // The header has to exist before refreshMenu runs, because refreshMenu finds its container
        // and flow layout inside it.
        headerView = View.inflate(context, R.layout.gv_mine_head, null);

        LinearLayout layout = headerView.findViewById(R.id.ll_top);
        TextView tvName = headerView.findViewById(R.id.tv_name);
        TextView tvPositions = headerView.findViewById(R.id.tv_job);
        TextView tvNum = headerView.findViewById(R.id.tv_job_num);
        TextView tvEar = headerView.findViewById(R.id.tv_ear_name);
        headImage = (CircleImageView) headerView.findViewById(R.id.iv_user_head);
        // Top padding equals the status bar height plus the dp_10 dimension, so the header content
        // sits below the status bar.
        layout.setPadding(
                0,
                DisplayUtils2.getStatusBarHeight(context) + (int) (context.getResources().getDimension(R.dimen.dp_10)),
                0, 0);
        headerView.findViewById(R.id.rl_setting).setOnClickListener(this::openSettings);

        // The avatar file path is saved under the user's login name; with no path saved, the
        // bundled default image is used.
        if (TextUtils.isEmpty(SpUtils.getString(context, userInfo.getLgnName()))) {
            headBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mine_user_head);
        } else {
            String path = SpUtils.getString(context, userInfo.getLgnName());
            headBitmap = BitmapFactory.decodeFile(path);
        }
        headImage.setImageBitmap(headBitmap);

        tvName.setText(userInfo.getEmpName());
        tvEar.setText(userInfo.getEarName());
        // An empty post hides its label instead of showing blank text.
        if (TextUtils.isEmpty(userInfo.getPost())) {
            tvPositions.setVisibility(View.GONE);
        } else {
            tvPositions.setText(StringUtils.format(userInfo.getPost()));
        }
        tvNum.setText("工号:" + userInfo.getLgnName());


        // The region rule runs before the first refreshMenu, so hidden items are never added to
        // the header.
        hideMenuForRegion();


        refreshMenu();

        // The header is added as not selectable, so tapping it does not count as a grid item
        // click.
        gv.addHeaderView(headerView, null, false);
        if (DisplayUtils2.isLargeScreen()) {
            gv.setNumColumns(3);
        } else {
            gv.setNumColumns(2);
        }
        adapter = new MineAdapter();
        gv.setAdapter(adapter);

        // The new backend queries the point over the plain API and uses its own reminder key; the
        // old backend uses the legacy interface.
        if (CallConfig.isNewHmc(context)) {
            queryOperatePoint("/api/user/queryPoint");
            tipsKey = "NewTipsName";
        } else {
            tipsKey = "TipsTime";
            queryPointFromServer();
        }

        scanLauncher = registerForActivityResult(
                new ScanContract(),
                result -> onScanResult(result)
        );
    }

    /**
     * Hides the point query, feedback and call center items, but only when the login name is "HK"
     * and the server address matches the one configured value.
     */
    private void hideMenuForRegion() {
        String region = UserDbHelper.getInstance(context).getLgnName();
        String ip = CallConfig.getServerIp(context);
        if ("HK".equals(region) && "http://demosoft.example:16088".equals(ip)) {
            menuItems.get(1).setShow(false);
            menuItems.get(2).setShow(false);
            menuItems.get(4).setShow(false);
        }
    }

    /**
     * Sends a GET request with the user's token header. When the response has state 0 and data,
     * the end date goes through the reminder rule below.
     */
    private void queryOperatePoint(String apiPath) {
        String serverIp = CallConfig.getServerIp(context);
        HttpRequest.get(serverIp + apiPath)
                .headers("DemoSoft_10000000000", UserDbHelper.getInstance(context).getToken())
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> result) {
                        super.onError(result);
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String value = result.getValue();
                        Gson gson = new Gson();
                        OperatePointData res = gson.fromJson(value, OperatePointData.class);
                        if (res.getState() == 0) {
                            if (res.getData() != null) {
                                OperatePointData.DataBean data = res.getData();

                                long date = System.currentTimeMillis();
                                String saveDate = SpUtils.getString(context, tipsKey);
                                // Days from today to the end date; a negative count means the end
                                // date is already past, and no reminder is shown.
                                int saveTime = calcDaysUntil(data.getEndDate());
                                if (saveTime < 0) {
                                    return;
                                }
                                // A reminder is due at exactly 30 or 15 days left and at every
                                // count from 7 down to 0. For example, 30 shows it, 20 does not
                                // and 3 does.
                                if (saveTime == 30 || saveTime == 15 || saveTime <= 7) {
                                    String temDateTimes = "";
                                    if (!TextUtils.isEmpty(saveDate)) {
                                        // Only the first ten characters of the formatted stored
                                        // time and of the current time are compared, so at most
                                        // one reminder is shown per matching prefix.
                                        temDateTimes = DateUtils.formatTimestamp(Long.parseLong(saveDate)).substring(0, 10);
                                    }
                                    String nowDateTime = DateUtils.formatTimestamp(date).substring(0, 10);
                                    // 每天最多提示一次
                                    if (!nowDateTime.equals(temDateTimes)) {
                                        showTimeTipsDialog(data.getEndDate());
                                        // Saving the current time makes any later response with
                                        // the same prefix skip the dialog.
                                        SpUtils.putString(context, tipsKey, date + "");
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Parses today's date and the end date with the yyyy-MM-dd pattern and divides the millisecond
     * gap by 86,400,000, truncating. For example, an end date 30 days after today gives 30 ×
     * 86,400,000 / 86,400,000 = 30. If either parse fails, length stays 0.
     */
    private int calcDaysUntil(String endDate) {
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = DateUtils.today();
        long length = 0;
        long from = 0;
        long to = 0;
        try {
            Date parse = f.parse(dateString);
            from = parse.getTime();
            parse = f.parse(endDate);
            to = parse.getTime();
            length = (to - from) / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) length;
    }

    /**
     * Starts the spinner before loading; loadData stops it on success and on error.
     */
    private void refreshData11() {
        SwipeRefreshUtil.startRefresh(swipe);
        loadData();
    }

    /**
     * 入口
     */
    public void requestCameraAndScan(ScanType type) {

        // 权限判断
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // With camera permission already granted, scanning starts at once.
            ScanHelper.startScan(scanLauncher, type);
        } else {
            // Without the permission, a notice first explains why the camera is needed. Confirming
            // calls startScanCapture, which asks for the permission and then scans. Touching
            // outside does not close this dialog.
            NoticeDialog dialog = new NoticeDialog(context);
            dialog.setTitle("温馨提示");
            dialog.setDesc(" \"云诊助手\"需要开启相机，才可以进行二维码扫描，您是否允许?");
            dialog.setSureText("同意");
            dialog.setCancelable2(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnConfirmListener(() -> startScanCapture(type));
            dialog.show();
        }
    }

    /**
     * Passes the launcher and scan type to ScanHelper, which requests the camera permission and
     * then starts the scan.
     */
    public final void startScanCapture(ScanType type) {
        ScanHelper.requestPermissionAndScan(context, scanLauncher, type);
    }

    /**
     * Old-backend point query. Only the first element of the returned list is checked, against the
     * same reminder rule as queryOperatePoint.
     */
    private void queryPointFromServer() {
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbAuthorizate/queryPoint";
        HttpRequest3.with(context)
                .addHeaders().url(url)
                .get(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        OperatingPointBean bean = JsonUtils.fromJson(result, OperatingPointBean.class);
                        // A response that does not parse, or an empty list, ends the check without
                        // a reminder.
                        if (bean == null) return;
                        if (bean.data != null && bean.data.size() > 0) {
                            OperatingPointBean.DataBean data = bean.data.get(0);

                            long date = System.currentTimeMillis();
                            String saveDate = SpUtils.getString(context, tipsKey);

                            int saveTime = calcDaysUntil(data.endDate);
                            if (saveTime < 0) {
                                return;
                            }
                            if (saveTime == 30 || saveTime == 15 || saveTime <= 7) {
                                String temDateTimes = "";
                                if (!TextUtils.isEmpty(saveDate)) {
                                    temDateTimes = DateUtils.formatTimestamp(Long.parseLong(saveDate)).substring(0, 10);
                                }
                                String nowDateTime = DateUtils.formatTimestamp(date).substring(0, 10);
                                // 每天最多提示一次
                                if (!nowDateTime.equals(temDateTimes)) {
                                    showTimeTipsDialog(data.endDate);
                                    SpUtils.putString(context, tipsKey, date + "");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Strips dots and V/v and compares the result as a number. For example, "V2.4.0" becomes 240
     * and passes, "2.3.9" becomes 239 and fails, and an empty value returns false.
     */
    private Boolean isServiceCodeAtLeast240() {
        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) {
            return false;
        }
        serviceCode = serviceCode.replace(".", "").replace("V", "").replace("v", "");
        return Integer.parseInt(serviceCode) >= 240;
    }

    /**
     * Same stripping as the 240 check, with the threshold at 271. For example, "2.7.1" becomes 271
     * and passes.
     */
    private Boolean isServiceCodeAtLeast271() {
        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) {
            return false;
        }
        serviceCode = serviceCode.replace(".", "").replace("V", "").replace("v", "");
        return Integer.parseInt(serviceCode) >= 271;
    }

    /**
     * Sets the flag and rebuilds the menu so the change shows at once.
     */
    private void onServerVersion(int code, String version) {
        // 显示授权点查询
        if (code >= 210) {
            // This can only show the item; a code below 210 leaves it as initViews and the region
            // rule set it.
            menuItems.get(1).setShow(true);
            refreshMenu();
        }
    }

    /**
     * Launcher callback. A null result does nothing. When contents are empty, the "scanResult"
     * extra of the original intent is used instead; with no original intent nothing happens.
     */
    private void onScanResult(ScanIntentResult result) {
        if (result == null) return;
        String contents = result.getContents();
        new StringBuilder().append("initView: -------71----").append(contents);
        if (TextUtils.isEmpty(contents)) {
            Intent originalIntent = result.getOriginalIntent();
            if (originalIntent != null) {
                String scanResult = originalIntent.getStringExtra("scanResult");
                new StringBuilder().append("initView: -------7----").append(scanResult);
                handleScanResult(scanResult);
            }
        } else {
            handleScanResult(contents);
        }
    }

    private void handleScanResult(String contents) {
        // finishScan runs before any checks, so every outcome, including the error toasts, closes
        // the scan.
        ScanHelper.finishScan(context);
        if (TextUtils.isEmpty(contents)) {
            ToastUtils.show("二维码错误或者没数据");
            return;
        }
        // The code is expected to be JSON carrying a guid. Text that is not JSON is reported as a
        // bad code.
        WebLoginCode data;
        try {
            // The guid field of the parsed object is sent on as the login code.
            data = new Gson().fromJson(contents, WebLoginCode.class);
        } catch (JsonSyntaxException e) {
            ToastUtils.show("二维码错误或者没数据");
            return;
        }
        // Gson returns null for input such as the JSON literal null, and that case ends silently.
        if (data == null) {
            return;
        }
        String code = data.guid;
        sweepCodeLogin(code);
    }

    private void sweepCodeLogin(String code) {

        // Cleared here and set back in onFinish.
        scanEnabled = false;
        HashMap<String, Object> dataMap = new HashMap<>();
        // The same guid is sent as both smGUID and qrCode, with type 0.
        dataMap.put("smGUID", code);
        dataMap.put("qrCode", code);
        dataMap.put("type", 0);
        String jsonData = new Gson().toJson(dataMap);
        String Url = CallConfig.getServerIp(context) + "/HmcCloud.UserService.Api/User/SweepCodeLogin";
        HttpRequest3.with(context)
                .url(Url)
                .asJson()
                .postJson(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        HmcNewBaseRes res = new Gson().fromJson(result, HmcNewBaseRes.class);
                        // The flag is reset before the response is checked, so it is restored
                        // whatever the server says.
                        scanEnabled = true;
                        if (res != null) {
                            // On "Success" the confirm screen opens with the same guid; any other
                            // status shows the server's message, and an unparsable reply shows a
                            // network error toast.
                            if ("Success".equals(res.statusCode)) {
                                Intent intent = new Intent(context, ScanWebLoginActivity.class);
                                intent.putExtra("code", code);
                                startActivity(intent);
                            } else {
                                showMessageDialog(res.message);
                            }
                        } else {
                            ToastUtils.show("网络出错");
                        }
                    }

                    @Override
                    public void onError(Exception result) {
                        super.onError(result);
                    }
                }, jsonData);
    }

    /**
     * Shows a server message; the confirm listener does nothing, so confirming only closes the
     * dialog.
     */
    private void showMessageDialog(String msg) {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc(msg);
        dialog.setTitle("提示");

        dialog.setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
            }
        });
        dialog.show();
    }

    @Override
    public void loadData() {
        // 在加载数据之前进行版本过低判断
        checkServerVersion();

        // The version check runs first, so menu visibility is updated on every load, including
        // pull-to-refresh.
        HttpRequest3.with(context)
                .url("http://www.mineinfo.example/hospinterface/mvc/mine/query")
                .addHeaders()
                .showLoading(false)
                .showError(false)
                .get(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // swipe can be null after the view binding is cleared, hence the check.
                        // The spinner is stopped on both finish and error.
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        Mine mine = JsonUtils.fromJson(result, Mine.class);
                        if (mine != null) {
                            mineData = mine.data;
                            // Old items are cleared only when the new list has entries, so an
                            // empty or null list keeps what is already shown. The adapter is
                            // notified whenever the response parses.
                            if (mineData != null && mineData.size() > 0) {
                                adapter.getData().clear();
                            }
                            if (mineData != null) {
                                adapter.getData().addAll(mineData);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 设置
     *
     * @param view
     */
    private void openSettings(View view) {
        // Request code 1 ties this screen to the logout handling in onActivityResult.
        startActivityForResult(new Intent(context, SetActivity.class), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With an OK result for code 1 the host activity finishes, stored users are cleared and
        // the login screen opens.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                getActivity().finish();
                //退出的时候清楚数据
                UserDbHelper.getInstance(context).clearUsers();
                Intent intent = new Intent(getActivity(), LoginCloudActivity.class);
                getActivity().startActivity(intent);
            }
        } else if (resultCode == 101) {
            // Result 101 reloads the avatar from the path saved under the login name; if the file
            // does not decode, the current image stays.
            String path = SpUtils.getString(context, userInfo.getLgnName());
            headBitmap = BitmapFactory.decodeFile(path);
            if (headBitmap != null) {
                headImage.setImageBitmap(headBitmap);
            }
        }
    }

    /**
     * 根据服务器版本决定是否显示授权点查询
     */
    public void checkServerVersion() {
        // The new backend decides from the stored service code right away; the old backend waits
        // for AppConfigManager to report the server version through the listener.
        if (CallConfig.isNewHmc(context)) {
            if (isServiceCodeAtLeast240()) {
                menuItems.get(1).setShow(true);
                refreshMenu();
            }
        } else {
            AppConfigManager.getInstance().setOnServerVersionListener((code, version) -> onServerVersion(code, version));
        }
    }

    private void showTimeTipsDialog(String time) {
        // Recomputes days left from the end date. 30 gets the yellow style; 15 and any count of 7
        // or fewer get the red style.
        int day = calcDaysUntil(time);
        View dialogView = View.inflate(context, R.layout.dialog_time_tips, null);
        TextView date = dialogView.findViewById(R.id.tv_date);
        TextView tvNumber = dialogView.findViewById(R.id.tv_number);
        ImageView tips = dialogView.findViewById(R.id.iv_tips);
        TextView tvSure = dialogView.findViewById(R.id.tv_sure);
        TextView tvPhone = dialogView.findViewById(R.id.tv_phone);
        tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        date.setText(time);
        tvNumber.setText(day + "");
        if (day == 30) {
            tips.setImageResource(R.mipmap.ic_yellow_tips);
            tvNumber.setTextColor(Color.parseColor("#FF9900"));
            tvSure.setTextColor(Color.parseColor("#FF9900"));
            date.setTextColor(Color.parseColor("#FFC061"));
            date.setBackground(getResources().getDrawable(R.drawable.bg_yellow_tips));
            tvSure.setBackground(getResources().getDrawable(R.drawable.bg_yellow_tips_20));
        } else if (day == 15) {
            tips.setImageResource(R.mipmap.ic_red_tips);
            tvNumber.setTextColor(Color.parseColor("#F14752"));
            tvSure.setTextColor(Color.parseColor("#F14752"));
            date.setTextColor(Color.parseColor("#F14752"));
            date.setBackground(getResources().getDrawable(R.drawable.bg_red_tips));
            tvSure.setBackground(getResources().getDrawable(R.drawable.bg_red_tips_20));
        } else if (day <= 7) {
            tips.setImageResource(R.mipmap.ic_red_tips);
            tvNumber.setTextColor(Color.parseColor("#F14752"));
            tvSure.setTextColor(Color.parseColor("#F14752"));
            date.setTextColor(Color.parseColor("#F14752"));
            date.setBackground(getResources().getDrawable(R.drawable.bg_red_tips));
            tvSure.setBackground(getResources().getDrawable(R.drawable.bg_red_tips_20));
        }
        final Dialog downloadDialog = new Dialog(context);
        downloadDialog.setContentView(dialogView);
        Window dialogWindow = downloadDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 80% of the screen width; for example, 1080 px gives 864 px.
        lp.width = (int) (DisplayUtils2.getScreenWidth(context) * 0.8); //宽高可设置具体大小
        dialogWindow.setAttributes(lp);
        downloadDialog.show();

        dialogView.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            downloadDialog.dismiss();
        });
    }

    /**
     * Rebuilds the menu from scratch each time. Every item gets a view and a click listener, but
     * only items marked shown are added. Large screens put 5 icons per line, others 4.
     */
    private void refreshMenu() {
        LinearLayout container = headerView.findViewById(R.id.container);
        FlowLayout fl = headerView.findViewById(R.id.flow);
        if (DisplayUtils2.isLargeScreen()) {
            fl.setOneLineCount(5);
        } else {
            fl.setOneLineCount(4);
        }

        // Both layouts are emptied first so repeated calls do not stack copies, and the flow
        // layout is then added back to the container.
        container.removeAllViews();
        fl.removeAllViews(); // 清空，避免重复添加
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItemBean item = menuItems.get(i);
            View view = View.inflate(context, R.layout.item_icon_menu, null);
            ImageView icon = view.findViewById(R.id.menu_iv);
            TextView text = view.findViewById(R.id.menu_tv);
            icon.setImageResource(item.getMenuIcon());
            text.setText(item.getMenuName());
            if (item.isShow()) {
                fl.addView(view);
            }
            view.setOnClickListener(view2 -> onMenuItemClick(item, view2));
        }
        container.addView(fl);
    }

    /**
     * Dispatches on the menu code rather than the label, so the scan item behaves the same under
     * either of its two labels.
     */
    public final void onMenuItemClick(MenuItemBean item, View view) {
        if ("menu_fzewm".equals(item.getMenuCode())) {
            //分诊二维码
            Intent intent = new Intent(context, QRCodeActivity.class);
            startActivityForResult(intent, 1);
        } else if ("menu_sqdcx".equals(item.getMenuCode())) {
            //SQD授权点
            startActivity(new Intent(context, OperatingPointActivity.class));
        } else if ("menu_hjzx".equals(item.getMenuCode())) {
            // 呼叫中心
            CallCenterActivity.start(context);
        } else if ("menu_yjfk".equals(item.getMenuCode())) {
            // 意见反馈
            FeedBackActivity.launch(context);
        } else if ("menu_smdl".equals(item.getMenuCode())) {
            // 扫码登录
            boolean showUserVerify = SpUtils.getBoolean(context, "wechatVerification");
            //显示扫码或者扫一扫
            if (showUserVerify) {
                // With the verification preference on, the user chooses between login and verify
                // scans; otherwise the scan goes straight to login.
                showScanTypeDialog();
            } else {
                requestCameraAndScan(ScanType.ScanLogin);
            }
        } else if ("menu_zzbdm".equals(item.getMenuCode())) {
            // 自助报单码

            Boolean legal = isServiceCodeAtLeast271();
            // Opens the declaration-code screen only when the stored service code is 271 or
            // higher; otherwise a version notice is shown.
            if (legal) {
                startActivity(new Intent(context, SelfDeclarationCodeActivity.class));
            } else {
                VersionNoticeDialog dialog = new VersionNoticeDialog(context);
                dialog.show();
            }
        }
    }

    /**
     * A title-less dialog offering two scan types; it closes on back and on an outside touch.
     */
    public final void showScanTypeDialog() {
        final Dialog scanDialog = new Dialog(context);
        scanDialog.setCancelable(true);
        scanDialog.setCanceledOnTouchOutside(true);
        scanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        scanDialog.setContentView(R.layout.dialog_scan);
        LinearLayout llWebLogin = scanDialog.findViewById(R.id.ll_scan_login);
        LinearLayout llScanVerify = scanDialog.findViewById(R.id.ll_scan_verify);
        LinearLayout llWechatLogin = scanDialog.findViewById(R.id.ll_scan_verify);
        Window dialogWindow = scanDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer math keeps four fifths of the width; for example, 1080 × 4 / 5 = 864 px.
        lp.width = DisplayUtils2.getScreenWidth(context) * 4 / 5; //宽高可设置具体大小
        dialogWindow.setAttributes(lp);
        scanDialog.show();
        // Each choice closes the dialog before starting the camera flow with its own scan type.
        llWebLogin.setOnClickListener(v -> onScanLoginChosen(scanDialog, v));
        llScanVerify.setOnClickListener(v -> onScanVerifyChosen(scanDialog, v));
    }

    /**
     * Starts a verification scan through the same permission path as a login scan.
     */
    public final void onScanVerifyChosen(Dialog scanDialog, View v) {
        scanDialog.dismiss();
        requestCameraAndScan(ScanType.ScanVerify);
    }


    /**
     * Starts a login scan; its result goes through handleScanResult and sweepCodeLogin.
     */
    public final void onScanLoginChosen(Dialog scanDialog, View v) {
        // 二维码登录电脑
        scanDialog.dismiss();
        requestCameraAndScan(ScanType.ScanLogin);
    }

}
