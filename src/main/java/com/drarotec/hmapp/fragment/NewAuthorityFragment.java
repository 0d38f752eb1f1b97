/*
 * Lets the user enter an inner address, an outer address and an authorization code, verifies them
 * against the server, and records the outcome before opening the login screen. A text watcher on
 * the five input views keeps innerIp, outerIp, their protocol prefixes and authCode in sync with
 * the UI and toggles the confirm button. requestAuthorize, saveIpList and saveIpSettings later
 * read those same fields. On confirm the outer address is tried first, and a connection failure
 * falls back to the inner one. The reply's data code decides which validity flags SpUtils stores
 * and whether the entry is merged into the saved address list.
 */
package com.drarotec.hmapp.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.LoginMvpActivity;
import com.drarotec.hmapp.bean.AuthorityScanBean;
import com.drarotec.hmapp.bean.Ip;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.ui.ClearableEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddressAdapter;
import unnamed.AddressDbHelper;
import unnamed.ApiResultHandler;
import unnamed.DeviceIds;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.IpAddressAdapter;
import unnamed.JsonUtils;
import unnamed.KeyboardVisibilityListener;
import unnamed.LoginStateStore;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewAuthorityFragment extends BaseFragment {


    public String defaultProtocol = "http://";
    public String authorizePath = "/hosp_interface/mvc/zsbAuthorizate/authorizate";
    @BindView(R.id.ll_left_inner)
    LinearLayout llLeftInner;
    @BindView(R.id.tv_inner_suffix)
    TextView tvInnerSuffix;

    @BindView(R.id.ll_left_out)
    LinearLayout llLeftOut;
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
    public String innerIp = "";
    public String outerIp = "";
    public String innerProtocol = "http://";
    public String outerProtocol = "http://";
    public List<Ip> ipList = new ArrayList<>();
    public IpAddressAdapter ipAdapter = null;
    /**
     * authCode mirrors the trimmed code field. It keys the saved address list in saveIpList and is
     * sent with each verify request.
     */
    public String authCode = "";

    public static NewAuthorityFragment newInstance() {
        return new NewAuthorityFragment();
    }

    /**
     * Posts both addresses, the device id, the model and the code to url. isRetryWithInner marks
     * that url was built from the inner address, which decides whether a connection error may
     * still fall back and which address is recorded as in use.
     */
    private void requestAuthorize(String url, boolean isRetryWithInner) {
        String phoneId = DeviceIds.resolveDeviceId(context);
        Map<String, String> authInfo = new HashMap<>();
        authInfo.put("internalIp", TextUtils.isEmpty(innerIp) ? "" : (innerProtocol + innerIp));
        authInfo.put("externalIp", TextUtils.isEmpty(outerIp) ? "" : (outerProtocol + outerIp));
        authInfo.put("deviceId", phoneId);
        authInfo.put("deviceName", Build.MODEL);
        authInfo.put("authCode", authCode);
        HttpRequest3.create(context, 15).url(url).params(authInfo).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                // The rejection check is a substring match on the raw body and runs before
                // anything is stored, so a rejected code is neither saved nor parsed.
                if (result.contains("400021")) {
                    onAuthCodeRejected();
                    return;
                }
                LoginStateStore.getInstance(context).saveAuthCode(authCode);
                // On an inner-address reply, the address record is inserted again, keeping the ear
                // name and outer address already stored for it in AddressDbHelper.
                if (isRetryWithInner) {
                    String earName = AddressDbHelper.getInstance(context).getEarName(innerProtocol + innerIp);
                    String savedOutIp = AddressDbHelper.getInstance(context).getOutIp(outerProtocol + outerIp);
                    AddressDbHelper.getInstance(context).insertAddress(innerIp, earName, authCode, savedOutIp);
                }
                // A null parse result leaves the reply with no toast, flag change or navigation.
                NewBaseBean authorize = JsonUtils.fromJson(result, NewBaseBean.class);
                if (authorize != null) {
                    // data "1" means full success: both addresses are marked valid, outer access
                    // is allowed, and the address that answered is stored in IS_USE_INTER and
                    // passed to the login screen.
                    if ("1".equals(authorize.data)) {
                        ToastUtils.show("授权成功");
                        AddressDbHelper.getInstance(context).updateOutIp(innerProtocol + innerIp, outerProtocol + outerIp);
                        SpUtils.putBoolean(context, "IS_USE_INTER", isRetryWithInner);
                        SpUtils.putBoolean(context, "IS_INTER_VALID", true);
                        SpUtils.putBoolean(context, "IS_OUT_VALID", true);
                        LoginMvpActivity.start(getActivity(), isRetryWithInner);
                        SpUtils.putString(context, "IS_NEW_HMC", "newHmc");
                        SpUtils.putBoolean(context, "isAllowOut", true);
                        saveIpList();
                    } else {
                        handleAuthorizeResponse(authorize, isRetryWithInner);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (isRetryWithInner) {
                    ToastUtils.show("无法连接到内网IP");
                } else {
                    if (!TextUtils.isEmpty(innerIp)) {
                        ToastUtils.show("无法连接到外网IP,正尝试内网连接");
                        // The retry passes true, so if the inner request also fails it ends in a
                        // toast and goes no further; one confirm makes at most two requests.
                        requestAuthorize(innerProtocol + innerIp + "/api/Open/AuthCodeVerify", true);
                    } else {
                        ToastUtils.show("无法连接到外网IP");
                    }
                }
                super.onError(e);
            }
        });
    }

    /**
     * Maps each non-success data code to stored flags. "-7" and "-9" mark only the inner address
     * valid and switch to it, and "-9" also forbids outer access. "-6" and "-10" mark only the
     * outer address valid, and "-10" also forbids outer access. "2" marks both valid but forbids
     * outer access. Any other code only shows the server message. isAllowOut is first set true and
     * then overridden by the -9, -10 and 2 branches.
     */
    public final void handleAuthorizeResponse(NewBaseBean bean, boolean isRetryWithInner) {
        SpUtils.putString(context, "IS_NEW_HMC", "newHmc");
        SpUtils.putBoolean(context, "isAllowOut", true);

        if ("-7".equals(bean.data)) {
            ToastUtils.show(bean.Message);
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", false);
            SpUtils.putBoolean(context, "IS_USE_INTER", true);
            saveIpList();
            Intent intent = new Intent(context, LoginMvpActivity.class);
            context.startActivity(intent);
        } else if ("-6".equals(bean.data)) {
            ToastUtils.show(bean.Message);
            SpUtils.putBoolean(context, "IS_INTER_VALID", false);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "IS_USE_INTER", false);
            saveIpList();
            Intent intent = new Intent(context, LoginMvpActivity.class);
            context.startActivity(intent);
        } else if ("-9".equals(bean.data)) {
            ToastUtils.show("外网错误且不允许外网访问!");
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", false);
            SpUtils.putBoolean(context, "IS_USE_INTER", true);
            SpUtils.putBoolean(context, "isAllowOut", false);
            saveIpList();
            Intent intent = new Intent(context, LoginMvpActivity.class);
            context.startActivity(intent);
        } else if ("-10".equals(bean.data)) {
            ToastUtils.show("内网错误且不允许外网访问!");
            SpUtils.putBoolean(context, "IS_INTER_VALID", false);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "IS_USE_INTER", false);
            SpUtils.putBoolean(context, "isAllowOut", false);
        } else if ("2".equals(bean.data)) {
            SpUtils.putBoolean(context, "IS_USE_INTER", isRetryWithInner);
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "isAllowOut", false);
            saveIpList();
            Intent intent = new Intent(context, LoginMvpActivity.class);
            context.startActivity(intent);
        } else {
            ToastUtils.show(bean.Message);
        }
    }

    public final void onAuthCodeRejected() {
    }

    /**
     * Runs on every watched text change. It first moves any typed scheme into the suffix views,
     * then reloads the protocol, address and code fields from the UI. It enables the button only
     * when the code and at least one address are non-empty: code "A1" with only an outer address
     * enables it, while a code with both addresses blank disables it.
     */
    private void updateButtonState() {
        applyProtocolSuffix(tvInnerSuffix, etInterIp);
        applyProtocolSuffix(tvOutSuffix, etOutIp);
        this.innerProtocol = tvInnerSuffix.getText().toString();
        this.outerProtocol = tvOutSuffix.getText().toString();
        this.innerIp = readTrimmedText(this.etInterIp);
        this.outerIp = readTrimmedText(this.etOutIp);
        this.authCode = readTrimmedText(this.etCode);
        boolean isBothIpEmpty = TextUtils.isEmpty(innerIp) && TextUtils.isEmpty(outerIp);
        boolean isCodeEmpty = TextUtils.isEmpty(authCode);
        if (isBothIpEmpty || isCodeEmpty) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }
    }


    private void applyProtocolSuffix(TextView tvInnerSuffix, EditText etInterIp) {
        if (!TextUtils.isEmpty(readTrimmedText(etInterIp)) &&
                (readTrimmedText(etInterIp).startsWith("http://") ||
                        readTrimmedText(etInterIp).startsWith("https://") ||
                        readTrimmedText(etInterIp).startsWith("ftp://"))
        ) {
            String[] chunks = readTrimmedText(etInterIp).split("://");
            if (chunks != null && chunks.length > 1) {
                Editable editable = etInterIp.getText();
                editable.clear();
                editable.insert(0, chunks[1]);
                tvInnerSuffix.setText(chunks[0] + "://");
            }
        }
    }

    /**
     * Reads the saved address list from the JSON under "addressStr". With nothing saved the string
     * is empty and Gson yields null, which saveIpList replaces.
     */
    private List<Ip> loadSavedIps() {
        String raw = SpUtils.getStringOrDefault(context, "addressStr", "");
        return new Gson().fromJson(raw, new TypeToken<List<Ip>>() {
        }.getType());
    }

    private String readTrimmedText(EditText et) {
        return et.getText().toString().trim();
    }

    private String stripProtocol(String fullIp) {
        String header = fullIp;
        if (!TextUtils.isEmpty(fullIp)) {
            if (fullIp.contains("http://")) {
                header = fullIp.trim().substring(7);
            } else if (fullIp.contains("https://")) {
                header = fullIp.trim().substring(8);
            } else if (fullIp.contains("ftp://")) {
                header = fullIp.trim().substring(6);
            }
        } else {
            header = "";
        }
        return header;
    }

    private String extractProtocol(String fullIp) {
        String header = "http://";
        if (!TextUtils.isEmpty(fullIp)) {
            if (fullIp.contains("http://")) {
                header = fullIp.trim().substring(0, 7);
            } else if (fullIp.contains("https://")) {
                header = fullIp.trim().substring(0, 8);
            } else if (fullIp.contains("ftp://")) {
                header = fullIp.trim().substring(0, 6);
            }
        }
        return header;
    }

    /**
     * Treats the keyboard as shown when the visible frame's bottom lies above two thirds of the
     * window height. For a decor view 1800 px high the limit is 1200, so a visible bottom of 1000
     * counts as shown and 1700 does not.
     */
    private boolean isKeyboardShown() {
        int heightDiff = getActivity().getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return heightDiff * 2 / 3 > rect.bottom;
    }

    /**
     * While the code field has focus, the picker icon shows only when the field is empty; losing
     * focus brings the icon back. The null check covers the view being cleared by unbind.
     */
    private void onCodeFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(readTrimmedText(etCode))) {
                ivChooseCode.setVisibility(View.VISIBLE);
            } else {
                ivChooseCode.setVisibility(View.GONE);
            }
        } else {
            if (ivChooseCode != null) ivChooseCode.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Restores the right-pointing arrow for the given side; called when the protocol popup closes.
     */
    private void resetArrow(boolean isInner) {
        if (isInner) {
            ivArrowInner.setImageResource(R.mipmap.three_right_blue);
        } else {
            ivArrowOut.setImageResource(R.mipmap.three_right_blue);
        }
    }

    /**
     * Setting the suffix text fires the text watcher, which copies the new scheme into
     * innerProtocol or outerProtocol.
     */
    private static void onProtocolSelected(TextView tvSuffix, List<String> protocolList, ListPopupWindow lpw, View view, int position) {
        tvSuffix.setText(protocolList.get(position));
        lpw.dismiss();
    }

    /**
     * Merges the current entry into the JSON list under "addressStr", matched by authCode. A match
     * gets its addresses and mark replaced; otherwise a new entry with the ear name from
     * UserDbHelper is appended. With saved codes ["A", "B"], authCode "B" updates the second entry
     * in place, while "C" grows the list to three.
     */
    private void saveIpList() {
        //存储到本地
        ipList = loadSavedIps();
        // A missing or empty saved list starts over as a new mutable list, so the append below
        // works.
        if (ipList == null || ipList.size() == 0) {
            ipList = new ArrayList<>();
        }
        boolean isHas = false;
        for (int i = 0; i < ipList.size(); i++) {
            if (ipList.get(i).code.equals(authCode)) {
                // An existing entry keeps its stored earName; only its addresses, code and mark
                // are rewritten.
                ipList.get(i).ip = TextUtils.isEmpty(innerIp) ? "" : (innerProtocol + innerIp);
                ipList.get(i).outip = TextUtils.isEmpty(outerIp) ? "" : (outerProtocol + outerIp);
                ipList.get(i).code = authCode;
                ipList.get(i).mark = "newHmc";
                isHas = true;
                break;
            }
        }
        if (!isHas) {
            Ip info = new Ip();
            info.ip = TextUtils.isEmpty(innerIp) ? "" : (innerProtocol + innerIp);
            info.outip = TextUtils.isEmpty(outerIp) ? "" : (outerProtocol + outerIp);
            info.code = authCode;
            info.mark = "newHmc";
            info.earName = UserDbHelper.getInstance(context).getEarName();
            ipList.add(info);
        }
        // The whole list is serialized and written back, replacing the previous string.
        String ipStr = new Gson().toJson(ipList);
        SpUtils.putString(context, "addressStr", ipStr);
    }

    /**
     * Stores the entered values before the request runs. An empty address is saved as its bare
     * scheme, which stripProtocol turns back into an empty field when initViews reloads it.
     */
    private void saveIpSettings() {
        SpUtils.putString(context, "INTER_IP", innerProtocol + innerIp);
        SpUtils.putString(context, "OUT_IP", outerProtocol + outerIp);
        SpUtils.putString(context, "AUTHORITY_CODE", authCode);
    }

    /**
     * Shows a modal list of the three schemes, 80 dp wide, under the tapped area. Picking one
     * writes it into tvSuffix and closes the list, and any dismissal resets that side's arrow.
     */
    private void showProtocolPopup(LinearLayout llArea, TextView tvSuffix, boolean isInner) {
        final List<String> protocolList = new ArrayList<>();
        protocolList.add("http://");
        protocolList.add("https://");
        protocolList.add("ftp://");
        ListPopupWindow lpw = new ListPopupWindow(context);
        AddressAdapter protocolAdapter = new AddressAdapter(context, protocolList);
        lpw.setAdapter(protocolAdapter);
        lpw.setAnchorView(llArea);
        lpw.setBackgroundDrawable(getResources().getDrawable(R.drawable.shapew_3));
        lpw.setModal(true);
        lpw.setWidth(DisplayUtils2.dp2px(80));
        lpw.show();
        protocolAdapter.setOnListItemClickListener((view, position) -> {
            onProtocolSelected(tvSuffix, protocolList, lpw, view, position);
        });
        lpw.setOnDismissListener(() -> {
            resetArrow(isInner);
        });
        // The down arrow is set only after show(), and the dismiss listener turns it back, so the
        // arrow reflects whether the list is open.
        if (lpw.isShowing()) {
            if (isInner) {
                ivArrowInner.setImageResource(R.mipmap.three_down_blue);
            } else {
                ivArrowOut.setImageResource(R.mipmap.three_down_blue);
            }
        }
    }

    /**
     * Shows a bottom-aligned, full-width dialog of saved addresses with the current code
     * preselected. Tapping a row makes it the only checked entry, and confirming copies the first
     * checked entry's addresses, schemes and code into the form.
     */
    private void showIpDialog() {
        View view = View.inflate(context, R.layout.dialog_ip, null);
        ListView lv = view.findViewById(R.id.lv);
        ipAdapter = new IpAddressAdapter(context, 2);
        ipAdapter.setSelectedCode(readTrimmedText(etCode));
        lv.setAdapter(ipAdapter);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//特别注意，用于对齐底端
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenWidth = DisplayUtils2.getScreenWidth(context);
        int screenHight = DisplayUtils2.getScreenHeight(context);
        layoutParams.width = screenWidth;
        // More than four entries cap the dialog at half the screen height; otherwise it keeps its
        // own height.
        if (ipAdapter.getCount() > 4) {
            layoutParams.height = screenHight / 2;
        }
        window.setAttributes(layoutParams);
        dialog.show();
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the fields fires the text watcher, which refreshes innerIp, outerIp,
                // authCode and the button, and the protocols are also assigned directly here. With
                // no checked entry the form is left unchanged.
                List<Ip> list = ipAdapter.getAddresses();
                if (list != null && list.size() > 0) {
                    for (Ip bean : list) {
                        if (bean.checked) {
                            etInterIp.setText(stripProtocol(bean.ip));
                            etCode.setText(bean.code);
                            etOutIp.setText(stripProtocol(bean.outip));
                            tvInnerSuffix.setText(extractProtocol(bean.ip));
                            tvOutSuffix.setText(extractProtocol(bean.outip));
                            innerProtocol = extractProtocol(bean.ip);
                            outerProtocol = extractProtocol(bean.outip);
                            break;
                        }
                    }
                }
                dialog.dismiss();
            }

        });

        // Single selection: every entry is unchecked, then the tapped position is checked and its
        // code becomes the adapter's selected code before the list redraws.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Ip> list = ipAdapter.getAddresses();
                for (Ip bean : list) {
                    bean.checked = false;
                }
                list.get(position).checked = true;
                ipAdapter.setSelectedCode(list.get(position).code);
                ipAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * Guarded because tvPhoneId is null once the views are unbound.
     */
    public void showDeviceId() {
        if (tvPhoneId != null) {
            tvPhoneId.setText("设备号:  " + DeviceIds.resolveDeviceId(context));
        }
    }

    /**
     * Fills the form from a scanned code by splitting each address into field text and suffix
     * scheme. The text watcher then updates the fields and the button.
     */
    public void fillFromScanResult(AuthorityScanBean info) {
        etInterIp.setText(stripProtocol(info.getInternalIp()));
        etOutIp.setText(stripProtocol(info.getExternalIp()));
        tvInnerSuffix.setText(extractProtocol(info.getInternalIp()));
        tvOutSuffix.setText(extractProtocol(info.getExternalIp()));
        etCode.setText(info.getAuthCode());
    }

    /**
     * Shared by the code field, both address fields and both suffix views, so any edit re-runs
     * updateButtonState. While the code field has focus, the picker icon shows when the field is
     * empty and hides when it has text and the keyboard is up; otherwise it shows and the clear
     * icon is hidden.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etCode.hasFocus()) {
                if (TextUtils.isEmpty(readTrimmedText(etCode))) {
                    ivChooseCode.setVisibility(View.VISIBLE);
                } else {
                    if (isKeyboardShown()) {
                        ivChooseCode.setVisibility(View.GONE);
                    } else {
                        etCode.setClearIconVisible(false);
                        ivChooseCode.setVisibility(View.VISIBLE);
                    }
                }
            }
            updateButtonState();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_authority;
    }

    @Override
    public void loadData() {

    }

    /**
     * The watcher is registered before the fields are filled, so filling them already sets the
     * protocol fields and the button state. Values come from the "ip" argument when present, else
     * from the last saved settings. With no arguments at all the form stays empty.
     */
    @Override
    public void initViews() {
        etCode.addTextChangedListener(textWatcher);
        etInterIp.addTextChangedListener(textWatcher);
        etOutIp.addTextChangedListener(textWatcher);
        tvInnerSuffix.addTextChangedListener(textWatcher);
        tvOutSuffix.addTextChangedListener(textWatcher);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Ip selectedIp = (Ip) bundle.getSerializable("ip");
            if (selectedIp != null) {
                etInterIp.setText(stripProtocol(selectedIp.ip));
                tvInnerSuffix.setText(extractProtocol(selectedIp.ip));
                if (!TextUtils.isEmpty(selectedIp.outip)) {
                    etOutIp.setText(stripProtocol(selectedIp.outip));
                    tvOutSuffix.setText(extractProtocol(selectedIp.outip));
                } else {
                    // With no outer address in the entry, only the scheme of the last saved outer
                    // address is restored, and the outer field keeps its text.
                    tvOutSuffix.setText(extractProtocol(SpUtils.getString(context, "OUT_IP")));
                }
                etCode.setText(selectedIp.code);
            } else {
                etInterIp.setText(stripProtocol(SpUtils.getString(context, "INTER_IP")));
                etOutIp.setText(stripProtocol(SpUtils.getString(context, "OUT_IP")));
                etCode.setText(SpUtils.getString(context, "AUTHORITY_CODE"));
                tvInnerSuffix.setText(extractProtocol(SpUtils.getString(context, "INTER_IP")));
                tvOutSuffix.setText(extractProtocol(SpUtils.getString(context, "OUT_IP")));
            }
        }
        showDeviceId();



    }

    /**
     * The focus listener is set on each resume, replacing any earlier one.
     */
    @Override
    public void onResume() {
        super.onResume();
        etCode.setOnFocusChangeListener(((v, hasFocus) -> {
            onCodeFocusChanged(v, hasFocus);
        }));
    }

    /**
     * The keyboard listener watches the root view. The device id line hides while the keyboard is
     * up and returns, together with the picker icon, when the keyboard closes.
     */
    @Override
    public void initListeners() {
        KeyboardVisibilityListener listener = new KeyboardVisibilityListener(getActivity(), content);
        listener.addListener(new KeyboardVisibilityListener.KeyboardListener() {

            @Override
            public void onShown(int rootBottom, int newBottom) {//键盘弹出
                tvPhoneId.setVisibility(View.GONE);
            }

            @Override
            public void onHidden() {//键盘关闭
                tvPhoneId.setVisibility(View.VISIBLE);
                etCode.setClearIconVisible(false);
                ivChooseCode.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * All three picker icons open the same dialog. et_out_ip has no case of its own, so its clicks
     * reach the default and do nothing.
     */
    @OnClick({R.id.et_inter_ip, R.id.et_out_ip, R.id.iv_choose_code,
            R.id.ll_left_out, R.id.ll_left_inner, R.id.iv_choose_ip,
            R.id.iv_choose_out_ip, R.id.btn})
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
            case R.id.iv_choose_code:
            case R.id.iv_choose_ip:
            case R.id.iv_choose_out_ip:
                showIpDialog();
                break;
            case R.id.btn:
                onConfirmClicked();
                break;
            default:
                break;
        }
    }

    public void onConfirmClicked() {
        SpUtils.putString(context, "IS_SELECT_NEW_HMC", "authorityNewHmc");
        saveIpSettings();
        if (!TextUtils.isEmpty(outerIp)) {
            requestAuthorize(outerProtocol + outerIp + "/api/Open/AuthCodeVerify", false);
        } else {
            requestAuthorize(innerProtocol + innerIp + "/api/Open/AuthCodeVerify", true);
        }
    }
}
