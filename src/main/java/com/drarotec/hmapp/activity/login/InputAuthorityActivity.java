/*
 * Lets the user enter or pick an inner IP, an outer IP and an authorization code, sends them to a
 * server to authorize this device, and returns the outcome to the caller as result 102. Every
 * field edit goes through one shared text watcher into refreshInputState, which moves any typed
 * protocol prefix into the suffix labels, copies the inputs into innerIp, outIp and authCode,
 * chooses useInnerIp and enables the authorize button. Pressing the button builds the base URL
 * (outer address first), fills scanBean and calls authorizeOld or authorizeNew depending on
 * systemType; a failed request to the outer address retries once on the inner one. The reply
 * handlers store the code, the IPs and the validity flags through SpUtils and AddressDbHelper. In
 * the accepting branches they also add the entry to the saved address list that the chooser dialog
 * reads, then finish with the chosen values.
 */
package com.drarotec.hmapp.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.Authority;
import com.drarotec.hmapp.bean.AuthorityScanBean;
import com.drarotec.hmapp.bean.Ip;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.ui.ClearableEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddressAdapter;
import unnamed.AddressDbHelper;
import unnamed.AesHelper;
import unnamed.ApiResultHandler;
import unnamed.AuthorityIpAdapter;
import unnamed.DeviceIds;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LoginStateStore;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class InputAuthorityActivity extends BaseActivity {

    @BindView(R.id.ll_top)
    LinearLayout llTop;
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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone_id)
    TextView tvPhoneId;
    @BindView(R.id.btn_authority)
    Button btnAuthority;
    @BindView(R.id.iv_arrow_out)
    ImageView ivArrowOut;
    @BindView(R.id.iv_arrow_inner)
    ImageView ivArrowInner;
    @BindView(R.id.iv_choose_code)
    ImageView ivChooseCode;
    /**
     * Trimmed copies of the field text, refreshed by refreshInputState; onViewClicked reads these
     * instead of the views.
     */
    public String innerIp = "";
    public String outIp = "";
    public String authCode = "";
    /**
     * The address being authorized. It is parsed from the intent's scanBean JSON, replaced by
     * onIpSelected, filled in by the authorize click, and read by the retry path and the result;
     * its IPs include the protocol prefix.
     */
    public AuthorityScanBean scanBean;
    public AuthorityIpAdapter codeAdapter = null;
    /**
     * Read from the intent; "newHmc" selects authorizeNew for the first attempt, and the retry
     * path also sends "cloudHmc" to the new API.
     */
    public String systemType;
    public List<Ip> ipList = new ArrayList<>();
    /**
     * Whether the current or last request targets the inner IP; it decides the retry in
     * onAuthorizeFailed and is returned to the caller as isUseInnerIp.
     */
    public boolean useInnerIp = true;
    /**
     * ip前面的网址如http 等
     */
    public String innerSuffix = "http://";
    /**
     * Protocol for the outer IP, kept in step with the text of tvOutSuffix.
     */
    public String outSuffix = "http://";

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_authority;
    }

    @Override
    public void initView() {
        tvPhoneId.setText("设备号:  " + DeviceIds.resolveDeviceId(context));
        // The chooser icon's visibility follows focus, as set out in onCodeFocusChanged.
        etCode.setOnFocusChangeListener((View v, boolean hasFocus) -> onCodeFocusChanged(v, hasFocus));
    }

    /**
     * With focus, the chooser icon shows only while the code is blank; on losing focus it always
     * comes back. The null check covers a focus change that arrives after the views were unbound.
     */
    public final void onCodeFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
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

    /**
     * 旧版网络授权
     */
    public void authorizeOld(final AuthorityScanBean ds, String baseUrl) {
        // A new random digit string for each request. The auth code is encrypted with it as the
        // key, and the string itself is sent encrypted through the helper with a null second
        // argument.
        String pwd = AesHelper.generateRandomDigits();
        String devSign = DeviceIds.resolveDeviceId(context);
        Map<String, String> params = new HashMap<>();
        params.put("internalIp", ds.getInternalIp());
        params.put("externalIp", ds.getExternalIp());
        params.put("devSign", devSign);
        params.put("devType", "1");
        params.put("azcDevname", Build.MODEL);
        params.put("encryRdm", AesHelper.getInstance().encrypt(pwd, null));
        params.put("eryAzCode", AesHelper.getInstance().encrypt(ds.getAuthCode(), pwd));

        // The old API passes the map through params(), while authorizeNew posts the same data as a
        // JSON body.
        HttpRequest3.newRequest(context, 15)
                .url(baseUrl + "/hosp_interface/mvc/zsbAuthorizate/authorizate")
                .params(params)
                .execute(new ApiResultHandler() {

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // The code is saved as soon as any reply arrives, before its content is
                        // checked, so even a code the server rejects is stored.
                        LoginStateStore.of(getCacheContextForAuth(InputAuthorityActivity.this)).saveAuthCode(ds.getAuthCode());
                        // For an inner-IP request, the stored display name and outer IP are looked
                        // up, and a row keyed by the inner IP is inserted.
                        if (isUseInnerIp(InputAuthorityActivity.this)) {
                            String earName = AddressDbHelper.getInstance(getPrefContextForSaveIp(InputAuthorityActivity.this)).getEarName(ds.getInternalIp());
                            String outip = AddressDbHelper.getInstance(getPrefContextForSaveOuter(InputAuthorityActivity.this)).getOutIp(ds.getExternalIp());
                            AddressDbHelper.getInstance(getPrefContextForSaveAuth(InputAuthorityActivity.this)).insertAddress(ds.getInternalIp(), earName, ds.getAuthCode(), outip);
                        }

                        // A reply that does not parse into Authority ends with only a toast, and
                        // the activity stays open.
                        Authority base = JsonUtils.fromJson(result, Authority.class);
                        if (base != null) {
                            forwardOldAuthority(InputAuthorityActivity.this, base, ds);
                        } else {
                            ToastUtils.show("数据解析异常!");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // A network failure goes to onAuthorizeFailed, which may retry on the
                        // inner IP.
                        onAuthorizeFailed();
                    }
                });
    }

    /**
     * 新版网络授权
     */
    public void authorizeNew(final AuthorityScanBean ds, String baseUrl) {
        String devSign = DeviceIds.resolveDeviceId(context);
        Map<String, String> params = new HashMap<>();
        params.put("internalIp", ds.getInternalIp());
        params.put("externalIp", ds.getExternalIp());
        params.put("deviceId", devSign);
        params.put("deviceName", Build.MODEL);
        params.put("authCode", ds.getAuthCode());
        // The new API receives the same data under different keys, with the plain auth code,
        // serialized as one JSON object.
        String requestBody = new Gson().toJson(params);

        HttpRequest3.newRequest(context, 15)
                .url(baseUrl + "/api/Open/AuthCodeVerify")
                .post()
                .postJson(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        LoginStateStore.of(getCacheContextForVerify(InputAuthorityActivity.this)).saveAuthCode(ds.getAuthCode());

                        if (isUseInnerIp(InputAuthorityActivity.this)) {
                            String earName = AddressDbHelper.getInstance(getAddressContextForVerify(InputAuthorityActivity.this)).getEarName(ds.getInternalIp());
                            String outip = AddressDbHelper.getInstance(getAddressContextForInner(InputAuthorityActivity.this)).getOutIp(ds.getExternalIp());
                            AddressDbHelper.getInstance(getAddressContextForOuter(InputAuthorityActivity.this)).insertAddress(ds.getInternalIp(), earName, ds.getAuthCode(), outip);
                        }

                        // The two reply formats are told apart by the substring statusCode. Its
                        // presence means the HmcNewBaseRes form, which is recorded as "cloudHmc";
                        // otherwise the reply is read as NewBaseBean and recorded as "newHmc".
                        if (s.contains("statusCode")) {
                            HmcNewBaseRes<String> base = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<String>>() {
                            }.getType());
                            if (base != null) {
                                // Only a Success status with non-null data saves the settings and
                                // finishes. Success with null data does nothing further, and any
                                // other status shows the server's message.
                                if ("Success".equals(base.statusCode)) {
                                    if (base.data != null) {
                                        recordAddressFor(InputAuthorityActivity.this, "cloudHmc", ds);

                                        // Unlike the newHmc branch, the IPs here are stored as
                                        // sent, with no trailing slash removed.
                                        SpUtils.putString(getPrefContextForType(InputAuthorityActivity.this), "IS_NEW_HMC", "cloudHmc");
                                        SpUtils.putBoolean(getPrefContextForAllowOut(InputAuthorityActivity.this), "isAllowOut", true);
                                        SpUtils.putString(getPrefContextForInnerIp(InputAuthorityActivity.this), "INTER_IP", ds.getInternalIp());
                                        SpUtils.putString(getPrefContextForOuterIp(InputAuthorityActivity.this), "OUT_IP", ds.getExternalIp());
                                        SpUtils.putString(getPrefContextForCode(InputAuthorityActivity.this), "AUTHORITY_CODE", ds.getAuthCode());

                                        finishWithResultOf(InputAuthorityActivity.this);
                                    }
                                } else {
                                    ToastUtils.show(base.message);
                                }
                            }
                        } else {
                            NewBaseBean base = JsonUtils.fromJson(s, NewBaseBean.class);
                            if (base != null) {
                                recordAddressFor(InputAuthorityActivity.this, "newHmc", ds);

                                // saveIpPreferences trims a trailing slash before storing;
                                // applyNewBaseResult then sets the validity flags from base.data
                                // and finishes.
                                SpUtils.putString(getPrefContextForNewType(InputAuthorityActivity.this), "IS_NEW_HMC", "newHmc");
                                SpUtils.putBoolean(getPrefContextForNewAllowOut(InputAuthorityActivity.this), "isAllowOut", true);
                                saveIpPreferences(ds);
                                applyNewBaseResultOf(InputAuthorityActivity.this, base, ds);
                            } else {
                                ToastUtils.show("数据解析异常!");
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        onAuthorizeFailed();
                    }
                }, requestBody);
    }

    public void onAuthorizeFailed() {
        if (useInnerIp) {
            ToastUtils.show("无法连接到内网IP");
        } else {
            // Reads scanBean, so it relies on the authorize click having filled it before the
            // request was sent.
            if (TextUtils.isEmpty(scanBean.getInternalIp())) {
                ToastUtils.show("无法连接到内网IP");
            } else {
                ToastUtils.show("无法连接到外网IP,正尝试内网连接");
                useInnerIp = true;
                // The type string set here goes back to the caller through finishWithResult.
                if ("newHmc".equals(systemType)) {
                    scanBean.setType("new");
                    authorizeNew(scanBean, scanBean.getInternalIp());
                } else if ("cloudHmc".equals(systemType)) {
                    scanBean.setType("cloud");
                    authorizeNew(scanBean, scanBean.getInternalIp());
                } else {
                    scanBean.setType("old");
                    authorizeOld(scanBean, scanBean.getInternalIp());
                }
            }
        }
    }

    /**
     * Result code 102 carries the address, code, organization name, type and the IP route used;
     * the caller reads these extras by name.
     */
    public final void finishWithResult() {
        Intent oData = new Intent();
        oData.putExtra("externalIp", scanBean.getExternalIp());
        oData.putExtra("internalIp", scanBean.getInternalIp());
        oData.putExtra("authCode", scanBean.getAuthCode());
        oData.putExtra("codeOrganizeName", scanBean.getCodeOrganizeName());
        oData.putExtra("type", scanBean.getType());
        oData.putExtra("isUseInnerIp", useInnerIp);
        setResult(102, oData);
        finish();
    }

    /**
     * 保存常用内网IP到本地
     */
    public final void recordAddress(String type, AuthorityScanBean bean) {
        // Reads the JSON list stored under addressStr; an empty preference parses to null and is
        // replaced by a new list.
        ipList = loadSavedAddresses();
        if (ipList == null || ipList.size() == 0) {
            ipList = new ArrayList<>();
        }
        boolean isCode = false;
        Ip iscodeBean = null;
        // Matches entries by auth code; the loop does not stop early, so with duplicates the last
        // match is the one updated. A matched entry is overwritten in place instead of being added
        // again.
        for (int i = 0; i < ipList.size(); i++) {
            if (ipList.get(i).code.equals(bean.getAuthCode())) {
                iscodeBean = ipList.get(i);
            }
        }
        if (iscodeBean == null) {
            iscodeBean = new Ip();
            isCode = true;
        }
        iscodeBean.ip = bean.getInternalIp();
        iscodeBean.outip = bean.getExternalIp();
        iscodeBean.code = bean.getAuthCode();
        iscodeBean.earName = bean.getCodeOrganizeName();
        iscodeBean.mark = type;
        // Only a new entry is appended; an updated one is already in the list.
        if (isCode) {
            ipList.add(iscodeBean);
        }

        Gson gs = new Gson();
        String str = gs.toJson(ipList);
        // The whole list is serialized and rewritten on each call.
        SpUtils.putString(context, "addressStr", str);
    }

    /**
     * 保存IP到本地
     */
    public void saveIpPreferences(AuthorityScanBean bean) {
        String inip = bean.getInternalIp();
        if (inip != null && inip.trim().endsWith("/")) {
            inip = inip.substring(0, inip.length() - 1);
        }
        String outip = bean.getExternalIp();
        if (outip != null && outip.trim().endsWith("/")) {
            outip = outip.substring(0, outip.length() - 1);
        }
        SpUtils.putString(context, "INTER_IP", inip);
        SpUtils.putString(context, "OUT_IP", outip);
        SpUtils.putString(context, "AUTHORITY_CODE", bean.getAuthCode());
    }

    public List<Ip> loadSavedAddresses() {

        String json = SpUtils.getString(context, "addressStr", "");
        Gson gs = new Gson();
        // The TypeToken keeps the element type, so Gson builds Ip objects rather than generic
        // maps.
        List<Ip> list = gs.fromJson(json, new TypeToken<List<Ip>>() {
        }.getType());
        return list;
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.initStatusBar(this);
        // The top bar gets left padding of 16dp and top padding of the status bar height plus
        // 10dp.
        llTop.setPadding((int) context.getResources().getDimension(R.dimen.dp_16), DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
        systemType = getIntent().getStringExtra("systemType");
        String scanBeanStr = getIntent().getStringExtra("scanBean");
        Gson gson = new Gson();
        // Gson returns null for a missing extra, which leaves scanBean null until the user picks
        // an entry or presses authorize.
        scanBean = gson.fromJson(scanBeanStr, AuthorityScanBean.class);
        if ("newHmc".equals(systemType)) {
            tvTitle.setText("新版");
        } else {
            tvTitle.setText("经典");
        }
        // The watchers are attached only after this prefill, so refreshInputState is called
        // directly here to split off the protocols and set the button state.
        if (scanBean != null) {
            etCode.setText(scanBean.getAuthCode());
            etInterIp.setText(scanBean.getInternalIp());
            etOutIp.setText(scanBean.getExternalIp());
            refreshInputState();
        }
        // One watcher serves all five views, including the protocol labels, so a protocol picked
        // in the popup also reaches refreshInputState.
        etCode.addTextChangedListener(textWatcher);
        etInterIp.addTextChangedListener(textWatcher);
        etOutIp.addTextChangedListener(textWatcher);
        tvInnerSuffix.addTextChangedListener(textWatcher);
        tvOutSuffix.addTextChangedListener(textWatcher);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // While the code field has focus and holds text, the chooser icon is hidden only if
            // the keyboard seems open; otherwise the icon is shown and the clear icon is hidden.
            if (etCode.hasFocus()) {
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ivChooseCode.setVisibility(View.VISIBLE);
                } else {
                    if (isKeyboardVisibleOf(InputAuthorityActivity.this)) {
                        ivChooseCode.setVisibility(View.GONE);
                    } else {
                        etCode.setClearIconVisible(false);
                        ivChooseCode.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Runs for every edit in any watched view, including the edits that refreshInputState
            // itself makes when it strips a protocol; those nested passes find no prefix left and
            // stop.
            refreshInputStateOf(InputAuthorityActivity.this);
        }
    };

    /**
     * Example: a decor view 1800 px tall gives a threshold of 1200, so a visible frame ending at
     * 1000 counts as keyboard open, while one ending at 1800 does not.
     */
    public final boolean isKeyboardOpen() {
        // 应用可以显示的区域。此处包括应用占用的区域，
        // 以及ActionBar和状态栏，但不含设备底部的虚拟按键。
        int heightDifference = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        // 获取当前界面可视部分
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // 可视区域底部低于整体高度的2/3时视为键盘已弹出
        return heightDifference * 2 / 3 > r.bottom;
    }

    /**
     * Offers the three protocols in a local list (separate from the ipList field), anchored under
     * the given row. Picking one sets tvTop, and the shared watcher carries that into innerSuffix
     * or outSuffix. The arrow points down while the popup shows and is reset on dismiss.
     */
    public final void showProtocolPopup(LinearLayout layoutTop, final TextView tvTop, boolean isInner) {
        List<String> ipList = new ArrayList<>();
        ipList.add("http://");
        ipList.add("https://");
        ipList.add("ftp://");
        final ListPopupWindow popupWindow = new ListPopupWindow(context);
        AddressAdapter adapter = new AddressAdapter(context, ipList);
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(layoutTop);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shapew_3));
        popupWindow.setModal(true);
        popupWindow.setWidth(DisplayUtils2.dp2px(80));
        popupWindow.show();
        adapter.setOnListItemClickListener((View v, int position) -> selectListItem(tvTop, ipList, popupWindow, v, position));

        popupWindow.setOnDismissListener(() -> {
            resetArrow(isInner);
        });
        // Checked after show(), so the arrow turns down only if the popup is actually showing.
        if (popupWindow.isShowing()) {
            if (isInner) {
                ivArrowInner.setImageResource(R.mipmap.three_down_blue);
            } else {
                ivArrowOut.setImageResource(R.mipmap.three_down_blue);
            }
        }
    }

    public final void resetArrow(boolean isInner) {
        if (isInner) {
            ivArrowInner.setImageResource(R.mipmap.three_right_blue);
        } else {
            ivArrowOut.setImageResource(R.mipmap.three_right_blue);
        }
    }

    public static void selectListItem(TextView tvTop, List<String> ipList, ListPopupWindow popupWindow, View v, int position) {
        tvTop.setText(ipList.get(position));
        popupWindow.dismiss();
    }

    /**
     * The ids match the binder's; et_out_ip is listed but has no case, so a click on it does
     * nothing here.
     */
    @OnClick({R.id.ll_left_inner, R.id.ll_left_out, R.id.et_inter_ip, R.id.iv_choose_code, R.id.et_out_ip, R.id.btn_authority, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left_inner:
                showProtocolPopup(llLeftInner, tvInnerSuffix, true);
                break;
            case R.id.ll_left_out:
                showProtocolPopup(llLeftOut, tvOutSuffix, false);
                break;
            case R.id.et_inter_ip:
                etInterIp.setCursorVisible(true);
                break;
            case R.id.btn_authority:
                String baseUrl;
                /*使用内网还是外网*/
                if (!TextUtils.isEmpty(outIp)) {
                    baseUrl = outSuffix + outIp;
                    useInnerIp = false;
                } else {
                    baseUrl = innerSuffix + innerIp;
                    useInnerIp = true;
                }
                if (scanBean == null) {
                    scanBean = new AuthorityScanBean();
                }
                // The bean stores each IP with its protocol, or an empty string when that field is
                // blank, so onAuthorizeFailed can test the inner IP with isEmpty.
                scanBean.setExternalIp(TextUtils.isEmpty(outIp) ? "" : outSuffix + outIp);
                scanBean.setInternalIp(TextUtils.isEmpty(innerIp) ? "" : innerSuffix + innerIp);
                scanBean.setAuthCode(authCode);
                if (baseUrl != null) {
                    // One trailing slash is dropped so that the API path appended later does not
                    // produce a double slash.
                    if (baseUrl.trim().endsWith("/")) {
                        baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
                    }
                }
                // Only "newHmc" uses the new API on the first attempt; any other systemType,
                // "cloudHmc" included, starts with the old one.
                if ("newHmc".equals(systemType)) {
                    scanBean.setType("new");
                    authorizeNew(scanBean, baseUrl);
                } else {
                    scanBean.setType("old");
                    authorizeOld(scanBean, baseUrl);
                }

                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_choose_code:
                showIpChooser();
                break;
        }
    }

    /**
     * Shows the saved addresses in a bottom dialog; if the adapter loads none, a toast appears
     * instead and no dialog is built.
     */
    private void showIpChooser() {
        View mInflate = View.inflate(context, R.layout.dialog_ip, null);
        ListView listViewIp = mInflate.findViewById(R.id.lv);
        TextView tvSure = mInflate.findViewById(R.id.tv_sure);
        tvSure.setVisibility(View.GONE);
        codeAdapter = new AuthorityIpAdapter();
        if (scanBean != null) {
            // Marks the code currently in use as selected in the list.
            codeAdapter.setSelectedCode(scanBean.getAuthCode());
        }
        List<Ip> codeList = codeAdapter.loadAddresses(context);

        if (codeList == null || codeList.size() == 0) {
            ToastUtils.show("暂无可选机构，请扫描二维码添加!");
            return;
        } else {
            for (int i = 0; i < codeList.size(); i++) {
                Ip ip = codeList.get(i);
            }
        }
        listViewIp.setAdapter(codeAdapter);
        // The adapter's data is refilled from a fresh load before the dialog shows.
        codeAdapter.getData().clear();
        codeAdapter.getData().addAll(codeAdapter.loadAddresses(context));
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(mInflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        int screentWidth = DisplayUtils2.getScreenWidth(context);
        int screentHeight = DisplayUtils2.getScreenHeight(context);
        lp.width = screentWidth;
        // With more than four entries the dialog is capped at half the screen height; otherwise
        // the window's height is left as it was.
        if (codeAdapter.getCount() > 4) {
            lp.height = screentHeight / 2;
        }
        window.setAttributes(lp);
        dialog.show();
        mInflate.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissDialog8(dialog, v));

        // Picking an entry fills the form through onIpSelected, which also closes the dialog.
        codeAdapter.setMenuClickListener((ip, position) -> onIpSelected(dialog, ip, position));
    }

    public static void dismissDialog8(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Only entries whose code equals the picked one stay checked. The picked entry replaces
     * scanBean and is split into protocol and host for the fields; each setText fires the watcher,
     * which refreshes innerIp, outIp, authCode and the button state.
     */
    public final void onIpSelected(Dialog dialog, Ip ip, int position) {
        List<Ip> data = codeAdapter.getData();
        for (Ip ip1 : data) {
            ip1.checked = false;
            if (ip.code.equals(ip1.code)) {
                ip1.checked = true;
            }
        }
        ToastUtils.show(ip.outip + "--" + ip.ip);
        scanBean = new AuthorityScanBean();
        scanBean.setAuthCode(ip.code);
        scanBean.setInternalIp(ip.ip);
        scanBean.setExternalIp(ip.outip);
        scanBean.setCodeOrganizeName(ip.earName);
        etInterIp.setText(stripProtocol(ip.ip));
        etCode.setText(ip.code);
        etOutIp.setText(stripProtocol(ip.outip));
        tvInnerSuffix.setText(extractProtocol(ip.ip));
        tvOutSuffix.setText(extractProtocol(ip.outip));
        innerSuffix = extractProtocol(ip.ip);
        outSuffix = extractProtocol(ip.outip);
        codeAdapter.setSelectedCode(ip.code);
        codeAdapter.notifyDataSetChanged();

        dialog.dismiss();
    }

    public final String extractProtocol(String ip) {
        String protocol = "http://";
        if (!TextUtils.isEmpty(ip)) {
            if (ip.contains("http://")) {
                protocol = ip.trim().substring(0, 7);
            } else if (ip.contains("https://")) {
                protocol = ip.trim().substring(0, 8);
            } else if (ip.contains("ftp://")) {
                protocol = ip.trim().substring(0, 6);
            }
        }
        return protocol;
    }

    public final String stripProtocol(String ip) {
        String str = "";
        if (!TextUtils.isEmpty(ip)) {
            if (ip.contains("http://")) {
                str = ip.trim().substring(7);
            } else if (ip.contains("https://")) {
                str = ip.trim().substring(8);
            } else if (ip.contains("ftp://")) {
                str = ip.trim().substring(6);
            } else {
                str = ip;
            }
        }
        return str;
    }

    /**
     * Saves the IPs, marks the system as oldHmc, then branches on error.code, so the reply must
     * include both data and error. 1 means both addresses are valid and keeps the chosen route, -6
     * marks the inner one invalid and switches to the outer one, and -7 does the reverse. Those
     * three return to the caller and record the address, while any other code only shows the
     * message.
     */
    public final void handleOldAuthority(Authority base, AuthorityScanBean ds) {
        saveIpPreferences(ds);

        SpUtils.putString(context, "IS_NEW_HMC", "oldHmc");
        int dataCode = base.data.code;
        Authority.ErrorBean error = base.error;
        int resultCodes = error.code;
        String errMsg = error.message;
        switch (resultCodes) {
            default:
                ToastUtils.show(errMsg);
                break;
            case 1:
                AddressDbHelper.getInstance(context).updateOutIp(ds.getInternalIp(), ds.getExternalIp());
                ToastUtils.show("授权成功");
                SpUtils.putBoolean(context, "IS_USE_INTER", useInnerIp);
                SpUtils.putBoolean(context, "IS_INTER_VALID", true);
                SpUtils.putBoolean(context, "IS_OUT_VALID", true);
                // finishWithResult runs before recordAddress; finish() only schedules the close,
                // so the address is still recorded.
                finishWithResult();
                recordAddress("oldHmc", ds);
                break;
            case -6:
                ToastUtils.show(errMsg);
                SpUtils.putBoolean(context, "IS_INTER_VALID", false);
                SpUtils.putBoolean(context, "IS_OUT_VALID", true);
                SpUtils.putBoolean(context, "IS_USE_INTER", false);
                finishWithResult();
                recordAddress("oldHmc", ds);
                break;
            case -7:
                ToastUtils.show(errMsg);
                SpUtils.putBoolean(context, "IS_INTER_VALID", true);
                SpUtils.putBoolean(context, "IS_OUT_VALID", false);
                SpUtils.putBoolean(context, "IS_USE_INTER", true);
                finishWithResult();
                recordAddress("oldHmc", ds);
                break;
        }

    }


    /**
     * 字符串形式的网络授权响应
     */
    public final void applyNewBaseResult(NewBaseBean base, AuthorityScanBean ds) {
        // base.data holds a code string: "1" succeeds fully, "2" keeps both addresses valid but
        // turns off outer access, and -9 and -10 act like -7 and -6 but also turn off outer
        // access. Every branch, unknown values included, ends in finishWithResult.
        if ("1".equals(base.data)) {
            ToastUtils.show("授权成功");
            AddressDbHelper.getInstance(context).updateOutIp(ds.getInternalIp(), ds.getExternalIp());
            SpUtils.putBoolean(context, "IS_USE_INTER", useInnerIp);
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
        } else if ("2".equals(base.data)) {
            SpUtils.putBoolean(context, "IS_USE_INTER", useInnerIp);
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "isAllowOut", false);
        } else if ("-7".equals(base.data)) {//外网授权失败，但有内网权限
            ToastUtils.show(base.Message);
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", false);
            SpUtils.putBoolean(context, "IS_USE_INTER", true);
        } else if ("-6".equals(base.data)) {//内网授权失败,可尝试外网授权
            ToastUtils.show(base.Message);
            SpUtils.putBoolean(context, "IS_INTER_VALID", false);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "IS_USE_INTER", false);
        } else if ("-9".equals(base.data)) {//外网授权失败，但有内网权限
            ToastUtils.show(base.Message);
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", false);
            SpUtils.putBoolean(context, "IS_USE_INTER", true);
            SpUtils.putBoolean(context, "isAllowOut", false);
        } else if ("-10".equals(base.data)) {//内网授权失败,可尝试外网授权
            ToastUtils.show(base.Message);
            SpUtils.putBoolean(context, "IS_INTER_VALID", false);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "IS_USE_INTER", false);
            SpUtils.putBoolean(context, "isAllowOut", false);
        } else {
            ToastUtils.show(base.Message);
        }
        finishWithResult();
    }

    /**
     * These static helpers give the anonymous callbacks and the watcher access to the activity;
     * each one returns its context, reads useInnerIp, or forwards to an instance method.
     */
    public static Context getCacheContextForAuth(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static Context getCacheContextForVerify(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static Context getAddressContextForVerify(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static Context getAddressContextForInner(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static Context getAddressContextForOuter(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static void recordAddressFor(InputAuthorityActivity inputAuthorityActivity, String newHmc, AuthorityScanBean ds) {
        inputAuthorityActivity.recordAddress(newHmc, ds);
    }

    public static Context getPrefContextForType(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static Context getPrefContextForAllowOut(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static Context getPrefContextForInnerIp(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static Context getPrefContextForOuterIp(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static Context getPrefContextForCode(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static void finishWithResultOf(InputAuthorityActivity inputAuthorityActivity) {
        inputAuthorityActivity.finishWithResult();
    }

    public static Context getPrefContextForSaveIp(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static Context getPrefContextForSaveOuter(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static Context getPrefContextForSaveAuth(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static boolean isUseInnerIp(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.useInnerIp;
    }

    public static void applyNewBaseResultOf(InputAuthorityActivity inputAuthorityActivity, NewBaseBean base, AuthorityScanBean ds) {
        inputAuthorityActivity.applyNewBaseResult(base, ds);
    }

    public static Context getPrefContextForNewAllowOut(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static Context getPrefContextForNewType(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.context;
    }

    public static void forwardOldAuthority(InputAuthorityActivity inputAuthorityActivity, Authority base, AuthorityScanBean ds) {
        inputAuthorityActivity.handleOldAuthority(base, ds);
    }

    public static boolean isKeyboardVisibleOf(InputAuthorityActivity inputAuthorityActivity) {
        return inputAuthorityActivity.isKeyboardOpen();
    }

    public static void refreshInputStateOf(InputAuthorityActivity inputAuthorityActivity) {
        inputAuthorityActivity.refreshInputState();
    }

    /**
     * Order matters: protocols are moved out of the IP fields into the labels first, and only then
     * are the suffixes and trimmed texts read. useInnerIp is true only when the inner IP is filled
     * and the outer one is empty. The button needs a code and at least one IP; && binds before ||,
     * so it is disabled when both IPs are empty or the code is empty.
     */
    private void refreshInputState() {
        stripProtocolFromInput(tvInnerSuffix, etInterIp);
        stripProtocolFromInput(tvOutSuffix, etOutIp);
        innerSuffix = tvInnerSuffix.getText().toString();
        outSuffix = tvOutSuffix.getText().toString();
        innerIp = readTrimmedText(etInterIp);
        outIp = readTrimmedText(etOutIp);
        authCode = readTrimmedText(etCode);
        boolean innerEmpty = TextUtils.isEmpty(innerIp);
        boolean outerEmpty = TextUtils.isEmpty(outIp);
        boolean codeEmpty = TextUtils.isEmpty(authCode);
        if (innerEmpty) {
            useInnerIp = false;
        } else if (!outerEmpty) {
            useInnerIp = false;
        } else {
            useInnerIp = true;
        }
        if (innerEmpty && outerEmpty || codeEmpty) {
            btnAuthority.setEnabled(false);
        } else {
            btnAuthority.setEnabled(true);
        }
    }

    private String readTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public final void stripProtocolFromInput(TextView tvTop, EditText ipEdit) {
        if (!TextUtils.isEmpty(readTrimmedText(ipEdit))) {
            if (readTrimmedText(ipEdit).startsWith("http://") || readTrimmedText(ipEdit).startsWith("https://") || readTrimmedText(ipEdit).startsWith("ftp://")) {
                String[] split = readTrimmedText(ipEdit).split("://");
                if (split != null && split.length > 1) {
                    Editable ipText = ipEdit.getText();
                    ipText.clear();
                    ipText.insert(0, split[1]);
                    tvTop.setText(split[0] + "://");
                }
            }
        }
    }
}
