/*
 * Shows an editable form whose rows BaseTableFragment lays out in container, reloaded through
 * CustShouliPresenter on pull-to-refresh. Clicks on tagged field views are routed by the ObjBean's
 * parType and parName to a date picker, one of two staff selectors, search, the health info screen
 * or handleBeanClick, and onActivityResult writes returned values back into the matching row and
 * its ObjBean. A remark row can take a phrase from a server list shown in a bottom dialog, and the
 * text goes into the row that onCopyGuest created last. onCleared collects the form and posts it
 * to one of two endpoints chosen by CallConfig.isNewHmc.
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
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.GsonBuilder;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.HealthInfoActivity;
import com.drarotec.hmapp.activity.SearchActivity;
import com.drarotec.hmapp.activity.SelectKfPeopleActivity;
import com.drarotec.hmapp.activity.TempActivity;
import com.drarotec.hmapp.base.BaseTableFragment;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.ConsultTempBean;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConfigManager;
import unnamed.CallConfig;
import unnamed.ApiResultHandler;
import unnamed.ConsultTempAdapter;
import unnamed.CustShouliPresenter;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.DisplayUtils2;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.VersionNoticeDialog;

/**
 * 客户受理
 */
public class CustShouliFragment extends BaseTableFragment<CustShouliPresenter> {

    /**
     * Bottom dialog built by showTempDialog; it is dismissed on cancel, on confirm, or when the
     * phrase editor returns 402 for request 403.
     */
    public Dialog dialog;
    /**
     * Remark row most recently inflated by onCopyGuest; each call replaces it, so phrases are
     * always written into the last remark row's tv_right editor.
     */
    public View itemView;
    /**
     * Adapter of the latest phrase dialog; openTempEditor reads the tapped item from its data by
     * position.
     */
    public ConsultTempAdapter adapter;

    @BindView(R.id.container)
    LinearLayout container;//容器
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    public static CustShouliFragment newInstance() {
        return new CustShouliFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_shouli;
    }

    @Override
    public void initViews() {
        super.initViews();
        SwipeRefreshUtil.init(swipe);
    }

    @Override
    public void initListeners() {
        // The indicator is closed as soon as loadData returns; onLoadError and showToast also stop
        // it.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                SwipeRefreshUtil.finishRefresh(swipe);
            }
        });

    }

    @Override
    public void loadData() {
        presenter.requestData();
    }

    @Override
    public void onLoadError() {
        swipe.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        // The message is not displayed; this override only stops the refresh indicator.
        swipe.setRefreshing(false);
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    @Override
    public String defaultDateTime(){
        // Only the year varies: it is the current calendar year minus 80, and month, day and time
        // are fixed at 01, 01 and 12:00.
        int y = Calendar.getInstance().get(Calendar.YEAR) - 80;
        return y + "-01-01 12:00";//默认80年前
    }

    @Override
    public ViewGroup getItemContainer() {
        return container;
    }

    @Override
    public CustShouliPresenter createPresenter() {
        return new CustShouliPresenter();
    }

    /**
     * 跳转搜索页
     */
    @Override
    public void onSearch(AddGuest.DataBean.ObjBean objBean) {
        SearchActivity.startFromFragment(CustShouliFragment.this, objBean.parName, objBean.parSUrl);
    }

    /**
     * 创建备注输入项
     */
    @Override
    public void onCopyGuest(AddGuest.DataBean.ObjBean objBean, int position) {
        // Each call inflates a fresh item_remark row and stores it in itemView, so with several
        // remark fields only the last one receives dialog phrases.
        itemView = View.inflate(context, R.layout.item_remark, null);
        EditText et = itemView.findViewById(R.id.tv_right);
        TextView tvTemp = itemView.findViewById(R.id.tv_temp);
        // The phrase button tv_temp is made visible only when the field is not both parType "5"
        // and parEdit "0"; for such read-only fields it is left as inflated.
        if ("5".equals(objBean.parType) && "0".equals(objBean.parEdit)) {//半屏幕编辑框只读时直接看不到常用话术
            //不显示常用语
        } else {
            tvTemp.setVisibility(View.VISIBLE);
            tvTemp.setOnClickListener(this::checkServerVersion);
        }
        bindEditText(objBean, itemView, et);
    }

    /**
     * 检查服务器版本
     */
    public final void checkServerVersion(View view) {
        // The phrase list is requested only when the listener reports a server version of 238 or
        // higher; lower versions show VersionNoticeDialog, and downLoadApkUrl is not used.
        AppConfigManager.getInstance().setOnServerVersionListener((serverVersion, downLoadApkUrl) -> {
            if (serverVersion >= 238) {
                loadCalInfoList();
            } else {
                new VersionNoticeDialog(context).show();//显示更新版本提示
            }
        });
    }

    /**
     *查询受理话术列表
     */
    private void loadCalInfoList(){
        // Asks for the phrase list with calType 2; a null bean, null data or an empty list all end
        // in the same no-data toast, so showTempDialog only receives at least one item.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context)+"/hosp_interface/mvc/zsbCtmcallinfo/calInfoList").param("calType", "2")
                .execute(new ApiResultHandler(){
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        ConsultTempBean bean = JsonUtils.fromJson(result, ConsultTempBean.class);
                        if (null!= bean){
                            if (null != bean.data){
                                if (bean.data.size() > 0){
                                    showTempDialog(bean.data);
                                }else {
                                    ToastUtils.show("暂无数据");
                                }
                            }else {
                                ToastUtils.show("暂无数据");
                            }
                        }else {
                            ToastUtils.show("暂无数据");
                        }

                    }
                });
    }

    /**
     * Requires a non-empty list, because item 0 is marked checked before it is shown.
     */
    public final void showTempDialog(List<ConsultTempBean.DataBean> data) {
        View view = View.inflate(context, R.layout.dialog_consult_temp, null);
        ListView lv = view.findViewById(R.id.lv);
        data.get(0).isCheck = true;//默认选中第一项
        // A new adapter replaces the previous one on each call, so openTempEditor always indexes
        // the list currently shown.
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
        // Width and height are both set to the screen width, giving a square window; a
        // 1080-pixel-wide screen gives 1080 by 1080.
        layoutParams.height = layoutParams.width = DisplayUtils2.getScreenWidth(context);
        dialogWindow.setAttributes(layoutParams);
        //显示dialog
        dialog.show();
        // Listeners are attached after show(): cancel only dismisses, confirm copies the checked
        // phrase, and tapping an item opens the editor for it.
        view.findViewById(R.id.iv_cancel).setOnClickListener(v->dismissTempDialog(v));
        view.findViewById(R.id.tv_sure).setOnClickListener(v->confirmTempSelection(data,v));
        adapter.setOnItemClickListener((v,position)->openTempEditor(v,position));
    }

    private void dismissTempDialog(View v) {
        dialog.dismiss();
    }

    public final void confirmTempSelection(List<ConsultTempBean.DataBean> data, View v) {
        dialog.dismiss();
        // Copies the first item whose isCheck is true and stops; item 0 starts checked, and if no
        // item is checked the editor keeps its text.
        for(int i = 0;i < data.size();i++){
            if (data.get(i).isCheck){
                EditText et = itemView.findViewById(R.id.tv_right);
                et.setText(data.get(i).calInfo);
                break;
            }
        }
    }
    /**
     * 弹窗点击进入话术编辑
     */
    public final void openTempEditor(View v, int position) {
        Intent intent = new Intent(context, TempActivity.class);
        Bundle bundle = new Bundle();
        // The item is cast to Serializable for the bundle, so the cast fails unless DataBean
        // implements it; the answer returns to onActivityResult under request code 403.
        bundle.putSerializable("tempData", (Serializable) adapter.getData().get(position));
        intent.putExtras(bundle);
        startActivityForResult(intent,403);
    }

    @Override
    public void onClick(View view) {
        // Untagged views are ignored; a tagged view must be a TextView, or the cast below throws.
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        AddGuest.DataBean.ObjBean objBean = (AddGuest.DataBean.ObjBean) tag;
        TextView tv = (TextView) view;

        // Type 6 is tested first, so every date field goes to the picker whatever its parName;
        // ctf_fuctime passes 3 to showDatePicker and all other date fields pass 1.
        if (TextUtils.equals(objBean.parType, "6")) {//日期
            if (TextUtils.equals("ctf_fuctime", objBean.parName)) {
                showDatePicker(tv, 3);
            } else {
                showDatePicker(tv, 1);
            }
        } else if (TextUtils.equals(objBean.parName, "ctf_empcode2")) {
            //选择客服
            Intent intent = new Intent(context, SelectKfPeopleActivity.class);
            intent.putExtra("type",2);
            intent.putExtra("url",objBean.parUrl);
            startActivityForResult(intent, 2);
        } else if (TextUtils.equals(objBean.parName, "ctf_empcode")) {
            //选择客服
            Intent intent = new Intent(context, SelectKfPeopleActivity.class);
            intent.putExtra("type",6);
            intent.putExtra("url",objBean.parUrl);
            startActivityForResult(intent, 6);
        } else if (TextUtils.equals(objBean.parType, "2")) {
            onSearchClick(view);
        } else if (TextUtils.equals(objBean.parType, "7")) {//健康信息
            // Sends the health row's current text with code, name and id from the shared
            // App.triageRows; request code 19 later marks the row as filled.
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
        //保存内容，先获取所有item，循环对应的编辑框
        HashMap<String, Object> map = collectFormData();
        // On the new system the map also gets ctmicallId and customerId from the presenter; this
        // happens before the permission check, so a failed check sends nothing.
        if (CallConfig.isNewHmc(getContext())) {//新版系统
            map.put("ctmicallId", presenter.ctmicallId);
            map.put("customerId", presenter.customerId);
        }

        //权限校验
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            ToastUtils.show(getString(R.string.see_authority));
            return;
        }

        if (CallConfig.isNewHmc(context)) {
            HashMap<String, Object> params = new HashMap<>();
            // The map is sent as a single jsonData string, and serializeNulls keeps null entries
            // in the JSON instead of dropping them.
            params.put("jsonData", new GsonBuilder().serializeNulls().create().toJson(map));
            HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmicall/saveAppEditForm")
                    .params(params).execute(new ApiResultHandler(){
                @Override
                public void onFinish(String json) {
                    super.onFinish(json);
                    Toast.makeText(context, "数据更新成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    Toast.makeText(context, "数据更新失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            //获取每个item，遍历塞入上传的参数
            HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmicall/updateShouli")
                    .params(collectFormData()).param("ctf_id", App.triageRows.ctfId).execute(new ApiResultHandler(){
                @Override
                public void onFinish(String json) {
                    super.onFinish(json);
                    Toast.makeText(context, "数据更新成功", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK falls to the else branch, which is where the phrase
        // editor's result code 402 is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 19) {
                ((TextView) findItemViewByName("health")).setText("已填写");
            } else if (requestCode == 2) {
                String name = data.getStringExtra("name");
                String params = data.getStringExtra("params");
                TextView textView = (TextView) findItemViewByName("ctf_empcode2");
                // The row shows the chosen name, while its ObjBean stores the upload value: a
                // LinkBuilder pair of name and params on the new system, the raw params string
                // otherwise.
                AddGuest.DataBean.ObjBean obj = (AddGuest.DataBean.ObjBean) textView.getTag();
                if (CallConfig.isNewHmc(context)){
                    obj.newUploadData = LinkBuilder.createLinkPair(name, params, null, null);
                }else {
                    obj.uploadParam = params;
                }
                textView.setText(name);
            } else if (requestCode == 6) {
                String name = data.getStringExtra("name");
                String params = data.getStringExtra("params");
                TextView textView = (TextView) findItemViewByName("ctf_empcode");
                AddGuest.DataBean.ObjBean obj = (AddGuest.DataBean.ObjBean) textView.getTag();
                if (CallConfig.isNewHmc(context)){
                    obj.newUploadData = LinkBuilder.createLinkPair(name, params, null, null);
                }else {
                    obj.uploadParam = params;
                }
                textView.setText(name);
            }
        } else {
            // Only the 403 and 402 pair is acted on: the phrase dialog closes and the returned
            // calInfo replaces the latest remark editor's text.
            if (requestCode == 403 && resultCode == 402) {//常用语
                dialog.dismiss();
                EditText et = itemView.findViewById(R.id.tv_right);
                et.setText(data.getStringExtra("calInfo"));
            }
        }
    }
}
