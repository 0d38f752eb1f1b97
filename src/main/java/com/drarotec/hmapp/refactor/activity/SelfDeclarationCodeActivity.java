/*
 * Shows the employee's self-service declaration code as a QR image, and lets them switch codes,
 * view a code's details or open an editing screen. When the view is set up, the default code is
 * fetched for the user id stored in preferences. The code list is fetched the first time the
 * switch button finds no cached entries, and again after the edit screen returns a code.
 * selectedCode and codeList are the shared state. Each path that picks a code sets selectedCode
 * and then calls showQrCode, and the details dialog reads only selectedCode.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.NewDeclarationCodeBean;
import com.drarotec.hmapp.refactor.bean.NewDeclarationListBean;
import com.drarotec.hmapp.refactor.bean.NewDefaultDeclarationCodeBean;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DeclarationCodeAdapter;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.QrCodeUtil;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 自助报单码
 */

public class SelfDeclarationCodeActivity extends BaseActivity {
    @BindView(R.id.tv_organization_name)
    TextView tvOrganizationName;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.declaration_code)
    ImageView declarationCode;
    /**
     * Shared by every switch dialog; showCodeDialog clears and refills its data each time it runs.
     */
    public DeclarationCodeAdapter adapter = null;
    //当前选中的自助报单码
    public NewDeclarationCodeBean selectedCode = null;
    //自助报单码列表
    public List<NewDeclarationCodeBean> codeList = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_declaration_code;
    }

    @Override
    public void initView() {
        //获取默认自助报单码
        loadDefaultCode();
    }

    @Override
    public void initIntentData() {
        //设置状态栏
        DisplayUtils2.setStatusBarColor(this, R.color.colorMainBlue);
        // The organisation name is read from the local user store rather than from either server
        // request.
        String organizationName = UserDbHelper.getInstance(context).getEarName();
        tvOrganizationName.setText(organizationName);
        adapter = new DeclarationCodeAdapter(false);
    }

    //获取该员工的默认自助报单码
    public final void loadDefaultCode() {
        // The request carries only the stored user id; the response string is parsed in onFinish.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Ctmicall/GetDefaultSelfHelpByEmpId")
                .addParam("emp_Id", SpUtils.getString(context, "USER_ID")).build().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String s) {
                super.onFinish(s);
                NewDefaultDeclarationCodeBean codeBean = JsonUtils.fromJson(s, NewDefaultDeclarationCodeBean.class);
                // A missing body or missing data leaves selectedCode unchanged and shows the
                // notice. Data with an empty QR_Code is still selected, and showQrCode then shows
                // the notice too.
                if (codeBean != null && codeBean.data != null) {
                    selectedCode = codeBean.data;
                    showQrCode(codeBean.data.QR_Code);
                } else {
                    showQrCode("");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A request failure is handled the same way as having no default code: the notice
                // is shown.
                showQrCode("");
            }
        });
    }

    //获取员工拥有的报单码列表
    public final void loadCodeList(boolean isShowDialog) {
        // isShowDialog separates two callers. The switch button opens the list once it arrives,
        // while the post-edit refresh only updates codeList.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Ctmicall/GetSelfHelpListByEmpId")
                .addParam("emp_Id", SpUtils.getString(context, "USER_ID"))
                .build()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        NewDeclarationListBean codeListBean = JsonUtils.fromJson(s, NewDeclarationListBean.class);
                        // A failed parse keeps the earlier codeList and opens no dialog. A bean
                        // with null data sets codeList to null, and showCodeDialog then shows the
                        // no-data toast.
                        if (codeListBean != null) {
                            codeList = codeListBean.data;
                            if (isShowDialog) {
                                showCodeDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Nothing beyond the base handler runs, so codeList keeps its previous
                        // value.
                        super.onError(e);
                    }
                });
    }


    //切换自助报单码
    public final void onCodeSelected(NewDeclarationCodeBean bean) {
        // The chosen bean becomes the one whose details the rl_all click shows.
        selectedCode = bean;
        showQrCode(bean.QR_Code);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 5000, the code used when opening the edit screen, that
        // also carries result code 50001 is handled; any other result is ignored.
        if (requestCode == 5000 && resultCode == 50001) {
            selectedCode = (NewDeclarationCodeBean) data.getSerializableExtra("codeData");
            if (selectedCode != null) {
                showQrCode(selectedCode.QR_Code);
                // The list is refetched without opening a dialog, so the next switch uses fresh
                // data.
                loadCodeList(false);
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_switch_code, R.id.rl_all, R.id.ll_right})
    public void onViewClicked(View view) {
        // All four bound views share this handler, and the case is chosen by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                Intent intent = new Intent(context, EditDeclarationCodeActivity.class);
                startActivityForResult(intent, 5000);
                break;
            case R.id.tv_switch_code:
                // The cached list is used when it has entries; otherwise the list is fetched and
                // the dialog opens when the response arrives.
                if (codeList != null && codeList.size() > 0) {
                    showCodeDialog();
                } else {
                    loadCodeList(true);
                }
                break;
            case R.id.rl_all:
                // The details dialog reads fields of selectedCode directly, so it only opens once
                // a code is selected.
                if (selectedCode != null) {
                    showCodeInfoDialog();
                } else {
                    ToastUtils.show("暂无数据，请先配置默认自助码!");
                }
                break;
        }
    }

    private void showCodeDialog() {
        // The adapter is cleared before the empty check, so stale entries never stay in it.
        adapter.getData().clear();
        if (codeList == null || codeList.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }
        View view = View.inflate(context, R.layout.dialog_declaration, null);
        ListView lv = view.findViewById(R.id.lv);
        adapter.getData().addAll(codeList);
        lv.setAdapter(adapter);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int w = DisplayUtils2.getScreenWidth(context);
        int h = DisplayUtils2.getScreenHeight(context);
        lp.width = w;
        // More than four codes caps the dialog at half the screen height. For example, 5 codes on
        // a 1920-pixel-high screen give a height of 960, while 4 or fewer keep the window's own
        // height.
        if (adapter.getCount() > 4) {
            lp.height = h / 2;
        }
        dialogWindow.setAttributes(lp);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // Picking an item in the list goes through onCodeSelected, which updates both selectedCode
        // and the QR image.
        adapter.setOnItemClickListener(data -> {
            onCodeSelected(data);
        });
    }

    public final void showCodeInfoDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_declaration_info);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is four fifths of the screen, with the multiply done before the integer divide: a
        // 1080-pixel width gives 864.
        int w = DisplayUtils2.getScreenWidth(context) * 4 / 5;
        int h = DisplayUtils2.getScreenHeight(context);
        lp.width = w;
        lp.height = h / 2;
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());
        TextView tv_date = (TextView) dialog.findViewById(R.id.tv_date);
        TextView tv_source = (TextView) dialog.findViewById(R.id.tv_source);
        TextView tv_channel = (TextView) dialog.findViewById(R.id.tv_channel);
        TextView tv_address = (TextView) dialog.findViewById(R.id.tv_address);
        TextView tv_remark = (TextView) dialog.findViewById(R.id.tv_remark);
        // A creation time longer than 10 characters is cut to its first 10, so a 19-character
        // value shows 10. Shorter values appear whole, and an empty one leaves the field as laid
        // out.
        if (!TextUtils.isEmpty(selectedCode.H_CreateTime)) {
            if (selectedCode.H_CreateTime.length() > 10) {
                tv_date.setText(selectedCode.H_CreateTime.substring(0, 10));
            } else {
                tv_date.setText(StringUtils.nullToEmpty(selectedCode.H_CreateTime));
            }
        }
        //表单来源
        tv_source.setText(StringUtils.nullToEmpty(selectedCode.callself_source_id));
        //渠道公司
        tv_channel.setText(StringUtils.nullToEmpty(selectedCode.callself_company_id));
        //地址
        tv_address.setText(StringUtils.nullToEmpty(selectedCode.callself_address));
        //备注
        tv_remark.setText(StringUtils.nullToEmpty(selectedCode.callself_remark));
        dialog.show();
    }

    public final void showQrCode(String code) {
        // A null or empty code hides the image with INVISIBLE, which keeps its space, and shows
        // the notice in its place.
        if (TextUtils.isEmpty(code)) {
            declarationCode.setVisibility(View.INVISIBLE);
            tvNotice.setVisibility(View.VISIBLE);
        } else {
            tvNotice.setVisibility(View.GONE);
            declarationCode.setVisibility(View.VISIBLE);
            // The QR is rendered at 200 dp converted to pixels. A null bitmap means generation
            // failed, so a placeholder image is shown along with a toast.
            Bitmap qrBitmap = QrCodeUtil.createQrBitmap(code, DisplayUtils2.dp2px(200));
            if (qrBitmap != null) {
                declarationCode.setImageBitmap(qrBitmap);
            } else {
                ToastUtils.show("自助报单码生成失败!");
                declarationCode.setImageResource(R.mipmap.gray_code);
            }
        }
    }
}
