/*
 * Shows a login form whose button is enabled only when both account and password hold non-blank
 * text. It sends the credentials to an internal or an external server address, chosen by a radio
 * group. Each text edit runs the watcher, which copies the trimmed values into the account and
 * password fields that doLogin later encrypts. The response is parsed into LoginBean: a single
 * entry is stored at once, while several entries open a chooser dialog whose item click does the
 * same storing. Both paths check the external-network permission, save the user and the network
 * choice, then open MainActivity.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LoginBean;

import java.util.List;

import unnamed.Crypto;
import unnamed.DeviceSigner;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.SpUtils;
import unnamed.UserDbHelper;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.rb_inter)
    RadioButton rbInter;
    @BindView(R.id.rb_out)
    RadioButton rbOut;
    @BindView(R.id.rg)
    RadioGroup rg;

    /**
     * Appended directly to the stored INTER_IP or OUT_IP preference, with no separator added.
     */
    private String loginPath = "/hosp_interface/mvc/zsbLogin/login";
    /**
     * Written only by updateLoginButton with trimmed text and read by doLogin and the save calls,
     * so they hold the values as of the last edit.
     */
    private String account;
    private String password;
    /**
     * Set by doLogin before the request and read inside the callbacks for the permission check and
     * for saving, so it reflects the radio state at send time.
     */
    private int netType;//1:内网；0:外网

    /**
     * Loaded from preferences in initData: useInter picks the initially checked radio, and the two
     * valid flags decide which radios get disabled.
     */
    private boolean useInter;
    private boolean interValid;
    private boolean outValid;


    @OnClick(R.id.tv_back)
    public void back() {
        AuthorityActivity.start(this);
    }

    public void login(View v) {
        doLogin();
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void initData() {
        etAccount.addTextChangedListener(watcher);
        etPass.addTextChangedListener(watcher);

        // This clear call on UserDbHelper runs on every entry to this screen, before any new login
        // is saved.
        UserDbHelper.from(mContext).clear();

        useInter = SpUtils.getBoolean(mContext, "IS_USE_INTER");
        interValid = SpUtils.getBoolean(mContext, "IS_INTER_VALID");
        outValid = SpUtils.getBoolean(mContext, "IS_OUT_VALID");

        // Because the watcher is attached above, this setText already runs updateLoginButton,
        // which reads the still-empty password and disables the button.
        String account = SpUtils.getString(mContext, "ACCOUNT");
        etAccount.setText(account);
        if (useInter) {
            rbInter.setChecked(true);
        } else {
            rbOut.setChecked(true);
        }
        updateRadioEnabled();


    }

    /**
     * Only disables radios; nothing here enables them again.
     */
    private void updateRadioEnabled(){
        if(!interValid){
            rbInter.setEnabled(false);
        }
        if(!outValid){
            rbOut.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initListeners() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
    }

    private void doLogin() {

        // A fresh random value for each attempt; it is sent encrypted with a null key and also
        // serves as the key for the account, password and authorization code.
        String random = Crypto.random();
        String path = "";
        // The checked radio, not useInter, decides the target: rb_inter gives netType 1 and the
        // INTER_IP base, anything else gives 0 and OUT_IP.
        if (rg.getCheckedRadioButtonId() == R.id.rb_inter) {
            netType = 1;
            path = SpUtils.getString(mContext, "INTER_IP") + loginPath;
        } else {
            netType = 0;
            path = SpUtils.getString(mContext, "OUT_IP") + loginPath;
        }
        String authCode = SpUtils.getString(mContext, "AUTHORITY_CODE");
        HttpRequest.with(mContext)
                .url(path)
                //公用参数,设备标志
                .param("devSign", DeviceSigner.sign())
                //对随机数加密
                .param("encryRdm", Crypto.get().encrypt(random, null))
                //用随机数对工号加密
                .param("empCode", Crypto.get().encrypt(account, random))
                //用随机数对密码加密
                .param("empPass", Crypto.get().encrypt(password, random))
                //设备类型
                .param("devType", 1)
                //用随机数对授权码加密
                .param("azc_azcode", Crypto.get().encrypt(authCode, random))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        LoginBean loginBean = new Gson().fromJson(data, LoginBean.class);
                        // A null or empty data list ends the callback with no message and no
                        // navigation.
                        if (loginBean.data != null && !loginBean.data.isEmpty()) {
                            if (loginBean.data.size() > 1) {
                                showHospitalChooser(loginBean.data);
                            } else {
                                LoginBean.DataBean bean = loginBean.data.get(0);

                                //权限检查
                                if (!isAllowed(bean.azc_ifwnet) && netType == 0) {
                                    Toast.makeText(mContext, "您没有使用外网的权限", Toast.LENGTH_SHORT).show();
                                    return;
                                }


                                // passIfpdudesc is stored as 1 for "YES" and 0 otherwise; account
                                // and password come from the fields captured before the request.
                                UserDbHelper.from(mContext).save(account, bean.mFz, bean.mZx, bean.mDw
                                        , bean.empToken, bean.earId, bean.earName, netType, bean.passOprlev
                                        , bean.empName,toFlag(bean.passIfpdudesc),bean.passDisc,password,bean.pst_name,bean.mKb,bean.azc_pstatus,bean.ifsumdocwk,
                                        bean.pass_iflmtel);
                                SpUtils.putString(mContext, "ACCOUNT", account);
                                // Saved so the next initData preselects the same network radio.
                                SpUtils.putBoolean(mContext, "IS_USE_INTER", netType == 1);
                                MainActivity.start(LoginActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        Toast.makeText(mContext, "无法连接到服务器", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Denies only on an exact "NO"; "YES", null or any other value allow, so for example an absent
     * flag lets the user in.
     */
    private boolean isAllowed(String status) {
        if (TextUtils.equals("YES", status)) {
            return true;
        }
        if (TextUtils.equals("NO", status)) {
            return false;
        }
        return true;
    }
    /**
     * Exact, case-sensitive match: "YES" gives 1, while "yes", null or "NO" give 0.
     */
    private int toFlag(String status) {
        if (TextUtils.equals("YES", status)) {
            return 1;
        }
        return 0;
    }

    private void showHospitalChooser(List<LoginBean.DataBean> data) {
        // The list rows use item_text, whose root HospitalAdapter casts to TextView.
        View dialogView = View.inflate(mContext, R.layout.dialog_shopcar, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        ListView lv = (ListView) dialogView.findViewById(R.id.lv);
        tvTitle.setText("请选择医院登录");
        HospitalAdapter adapter = new HospitalAdapter(this, R.layout.item_text, data);
        lv.setAdapter(adapter);

        final Dialog dialog = new Dialog(mContext, R.style.loading_dialog);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The window size is set after show(): 80% of display width and 60% of height, so a
        // 1080x1920 display gives an 864x1152 dialog, with the int casts truncating.
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        p.height = (int) (d.getHeight() * 0.6);
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is an ArrayAdapter over the response list, so this returns the
                // DataBean at that row.
                LoginBean.DataBean bean = (LoginBean.DataBean) parent.getItemAtPosition(position);

                //权限检查
                if (!isAllowed(bean.azc_ifwnet) && netType == 0) {
                    Toast.makeText(mContext, "您没有使用外网的权限", Toast.LENGTH_SHORT).show();
                    return;
                }

                UserDbHelper.from(mContext).save(account, bean.mFz, bean.mZx, bean.mDw
                        , bean.empToken, bean.earId, bean.earName, netType, bean.passOprlev, bean.empName,
                        toFlag(bean.passIfpdudesc),bean.passDisc,password,bean.pst_name,bean.mKb,bean.azc_pstatus,bean.ifsumdocwk,
                        bean.pass_iflmtel);
                SpUtils.putString(mContext, "ACCOUNT", account);
                SpUtils.putBoolean(mContext, "IS_USE_INTER", netType == 1);
                // Reached only after a permitted choice is saved; the return above leaves the
                // dialog open on denial so another hospital can be picked.
                dialog.dismiss();
                MainActivity.start(LoginActivity.this);
            }
        });
    }

    /**
     * Launches this screen from the given activity, with the flag stored as the boolean extra
     * "isUserInter".
     */
    public static void start(Activity activity, boolean isUserInter) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isUserInter", isUserInter);
        activity.startActivity(intent);
    }

    private String readText(EditText et) {
        return et.getText().toString().trim();
    }

    /**
     * Because text is trimmed first, whitespace-only input counts as empty and keeps the button
     * disabled.
     */
    private void updateLoginButton() {
        account = readText(etAccount);
        password = readText(etPass);
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);

        }
    }

    /**
     * Initialised with the instance, before initData attaches it to both fields; only
     * afterTextChanged acts, re-evaluating the button after every change to either field.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };

    /**
     * Lists each DataBean by earName; getView casts the row view to TextView, so the item layout's
     * root must be a TextView.
     */
    static class HospitalAdapter extends ArrayAdapter<LoginBean.DataBean> {
        private int layoutId;
        private List<LoginBean.DataBean> data;

        public HospitalAdapter(@NonNull Context context, int resource, @NonNull List<LoginBean.DataBean> objects) {
            super(context, resource, objects);
            layoutId = resource;
            data = objects;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A recycled row is reused as is, and only its text is replaced.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), layoutId, null);
            }
            TextView tv = (TextView) convertView;
            tv.setText(data.get(position).earName);
            return convertView;
        }
    }

}
