/*
 * Shows a form of guest items held in container, loads it through GuestListPresenter and saves it
 * back to the server. The container reaches the base class through getItemContainer.
 * Pull-to-refresh and loadData both end in presenter.loadGuests. Taps are routed by the bean
 * stored as the tapped view's tag and its parType. Activity results write values back into item
 * views looked up by name. onCleared posts the collected form data with App.triageRows.ctfId, but
 * only when UserDbHelper's isAzcTrue check passes.
 */
package com.drarotec.hmapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.HealthInfoActivity;
import com.drarotec.hmapp.activity.SearchActivity;
import com.drarotec.hmapp.base.BaseTableFragment;
import com.drarotec.hmapp.bean.AddGuest;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.GuestListPresenter;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class CustFzInfoFragment extends BaseTableFragment<GuestListPresenter> {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    public static CustFzInfoFragment newInstance() {
        return new CustFzInfoFragment();
    }

    @Override
    public GuestListPresenter createPresenter() {
        return new GuestListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_shouli;
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void clearView() {
        // Drops every view in container, the same layout that getItemContainer hands to the base
        // class.
        container.removeAllViews();
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is finished straight after the load starts, without waiting for the
                // response. showToast also turns refreshing off.
                loadData();
                SwipeRefreshUtil.finish(swipe);
            }
        });
    }

    @Override
    public void onCopyGuest(AddGuest.DataBean.ObjBean ite, int position) {
        // Inflates a new remark row and passes the bean, the row and its tv_right EditText to
        // bindEditText. The row is not added to container here.
        View item = View.inflate(context, R.layout.item_remark, null);
        EditText editText = (EditText) item.findViewById(R.id.tv_right);
        bindEditText(ite, item, editText);
    }

    @Override
    public void onSearch(AddGuest.DataBean.ObjBean bean) {
        // The bean's parName and parSUrl are passed to SearchActivity, with this fragment as the
        // caller.
        SearchActivity.startFromFragment(this, bean.parName, bean.parSUrl);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Runs after super.initViews, so the base setup is done before the refresh layout is
        // configured.
        SwipeRefreshUtil.setup(swipe);
    }

    @Override
    public ViewGroup getItemContainer() {
        return container;
    }

    @Override
    public void loadData() {
        presenter.loadGuests();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts. Request 19 is the health assessment launched from onClick, and
        // success sets the health row's text to "filled in".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 19) {
                TextView tvHealth = (TextView) findItemViewByName("health");
                tvHealth.setText("已填写");
            }
            // Request 9 carries the fname and fcode extras. The name is shown in the ctf_source
            // row. The code goes into uploadParam of the bean tagged on that row, which is the
            // value kept for upload.
            if (requestCode == 9) {
                TextView tvSource = (TextView) findItemViewByName("ctf_source");
                String name = data.getStringExtra("fname");
                String code = data.getStringExtra("fcode");

                AddGuest.DataBean.ObjBean itemBean = (AddGuest.DataBean.ObjBean) tvSource.getTag();
                tvSource.setText(name);
                itemBean.uploadParam = code;
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Views without a tag bean are ignored. Otherwise parType picks the action: "2" goes to
        // onSearchClick, "7" opens HealthInfoActivity, "3" goes to handleBeanClick, and any other
        // type does nothing.
        if (view.getTag() == null) {
            return;
        }
        AddGuest.DataBean.ObjBean itemBean = (AddGuest.DataBean.ObjBean) view.getTag();
        if (TextUtils.equals(itemBean.parType, "2")) {
            onSearchClick(view);
        } else if (TextUtils.equals(itemBean.parType, "7")) {//健康评估
            TextView tvHealth = (TextView) findItemViewByName("health");
            // The health row's current text is sent as the "health" extra, along with the triage
            // row's code, name and id. The result comes back as request 19.
            String health = tvHealth.getText().toString();
            Intent intent = new Intent(context, HealthInfoActivity.class);
            intent.putExtra("code", App.triageRows.code);
            intent.putExtra("name", App.triageRows.name);
            intent.putExtra("id", App.triageRows.id);
            intent.putExtra("health", health);
            startActivityForResult(intent, 19);
        } else if (TextUtils.equals(itemBean.parType, "3")) {
            handleBeanClick(itemBean);
        }
    }

    @Override
    public void onCleared() {
        // Without the permission flag, the see_authority message is shown and nothing is sent.
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            ToastUtils.show(getString(R.string.see_authority));
            return;
        }
        // Posts every collected form field plus ctf_id to updateFzqk. The "data updated
        // successfully" toast appears only in onFinish, after the base handler has run.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmcallinfo/updateFzqk")
                .params(collectFormData())
                .param("ctf_id", App.triageRows.ctfId)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String info) {
                        super.onFinish(info);
                        Toast.makeText(context, "数据更新成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void showToast(String msg) {
        // The message is not shown. The call only stops the refresh spinner.
        swipe.setRefreshing(false);
    }
}
