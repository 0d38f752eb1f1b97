/*
 * Lets the user enter an internal and an external server address, each with a selectable scheme
 * prefix, plus an authorization code, and submits them to bind this device. Every edit passes
 * through one TextWatcher. It moves typed schemes into the prefix labels, copies the inputs into
 * innerIp, outerIp, innerProtocol, outerProtocol and authCode, and enables the button.
 * submitAuthorization and authorize read those fields, so they hold current values only after the
 * watcher has run. authorize tries the external address first when one is given and falls back to
 * the internal one on a connection error. It maps the server's result codes to saved preference
 * flags, a locally stored address list and a jump to the login screen. Saved addresses can be
 * picked back from a bottom dialog.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.LoginMvpActivity;
import com.drarotec.hmapp.bean.Ip;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.ui.ClearableEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AddressAdapter;
import unnamed.AddressDbHelper;
import unnamed.ApiResultHandler;
import unnamed.DeviceIds;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.IpAddressAdapter;
import unnamed.KeyboardVisibilityListener;
import unnamed.LoginStateStore;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 授权连接fragment
 */
public class HmcNewAuthorityFragment extends BaseFragment {
    public static HmcNewAuthorityFragment newInstance() {
        return new HmcNewAuthorityFragment();
    }

    /**
     * These fields are assigned by HmcNewAuthorityFragment$$ViewBinder and set back to null by its
     * unbind, so they are only usable while the view is bound.
     */
    @BindView(R.id.ll_left_inner)
    LinearLayout llLeftInner;
    @BindView(R.id.ll_left_out)
    LinearLayout llLeftOut;
    @BindView(R.id.tv_inner_suffix)
    TextView tvInnerSuffix;
    @BindView(R.id.tv_out_suffix)
    TextView tvOutSuffix;
    @BindView(R.id.et_inter_ip)
    EditText etInterIp;
    @BindView(R.id.et_out_ip)
    EditText etOutIp;
    @BindView(R.id.et_code)
    ClearableEditText etCode;
    @BindView(R.id.tv_phone_id)
    TextView tvPhoneId;
    @BindView(R.id.root_rl)
    View content;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.iv_arrow_out)
    ImageView ivArrowOut;
    @BindView(R.id.iv_arrow_inner)
    ImageView ivArrowInner;
    @BindView(R.id.iv_choose_code)
    ImageView ivChooseCode;

    /**
     * Default scheme, and the starting value of both protocol fields until the watcher reads the
     * prefix labels.
     */
    public String httpPrefix = "http://";
    public String authorizePath = "/hosp_interface/mvc/zsbAuthorizate/authorizate";
    public String innerIp = "";
    public String outerIp = "";
    public String innerProtocol = httpPrefix;
    public String outerProtocol = httpPrefix;
    /**
     * Working copy of the JSON address list stored under "addressStr"; saveIpRecord reloads it
     * before each change.
     */
    public List<Ip> ipList = new ArrayList<>();
    public IpAddressAdapter ipAdapter = null;
    public String authCode = "";

    /**
     * fragment类 展示页面
     *
     * @return 页面layout
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_authority;
    }

    @Override
    public void initListeners() {
        //使用工具类实现监听
        KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardVisibilityListener(getActivity(), content);
        keyboardVisibilityListener.addListener(new KeyboardVisibilityListener.KeyboardListener() {
            @Override
            public void onShown(int coveredBottom, int keyboardHeight) {

                tvPhoneId.setVisibility(View.GONE);
            }

            @Override
            public void onHidden() {
                tvPhoneId.setVisibility(View.VISIBLE);
                etCode.setClearIconVisible(false);
                ivChooseCode.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void initViews() {
        // Watchers are attached before the fields are filled below, so those setText calls already
        // run updateButtonState and the button starts enabled when the prefilled values are
        // complete.
        etCode.addTextChangedListener(textWatcher);
        etInterIp.addTextChangedListener(textWatcher);
        etOutIp.addTextChangedListener(textWatcher);
        tvInnerSuffix.addTextChangedListener(textWatcher);
        tvOutSuffix.addTextChangedListener(textWatcher);

        //获取传过来的IP列表中的记录
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A record passed under "ip" takes priority over the last saved config; with no
            // arguments at all nothing is prefilled.
            Ip ip = (Ip) arguments.getSerializable("ip");
            if (ip != null) {
                etInterIp.setText(stripProtocol(ip.ip));
                tvInnerSuffix.setText(extractProtocol(ip.ip));
                if (!TextUtils.isEmpty(ip.outip)) {
                    etOutIp.setText(stripProtocol(ip.outip));
                    tvOutSuffix.setText(extractProtocol(ip.outip));
                } else {
                    tvOutSuffix.setText(extractProtocol(SpUtils.getString(context, "OUT_IP")));
                }
                etCode.setText(ip.code);

            } else {
                etInterIp.setText(stripProtocol(SpUtils.getString(context, "INTER_IP")));
                etOutIp.setText(stripProtocol(SpUtils.getString(context, "OUT_IP")));
                etCode.setText(SpUtils.getString(context, "AUTHORITY_CODE"));
                tvInnerSuffix.setText(extractProtocol(SpUtils.getString(context, "INTER_IP")));
                tvOutSuffix.setText(extractProtocol(SpUtils.getString(context, "OUT_IP")));
            }
        }
        refreshPhoneId();
    }

    /**
     * 显示设备号
     */
    public void refreshPhoneId() {
        if (tvPhoneId != null) {
            tvPhoneId.setText("设备号:  " + DeviceIds.resolveDeviceId(context));
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * 授权码点击后判断 走不走外网，然后请求授权
     */
    public void submitAuthorization() {
        // The flag and the current config are saved before the request, so they persist whatever
        // the request returns.
        SpUtils.putString(context, "IS_SELECT_NEW_HMC", "authorityNewHmc");
        saveCurrentConfig();
        if (!TextUtils.isEmpty(outerIp)) {
            String url = outerProtocol + outerIp + "/HmcCloud.UserService.Api/AppAuthorizateCode/BindingAppAuthCodeVerifyAsync";
            authorize(url, false);
        } else {
            String url = innerProtocol + innerIp + "/HmcCloud.UserService.Api/AppAuthorizateCode/BindingAppAuthCodeVerifyAsync";
            authorize(url, true);
        }
    }

    /**
     * Shared by all five inputs including the two prefix labels, so choosing a scheme in the popup
     * also refreshes innerProtocol or outerProtocol.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Icon handling applies only while the code field has focus; an empty code always
            // shows the choose icon, while a filled one depends on the keyboard state.
            if (etCode.hasFocus()) {
                if (TextUtils.isEmpty(getTrimmedText(etCode))) {
                    ivChooseCode.setVisibility(View.VISIBLE);
                } else {
                    if (isKeyboardShown()) {
                        //键盘弹起状态下不展示选择按钮
                        ivChooseCode.setVisibility(View.GONE);
                    } else {
                        //键盘收缩状态下不展示清理按钮
                        etCode.setClearIconVisible(false);
                        //键盘收缩状态下展示选择按钮
                        ivChooseCode.setVisibility(View.VISIBLE);
                    }
                }
            }
            //刷新按钮状态
            updateButtonState();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        etCode.setOnFocusChangeListener((v, hasFocus) -> onCodeFocusChanged(v, hasFocus));
    }

    private void updateButtonState() {
        /*刷新按钮：内网或外网、授权码填写后，按钮可点击*/
        //在保存ip之前需要先去掉输入框中的协议头
        stripSchemeFromInput(tvInnerSuffix, etInterIp);
        stripSchemeFromInput(tvOutSuffix, etOutIp);

        innerProtocol = tvInnerSuffix.getText().toString();
        outerProtocol = tvOutSuffix.getText().toString();

        innerIp = getTrimmedText(etInterIp);
        outerIp = getTrimmedText(etOutIp);
        authCode = getTrimmedText(etCode);
        boolean b1 = TextUtils.isEmpty(innerIp) && TextUtils.isEmpty(outerIp);
        boolean b2 = TextUtils.isEmpty(authCode);
        if (b1 || b2) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }
    }

    /**
     * Recognises only the three schemes offered in the popup. Rewriting the Editable fires the
     * watcher again and re-enters here. That inner call finds no scheme and does nothing, so the
     * recursion stops after one level.
     */
    private void stripSchemeFromInput(TextView prefixView, EditText ipView) {
        if (!TextUtils.isEmpty(getTrimmedText(ipView))
                && (getTrimmedText(ipView).startsWith("http://")
                || getTrimmedText(ipView).startsWith("https://")
                || getTrimmedText(ipView).startsWith("ftp://"))) {
            String[] split = getTrimmedText(ipView).split("://");
            if (split != null && split.length > 1) {
                Editable editable = ipView.getText();
                editable.clear();
                editable.insert(0, split[1]);
                prefixView.setText(split[0] + "://");
            }
        }
    }

    /**
     * 网络授权，存储ip记录、跳到登录页
     */
    private void authorize(String url, final boolean isInner) {
        String deviceId = DeviceIds.resolveDeviceId(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("internalIp", TextUtils.isEmpty(innerIp) ? "" : innerProtocol + innerIp);
        params.put("externalIp", TextUtils.isEmpty(outerIp) ? "" : outerProtocol + outerIp);
        params.put("deviceId", deviceId);
        params.put("deviceName", Build.MODEL);
        params.put("authCode", authCode);
        String paramsStr = new Gson().toJson(params);
        HttpRequest3.with(context, 15).url(url).post().execute(new ApiResultHandler(false) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                // Any response whose raw text contains "400021" stops here, before anything is
                // stored.
                if (result.contains("400021")) {
                    onAuthCodeRejected();
                    return;
                }
                // The auth code and, for internal requests, the address database row are written
                // before statusCode is checked, so they are stored for every response past the
                // "400021" check.
                LoginStateStore loginStateStore = LoginStateStore.getInstance(context);
                loginStateStore.setAuthCode(authCode);
                if (isInner) {
                    String lastIp = AddressDbHelper.getInstance(context).getEarName(innerProtocol + innerIp);
                    String outIp = AddressDbHelper.getInstance(context).getOutIp(outerProtocol + outerIp);
                    //ip存储到本地数据库中
                    AddressDbHelper.getInstance(context).insertAddress(innerIp, lastIp, authCode, outIp);
                }
                // Only statusCode "Success" with data "1" is full success; other data values go to
                // handleAuthResult, and a non-Success status shows the server message.
                HmcNewBaseRes<String> baseRes = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<String>>() {
                }.getType());
                if (baseRes != null && "Success".equals(baseRes.statusCode)) {
                    if (baseRes.data != null) {
                        if ("1".equals(baseRes.data)) {
                            ToastUtils.show("授权成功");
                            //存储ip
                            AddressDbHelper.getInstance(context).updateOutIp(innerProtocol + innerIp, outerProtocol + outerIp);
                            SpUtils.putBoolean(context, "IS_USE_INTER", isInner);
                            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
                            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
                            LoginMvpActivity.start(getActivity(), isInner);
                            SpUtils.putString(context, "IS_NEW_HMC", "newHmc");
                            SpUtils.putBoolean(context, "isAllowOut", true);
                            //record the ip addresses
                            saveIpRecord();
                        } else {
                            // Data and message are copied into a NewBaseBean because
                            // handleAuthResult works on that type.
                            NewBaseBean baseBean = new NewBaseBean();
                            baseBean.data = baseRes.data;
                            baseBean.Message = baseRes.message;
                            handleAuthResult(baseBean, isInner);
                        }
                    }
                } else {
                    if (baseRes != null) {
                        ToastUtils.show(baseRes.message);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // An internal failure ends with a toast. An external failure retries once against
                // the internal address with isInner true, this time on the
                // "/api/Open/AuthCodeVerify" path, so the retry cannot chain further.
                if (isInner) {
                    ToastUtils.show("无法连接到内网IP");
                } else {
                    if (!TextUtils.isEmpty(innerIp)) {
                        ToastUtils.show("无法连接到外网IP,正尝试内网连接");
                        String url = innerProtocol + innerIp + "/api/Open/AuthCodeVerify";
                        authorize(url, true);
                    } else {
                        ToastUtils.show("无法连接到外网IP");
                    }
                }
                super.onError(e);
            }

        }, paramsStr);
    }

    private void onAuthCodeRejected() {
    }

    /**
     * Writes IS_NEW_HMC and sets isAllowOut to true, which -9, -10 and 2 then override. -7 marks
     * only internal valid and -6 only external valid. -9 keeps internal with external disallowed,
     * and -10 flags external valid with external use disallowed. 2 marks both valid, disallows
     * external and keeps the route used. -7, -6, -9 and 2 save the record and open
     * LoginMvpActivity, -10 only writes its flags, and any other value shows the message.
     */
    private void handleAuthResult(NewBaseBean baseBean, boolean isInner) {
        SpUtils.putString(context, "IS_NEW_HMC", "newHmc");
        //默认设置允许使用外网
        SpUtils.putBoolean(context, "isAllowOut", true);
        if ("-7".equals(baseBean.data)) {
            ToastUtils.show(baseBean.Message);
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", false);
            SpUtils.putBoolean(context, "IS_USE_INTER", true);
            saveIpRecord();
            Intent intent = new Intent(context, LoginMvpActivity.class);
            context.startActivity(intent);
        } else if ("-6".equals(baseBean.data)) {
            ToastUtils.show(baseBean.Message);
            SpUtils.putBoolean(context, "IS_INTER_VALID", false);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "IS_USE_INTER", false);
            saveIpRecord();
            Intent intent = new Intent(context, LoginMvpActivity.class);
            context.startActivity(intent);
        } else if ("-9".equals(baseBean.data)) {
            ToastUtils.show("外网错误且不允许外网访问!");
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", false);
            SpUtils.putBoolean(context, "IS_USE_INTER", true);
            SpUtils.putBoolean(context, "isAllowOut", false);
            saveIpRecord();
            Intent intent = new Intent(context, LoginMvpActivity.class);
            context.startActivity(intent);
        } else if ("-10".equals(baseBean.data)) {
            ToastUtils.show("内网错误且不允许外网访问!");
            SpUtils.putBoolean(context, "IS_INTER_VALID", false);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "IS_USE_INTER", false);
            SpUtils.putBoolean(context, "isAllowOut", false);
        } else if ("2".equals(baseBean.data)) {
            SpUtils.putBoolean(context, "IS_USE_INTER", isInner);
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "isAllowOut", false);
            saveIpRecord();
            Intent intent = new Intent(context, LoginMvpActivity.class);
            context.startActivity(intent);
        } else {
            ToastUtils.show(baseBean.Message);
        }
    }

    /**
     * Entries are matched by auth code: the first entry with an equal code is overwritten with the
     * current addresses and saved. Otherwise a new entry carrying earName from UserDbHelper is
     * appended. Either way the whole list is re-serialised under "addressStr".
     */
    private void saveIpRecord() {
        ipList = loadIpList();
        // loadIpList yields null when nothing is stored, so an empty list is used instead.
        if (ipList == null || ipList.size() == 0) {
            ipList = new ArrayList<>();
        }

        for (int i = 0; i < ipList.size(); i++) {
            if (ipList.get(i).code.equals(authCode)) {
                ipList.get(i).ip = TextUtils.isEmpty(innerIp) ? "" : innerProtocol + innerIp;
                ipList.get(i).outip = TextUtils.isEmpty(outerIp) ? "" : outerProtocol + outerIp;
                ipList.get(i).code = authCode;
                ipList.get(i).mark = "newHmc";
                String addressStr = new Gson().toJson(ipList);
                SpUtils.putString(context, "addressStr", addressStr);
                return;
            }
        }

        Ip ip = new Ip();
        ip.ip = TextUtils.isEmpty(innerIp) ? "" : innerProtocol + innerIp;
        ip.outip = TextUtils.isEmpty(outerIp) ? "" : outerProtocol + outerIp;
        ip.code = authCode;
        ip.mark = "newHmc";
        //存入EAR名称
        ip.earName = UserDbHelper.getInstance(context).getEarName();
        ipList.add(ip);
        String addressStr = new Gson().toJson(ipList);
        SpUtils.putString(context, "addressStr", addressStr);
    }

    /**
     * These keys are what initViews reads back when opened without a record; the scheme is stored
     * joined to the address.
     */
    private void saveCurrentConfig() {
        SpUtils.putString(context, "INTER_IP", innerProtocol + innerIp);
        SpUtils.putString(context, "OUT_IP", outerProtocol + outerIp);
        SpUtils.putString(context, "AUTHORITY_CODE", authCode);
    }

    /**
     * 选择ip协议头的popupWindow
     */
    private void showProtocolPopup(LinearLayout parent, TextView childView, final boolean isInner) {
        // Same three schemes that stripSchemeFromInput, stripProtocol and extractProtocol
        // recognise.
        final List<String> data = new ArrayList<>();
        data.add("http://");
        data.add("https://");
        data.add("ftp://");
        final ListPopupWindow lpw = new ListPopupWindow(context);
        AddressAdapter adapter = new AddressAdapter(context, data);
        lpw.setAdapter(adapter);
        lpw.setAnchorView(parent);
        lpw.setBackgroundDrawable(getResources().getDrawable(R.drawable.shapew_3));
        lpw.setModal(true);
        lpw.setWidth(DisplayUtils2.dp2px(80));
        lpw.show();
        // Setting the label text fires the shared watcher, which copies the new scheme into the
        // matching protocol field.
        adapter.setOnListItemClickListener((v, position) -> {
            childView.setText(data.get(position));
            lpw.dismiss();
        });
        lpw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetArrowIcon(isInner);
            }
        });
        // The arrow turns down once the list is showing; onDismiss turns it right again whether an
        // item was picked or the popup was closed otherwise.
        if (lpw.isShowing()) {
            if (isInner) {
                ivArrowInner.setImageResource(R.mipmap.three_down_blue);
            } else {
                ivArrowOut.setImageResource(R.mipmap.three_down_blue);
            }
        }
    }

    /**
     * 关闭地址选择框时，设置箭头的向右状态
     */
    private void resetArrowIcon(boolean isInner) {
        if (isInner) {
            ivArrowInner.setImageResource(R.mipmap.three_right_blue);
        } else {
            ivArrowOut.setImageResource(R.mipmap.three_right_blue);
        }
    }

    @OnClick({R.id.ll_left_inner, R.id.ll_left_out, R.id.et_out_ip, R.id.et_inter_ip, R.id.iv_choose_ip, R.id.iv_choose_code, R.id.iv_choose_out_ip, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left_inner:
                showProtocolPopup(llLeftInner, tvInnerSuffix, true);
                break;
            case R.id.ll_left_out:
                showProtocolPopup(llLeftOut, tvOutSuffix, false);
                break;
            // All three choose icons open the same saved-address dialog.
            case R.id.iv_choose_out_ip:
            case R.id.iv_choose_ip:
            case R.id.iv_choose_code:
                showIpDialog();
                break;
            case R.id.et_inter_ip:
                etInterIp.setCursorVisible(true);
                break;
            case R.id.btn:
                submitAuthorization();
                break;
        }
    }

    private void showIpDialog() {
        final View popView = View.inflate(context, R.layout.dialog_ip, null);

        ListView lv = popView.findViewById(R.id.lv);

        // Passing the code currently typed lets the adapter mark the matching saved entry as
        // selected.
        ipAdapter = new IpAddressAdapter(context, 2);
        ipAdapter.setSelectedCode(getTrimmedText(etCode));
        lv.setAdapter(ipAdapter);

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(popView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim); // 添加动画
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        int screenWidth = DisplayUtils2.getScreenWidth(context);
        int screenHeight = DisplayUtils2.getScreenHeight(context);
        lp.width = screenWidth; // 宽度为屏幕宽度
        // More than four entries caps the dialog at half the screen height, e.g. 960 on a 1920
        // screen; otherwise the window keeps the height from the layout.
        if (ipAdapter.getCount() > 4) {
            lp.height = screenHeight / 2;
        }

        dialogWindow.setAttributes(lp);

        dialog.show();
        popView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        popView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first checked entry is applied; its values go through setText so the
                // watcher recomputes the request fields, and the protocols are also set directly
                // here.
                List<Ip> all = ipAdapter.getAddresses();
                if (all != null && all.size() > 0) {
                    for (Ip ip : all) {
                        if (ip.checked) {
                            etInterIp.setText(stripProtocol(ip.ip));
                            etCode.setText(ip.code);
                            etOutIp.setText(stripProtocol(ip.outip));
                            tvInnerSuffix.setText(extractProtocol(ip.ip));
                            tvOutSuffix.setText(extractProtocol(ip.outip));
                            innerProtocol = extractProtocol(ip.ip);
                            outerProtocol = extractProtocol(ip.outip);
                            dialog.dismiss();
                            return;
                        }
                    }
                }
                dialog.dismiss();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every checked flag is cleared, then the tapped row is marked
                // and its code handed to the adapter before redrawing.
                List<Ip> list = ipAdapter.getAddresses();
                for (Ip ip : list) {
                    ip.checked = false;
                }
                list.get(position).checked = true;
                ipAdapter.setSelectedCode(list.get(position).code);
                ipAdapter.notifyDataSetChanged();
            }
        });
    }

    private String getTrimmedText(EditText text) {
        return text.getText().toString().trim();
    }

    private String stripProtocol(String url) {
        String outerIp = "";
        if (!TextUtils.isEmpty(url)) {
            outerIp = url;
            if (url.contains("http://")) {
                outerIp = url.trim().substring(7);
            } else if (url.contains("https://")) {
                outerIp = url.trim().substring(8);
            } else if (url.contains("ftp://")) {
                outerIp = url.trim().substring(6);
            }
        }
        return outerIp;
    }

    private String extractProtocol(String url) {
        String protocol = "http://";
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("http://")) {
                protocol = url.trim().substring(0, 7);
            } else if (url.contains("https://")) {
                protocol = url.trim().substring(0, 8);
            } else if (url.contains("ftp://")) {
                protocol = url.trim().substring(0, 6);
            }
        }
        return protocol;
    }

    /**
     * Reads the list saved by saveIpRecord; with the "" default, Gson returns null, which callers
     * must handle.
     */
    private List<Ip> loadIpList() {
        String addressStr = SpUtils.getString(context, "addressStr", "");
        Gson gson = new Gson();
        return gson.fromJson(addressStr, new TypeToken<List<Ip>>() {
        }.getType());
    }

    /**
     * The keyboard counts as shown when the visible frame ends above two thirds of the decor view
     * height: with height 1920 the limit is 1280, so bottom 1000 gives true and bottom 1920 gives
     * false.
     */
    private boolean isKeyboardShown() {
        // 应用可以显示的区域高度
        int appHeight = getActivity().getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        // 获取当前应用程序占有的屏幕区域，即Window可视区域的大小
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // 可视区域底部低于高度的2/3时视为键盘弹起
        if (appHeight * 2 / 3 > r.bottom) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On focus gain the choose icon shows only for an empty code; on focus loss it is always
     * shown.
     */
    private void onCodeFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(getTrimmedText(etCode))) {
                ivChooseCode.setVisibility(View.VISIBLE);
            } else {
                ivChooseCode.setVisibility(View.GONE);
            }
        } else {
            if (ivChooseCode != null) {
                ivChooseCode.setVisibility(View.VISIBLE);
            }
        }
    }

}
