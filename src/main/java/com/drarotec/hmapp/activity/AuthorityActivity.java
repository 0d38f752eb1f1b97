/*
 * Runs the authorization screen, where the user enters an intranet address, an extranet address
 * and an authorization code, or picks a saved set from a bottom dialog. Every text change calls
 * btnEnabled, which copies the trimmed inputs into interNetIp, outNetIp and authorityCode.
 * toLogin, saveInputs, sendAuthorizeRequest and saveIpRecord all read those fields, so they depend
 * on btnEnabled having run first. toLogin posts the encrypted request to the extranet address when
 * one is given and falls back to the intranet address on error. The response is stored through
 * SpUtils, AddressDbHelper and LoginStateStore before LoginMvpActivity is opened.
 */
package com.drarotec.hmapp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Authority;
import com.drarotec.hmapp.bean.Ip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AddressDbHelper;
import unnamed.PermissionUtils3;
import unnamed.PermissionHelper;
import unnamed.AesHelper;
import unnamed.DisplayUtils2;
import unnamed.ApiResultHandler;
import unnamed.KeyboardVisibilityListener;
import unnamed.ToastUtils;
import unnamed.IpAddressAdapter;
import unnamed.LoginStateStore;
import unnamed.SpUtils;
import unnamed.DeviceIds;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;

public class AuthorityActivity extends BaseActivity implements View.OnFocusChangeListener {
    @BindView(R.id.et_inter_ip)
    EditText etInterIp;
    @BindView(R.id.et_out_ip)
    EditText etOutIp;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_phone_id)
    TextView tvPhoneId;
    @BindView(R.id.root_rl)
    View content;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.iv_clear_code)
    ImageView ivClearCode;
    @BindView(R.id.rb_http)
    RadioButton rbHttp;
    @BindView(R.id.rb_https)
    RadioButton rbHttps;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * 内网IP
     */
    public String interNetIp;
    /**
     * 外网IP
     */
    public String outNetIp;
    /**
     * 授权码
     */
    public String authorityCode;
    public int defaultIndex = 1;
    /**
     * Scheme put in front of addresses: inserted into an empty field when its first character is
     * typed, and swapped into existing text when the radio group changes; defaults to http.
     */
    public String protocolPrefix = "http://";
    //内网地址是否已自动补上协议头
    public boolean isAdd = false;
    public String authorizePath = "/hosp_interface/mvc/zsbAuthorizate/authorizate";
    //外网地址是否已自动补上协议头
    public boolean isAddOut = false;
    /**
     * Attached to the code field in initIntentData, so every edit of the code refreshes the three
     * fields and the button state.
     */
    public TextWatcher input = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btnEnabled();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_authority;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initSlideBack() {
    }

    /**
     * The device-id label is hidden while the soft keyboard is shown and restored when it hides.
     */
    @Override
    public void afterInit() {
        etInterIp.setOnFocusChangeListener(this);
        etOutIp.setOnFocusChangeListener(this);
        KeyboardVisibilityListener listener = new KeyboardVisibilityListener(this, content);
        listener.addListener(new KeyboardVisibilityListener.KeyboardListener() {
            @Override
            public void onShown(int coveredBottom, int keyboardHeight) {
                tvPhoneId.setVisibility(View.GONE);
            }

            @Override
            public void onHidden() {
                tvPhoneId.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The two address fields match no case, so clicking them does nothing here; all three chooser
     * icons open the same saved-address dialog.
     */
    @OnClick({R.id.et_inter_ip, R.id.et_out_ip, R.id.iv_choose_out_ip, R.id.iv_choose_ip, R.id.iv_choose_code, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                requestCameraPermission();
                break;
            case R.id.iv_choose_out_ip:
            case R.id.iv_choose_ip:
            case R.id.iv_choose_code:
                showIpDialog();
                break;
        }
    }

    /**
     * etCode's watcher is added before any text is set, and etCode is filled last, so the
     * btnEnabled call it triggers already sees both addresses.
     */
    @Override
    public void initIntentData() {
        etCode.addTextChangedListener(input);
        // An Ip passed in the intent takes priority, and an empty outip in it falls back to the
        // saved OUT_IP; without an Ip, all three values come from what saveInputs stored.
        Serializable ip = getIntent().getSerializableExtra("ip");
        if (ip != null) {
            com.drarotec.hmapp.bean.Ip ip1 = (com.drarotec.hmapp.bean.Ip) ip;
            etInterIp.setText(ip1.ip);
            if (!TextUtils.isEmpty(ip1.outip)) {
                etOutIp.setText(ip1.outip);
            } else {
                etOutIp.setText(SpUtils.getString(context, "OUT_IP"));
            }
            etCode.setText(ip1.code);
        } else {
            etInterIp.setText(SpUtils.getString(context, "INTER_IP"));
            etOutIp.setText(SpUtils.getString(context, "OUT_IP"));
            etCode.setText(SpUtils.getString(context, "AUTHORITY_CODE"));
        }
        // Stored users are cleared every time this screen opens.
        UserDbHelper instance = UserDbHelper.getInstance(context);
        instance.clearUsers();
        //找回权限
        requestStoragePermission();
        tvPhoneId.setText("设备号:  " + DeviceIds.resolveDeviceId(context));
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_http) {
                protocolPrefix = "http://";
            } else if (checkedId == R.id.rb_https) {
                protocolPrefix = "https://";
            }
            normalizeUrlPrefix(etInterIp);
            normalizeUrlPrefix(etOutIp);
        });

        // Added after the prefill, so prefilled addresses never get a scheme inserted.
        etInterIp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1 && !isAdd) {
                    etInterIp.getText().insert(0, protocolPrefix);
                    isAdd = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isAdd resets only when the field is fully emptied, so deleting just the scheme
                // does not bring it back.
                if (s.length() == 0) isAdd = false;
                btnEnabled();
            }
        });
        // Same auto-prefix rule as the intranet field, tracked separately by isAddOut.
        etOutIp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1 && !isAddOut) {
                    etOutIp.getText().insert(0, protocolPrefix);
                    isAddOut = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) isAddOut = false;
                btnEnabled();
            }
        });
    }

    /**
     * 申请读取存储的权限
     */
    private void requestStoragePermission() {
        // Once asking again is blocked, the user is sent to the permission settings screen; after
        // a grant, the device id is resolved again and the label is refreshed.
        PermissionUtils3.request(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onNeverAskAgain() {
                startActivity(PermissionHelper.getPermissionIntent(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE));
            }

            @Override
            public void onDenied() {
                ToastUtils.show("获取录音和日历权限失败");
            }

            @Override
            public void onAllGranted() {
                tvPhoneId.setText("设备号:  " + DeviceIds.resolveDeviceId(context));
            }

            @Override
            public void onPartiallyGranted() {
                ToastUtils.show("获取部分权限成功，但部分权限未正常授予");
            }
        });
    }

    @Override
    public void lockPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Only request code 4 with RESULT_OK is handled, and only a null result shows a toast;
     * non-null data gets no further handling here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4://获取二维码数据
                    if (data == null) {
                        Toast.makeText(this, "二维码错误或无数据", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * The adapter is recreated on each open, with the current code preselected. The dialog spans
     * the screen width, and its height is capped at half the screen only when there are more than
     * four entries; for example, five entries on a 1920 px screen give 960 px.
     */
    public final void showIpDialog() {
        View view = View.inflate(context, R.layout.dialog_ip, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);

        ipAdapter = new IpAddressAdapter(context, 0);
        ipAdapter.setSelectedCode(getTrimmedText(etCode));
        lv.setAdapter(ipAdapter);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenWidth = DisplayUtils2.getScreenWidth(context);
        int screenHeight = DisplayUtils2.getScreenHeight(context);
        layoutParams.width = screenWidth;
        if (ipAdapter.getCount() > 4) layoutParams.height = screenHeight / 2;
        window.setAttributes(layoutParams);
        dialog.show();
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Copies the first checked entry into the three fields. The text watchers then run
        // btnEnabled. The prefix watcher does not fire because the stored texts are longer than
        // one character. With no checked entry, the dialog just closes.
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<com.drarotec.hmapp.bean.Ip> addresses = ipAdapter.getAddresses();
                if (addresses != null && addresses.size() > 0) {
                    for (com.drarotec.hmapp.bean.Ip address : addresses) {
                        if (address.checked) {
                            etInterIp.setText(address.ip);
                            etCode.setText(address.code);
                            etOutIp.setText(address.outip);
                            TextUtils.isEmpty(address.outip);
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
                // All checks are cleared before the tapped entry is checked, so at most one entry
                // is selected at a time.
                List<com.drarotec.hmapp.bean.Ip> addresses = ipAdapter.getAddresses();
                for (com.drarotec.hmapp.bean.Ip address : addresses) {
                    address.checked = false;
                }
                addresses.get(position).checked = true;
                ipAdapter.setSelectedCode(addresses.get(position).code);
                ipAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * Each call makes a fresh random secret. The secret is sent encrypted with a null key, and the
     * authorization code is sent encrypted with that secret as its key. The request carries the
     * interNetIp and outNetIp fields rather than the url argument, so both addresses are always
     * reported.
     */
    public final void sendAuthorizeRequest(String url, final boolean isInterNet) {
        String secretKey = AesHelper.generateRandomDigits();
        HttpRequest3.newRequest(context, 15).url(url)
                .addParam("intraNetIp", interNetIp)//内网ip地址
                .addParam("externNetIp", outNetIp)//外网ip地址
                .addParam("devSign", DeviceIds.resolveDeviceId(context))//设备标识
                .addParam("devType", "1")//设备类型，固定传值为1
                .addParam("azcDevname", Build.MODEL)//设备名称
                .addParam("encryRdm", AesHelper.getInstance().encrypt(secretKey, null))//加密后的随即数
                .addParam("eryAzCode", AesHelper.getInstance().encrypt(authorityCode, secretKey))//加密后的授权码
                .execute(new ApiResultHandler() {
                    @Override
                    public void onError(Exception e) {
                        String logTag = tag;
                        new StringBuilder().append("onError: ").append(e.toString());
                        // An extranet failure retries once on the intranet address when one
                        // exists. An intranet failure never retries, so one tap makes at most two
                        // requests.
                        if (isInterNet) {
                            Toast.makeText(context, "无法连接到内网IP", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!TextUtils.isEmpty(interNetIp)) {
                                Toast.makeText(context, "无法连接到外网IP,正尝试内网连接", Toast.LENGTH_SHORT).show();
                                sendAuthorizeRequest(interNetIp + authorizePath, true);
                            } else {
                                Toast.makeText(context, "无法连接到外网IP", Toast.LENGTH_SHORT).show();
                            }
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onFinish(String result) {
                        // The code is saved, and an intranet success is recorded in
                        // AddressDbHelper with its existing ear name and extranet address, all
                        // before the response is parsed. This happens whatever result code the
                        // server returns.
                        super.onFinish(result);
                        //本地保存
                        LoginStateStore.getInstance(context).saveAuthorityCode(authorityCode);
                        if (isInterNet) {
                            String earName = AddressDbHelper.getInstance(context).getEarName(interNetIp);
                            String out = AddressDbHelper.getInstance(context).getOutIp(interNetIp);
                            AddressDbHelper.getInstance(context).insertAddress(interNetIp, earName, authorityCode, out);
                        }
                        Gson gson = new Gson();
                        Authority authority = gson.fromJson(result, Authority.class);
                        int code = authority.data.code;

                        // Code 1 marks both networks valid, records which one was used, and opens
                        // the login screen with that flag; any other code goes to showAuthFailure.
                        if (code == 1) {
                            //授权成功,保存数据,记录成功的ip地址和授权码
                            AddressDbHelper.getInstance(context).updateOutIp(interNetIp, outNetIp);
                            Toast.makeText(context, "授权成功", Toast.LENGTH_SHORT).show();
                            SpUtils.putBoolean(context, "IS_USE_INTER", isInterNet);
                            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
                            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
                            LoginMvpActivity.start(AuthorityActivity.this, isInterNet);
                        } else {
                            showAuthFailure(code);
                        }
                        //保存本地ip
                        saveIpRecord();

                        SpUtils.putString(context, "IS_NEW_HMC", authority.data.type);
                    }
                });
    }

    /**
     * 更新按钮状态
     */
    public final void btnEnabled() {
        // The only place the three shared fields are refreshed from the inputs. The button needs a
        // code plus at least one address: extranet and code only gives enabled, while both
        // addresses empty gives disabled.
        interNetIp = getTrimmedText(etInterIp);
        outNetIp = getTrimmedText(etOutIp);
        authorityCode = getTrimmedText(etCode);
        boolean isInterEmpty = TextUtils.isEmpty(interNetIp);
        boolean isOutEmpty = TextUtils.isEmpty(outNetIp);
        boolean isAuthorityEmpty = TextUtils.isEmpty(authorityCode);
        if ((isInterEmpty && isOutEmpty) || isAuthorityEmpty) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }
    }

    /**
     * Only a refusal shows a toast; a grant triggers nothing further here.
     */
    public final void requestCameraPermission() {
        PermissionUtils3.requestPermission(context, Manifest.permission.CAMERA, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onRefused() {
                ToastUtils.show("请赋予电话权限，否则应用将无法拍照！");
            }

            @Override
            public void onResult(List<String> permissions) {

            }

            @Override
            public void onGranted() {

            }

            @Override
            public void deny() {

            }
        });
    }

    /**
     * Saves the inputs, then tries the extranet address when it is non-empty and the intranet
     * address otherwise. Relies on the values btnEnabled last copied into the fields.
     */
    public void toLogin(View view) {
        saveInputs();
        if (!TextUtils.isEmpty(outNetIp)) {
            sendAuthorizeRequest(outNetIp + authorizePath, false);
        } else {
            sendAuthorizeRequest(interNetIp + authorizePath, true);
        }
    }

    public final String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Swaps an existing scheme for protocolPrefix; text without a scheme is set back unchanged.
     * Either way the cursor moves to the end and the text watchers run again. An empty field is
     * left untouched.
     */
    public final void normalizeUrlPrefix(EditText editText) {
        if (!TextUtils.isEmpty(getTrimmedText(editText))) {
            String text = getTrimmedText(editText);
            if (text.startsWith("http://")) {
                text = text.replace("http://", protocolPrefix);
            } else if (text.startsWith("https://")) {
                text = text.replace("https://", protocolPrefix);
            }
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }


    //用于保存ip地址
    public List<Ip> ipList = new ArrayList<>();
    /**
     * Replaced each time the dialog opens; the dialog's listeners read this field rather than a
     * captured copy.
     */
    public IpAddressAdapter ipAdapter = null;


    //本地记录IP数据
    public final void saveIpRecord() {
        // Records are keyed by authorization code: the first stored entry with the same code has
        // its addresses overwritten, and otherwise a new entry is appended with the ear name from
        // UserDbHelper. The whole list is written back as JSON under addressStr.
        ipList = loadIpList();
        boolean exist = false;
        // When nothing is stored yet, Gson returns null for the empty default string, so a new
        // list is started.
        if (ipList == null || ipList.size() == 0) {
            ipList = new ArrayList<com.drarotec.hmapp.bean.Ip>();
        }

        for (int i = 0; i < ipList.size(); i++) {
            com.drarotec.hmapp.bean.Ip ipTemp = ipList.get(i);
            if (ipTemp.code.equals(authorityCode)) {
                //修改IP地址记录
                ipList.get(i).ip = interNetIp;
                ipList.get(i).outip = outNetIp;
                ipList.get(i).code = authorityCode;
                exist = true;
                break;
            }
        }
        //增加IP地址记录
        if (!exist) {
            com.drarotec.hmapp.bean.Ip ip = new com.drarotec.hmapp.bean.Ip();
            ip.ip = interNetIp;
            ip.outip = outNetIp;
            ip.code = authorityCode;
            ip.earName = UserDbHelper.getInstance(context).getEarName();
            ipList.add(ip);
        }
        Gson gson = new Gson();
        String ipJson = gson.toJson(ipList);
        SpUtils.putString(context, "addressStr", ipJson);
    }

    //加载用户使用过的IP地址数据
    private List<com.drarotec.hmapp.bean.Ip> loadIpList() {
        // An empty default is passed to Gson, which yields null rather than an empty list; callers
        // must handle that.
        String ips = SpUtils.getStringOrDefault(context, "addressStr", "");
        Gson gson = new Gson();
        return gson.fromJson(ips, new TypeToken<List<com.drarotec.hmapp.bean.Ip>>() {
        }.getType());
    }

    //保存输入值
    public final void saveInputs() {
        // Stores the last values computed by btnEnabled; initIntentData reads them back when no Ip
        // is passed in.
        SpUtils.putString(context, "INTER_IP", interNetIp);
        SpUtils.putString(context, "OUT_IP", outNetIp);
        SpUtils.putString(context, "AUTHORITY_CODE", authorityCode);
    }

    public final void showAuthFailure(int code) {
        // Code -7 is treated as the extranet being misconfigured, so the intranet is marked valid
        // and used. Any other failure code marks the reverse. Both branches still open
        // LoginMvpActivity.
        if (code == -7) {
            Toast.makeText(AuthorityActivity.this, "外网IP未正确配置", Toast.LENGTH_SHORT).show();
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", false);
            SpUtils.putBoolean(context, "IS_USE_INTER", true);
        } else {
            Toast.makeText(AuthorityActivity.this, "内网IP未正确配置", Toast.LENGTH_SHORT).show();
            SpUtils.putBoolean(context, "IS_INTER_VALID", false);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "IS_USE_INTER", false);
        }
        Intent intent = new Intent(context, LoginMvpActivity.class);
        context.startActivity(intent);
    }
}
