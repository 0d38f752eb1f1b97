/*
 * Drives the "mine" tab: a header grid whose header shows the logged-in user's avatar, name, post
 * and job number plus a row of menu icons, and whose body lists items fetched from a mine-query
 * service. initViews builds the menu list and header, then loadData (also run by pull-to-refresh)
 * refreshes menu visibility and reloads the list. Menu visibility depends on the server kind and
 * its stored version code, and each change rebuilds the icon row. Taps dispatch by menu code to
 * other screens, to the call-center bind checks or to QR scan login, and an authorization-point
 * query may show a once-a-day expiry dialog.
 */
package com.drarotec.hmapp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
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

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CallCenterActivity;
import com.drarotec.hmapp.activity.FeedBackActivity;
import com.drarotec.hmapp.activity.OperatingPointActivity;
import com.drarotec.hmapp.activity.QRCodeActivity;
import com.drarotec.hmapp.activity.SetActivity;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.BindPhoneInfo;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.bean.MenuItemBean;
import com.drarotec.hmapp.bean.Mine;
import com.drarotec.hmapp.bean.OperatingPointBean;
import com.drarotec.hmapp.bean.WebLoginCode;
import com.drarotec.hmapp.refactor.activity.NewCallCenterActivity;
import com.drarotec.hmapp.refactor.activity.ScanWebLoginActivity;
import com.drarotec.hmapp.refactor.activity.SelfDeclarationCodeActivity;
import com.drarotec.hmapp.refactor.bean.NewBindPhoneInfo;
import com.drarotec.hmapp.refactor.bean.OperatePointData;
import com.drarotec.hmapp.ui.CircleImageView;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.ui.HeaderGridView;
import com.journeyapps.barcodescanner.ScanContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfigManager;
import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.MineAdapter;
import unnamed.NoticeDialog;
import unnamed.ScanHelper;
import com.journeyapps.barcodescanner.ScanIntentResult;
import unnamed.ScanType;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.VersionNoticeDialog;
import com.journeyapps.barcodescanner.ScanOptions;

public class MineFragment extends BaseFragment {
    /**
     * Filled by the view binder on bind and set to null on unbind, so it is only usable between
     * those calls.
     */
    @BindView(R.id.gv)
    HeaderGridView gv;
    /**
     * Last list parsed in loadData; may be null.
     */
    public List<Mine.DataBean> mineData = null;
    public MineAdapter adapter = null;
    /**
     * Decoded in initViews and replaced when a result with code 101 arrives.
     */
    public Bitmap headBitmap = null;
    public CircleImageView headImage = null;
    public UserDbHelper userConfig = null;
    /**
     * Bound and cleared like gv; the network callbacks check it for null before stopping the
     * refresh spinner.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Preference key holding the millisecond timestamp of the last expiry dialog; initViews sets
     * "NewTipsName" on new servers and "TipsTime" on old ones, so each server kind keeps its own
     * record.
     */
    public String tipsKey = "TipsTime";
    /**
     * Set false while a scan-login request is running and back to true in its onFinish.
     */
    public boolean scanEnabled = true;
    public View headView = null;
    /**
     * 头部菜单项
     */
    public List<MenuItemBean> menuItems = new ArrayList<>();
    //加载对话框
    public LoadingDialog loadingDialog13;

    /**
     * Registered in initViews, launched from the scan-login menu path, and its results go to
     * onScanResult.
     */
    public ActivityResultLauncher<ScanOptions> scanLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_head;
    }

    // 隐藏测试服务器菜单（仅当用户为HK且服务器为线上测试版时）
    public final void hideTestServerMenus() {
        // Indices 1, 2 and 4 are the query, feedback and call-center items in the order initViews
        // adds them, so this must run after that list is filled; it only ever hides.
        String username = UserDbHelper.getInstance(context).getLgnName();
        String serverIp = CallConfig.getServerIp(context);
        if ("HK".equals(username) && "http://test-server.example:16088".equals(serverIp)) {
            menuItems.get(1).setShow(false);
            menuItems.get(2).setShow(false);
            menuItems.get(4).setShow(false);
        }
    }

    // 构建并显示菜单网格
    public final void buildMenuGrid() {
        LinearLayout container = headView.findViewById(R.id.container);
        FlowLayout flowLayout = headView.findViewById(R.id.flow);

        // 根据显示模式设置菜单项数
        if (DisplayUtils2.isLargeScreen()) {
            // Large screens fit five icons per line, others four.
            flowLayout.setOneLineCount(5);
        } else {
            flowLayout.setOneLineCount(4);
        }

        // Both layouts are cleared first so the grid can be rebuilt after visibility changes
        // without duplicating icons.
        container.removeAllViews();
        flowLayout.removeAllViews();

        // 动态添加菜单项
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItemBean menuItemBean = menuItems.get(i);
            // Every item is inflated and gets a click listener, but only items whose show flag is
            // set are attached, so hidden items have no view on screen.
            View view = View.inflate(context, R.layout.item_icon_menu, null);
            ImageView menuIv = view.findViewById(R.id.menu_iv);
            TextView menuTv = view.findViewById(R.id.menu_tv);
            menuIv.setImageResource(menuItemBean.getMenuIcon());
            menuTv.setText(menuItemBean.getMenuName());
            if (menuItemBean.isShow()) {
                flowLayout.addView(view);
            }
            view.setOnClickListener(v -> onMenuItemClick(menuItemBean, v));
        }
        container.addView(flowLayout);
    }

    // 菜单点击
    public final void onMenuItemClick(MenuItemBean menuItemBean, View view) {
        if ("menu_fzewm".equals(menuItemBean.getMenuCode())) {
            // Uses request code 1, the same code as the settings screen, so an OK result from this
            // screen also reaches the logout branch of onActivityResult.
            startActivityForResult(new Intent(context, QRCodeActivity.class), 1);
        } else if ("menu_sqdcx".equals(menuItemBean.getMenuCode())) {
            startActivity(new Intent(context, OperatingPointActivity.class));
        } else if ("menu_hjzx".equals(menuItemBean.getMenuCode())) {
            // call_center_type picks the backend: for RTong an inactive call center opens the new
            // call-center screen at once, otherwise the bind check for the server kind runs first;
            // HuiWang and any other or missing value open the older call-center screen.
            String callCenterType = SpUtils.getString(context, "call_center_type");
            if (TextUtils.equals(callCenterType, CallSystemType.RTong.code)) {
                if (!CallConfig.isCallCenterActive(context)) {
                    NewCallCenterActivity.start(context);
                } else if (CallConfig.isNewHmc(context)) {
                    checkCallNumberBind();
                } else {
                    checkCallTelsAndCall();
                }
            } else if (TextUtils.equals(callCenterType, CallSystemType.HuiWang.code)) {
                CallCenterActivity.start(context);
            } else {
                CallCenterActivity.start(context);
            }
        } else if ("menu_yjfk".equals(menuItemBean.getMenuCode())) {
            FeedBackActivity.launch(context);
        } else if ("menu_smdl".equals(menuItemBean.getMenuCode())) {
            // Scan login acts only on new servers; on others the tap does nothing.
            if (CallConfig.isNewHmc(context)) {
                // 0 is PackageManager.PERMISSION_GRANTED, so with camera access granted the
                // scanner opens directly.
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
                    ScanHelper.launch(scanLauncher, ScanType.ScanLogin);
                } else {
                    // 未授权相机时先提示，确认后再申请
                    NoticeDialog noticeDialog = new NoticeDialog(context);
                    noticeDialog.setTitle("温馨提示");
                    noticeDialog.setDesc(" \"示例应用\"需要开启相机，才可以进行二维码扫描，您是否允许?");
                    noticeDialog.setSureText("同意");
                    noticeDialog.setCancelable2(false);
                    noticeDialog.setCanceledOnTouchOutside(false);
                    // Confirming hands off to startScanLogin, which launches through
                    // ScanHelper.launchWithPermission.
                    noticeDialog.setOnConfirmListener(this::startScanLogin);
                    noticeDialog.show();
                }
            }
        } else if ("menu_zzbdm".equals(menuItemBean.getMenuCode())) {
            // The self-declaration screen needs a stored server version code of at least 271;
            // otherwise a version notice dialog is shown.
            if (isServiceCodeOver271()) {
                startActivity(new Intent(context, SelfDeclarationCodeActivity.class));
            } else {
                new VersionNoticeDialog(context).show();
            }
        }
    }

    public final void showAlert(String message) {
        // Shows a server message in a notice dialog; the confirm listener adds no action of its
        // own.
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc(message);
        noticeDialog.setTitle("提示");
        noticeDialog.setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Fragment 中点击确认后的空操作
            }
        });
        noticeDialog.show();
    }


    @Override
    public void initListeners() {
        // Pull-to-refresh runs onRefreshSwipe, which reloads through loadData.
        swipe.setOnRefreshListener(this::onRefreshSwipe);
    }

    public final int daysUntilDate(String endTime) {
        // Both dates are parsed as yyyy-MM-dd, so the result is whole days from DateUtils.today to
        // endTime: an end date 30 days ahead gives 30*86400000 ms / 86400000 = 30, today gives 0,
        // a past date gives a negative count, and an unparseable date also gives 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int day = 0;
        String today = DateUtils.today();

        try {
            Date date1 = sdf.parse(today);
            Date date2 = sdf.parse(endTime);
            // 比较日期
            Long time1 = date1.getTime();
            Long time2 = date2.getTime();
            Long diff = time2 - time1;
            // Integer division truncates toward zero.
            day = (int) (diff / (1000 * 60 * 60 * 24));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return day;
    }

    public final void showExpireDialog(String endTime) {
        // Holds the day count from daysUntilDate in a one-element array.
        final int[] detail = {0};
        detail[0] = daysUntilDate(endTime);
        View view = View.inflate(context, R.layout.dialog_time_tips, null);
        TextView date = view.findViewById(R.id.tv_date);
        TextView number = view.findViewById(R.id.tv_number);
        ImageView imageView = view.findViewById(R.id.iv_tips);
        TextView textView = view.findViewById(R.id.tv_sure);
        TextView textView1 = view.findViewById(R.id.tv_phone);
        textView1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        date.setText(endTime);
        number.setText(detail[0] + "");
        // Exactly 30 days uses the yellow style; exactly 15, or 7 and fewer, use the red style;
        // any other count keeps the layout's default look.
        if (detail[0] == 30) {
            imageView.setImageResource(R.mipmap.ic_yellow_tips);
            number.setTextColor(Color.parseColor("#FF9900"));
            textView.setTextColor(Color.parseColor("#FF9900"));
            date.setTextColor(Color.parseColor("#FFC061"));
            date.setBackground(getResources().getDrawable(R.drawable.bg_yellow_tips));
            textView.setBackground(getResources().getDrawable(R.drawable.bg_yellow_tips_20));
        } else if (detail[0] == 15) {
            imageView.setImageResource(R.mipmap.ic_red_tips);
            number.setTextColor(Color.parseColor("#F14752"));
            textView.setTextColor(Color.parseColor("#F14752"));
            date.setTextColor(Color.parseColor("#F14752"));
            date.setBackground(getResources().getDrawable(R.drawable.bg_red_tips));
            textView.setBackground(getResources().getDrawable(R.drawable.bg_red_tips_20));
        } else if (detail[0] <= 7) {
            imageView.setImageResource(R.mipmap.ic_red_tips);
            number.setTextColor(Color.parseColor("#F14752"));
            textView.setTextColor(Color.parseColor("#F14752"));
            date.setTextColor(Color.parseColor("#F14752"));
            date.setBackground(getResources().getDrawable(R.drawable.bg_red_tips));
            textView.setBackground(getResources().getDrawable(R.drawable.bg_red_tips_20));
        }

        final Dialog dd = new Dialog(context);
        dd.setContentView(view);

        Window window = dd.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog takes 80% of the screen width, e.g. 864 px on a 1080 px wide screen.
        params.width = (int) (DisplayUtils2.getScreenWidth(context) * 0.8);
        window.setAttributes(params);

        dd.show();

        // The confirm text closes the dialog through dismissDialog.
        view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> dismissDialog(dd, view1));
    }

    public static void dismissDialog(Dialog dd, View view) {
        dd.dismiss();
    }

    public final void queryOperatePoint(String url) {
        // GETs the given path on the configured server with the user token in a header; only a
        // parsed response with state 0 and non-null data goes on.
        HttpRequest.get(CallConfig.getServerIp(context) + url)
                .header("DemoSoft_10000000000", UserDbHelper.getInstance(context).getToken())
                .execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> c) {
                super.onError(c);
            }

            @Override
            public void onSuccess(AsyncResult<String> c) {
                String json = c.getValue();
                OperatePointData data = JsonUtils.fromJson(json, OperatePointData.class);
                if (data == null) {
                    return;
                }
                if (data.getState() == 0) {
                    if (data.getData() != null) {
                        OperatePointData.DataBean dataBean = data.getData();
                        //现在时间戳
                        long str = System.currentTimeMillis();
                        // The stored value is the millisecond timestamp of the last time the
                        // expiry dialog was shown, or empty if it never was.
                        String time = SpUtils.getString(context, tipsKey);
                        int diff = daysUntilDate(dataBean.getEndDate());
                        // Only 30, 15 or 0 to 7 remaining days lead to a prompt; a negative count
                        // (already expired) shows nothing.
                        if (diff < 0) {
                            //到期
                        } else if ((diff == 30) || diff == 15 || diff <= 7) {//剩余30天、15天或7天以内时提示，每天最多提示一次
                            String timeDate = "";
                            if (!TextUtils.isEmpty(time)) {
                                timeDate = DateUtils.formatTimestamp(Long.valueOf(time)).substring(0, 10);
                            }
                            // Compares the first ten characters of the formatted current and
                            // stored timestamps, so the once-a-day rule rests on those characters
                            // being the date; after showing the dialog the current time is stored.
                            if (!DateUtils.formatTimestamp(str).substring(0, 10).equals(timeDate)) {
                                    showExpireDialog(dataBean.getEndDate());
                                    SpUtils.putString(context, tipsKey, str + "");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.init(swipe);
        userConfig = UserDbHelper.getInstance(context);
        //初始化菜单数据
        menuItems.add(new MenuItemBean("分诊二维码", "menu_fzewm", R.mipmap.mine_qr_code, false));
        menuItems.add(new MenuItemBean("授权点查询", "menu_sqdcx", R.mipmap.icon_operating_point, true));
        menuItems.add(new MenuItemBean("意见反馈", "menu_yjfk", R.mipmap.icon_feedback, true));
        menuItems.add(new MenuItemBean("扫码登录", "menu_smdl", R.mipmap.ic_web_scan, false));
        menuItems.add(new MenuItemBean("呼叫中心", "menu_hjzx", R.mipmap.icon_call_center, true));
        menuItems.add(new MenuItemBean("自助报单码", "menu_zzbdm", R.mipmap.icon_declaration_code, false));
        // Item 0 shows only on old servers for a user for whom isFz is true.
        if (!CallConfig.isNewHmc(context) && (userConfig.isFz())) {
            menuItems.get(0).setShow(true);
        }
        //新版服务器显示扫码登录和自助报单码
        if (CallConfig.isNewHmc(context)) {
            menuItems.get(3).setShow(true);
            menuItems.get(5).setShow(true);
        }

        headView = View.inflate(context, R.layout.gv_mine_head, null);
        LinearLayout topView = (LinearLayout) headView.findViewById(R.id.ll_top);
        TextView nameTv = (TextView) headView.findViewById(R.id.tv_name);
        TextView jobTv = (TextView) headView.findViewById(R.id.tv_job);
        TextView jobNumTv = headView.findViewById(R.id.tv_job_num);
        TextView tvEarName = headView.findViewById(R.id.tv_ear_name);
        headImage = (CircleImageView) headView.findViewById(R.id.iv_user_head);
        // Top padding is the status bar height plus dp_10 so the header content sits below the
        // status bar.
        topView.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
        // The avatar file path is stored in preferences with the login name as key; without one
        // the bundled default image is decoded.
        if (TextUtils.isEmpty(SpUtils.getString(context, userConfig.getLgnName()))) {
            headBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mine_user_head);
        } else {
            headBitmap = BitmapFactory.decodeFile(SpUtils.getString(context, userConfig.getLgnName()));
        }
        headImage.setImageBitmap(headBitmap);
        nameTv.setText(userConfig.getEmpName());
        tvEarName.setText(userConfig.getEarName());
        headView.findViewById(R.id.rl_setting).setOnClickListener(view -> openSettings(view));
        // An empty post hides the job line instead of showing blank text.
        if (TextUtils.isEmpty(userConfig.getPost()))
            jobTv.setVisibility(View.GONE);
        else
            jobTv.setText(StringUtils.format(userConfig.getPost()));
        jobNumTv.setText("工号:" + userConfig.getLgnName());

        // Hiding runs before the first build so test-server items are never shown.
        hideTestServerMenus();
        buildMenuGrid();

        gv.addHeaderView(headView, null, false);
        // Large screens use three columns, others two.
        if (DisplayUtils2.isLargeScreen()) {
            gv.setNumColumns(3);
        } else {
            gv.setNumColumns(2);
        }
        adapter = new MineAdapter();
        gv.setAdapter(adapter);
        headImage.setOnClickListener(view -> onHeadClick(view));

        // New servers query the operate-point API and old servers the authorization-point
        // endpoint; both may show the expiry dialog.
        if (CallConfig.isNewHmc(context)) {
            queryOperatePoint("/api/user/queryPoint");
            tipsKey = "NewTipsName";
        } else {
            tipsKey = "TipsTime";
            queryAuthPoint();
        }

        //注册扫码登录
        scanLauncher = registerForActivityResult(new ScanContract(), result -> {
            onScanResult(result);
        });
    }

    // 点击头像不做处理
    private static void onHeadClick(View view) {
    }

    private void openSettings(View view) {
        // Settings opens with request code 1; an OK result logs the user out in onActivityResult.
        Intent intent = new Intent(context, SetActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void loadData() {
        // Menu visibility is refreshed on every load, so pull-to-refresh also picks up a changed
        // server version.
        refreshMenuVisibility();

        // The list comes from a fixed service address rather than the configured server, with
        // loading and error UI turned off.
        HttpRequest3.with(context)
                .url("http://www.mine-service.example/hospinterface/mvc/mine/query")
                .request()
                .showLoading(false).showError(false)
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // The spinner is stopped on both success and error.
                        if (swipe != null)
                            swipe.setRefreshing(false);
                        Mine mine = JsonUtils.fromJson(result, Mine.class);
                        if (mine != null) {
                            mineData = mine.data;
                            // Old items are cleared only when the new list is non-empty, so an
                            // empty or null list leaves the previous items on screen.
                            if (mineData != null && mineData.size() > 0)
                                adapter.getData().clear();
                            if (mineData != null)
                                adapter.getData().addAll(mineData);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                        if (swipe != null)
                            swipe.setRefreshing(false);
                    }
                });

    }

    public final void queryAuthPoint() {
        // Old-server counterpart of queryOperatePoint: takes the first entry of the returned list
        // and applies the same 30, 15, 7-or-fewer day rule with the once-a-day check on tipsKey.
        HttpRequest3.with(context)
                .request()
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbAuthorizate/queryPoint")
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        OperatingPointBean bean = JsonUtils.fromJson(result, OperatingPointBean.class);
                        if (bean == null) {
                            return;
                        }
                        List<OperatingPointBean.DataBean> dataBeans = bean.data;
                        // A missing or empty list ends without any prompt.
                        if (dataBeans == null || dataBeans.size() <= 0) {
                            return;
                        }
                        OperatingPointBean.DataBean dataBean = dataBeans.get(0);
                        //现在时间戳
                        long str = System.currentTimeMillis();
                        String time = SpUtils.getString(context, tipsKey);


                        //剩余30天、15天或7天以内时，判断今天是否已经提示过
                        int diff = daysUntilDate(dataBean.endDate);
                        if (diff < 0) {
                            //到期
                        } else if ( (diff == 30) || diff == 15 || diff <= 7) {//每天最多提示一次
                            String timeDate = "";
                            if (!TextUtils.isEmpty(time)) {
                                timeDate = DateUtils.formatTimestamp(Long.valueOf(time)).substring(0, 10);
                            }
                            if (!DateUtils.formatTimestamp(str).substring(0, 10).equals(timeDate)) {
                                    showExpireDialog(dataBean.endDate);
                                    SpUtils.putString(context, tipsKey, str + "");
                            }
                        }

                    }

                });
    }

    /**
     * 刷新“授权点查询”菜单的显示
     */
    public void refreshMenuVisibility() {
        //新版服务器版本在2.40及以上时显示
        if (CallConfig.isNewHmc(context)) {
            // New servers show the query item from version 2.40 and rebuild the grid at once. Test
            // server hiding is applied again before the rebuild.
            if (isServiceCodeOver240()) {
                menuItems.get(1).setShow(true);
                hideTestServerMenus();
                buildMenuGrid();//重新构建菜单
            }
        } else {
            // Old servers learn their version through AppConfigManager; onServerVersionChanged is
            // registered as the listener and shows item 1 from code 210.
            AppConfigManager.getInstance().setOnServerVersionListener(this::onServerVersionChanged);
        }
    }

    //服务器版本是否不低于2.40
    public final Boolean isServiceCodeOver240() {//eg.v2.40
        // Strips dots and either case of V from the stored service_code and compares the number:
        // "v2.40" becomes 240 and passes, "V2.39" becomes 239 and fails; an empty or missing code
        // gives false.
        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) {
            return false;
        } else {
            serviceCode = serviceCode.replace(".", "");
            serviceCode = serviceCode.replace("V", "");
            serviceCode = serviceCode.replace("v", "");
            int serviceCodeInt = Integer.parseInt(serviceCode);
            if (serviceCodeInt >= 240) {
                return true;
            } else {
                return false;
            }
        }
    }

    public final Boolean isServiceCodeOver271() {//eg.v2.71
        // Same parsing as isServiceCodeOver240 with threshold 271: "v2.71" gives 271 and passes,
        // "v2.70" gives 270 and fails.
        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) {
            return false;
        } else {
            serviceCode = serviceCode.replace(".", "");
            serviceCode = serviceCode.replace("V", "");
            serviceCode = serviceCode.replace("v", "");
            int serviceCodeInt = Integer.parseInt(serviceCode);
            if (serviceCodeInt >= 271) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 服务器版本信息变化回调
     */
    public final void onServerVersionChanged(int code, String version) {
        // Old servers show the query item from code 210, and the grid is rebuilt at once. version
        // is unused.
        if (code >= 210) {
            menuItems.get(1).setShow(true);
            hideTestServerMenus();
            buildMenuGrid();
        }
    }

    /**
     * 下拉刷新回调
     */
    public final void onRefreshSwipe() {
        // Starts the spinner before reloading; loadData's callbacks stop it.
        SwipeRefreshUtil.start(swipe);
        loadData();
    }

    public final void onScanResult(ScanIntentResult result) {
        // A null result is ignored; the scanner's contents are used when present, otherwise the
        // scanResult extra of the returned intent.
        if (result != null) {
            String text = result.getContents();
            if (TextUtils.isEmpty(text)) {
                if (result.getOriginalIntent() != null) {
                    String scanResult = result.getOriginalIntent().getStringExtra("scanResult");
                    handleScanResult(scanResult);
                }
            } else {
                handleScanResult(text);
            }
        }
    }

    public final void startScanLogin() {
        // Launches the login scan with the same launcher as the direct path in onMenuItemClick.
        ScanHelper.launchWithPermission(context, scanLauncher, ScanType.ScanLogin);
    }

    public final void handleScanResult(String result) {
        // finishScan runs before the empty check, so it runs for every result passed in.
        ScanHelper.finishScan(context);
        if (TextUtils.isEmpty(result)) {
            ToastUtils.show("二维码错误或者没数据");
            return;
        }
        // The text must parse as JSON into WebLoginCode; its guid is sent, and if parsing yields
        // null nothing further happens.
        WebLoginCode code = JsonUtils.fromJson(result, WebLoginCode.class);
        //登录
        if (code != null) {
            loginByQrCode(code.guid);
        }
    }

    public final void loginByQrCode(String QRCode) {
        // 标志不可以再扫描
        scanEnabled = false;
        HttpRequest3.with(context)
                .request()
                .url(CallConfig.getServerIp(context) + "/api/login/SweepCodeLogin?QRCode=" + Uri.encode(QRCode) + "&Type=0")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        BaseResponse base = JsonUtils.fromJson(result, BaseResponse.class);
                        scanEnabled = true;
                        if (base != null) {
                            // State 0 opens the web-login screen with the same code; any other
                            // state shows the server message, and an unparseable body shows a
                            // network error toast.
                            if (base.getState() == 0) {
                                Intent intent = new Intent(context, ScanWebLoginActivity.class);
                                intent.putExtra("code", QRCode);
                                startActivity(intent);
                            } else {
                                showAlert(base
                                        .getMessage());
                            }
                        } else {
                            ToastUtils.show("网络出错");
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                    }
                });
    }

    //绑定手机号 跳转到呼叫中心
    private void checkCallTelsAndCall() {
        // cno is the call account stored in preferences; telType is sent empty.
        String cno = SpUtils.getString(context, "call_account");
        Map<String, Object> params = new HashMap<>();
        params.put("telType", "");
        params.put("cno", cno);
        HttpRequest3.with(context).request().url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/query/getclientTels").params(params).execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                BindPhoneInfo bindPhoneInfo = JsonUtils.fromJson(result, BindPhoneInfo.class);
                boolean bindDesk = false;
                // Any entry with isBind "1" and a telType other than "2" counts as bound and leads
                // to the online dialog; otherwise, including a null or empty response, the new
                // call-center screen opens directly.
                if (bindPhoneInfo != null && bindPhoneInfo.getData() != null) {
                    for (int i = 0; i < bindPhoneInfo.getData().size(); i++) {
                        BindPhoneInfo.DataBean dataBean = (BindPhoneInfo.DataBean) bindPhoneInfo.getData().get(i);
                        //1 表示最该信息已经绑定。
                        if ("1".equals(dataBean.getIsBind())
                                //2表示话机
                                && !"2".equals(dataBean.getTelType())) {
                            bindDesk = true;
                            break;
                        }
                    }
                    if (bindDesk) {
                        showOnlineDialog();
                        return;
                    }
                }

                NewCallCenterActivity.start(context);
            }

            @Override
            public void onError(Exception e) {
                // Errors only show a toast; the call-center screen is not opened.
                ToastUtils.show(e.getMessage());
            }
        });
    }

    /**
     * 绑定手机号 跳转到呼叫中心（新版接口）
     */
    public final void checkCallNumberBind() {
        // The loading dialog opens before the request and is dismissed in both the error and
        // success callbacks.
        showLoadingDialog();
        String cno = SpUtils.getString(context, "call_account");
        // Same bind rule as checkCallTelsAndCall, but against the newer API with integer fields
        // and the token header.
        String url = CallConfig.getServerIp(context) + "/api/Newdiallog/SearchCallNumBindInfo?telType=&cno="+cno;
        HttpRequest.get(url)
                .header("DemoSoft_10000000000", UserDbHelper.getInstance(context).getToken())
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> c) {
                        super.onError(c);
                        loadingDialog13.dismissDialog();
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> c) {
                        String json = c.getValue();
                        loadingDialog13.dismissDialog();
                        NewBindPhoneInfo bindPhoneInfo = JsonUtils.fromJson(json, NewBindPhoneInfo.class);
                        boolean bindDesk = false;
                        if (bindPhoneInfo != null && bindPhoneInfo.getData() != null) {
                            for (int i = 0; i < bindPhoneInfo.getData().size(); i++) {
                                NewBindPhoneInfo.DataBean dataBean = bindPhoneInfo.getData().get(i);
                                //1 表示最该信息已经绑定。
                                if (1 == dataBean.getIsBind()
                                        //2表示APP端
                                        && 2 != dataBean.getTelType()) {
                                    bindDesk = true;
                                    break;
                                }
                            }
                            if (bindDesk) {
                                showOnlineDialog();
                                return;
                            }
                        }

                        NewCallCenterActivity.start(context);
                    }
                });
    }

    private void showLoadingDialog() {
        // One LoadingDialog is created on first use and reused for later checks.
        if (loadingDialog13 == null) {
            loadingDialog13 = new LoadingDialog(context,null);
        }
        loadingDialog13.showWithTimeout();
    }

    private void showOnlineDialog() {
        // Warns that going online in the app takes other outbound-call clients offline; the call
        // center opens only from the confirm action.
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("在APP端上线后，您的其他端外呼将会下线。 ");
        noticeDialog.setTitle("外呼上线提醒");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(this::startCallCenter);
    }

    public final void startCallCenter() {
        NewCallCenterActivity.start(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 从设置页返回：退出登录并回到登录页
            if (requestCode == 1) {
                // The host activity is finished, stored user data cleared, then the login screen
                // started from that activity.
                getActivity().finish();
                UserDbHelper.getInstance(context).clear();
                Intent intent = new Intent(getActivity(), LoginCloudActivity.class);
                getActivity().startActivity(intent);
            }
        } else if (resultCode == 101) {
            // 头像已更新，重新加载
            Bitmap bitmap = BitmapFactory.decodeFile(SpUtils.getString(context, userConfig.getLgnName()));
            // Re-decodes the avatar from the path stored under the login name; headBitmap takes
            // the result even when null, but the image view keeps its old bitmap in that case.
            headBitmap = bitmap;
            if (bitmap != null) {
                headImage.setImageBitmap(bitmap);
            }
        }
    }

}
