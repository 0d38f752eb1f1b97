/*
 * Shared base for screens that move a customer to a new consultant or assisting doctor. The user
 * picks a role from a two-entry picker, which resets the titles and the selection. The new person
 * is then chosen either through a three-level picker dialog or through a search screen whose
 * result arrives in onActivityResult; both paths fill tvNewName and selectedCode. The right-hand
 * action submits only once selectedCode is set and hands consultType to the subclass. The request
 * helpers send params to the server and pass the raw response back through abstract callbacks.
 * Subclasses supply the search screen, the new-name data, the submission and the result handling.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.LinkBuilder;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public abstract class BaseChangeConsultActivity extends BaseActivity {

    @BindView(R.id.tv_role_name)
    public TextView tvRole;
    @BindView(R.id.tv_old_title)
    public TextView tvOldTitle;
    @BindView(R.id.tv_old_name)
    public TextView tvOldName;
    @BindView(R.id.tv_new_title)
    public TextView tvNewTitle;
    @BindView(R.id.tv_new_name)
    public TextView tvNewName;
    @BindView(R.id.iv_new)
    public ImageView ivNew;

    /**
     * Empty or null means nothing is chosen, and the submit action refuses to proceed.
     */
    public String selectedCode;//选中的选项
    public String customerId;
    public String customerCode;
    /**
     * Built on the first show and reused afterwards.
     */
    public LinkPickerDialog roleDialog = null;
    public LinkPickerDialog newNameDialog = null;
    public String kpiCode;
    public int consultType = 1;//1 顾问 2 助诊医师
    /**
     * Read by onNewLinkSelected to derive selectedValue. This class never writes to it.
     */
    public HashMap<String, String> codeTypeMap = new HashMap<>();
    /**
     * Null when selectedCode has no entry in codeTypeMap.
     */
    public String selectedValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_consult;
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // The watcher swaps ivNew's icon and click handler to match the text. Empty text shows a
        // search icon that opens the search, and non-empty text shows a clear icon. This replaces
        // the listener ivNew received at binding.
        tvNewName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(tvNewName.getText().toString())) {
                    ivNew.setImageResource(R.mipmap.icon_search);
                    ivNew.setOnClickListener(this::onSearchClick);
                } else {
                    ivNew.setImageResource(R.mipmap.icon_clear_blue);
                    ivNew.setOnClickListener(this::onClearClick);
                }
            }

            public final void onSearchClick(View view) {
                openSearch();
            }

            // Setting empty text re-enters afterTextChanged, which flips the icon back to search.
            public final void onClearClick(View view) {
                tvNewName.setText("");
                selectedCode = "";
            }
        });
    }

    @Override
    public void initIntentData() {
        // The stored "KPI_MZ" value wins. The user record's getEarId is used only when that value
        // is missing or empty.
        kpiCode = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(kpiCode)) {
            kpiCode = UserDbHelper.getInstance(context).getEarId();
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_role_name, R.id.iv_new, R.id.tv_new_name, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_role_name:
                showRoleDialog();
                break;
            case R.id.tv_new_name:
                onNewNameClicked();
                break;
            case R.id.iv_new:
                openSearch();
                break;
            case R.id.tv_right:
                // The prompt uses the current role label, so the toast names whichever role is
                // chosen.
                if (TextUtils.isEmpty(selectedCode)) {
                    ToastUtils.showToast("请选择" + tvRole.getText().toString());
                } else {
                    submitConsult(consultType);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code. A null data Intent leaves the current selection untouched.
        if (data != null) {
            String name1 = data.getStringExtra("dname");
            String code1 = data.getStringExtra("dcode");
            String name2 = data.getStringExtra("fname");
            String code2 = data.getStringExtra("fcode");
            String name3 = data.getStringExtra("sname");
            String code3 = data.getStringExtra("scode");
            // The third-level code is taken even when it is null, replacing any earlier selection.
            selectedCode = code3;
            // Empty leading names are dropped. Names "A","B","C" give "A-B-C"; an empty first name
            // gives "B-C"; empty first and second names give "C".
            if (TextUtils.isEmpty(name1)) {
                if (TextUtils.isEmpty(name2)) {
                    tvNewName.setText(name3);
                } else {
                    tvNewName.setText(name2 + "-" + name3);
                }

            } else {
                tvNewName.setText(name1 + "-" + name2 + "-" + name3);
            }
        }
    }

    public abstract void openSearch();

    //选择新顾问或新助诊
    public abstract void onNewNameClicked();

    public void showNewNameDialog(List<LinkBean> dataList, final Map<Integer, List<LinkBean>> level2Data
            , Map<String, List<LinkBean>> level3Data) {
        // The lists are bound only when the dialog is first created, so later calls reuse it and
        // ignore the data passed in. The title is still refreshed on every call.
        if (newNameDialog == null) {
            newNameDialog = new LinkPickerDialog(context);
            newNameDialog.bindThreeLevel(dataList, level2Data, level3Data, tvNewName.getText().toString());
            newNameDialog.setLoop(false);
        }
        newNameDialog.setTitle(tvRole.getText().toString());
        newNameDialog.show();
        // The listener is set after show and replaced on each call, so only the latest one fires.
        newNameDialog.setPickedFullListener((item1, code1, item2, code2, data3, code3) -> this.onNewLinkSelected(item1, code1, item2, code2, data3, code3));
    }

    public final void onNewLinkSelected(String item1, String code1, String item2, String code2, String data3, String code3) {
        // The deepest non-empty level decides the code. With no second or third item, code1 and
        // item1 are used. With a second item but no third, code2 and "item1-item2" are used.
        // Otherwise code3 is used with all three names joined by hyphens.
        if (TextUtils.isEmpty(data3)) {
            if (TextUtils.isEmpty(item2)) {
                selectedCode = code1;
                tvNewName.setText(item1);
            } else {
                selectedCode = code2;
                tvNewName.setText(item1 + "-" + item2);
            }

        } else {
            selectedCode = code3;
            tvNewName.setText(item1 + "-" + item2 + "-" + data3);

        }
        selectedValue = codeTypeMap.get(selectedCode);
    }

    //角色切换
    public final void showRoleDialog() {
        if (roleDialog == null) {
            List<LinkBean> dataList = new ArrayList<>();
            roleDialog = new LinkPickerDialog(context);
            // Both role entries carry an empty code, so only the label matters to onRoleSelected.
            LinkBean link = LinkBuilder.createLink("顾问", "");
            dataList.add(link);
            LinkBean link1 = LinkBuilder.createLink("助诊医师", "");
            dataList.add(link1);
            // Presets the picker to the current role text. This setup runs only on the first call.
            roleDialog.bindTwoLevel(dataList, null, tvRole.getText().toString());
            roleDialog.setTitle("更换角色");
            roleDialog.setLoop(false);
        }
        roleDialog.show();
        roleDialog.setPickedListener((item1, code1, item2, code2) -> {
            this.onRoleSelected(item1, code1, item2, code2);
        });
    }

    public final void onRoleSelected(String item1, String code1, String item2, String code2) {
        tvRole.setText(item1);
        // Titles are reset before onRoleChanged, so the subclass sees the cleared selection and
        // the new consultType.
        updateRoleTitles(item1);
        onRoleChanged();
    }

    public abstract void onRoleChanged();


    public void updateRoleTitles(String title) {
        tvNewName.setText("");
        selectedCode = "";
        // Only the exact consultant label gives type 1. Any other label, including an empty one,
        // gives type 2.
        if (TextUtils.equals("顾问", title)) {
            consultType = 1;
            tvOldTitle.setText("原顾问");
            tvNewTitle.setText("新顾问");
            tvNewName.setHint("请选择新顾问");
        } else {
            consultType = 2;
            tvOldTitle.setText("原助诊医师");
            tvNewTitle.setText("新助诊医师");
            tvNewName.setHint("请选择新助诊医师");
        }
    }

    /**
     * The response reaches onSubmitResult only through onFinish. Errors go only to the base
     * handler and reach no subclass callback.
     */
    public void submitRequest(Map<String, Object> params, String methodUrl) {
        HttpRequest3.create(context)
                .url(CallConfig.getServerIp(context) + methodUrl)
                .params(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String requestResult) {
                        super.onFinish(requestResult);
                        onSubmitResult(requestResult);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Same request as submitRequest, but the response goes to onSubmitResultAlt.
     */
    public void submitRequestAlt(Map<String, Object> params, String methodUrl) {
        HttpRequest3.create(context)
                .url(CallConfig.getServerIp(context) + methodUrl)
                .params(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String requestResult) {
                        super.onFinish(requestResult);
                        onSubmitResultAlt(requestResult);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Differs from submitRequest by calling post() on the builder before execute.
     */
    public void submitChange(final Map<String, Object> params, final String methodUrl) {
        HttpRequest3.create(context)
                .url(CallConfig.getServerIp(context) + methodUrl)
                .params(params)
                .post()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String requestResult) {
                        super.onFinish(requestResult);
                        onSubmitResult(requestResult);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    public abstract void onSubmitResult(String requestResult);

    public abstract void onSubmitResultAlt(String resultStr);

    /**
     * Receives consultType, 1 or 2, and is called only after a new name has been selected.
     */
    public abstract void submitConsult(int type);
}
