/*
 * Lets the user enter or pick an internal address, an external address and an authorization code,
 * then sends them to an authorization endpoint and, once a reply arrives, records the result and
 * opens LoginMvpActivity. initViews fills the fields from the fragment arguments or from saved
 * preferences. One shared TextWatcher calls refreshSubmitState on every edit; that method moves
 * any typed scheme into the prefix label, caches the prefixes, addresses and code in fields, and
 * enables the button only when a code and at least one address are present. onAuthorizeClicked
 * relies on those cached fields: it saves them and tries the external address first, and
 * requestAuthorize falls back to the internal address when the external request fails. Replies
 * update saved preferences, the address database and a JSON list of saved Ip records.
 */
package com.drarotec.hmapp.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.LoginMvpActivity;
import com.drarotec.hmapp.bean.Authority;
import com.drarotec.hmapp.bean.AuthorityScanBean;
import com.drarotec.hmapp.bean.Ip;
import com.drarotec.hmapp.ui.ClearableEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.AddressAdapter;
import unnamed.AddressDbHelper;
import unnamed.AesHelper;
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

public class AuthorityFragment extends BaseFragment {
    /**
     * Trimmed text of the code field, refreshed by refreshSubmitState; requestAuthorize and
     * saveIpRecord read this cached value, not the field itself.
     */
    public String authorityCode;
    public String httpPrefix = "http://";
    public String authorizePath = "/hosp_interface/mvc/zsbAuthorizate/authorizate";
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
     * A value of "N" switches both address fields to password input. It is set from preferences, a
     * scan result or a chosen saved record, and it is stored with the record.
     */
    public String showFlag;
    /**
     * interIp and outIp hold trimmed addresses without a scheme, and innerPrefix and outerPrefix
     * hold the scheme shown in the matching label; all four only reflect the screen after
     * refreshSubmitState has run.
     */
    public String interIp = "";
    public String outIp = "";
    public String innerPrefix = "http://";
    public String outerPrefix = "http://";
    public List<Ip> ipList = new ArrayList<>();
    /**
     * Shared by all five watched views, so an edit in any of them reruns both the code-field icon
     * logic and refreshSubmitState.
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
            // While the code field has focus, the pick icon shows when the field is empty.
            // Otherwise the icon is hidden only while the keyboard seems to be up; with the
            // keyboard down, the clear icon is hidden instead and the pick icon shows.
            if (etCode.hasFocus()) {
                if (TextUtils.isEmpty(getTrimmedText(etCode))) {
                    ivChooseCode.setVisibility(View.VISIBLE);
                } else if (isKeyboardShown()) {
                    ivChooseCode.setVisibility(View.GONE);
                } else {
                    etCode.setClearIconVisible(false);
                    ivChooseCode.setVisibility(View.VISIBLE);
                }
            }
            refreshSubmitState();
            String IntIp = etInterIp.getText().toString();
            String OutIp = etOutIp.getText().toString();
            // An emptied address field is set back to input type 144, the same type initViews uses
            // when showFlag is not "N".
            if (TextUtils.isEmpty(IntIp)) {
                etInterIp.setInputType(144);
            }
            if (TextUtils.isEmpty(OutIp)) {
                etOutIp.setInputType(144);
            }

        }
    };

    public static AuthorityFragment newInstance() {
        return new AuthorityFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_authority;
    }

    public IpAddressAdapter ipAdapter = null;

    @Override
    public void initViews() {
        // The suffix labels are watched too, so choosing a scheme in the popup also rechecks
        // whether the button is enabled.
        etCode.addTextChangedListener(textWatcher);
        etInterIp.addTextChangedListener(textWatcher);
        etOutIp.addTextChangedListener(textWatcher);
        tvInnerSuffix.addTextChangedListener(textWatcher);
        tvOutSuffix.addTextChangedListener(textWatcher);
        Bundle bundle = getArguments();
        if (bundle != null) {

            // A passed Ip record takes precedence over saved preferences. When that record has no
            // outip, the external label still takes its scheme from the saved OUT_IP. With no
            // arguments at all, the fields stay as they are.
            Ip ipBean = (Ip) bundle.getSerializable("ip");
            if (ipBean != null) {
                etInterIp.setText(stripProtocol(ipBean.ip));
                tvInnerSuffix.setText(extractProtocol(ipBean.ip));
                if (!TextUtils.isEmpty(ipBean.outip)) {
                    etOutIp.setText(stripProtocol(ipBean.outip));
                    tvOutSuffix.setText(extractProtocol(ipBean.outip));
                } else {
                    tvOutSuffix.setText(extractProtocol(SpUtils.getString(context, "OUT_IP")));
                }
                etCode.setText(ipBean.code);
            } else {
                // The saved INTER_IP and OUT_IP include the scheme, because saveAuthorityPrefs
                // writes prefix plus address, so here each is split back into a field and a label.
                etInterIp.setText(stripProtocol(SpUtils.getString(context, "INTER_IP")));
                etOutIp.setText(stripProtocol(SpUtils.getString(context, "OUT_IP")));
                etCode.setText(SpUtils.getString(context, "AUTHORITY_CODE"));
                //设置尾部
                tvInnerSuffix.setText(extractProtocol(SpUtils.getString(context, "INTER_IP")));
                tvOutSuffix.setText(extractProtocol(SpUtils.getString(context, "OUT_IP")));
            }
        }
        // Input masking here follows the saved flag, whichever source filled the fields above.
        showFlag = SpUtils.getString(context, "AUTHORITY_IS_SHOW");
        if ("N".equals(showFlag)) {
            //设置密码隐藏
            etInterIp.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etOutIp.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            etInterIp.setInputType(144);
            etOutIp.setInputType(144);
        }
        showDeviceId();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {
        KeyboardVisibilityListener keyboardVisibilityListener;
        // content is the root layout. While the keyboard is shown the device id line is hidden;
        // when the keyboard hides, the line comes back and the clear icon gives way to the pick
        // icon.
        keyboardVisibilityListener = new KeyboardVisibilityListener(getActivity(), content);
        keyboardVisibilityListener.addListener(new KeyboardVisibilityListener.KeyboardListener() {
            @Override
            public void onShown(int x, int w) {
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

    private void refreshSubmitState() {
        stripSchemeFromInput(tvInnerSuffix, etInterIp);
        stripSchemeFromInput(tvOutSuffix, etOutIp);
        innerPrefix = tvInnerSuffix.getText().toString();
        outerPrefix = tvOutSuffix.getText().toString();
        interIp = getTrimmedText(etInterIp);
        outIp = getTrimmedText(etOutIp);
        authorityCode = getTrimmedText(etCode);
        boolean isNoIp = TextUtils.isEmpty(interIp) && TextUtils.isEmpty(outIp);
        if (isNoIp || TextUtils.isEmpty(authorityCode)) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The focus listener is set on every resume and replaces the previous one on the same
        // view.
        etCode.setOnFocusChangeListener((v, hasFocus) -> onCodeFocusChanged(v, hasFocus));
    }

    @OnClick({R.id.iv_choose_code, R.id.ll_left_inner, R.id.ll_left_out, R.id.et_inter_ip, R.id.et_out_ip, R.id.iv_choose_out_ip, R.id.iv_choose_ip, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // All three pick icons open the same saved-address dialog.
            case R.id.iv_choose_out_ip:
            case R.id.iv_choose_ip:
            case R.id.iv_choose_code:
                showIpDialog();
                break;
            case R.id.ll_left_inner:
                showProtocolPopup(llLeftInner, tvInnerSuffix,true);
                break;
            case R.id.ll_left_out:
                showProtocolPopup(llLeftOut, tvOutSuffix,false);
                break;
            case R.id.et_inter_ip:
                etInterIp.setCursorVisible(true);
                break;
            case R.id.btn:
                onAuthorizeClicked();
                break;
            default:
                break;
        }
    }

    /**
     * On gaining focus, the pick icon is shown only when the code is empty; on losing focus it is
     * always shown again. ivChooseCode is null once the bindings are cleared, hence the check on
     * that branch.
     */
    public final void onCodeFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(getTrimmedText(etCode))) {
                ivChooseCode.setVisibility(View.VISIBLE);
            } else {
                ivChooseCode.setVisibility(View.GONE);
            }
        } else {
            if (ivChooseCode != null)
                ivChooseCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used as the popup's dismiss listener to turn the arrow back from the down image that
     * showProtocolPopup sets.
     */
    public final void resetArrow(boolean isInner) {
        if (isInner) {
            ivArrowInner.setImageResource(R.mipmap.three_right_blue);
        } else {
            ivArrowOut.setImageResource(R.mipmap.three_right_blue);
        }
    }

    public void showDeviceId() {
        if (tvPhoneId != null) {
            tvPhoneId.setText("设备号:  " + DeviceIds.resolveDeviceId(context));
        }
    }

    /**
     * 填入扫描二维码得到的授权信息
     */
    public void applyScanResult(AuthorityScanBean authorityScanBean) {
        // Unlike initViews, this sets showFlag from the scan, so a later save stores the scanned
        // flag. Setting the texts fires the watcher, which refreshes the cached prefixes and
        // addresses.
        showFlag = authorityScanBean.getShow();
        etInterIp.setText(stripProtocol(authorityScanBean.getInternalIp()));
        etOutIp.setText(stripProtocol(authorityScanBean.getExternalIp()));
        tvInnerSuffix.setText(extractProtocol(authorityScanBean.getInternalIp()));
        tvOutSuffix.setText(extractProtocol(authorityScanBean.getExternalIp()));
        etCode.setText(authorityScanBean.getAuthCode());
        if ("N".equals(authorityScanBean.getShow())) {
            //设置密码隐藏
            etInterIp.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etOutIp.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            etInterIp.setInputType(144);
            etOutIp.setInputType(144);
        }
    }

    public final void showProtocolPopup(LinearLayout anchor, final TextView suffix,boolean isInner) {
        List<String> data = new ArrayList<>();
        data.add("http://");
        data.add("https://");
        data.add("ftp://");
        // The chosen entry's text goes into suffix, and the watcher then copies it into
        // innerPrefix or outerPrefix.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        AddressAdapter adapter_choose_protocol = new AddressAdapter(context, data);
        listPopupWindow.setAdapter(adapter_choose_protocol);
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shapew_3));
        listPopupWindow.setModal(true);
        listPopupWindow.setWidth(DisplayUtils2.dp2px(80));
        listPopupWindow.show();
        adapter_choose_protocol.setOnListItemClickListener((view, position) -> onProtocolSelected(suffix, data, listPopupWindow, view, position));
        listPopupWindow.setOnDismissListener(() -> resetArrow(isInner));
        // The arrow flips to the down image only after show() has opened the popup; the dismiss
        // listener flips it back.
        if (listPopupWindow.isShowing()) {
            if (isInner) {
                ivArrowInner.setImageResource(R.mipmap.three_down_blue);
            } else {
                ivArrowOut.setImageResource(R.mipmap.three_down_blue);
            }
        }
    }

    public static void onProtocolSelected(TextView suffix, List<String> data, ListPopupWindow listPopupWindow, View view, int position) {
        suffix.setText(data.get(position));
        listPopupWindow.dismiss();
    }

    public void onAuthorizeClicked() {
        SpUtils.putString(context, "IS_SELECT_NEW_HMC", "authorityOldHmc");
        saveAuthorityPrefs();
        if (!TextUtils.isEmpty(outIp)) {//外网
            requestAuthorize(outerPrefix + outIp + authorizePath, false);
        } else {//不填 或者 内网填写了
            requestAuthorize(innerPrefix + interIp + authorizePath, true);
        }
    }

    private void requestAuthorize(String url, boolean isUserInter) {
        // The same random value is sent in encrypted form and is also passed to the encryption of
        // the code, so each request pairs the two.
        String rdmSign = AesHelper.generateRandomDigits();
        String deviceId = DeviceIds.resolveDeviceId(context);
        // An empty address is sent as an empty string, not as a bare prefix.
        HttpRequest3.create(context, 15).url(url)
                .param("intraNetIp", TextUtils.isEmpty(interIp) ? "" : innerPrefix + interIp)//内网ip
                .param("externNetIp", TextUtils.isEmpty(outIp) ? "" : outerPrefix + outIp)//外网ip
                .param("devSign", deviceId)//设备号
                .param("devType", "1")//设备类型
                .param("azcDevname", Build.MODEL)//设备名称
                .param("encryRdm", AesHelper.getInstance().encrypt(rdmSign, null))//加密的随机数
                .param("eryAzCode", AesHelper.getInstance().encrypt(authorityCode, rdmSign))//加密的授权码
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String responseString) {
                        super.onFinish(responseString);
                        // Runs for every finished reply before the status is checked, removing
                        // stored login state for this code.
                        LoginStateStore.getInstance(context).remove(authorityCode);
                        // Only an internal attempt writes the address to the database, after
                        // looking up its stored name and external address.
                        if (isUserInter) {
                            //保存IP列表
                            String earName = AddressDbHelper.getInstance(context).getEarName(innerPrefix + interIp);
                            String internalIp = AddressDbHelper.getInstance(context).getOutIp(outerPrefix + outIp);
                            AddressDbHelper.getInstance(context).insertAddress(interIp, earName, authorityCode, internalIp);
                        }
                        Authority authority = new Gson().fromJson(responseString, Authority.class);
                        // Status 1 means success; any other status goes to handleAuthorizeError,
                        // which also opens the login screen.
                        int status = authority.data.code;
                        if (status == 1) {
                            // On success both addresses are marked valid, and IS_USE_INTER records
                            // which address answered.
                            AddressDbHelper.getInstance(context).updateOutIp(innerPrefix + interIp, outerPrefix + outIp);
                            ToastUtils.show("授权成功");
                            SpUtils.putBoolean(context, "IS_USE_INTER", isUserInter);
                            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
                            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
                            Intent intent = new Intent(context, LoginMvpActivity.class);
                            intent.putExtra("isUserInter", isUserInter);
                            context.startActivity(intent);
                            saveIpRecord();
                            SpUtils.putString(context, "IS_NEW_HMC", "oldHmc");
                        } else {
                            handleAuthorizeError(status);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        // Fallback order: a failed internal request only reports the failure. A
                        // failed external request retries once with the internal address if one
                        // was entered, and that retry passes true, so it cannot retry again.
                        if (isUserInter) {
                            ToastUtils.show("无法连接到内网IP");
                        } else {
                            if (TextUtils.isEmpty(interIp)) {
                                ToastUtils.show("无法连接到外网IP");
                            } else {
                                ToastUtils.show("无法连接到外网IP,正尝试内网连接");
                                requestAuthorize(innerPrefix + interIp + authorizePath, true);
                            }
                        }
                        super.onError(error);
                    }
                });
    }

    private List<Ip> loadSavedIps() {
        // Gson returns null for the empty default, so the result is null when nothing is saved;
        // saveIpRecord replaces a null result with a new list.
        String address = SpUtils.getString(context, "addressStr", "");
        Type type = new TypeToken<List<Ip>>() {
        }.getType();
        List<Ip> ipList1 = new Gson().fromJson(address, type);
        return ipList1;
    }

    private String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void stripSchemeFromInput(TextView tvSuffix, EditText editText) {

        if (!TextUtils.isEmpty(getTrimmedText(editText))) {
            if (getTrimmedText(editText).startsWith("http://") ||
                    getTrimmedText(editText).startsWith("https://") ||
                    getTrimmedText(editText).startsWith("ftp://")
            ) {

                String[] split = getTrimmedText(editText).split("://");
                if (split != null && split.length > 1) {
                    Editable text = editText.getText();
                    text.clear();
                    text.insert(0, split[1]);
                    tvSuffix.setText(split[0] + "://");
                }
            }
        }

    }

    /**
     * 去除地址开头的协议
     * "http://" "ftp://"  "https://"
     */
    private String stripProtocol(String urlString) {
        // Empty or null input becomes ""; a string with none of the three schemes is returned
        // untrimmed.
        if (!TextUtils.isEmpty(urlString)) {
            if (urlString.contains("http://")) {
                urlString = urlString.trim().substring(7);
            } else if (urlString.contains("https://")) {
                urlString = urlString.trim().substring(8);
            } else if (urlString.contains("ftp://")) {
                urlString = urlString.trim().substring(6);
            }
        } else {
            urlString = "";
        }
        return urlString;
    }

    private String extractProtocol(String ipString) {
        String protocol = "http://";
        if (!TextUtils.isEmpty(ipString)) {
            if (ipString.contains("http://")) {
                protocol = ipString.trim().substring(0, 7);
            } else if (ipString.contains("https://")) {
                protocol = ipString.trim().substring(0, 8);
            } else if (ipString.contains("ftp://")) {
                protocol = ipString.trim().substring(0, 6);
            }
        }
        return protocol;
    }

    /**
     * 判断键盘是否弹出?
     */
    private boolean isKeyboardShown() {
        // Treats the keyboard as shown when the visible frame ends above two thirds of the decor
        // view's height. Example: a height of 1800 gives a threshold of 1200, so a visible bottom
        // of 1000 counts as shown.
        View rootView = getActivity().getWindow().getDecorView();
        int screenHeight = rootView.getHeight();
        Rect r = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int heightDiff = screenHeight * 2 / 3;
        if (heightDiff > r.bottom) {
            return true;
        }
        return false;
    }

    /**
     * Matches saved records by code. A matching record is updated in place; otherwise a new record
     * is appended with the current area name. The whole list is then written back as JSON under
     * addressStr.
     */
    private void saveIpRecord() {
        ipList = loadSavedIps();
        if (ipList == null || ipList.size() == 0) {
            ipList = new ArrayList<Ip>();
        }
        boolean addNewOne = false;//新增一个
        int i = 0;
        for (; i < ipList.size(); i++) {
            if (ipList.get(i).code.equals(authorityCode)) {
                addNewOne = false;
                ipList.get(i).ip = TextUtils.isEmpty(interIp) ? "" : innerPrefix + interIp;
                ipList.get(i).outip = TextUtils.isEmpty(outIp) ? "" : outerPrefix + outIp;
                ipList.get(i).code = authorityCode;
                ipList.get(i).show = showFlag;
                ipList.get(i).mark = "oldHmc";
                break;
            }
        }
        // i equals the list size only when the loop ran to the end without a match, which includes
        // an empty list.
        if (i == ipList.size()) {
            addNewOne = true;
        }
        if (addNewOne) {
            Ip ipNew = new Ip();
            ipNew.ip = TextUtils.isEmpty(interIp) ? "" : innerPrefix + interIp;
            ipNew.outip = TextUtils.isEmpty(outIp) ? "" : outerPrefix + outIp;
            ipNew.code = authorityCode;
            ipNew.mark = "oldHmc";
            ipNew.show = showFlag;
            //获取当前登录的地区名
            ipNew.earName = UserDbHelper.getInstance(context).getEarName();
            ipList.add(ipNew);
        }
        Gson gson = new Gson();
        String jsonListString = gson.toJson(ipList);
        SpUtils.putString(context, "addressStr", jsonListString);
    }

    private void saveAuthorityPrefs() {
        SpUtils.putString(context, "INTER_IP", innerPrefix + interIp);
        SpUtils.putString(context, "OUT_IP", outerPrefix + outIp);
        SpUtils.putString(context, "AUTHORITY_CODE", authorityCode);
        SpUtils.putString(context, "AUTHORITY_IS_SHOW", showFlag);
    }

    private void handleAuthorizeError(int code) {
        // -7 is handled as an external-address problem: the internal address is marked valid and
        // used. Any other non-1 status marks the internal address invalid and uses the external
        // one. Both branches save the record and open LoginMvpActivity without the isUserInter
        // extra.
        if (code == -7) {
            ToastUtils.show("外网IP未正确配置");
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", false);
            SpUtils.putBoolean(context, "IS_USE_INTER", true);
            saveIpRecord();
            SpUtils.putString(context, "IS_NEW_HMC", "oldHmc");
            Intent intent = new Intent(context, LoginMvpActivity.class);
            context.startActivity(intent);
        } else {
            ToastUtils.show("内网IP未正确配置");
            SpUtils.putBoolean(context, "IS_INTER_VALID", false);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "IS_USE_INTER", false);
            saveIpRecord();
            SpUtils.putString(context, "IS_NEW_HMC", "oldHmc");
            Intent intent = new Intent(context, LoginMvpActivity.class);
            context.startActivity(intent);
        }
    }

    private void showIpDialog() {
        //IP选择弹窗布局
        View dialogView = View.inflate(context, R.layout.dialog_ip, null);
        ListView lv = dialogView.findViewById(R.id.lv);
        ipAdapter = new IpAddressAdapter(context, 1);
        // Preselects the row whose code matches the current text of the code field.
        ipAdapter.setSelectedCode(getTrimmedText(etCode));
        lv.setAdapter(ipAdapter);
        //从底部弹出的IP选择对话框
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        final Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams attr = window.getAttributes();
        int screenWidth = DisplayUtils2.getScreenWidth(context);//宽高
        int screenHeight = DisplayUtils2.getScreenHeight(context);
        attr.width = screenWidth;
        // The height is capped at half the screen only when there are more than four rows; shorter
        // lists keep the window's own height.
        if (ipAdapter.getCount() > 4)
            attr.height = screenHeight / 2;
        window.setAttributes(attr);
        dialog.show();
        //取消按钮
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定按钮,选择IP并填入
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies only the first checked record: it fills the fields, labels, prefixes and
                // showFlag, and sets the input type the same way initViews does. With no row
                // checked, the dialog just closes.
                List<Ip> addresses = ipAdapter.getAddresses();
                if (addresses != null && addresses.size() > 0) {
                    for (Ip item : addresses) {
                        if (item.checked) {
                            etInterIp.setText(stripProtocol(item.ip));
                            etCode.setText(item.code);
                            etOutIp.setText(stripProtocol(item.outip));
                            tvInnerSuffix.setText(extractProtocol(item.ip));
                            tvOutSuffix.setText(extractProtocol(item.outip));
                            innerPrefix = extractProtocol(item.ip);
                            outerPrefix = extractProtocol(item.outip);
                            showFlag = item.show;
                            if ("N".equals(showFlag)) {
                                //设置密码隐藏
                                etInterIp.setInputType(InputType.TYPE_CLASS_TEXT
                                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                etOutIp.setInputType(InputType.TYPE_CLASS_TEXT
                                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            } else {
                                etInterIp.setInputType(144);
                                etOutIp.setInputType(144);
                            }
                            break;
                        }
                    }
                }
                dialog.dismiss();
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Ip> addresses = ipAdapter.getAddresses();
                // Keeps at most one row checked, so the first-checked search behind the confirm
                // button finds the tapped row.
                for (Ip item : addresses) {
                    item.checked = false;
                }
                addresses.get(position).checked = true;
                ipAdapter.setSelectedCode(addresses.get(position).code);
                ipAdapter.notifyDataSetChanged();
            }
        });

    }
}
