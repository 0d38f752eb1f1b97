/*
 * Shows an editable form whose rows BaseTableFragment lays out in container, reloaded through
 * CustSoughtPresenter on pull-to-refresh and built from the fragment_cust_shouli layout resource.
 * Tagged field clicks go to search, the health info screen or handleBeanClick depending on
 * parType. A remark row can fill its editor from a phrase list fetched with calType 1 and shown in
 * a bottom dialog, with request code 401 for the phrase editor. onCleared checks the user's
 * permission and passes the collected form to the presenter's saveData.
 */
package com.drarotec.hmapp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.HealthInfoActivity;
import com.drarotec.hmapp.activity.SearchActivity;
import com.drarotec.hmapp.activity.TempActivity;
import com.drarotec.hmapp.base.BaseTableFragment;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.ConsultTempBean;

import java.io.Serializable;
import java.util.List;

import unnamed.AppConfigManager;
import unnamed.CallConfig;
import unnamed.ApiResultHandler;
import unnamed.ConsultTempAdapter;
import unnamed.CustSoughtPresenter;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.DisplayUtils2;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.VersionNoticeDialog;

/**
 * 客户需求
 */
public class CustSoughtFragment extends BaseTableFragment<CustSoughtPresenter> {

    /**
     * Bottom phrase dialog from showTempDialog; closed on cancel, on confirm, or when the editor
     * returns 402 for request 401.
     */
    public Dialog dialog;
    /**
     * Last remark row inflated by onCopyGuest; phrases are always written into this row's tv_right
     * editor.
     */
    public View itemView;
    /**
     * Adapter of the latest phrase dialog; openTempEditor reads the tapped item from it by
     * position.
     */
    public ConsultTempAdapter adapter;

    @BindView(R.id.container)
    LinearLayout container;//容器
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    public static CustSoughtFragment newInstance() {
        return new CustSoughtFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_shouli;
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    @Override
    public void initListeners() {
        // The indicator is closed as soon as loadData returns; showToast also stops it.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                SwipeRefreshUtil.finishRefresh(swipe);
            }
        });
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void loadData() {
        presenter.requestData();
    }

    @Override
    public void showToast(String msg) {
        // The message is not displayed; only the refresh indicator is stopped.
        swipe.setRefreshing(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        SwipeRefreshUtil.init(swipe);
    }

    @Override
    public ViewGroup getItemContainer() {
        return container;
    }

    @Override
    public CustSoughtPresenter createPresenter() {
        return new CustSoughtPresenter();
    }

    /**
     * 跳转搜索页
     */
    @Override
    public void onSearch(AddGuest.DataBean.ObjBean objBean) {
        SearchActivity.startFromFragment(CustSoughtFragment.this, objBean.parName, objBean.parSUrl);
    }

    /**
     * 创建备注输入项
     */
    @Override
    public void onCopyGuest(AddGuest.DataBean.ObjBean objBean, int position) {
        // Each call inflates a fresh row and replaces itemView, so with several remark fields only
        // the last one receives phrases.
        itemView = View.inflate(context, R.layout.item_remark, null);
        EditText et = itemView.findViewById(R.id.tv_right);
        TextView tvTemp = itemView.findViewById(R.id.tv_temp);
        // tv_temp stays as inflated for read-only type 5 fields (parType "5", parEdit "0"); all
        // others show it and check the server version on click.
        if ("5".equals(objBean.parType) && "0".equals(objBean.parEdit)) {//半屏幕编辑框只读时直接看不到常用话术
        } else {
            tvTemp.setVisibility(View.VISIBLE);
            tvTemp.setOnClickListener(this::checkServerVersion);
        }
        bindEditText(objBean, itemView, et);
    }

    /**
     * 检查服务器版本
     */
    private void checkServerVersion(View view) {
        // The phrase list is fetched only when the reported server version is 238 or higher;
        // otherwise VersionNoticeDialog is shown.
        AppConfigManager.getInstance().setOnServerVersionListener((serverVersion, downLoadApkUrl) -> {
            if (serverVersion >= 238) {
                loadCalInfoList();
            } else {
                new VersionNoticeDialog(context).show();//显示更新版本提示
            }
        });
    }

    /**
     * 查询需求话术列表
     */
    private void loadCalInfoList() {
        // calType 1 selects this form's phrase list; a null bean, null data or an empty list all
        // show the no-data toast, so showTempDialog always receives at least one item.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmcallinfo/calInfoList").param("calType", "1")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        ConsultTempBean bean = JsonUtils.fromJson(result, ConsultTempBean.class);
                        if (null != bean) {
                            if (null != bean.data) {
                                if (bean.data.size() > 0) {
                                    showTempDialog(bean.data);
                                } else {
                                    ToastUtils.show("暂无数据");
                                }
                            } else {
                                ToastUtils.show("暂无数据");
                            }
                        } else {
                            ToastUtils.show("暂无数据");
                        }

                    }
                });
    }

    private void showTempDialog(List<ConsultTempBean.DataBean> data) {
        View view = View.inflate(context, R.layout.dialog_consult_temp, null);
        ListView lv = view.findViewById(R.id.lv);
        // Requires a non-empty list, because item 0 is marked checked first.
        data.get(0).isCheck = true;//默认选中第一项
        adapter = new ConsultTempAdapter(getActivity());
        adapter.getData().addAll(data);
        lv.setAdapter(adapter);

        dialog = new Dialog(context);//创建弹出框
        dialog.setContentView(view);
        //将布局设置给Dialog
        Window dialogWindow = dialog.getWindow();

        //设置弹出window在底部
        dialogWindow.setGravity(Gravity.BOTTOM);

        //设置进入动画
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);

        //设置window背景
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        //设置所占大小
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Both sides are set to the screen width, so on a 720-pixel-wide screen the window is 720
        // by 720.
        layoutParams.height = layoutParams.width = DisplayUtils2.getScreenWidth(context);
        dialogWindow.setAttributes(layoutParams);
        //显示dialog
        dialog.show();
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> dismissTempDialog(v));
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> confirmTempSelection(data, v));
        adapter.setOnItemClickListener((v, position) -> openTempEditor(v, position));
    }

    private void dismissTempDialog(View v) {
        dialog.dismiss();
    }

    private void confirmTempSelection(List<ConsultTempBean.DataBean> data, View v) {
        dialog.dismiss();
        // Only the first checked item is copied; if none is checked the editor keeps its text.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck) {
                EditText et = itemView.findViewById(R.id.tv_right);
                et.setText(data.get(i).calInfo);
                break;
            }
        }
    }

    /**
     * 弹窗点击进入话术编辑
     */
    private void openTempEditor(View v, int position) {
        Intent intent = new Intent(context, TempActivity.class);
        Bundle bundle = new Bundle();
        // The cast to Serializable must succeed for the bundle; the result comes back under
        // request code 401.
        bundle.putSerializable("tempData", (Serializable) adapter.getData().get(position));
        intent.putExtras(bundle);
        startActivityForResult(intent, 401);
    }


    @Override
    public void onClick(View view) {
        // Only tagged views are handled, and only parType 2, 7 and 3 trigger an action; other
        // types do nothing.
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        AddGuest.DataBean.ObjBean objBean = (AddGuest.DataBean.ObjBean) tag;

        if (TextUtils.equals(objBean.parType, "2")) {
            onSearchClick(view);
        } else if (TextUtils.equals(objBean.parType, "7")) {//健康信息
            // Request code 19 is matched in onActivityResult, which marks the health row as
            // filled.
            String health = ((TextView) findItemViewByName("health")).getText().toString();
            Intent intent = new Intent(context, HealthInfoActivity.class);
            intent.putExtra("code", App.triageRows.code);
            intent.putExtra("name", App.triageRows.name);
            intent.putExtra("id", App.triageRows.id);
            intent.putExtra("health", health);
            startActivityForResult(intent, 19);
        } else if (TextUtils.equals(objBean.parType, "3")) {
            handleBeanClick(objBean);
        }
    }

    @Override
    public void onCleared() {
        //权限校验
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            ToastUtils.show(getString(R.string.see_authority));
            return;
        }

        presenter.saveData(collectFormData());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phrase editor's result code 402 is not RESULT_OK, so it is handled in the else
        // branch together with request code 401.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 19) {
                ((TextView) findItemViewByName("health")).setText("已填写");
            }
        } else {
            if (requestCode == 401 && resultCode == 402) {//常用语
                dialog.dismiss();
                EditText et = itemView.findViewById(R.id.tv_right);
                et.setText(data.getStringExtra("calInfo"));
            }
        }
    }
}
