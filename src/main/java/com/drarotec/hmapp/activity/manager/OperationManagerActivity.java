/*
 * Runs the surgery appointment list. initIntentData sets up the filter choices, a total header and
 * the adapter, and reads a fromMsg extra. When that extra is "operationMessage" and the user's
 * menu home is "app_fzhm", the screen enters a reduced mode. In that mode the add icon and the
 * operation center link are hidden, and a row tap opens AddCustDataPageOneActivity for the
 * customer code. Otherwise a tap opens MakeOrderActivity with type 2, and iv_right opens it with
 * type 1. Filter callbacks store a label and code and then reload, and event codes 101 and 103
 * also reload.
 */
package com.drarotec.hmapp.activity.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.ScheduleViewActivity;
import com.drarotec.hmapp.bean.OperationListBean;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;
import com.drarotec.hmapp.tablemodule.MakeOrderActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.UserDbHelper;
import unnamed.OperationListAdapter;
import org.greenrobot.eventbus.Subscribe;

public class OperationManagerActivity extends BaseManagerActivity {

    /**
     * Points at the live instance from initIntentData until onDestroy, which clears it only if it
     * still points at that instance.
     */
    public static Activity currentActivity;

    public TextView tvTotalCount = null;

    /**
     * Read from the "fromMsg" extra. It is null when the screen is started without
     * startWithMessage.
     */
    public String fromMessage = null;

    private void onStateLayoutClick(View view) {
        startActivity(new Intent(context, ScheduleViewActivity.class));
    }

    private void applyFirstFilter(String label, String code) {
        firstLabel = label;
        firstCode = code;
        reloadWithSearch();
    }

    private void applySecondFilter(String label, String code) {
        secondLabel = label;
        secondCode = code;
        reloadWithSearch();
    }

    /**
     * Puts messageType under "fromMsg", the key that initIntentData reads back.
     */
    public static void startWithMessage(Activity from, String messageType) {
        Intent intent = new Intent(from, OperationManagerActivity.class);
        intent.putExtra("fromMsg", messageType);
        from.startActivity(intent);
    }

    @Override
    public void initIntentData() {
        OperationManagerActivity.currentActivity = this;
        EventBusHelper.registerSafely(this);
        String menuHome = UserDbHelper.getInstance(context).getMenuHome();
        tbTitle.setText("手术预约");
        // Status labels and codes pair by index, and the second filter picks from them.
        firstLabels = new String[]{"预约", "完成", "取消", "已上门"};
        firstCodes = new String[]{"USE", "FNS", "CAN", "YES"};
        defaultLabels = new String[]{"预约类型", "预约状态", "预约医生"};
        defaultCodes = new String[]{"", "", ""};

        Intent intent = getIntent();
        fromMessage = intent.getStringExtra("fromMsg");

        View inflate = View.inflate(this, R.layout.info_triage, null);
        HorizontalScrollView scrollView = inflate.findViewById(R.id.scrollView);
        TextView tvName = inflate.findViewById(R.id.tv_total_name);
        tvTotalCount = inflate.findViewById(R.id.tv_total);
        TextView tvDate = inflate.findViewById(R.id.tv_date);
        TextView tvOperationCenter = inflate.findViewById(R.id.tv_operation_center);
        // Hides the scroll strip and date in the shared layout, leaving the total row and the
        // operation center link.
        scrollView.setVisibility(View.GONE);
        tvName.setText("预约人数/人次");
        tvDate.setVisibility(View.GONE);
        llInfo.addView(inflate);

        screenType = 3;
        bindAdapter(new OperationListAdapter());
        // Reduced mode needs both conditions, and openOrderForItem repeats the same test so that
        // the header and row taps agree.
        if (TextUtils.equals(menuHome, "app_fzhm") && TextUtils.equals("operationMessage", fromMessage)) {
            ivRight.setVisibility(View.GONE);
            tvOperationCenter.setVisibility(View.GONE);
        } else {
            tvOperationCenter.setVisibility(View.VISIBLE);
            tvOperationCenter.setOnClickListener(this::onStateLayoutClick);
        }
        // menuHome is captured here, so row taps use the value read at setup.
        lv.setOnItemClickListener((parent, view, position, id) -> openOrderForItem(menuHome, parent, view, position, id));
        super.initIntentData();

    }

    @Override
    public <T> void showData(T t) {
        super.showData(t);
        if (pageNum == 1) {
            OperationListBean.DataBean data = (OperationListBean.DataBean) t;
            if (data != null) {
                // On the first page shows totalPage, then total: 3 and 42 give "3/42".
                tvTotalCount.setText(data.totalPage + "/" + data.total);
            }
        }
    }

    public final void openOrderForItem(String menuHome, AdapterView<?> parent, View view, int position, long id) {
        // No header view is added to this list, so position indexes the data list directly.
        OperationListBean.DataBean.RowsBean bean = (OperationListBean.DataBean.RowsBean) adapter.getDataList().get(position);
        OperationListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer = bean.zsbCustomer;
        if (TextUtils.equals(menuHome, "app_fzhm") && TextUtils.equals("operationMessage", fromMessage)) {
            // Reduced mode needs a customer code, so a row with no customer does nothing.
            if (zsbCustomer == null) {
                return;
            }
            Intent intent = new Intent(context, AddCustDataPageOneActivity.class);
            intent.putExtra("code", zsbCustomer.ctm_code);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, MakeOrderActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("ctfCode", bean.ctf_code);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared before super.onDestroy runs.
        if (OperationManagerActivity.currentActivity == this) {
            OperationManagerActivity.currentActivity = null;
        }
        super.onDestroy();
    }

    public final void applyThirdFilter(String label, String code) {
        thirdLabel = label;
        thirdCode = code;
        reloadWithSearch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        switch (message.getCode()) {
            case 101:
            case 103:
                reloadData();
                break;
        }
    }

    @OnClick({R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.iv_right})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_first:
                searchKeyword = "预约类型";
                // The first filter queries zsbFuctype/query, the second uses the fixed status
                // arrays, and the third uses showTypePicker.
                showRemoteSelector("zsbFuctype/query", tvFirst, this::applyFirstFilter);
                break;
            case R.id.ll_second:
                searchKeyword = "预约状态";
                showSimpleSelector(firstLabels, firstCodes, tvSecond, this::applySecondFilter);
                break;
            case R.id.ll_third:
                searchKeyword = "预约医生";
                showTypePicker(tvThird, this::applyThirdFilter);
                break;
            case R.id.iv_right:
                Intent intent = new Intent(context, MakeOrderActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
        // super runs for every tap, after the local case.
        super.onViewClicked(view);
    }


}
