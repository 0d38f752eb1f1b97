/*
 * Backs a list of per-employee target rows. Each row shows current and previous scores and
 * amounts, two editable goals and a sync button. Typed goals flow through GuaranteedWatcher and
 * SprintWatcher into the position-keyed input maps and the row beans, then out to the
 * OnEditListener. The sync button runs a chain: it loads the selectable targets when none are
 * cached, shows a picker, asks for confirmation, and then hands the chosen targets and the row
 * bean to the listener. A listener must be set before the first row is drawn, because getView's
 * own setText calls fire the watchers.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.HealthSetTargetBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.ReportCondition;
import com.drarotec.hmapp.ui.PromptEditView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.MoneyUtils;
import unnamed.NoticeDialog;
import unnamed.SelectDialogHelper;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.CallConfig;

/**
 * 健康报告 目标 adapter
 */
public class SetTargetAdapter extends BaseAdapter {
    public List<HealthSetTargetBean.DataBean.List2Bean> targetBeans = new ArrayList<>();
    /**
     * Text last typed into each row's guaranteed field, keyed by list position. getView prefers it
     * over the bean value, so edits survive view recycling.
     */
    public HashMap<Integer, String> guaranteedInputs = new HashMap<>();
    public HashMap<Integer, String> sprintInputs = new HashMap<>();
    /**
     * Selectable sync targets, fetched lazily by loadConditions and reused by later sync clicks
     * while the list is non-empty.
     */
    public List<ReportCondition.DataBean> conditions = new ArrayList<>();
    public OnEditListener listener;

    public List<HealthSetTargetBean.DataBean.List2Bean> getTargetBeans() {
        return targetBeans;
    }

    @Override
    public int getCount() {
        return targetBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        ViewHolder holder;
        // Standard convert-view reuse: a fresh row is inflated and its bound holder is stored in
        // the tag, while a recycled row still holds the holder from an earlier position.
        if (view == null) {
            view = View.inflate(context, R.layout.item_set_target, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final HealthSetTargetBean.DataBean.List2Bean data = targetBeans.get(i);
        //员工名称
        holder.tvName.setText(StringUtils.nullToEmpty(data.empName));
        holder.tvCurScore.setText(StringUtils.nullToEmpty(data.currentScore));
        holder.tvLastScore.setText(StringUtils.nullToEmpty(data.preScore));
        holder.tvCurAccount.setText(MoneyUtils.formatWan(data.currentMoney));
        holder.tvLastAccount.setText(MoneyUtils.formatWan(data.preMoney));
        //上月保底金额
        holder.tvGuaranteedAccount.setText(MoneyUtils.formatWan(data.preMinimumGoal));
        holder.tvGuaranteedScore.setText(MoneyUtils.formatWan(data.preSprintGoal));

        //性别
        if ("M".equals(data.empSex)) {
            holder.ivHead.setImageResource(R.mipmap.head_male);
        } else {
            holder.ivHead.setImageResource(R.mipmap.head_female);
        }

        //本月保底目标
        if (holder.etGuaranteed.getTag() instanceof TextWatcher) {
            holder.etGuaranteed.removeTextChangedListener((TextWatcher) holder.etGuaranteed.getTag());
        }
        //本月冲刺目标
        if (holder.etSprint.getTag() instanceof TextWatcher) {
            holder.etSprint.removeTextChangedListener((TextWatcher) holder.etSprint.getTag());
        }

        TextWatcher guaranteedChanged = new GuaranteedWatcher(this, i, data, holder);
        holder.etGuaranteed.addTextChangedListener(guaranteedChanged);
        // The watcher is kept in the tag so that the next bind of this view can find and remove
        // it.
        holder.etGuaranteed.setTag(guaranteedChanged);

        // This runs after the watcher is attached, so setText fires afterTextChanged. That stores
        // the same text again and calls the listener for this position on every bind.
        if (guaranteedInputs.get(i) != null) {
            holder.etGuaranteed.setText(guaranteedInputs.get(i));
        } else {
            //默认显示接口数据
            holder.etGuaranteed.setText(data.currentMinimumGoal);
        }

        TextWatcher sprintChanged = new SprintWatcher(this, i, data, holder);
        holder.etSprint.addTextChangedListener(sprintChanged);
        holder.etSprint.setTag(sprintChanged);

        if (sprintInputs.get(i) != null) {
            holder.etSprint.setText(sprintInputs.get(i));
        } else {
            //默认显示接口数据
            holder.etSprint.setText(data.currentSprintGoal);
        }

        // The click handler captures this row's bean, so a picker opened from it syncs that
        // employee.
        holder.tvSync.setOnClickListener(v -> onSyncClick(context, data, viewGroup, v));

        return view;
    }

    public final void onSyncClick(final Context context, HealthSetTargetBean.DataBean.List2Bean data, ViewGroup viewGroup, View v) {
        // A non-empty cache skips the network. A null or empty one triggers a fetch, which opens
        // the picker when it succeeds.
        if (conditions != null && conditions.size() > 0) {
            //弹出选择框
            showLinkPicker(context, data);
        } else {
            //先加载数据再弹出选择框
            loadConditions(viewGroup.getContext(), data);
        }
    }

    public final void syncSelected(Context context, HealthSetTargetBean.DataBean.List2Bean data, List<LinkBean> selectList) {
        // An empty or null selection gets a prompt instead of a confirmation dialog.
        if (selectList != null && selectList.size() > 0) {
            showSyncConfirm(context, selectList, data);
        } else {
            Toast.makeText(context, "请选择同步目标", Toast.LENGTH_SHORT).show();
        }
    }

    public final void dispatchSync(List<LinkBean> list, HealthSetTargetBean.DataBean.List2Bean data) {
        listener.onSyncRequested(list, data);
    }

    public final void loadConditions(final Context context, final HealthSetTargetBean.DataBean.List2Bean data) {
        // The request is scoped by the code saved in shared preferences under REPORT_EAR_CODE.
        String earId = SpUtils.getString(context, "REPORT_EAR_CODE");
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/queryCondition/queryAllEmpNamePhone")
                .param("earId", earId)
                .call(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        ReportCondition reportCondition = JsonUtils.fromJson(response, ReportCondition.class);
                        // Only a parsed response with a data list replaces the cache and opens the
                        // picker. Anything else leaves the cache as it is and shows a no-data
                        // toast.
                        if (reportCondition != null && reportCondition.data != null) {
                            conditions = reportCondition.data;
                            showLinkPicker(context, data);
                            return;
                        }
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Copies each condition's name and code into a new LinkBean list for the dialog. The select
     * callback feeds the chosen links back into syncSelected for the same row.
     */
    public void showLinkPicker(Context context, HealthSetTargetBean.DataBean.List2Bean data) {
        SelectDialogHelper helper = new SelectDialogHelper(context, data);
        List<LinkBean> linkBeans = new ArrayList<>();
        for (int i = 0; i < conditions.size(); i++) {
            LinkBean linkBean = new LinkBean();
            linkBean.name = conditions.get(i).name;
            linkBean.code = conditions.get(i).code;
            linkBeans.add(linkBean);
        }
        helper.updateLinks(linkBeans);
        helper.setSelectListener(list -> syncSelected(context, data, list));
        helper.show4();
    }

    /**
     * Last step before dispatch: only the confirm callback passes the list and the bean on to the
     * listener.
     */
    public final void showSyncConfirm(Context context, final List<LinkBean> list, final HealthSetTargetBean.DataBean.List2Bean data) {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setTitle("提示").setDesc("您确认此次同步目标吗？");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(() -> dispatchSync(list, data));
    }

    public void setOnEditListener(OnEditListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_cur_score)
        TextView tvCurScore;
        @BindView(R.id.tv_cur_account)
        TextView tvCurAccount;
        @BindView(R.id.pev_guaranteed)
        PromptEditView pevGuaranteed;
        @BindView(R.id.pev_sprint)
        PromptEditView pevSprint;
        @BindView(R.id.et_guaranteed_target)
        EditText etGuaranteed;
        @BindView(R.id.et_sprint_target)
        EditText etSprint;
        @BindView(R.id.tv_last_account)
        TextView tvLastAccount;
        @BindView(R.id.tv_last_score)
        TextView tvLastScore;
        @BindView(R.id.tv_guaranteed_account)
        TextView tvGuaranteedAccount;
        @BindView(R.id.tv_guaranteed_score)
        TextView tvGuaranteedScore;
        @BindView(R.id.tv_sync)
        ImageView tvSync;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Non-static, so subclasses declared outside this class, such as the two watchers, need a
     * SetTargetAdapter as their enclosing instance. They implement only afterTextChanged.
     */
    public abstract class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * onTextEdited fires on every goal edit, including the ones caused by binding rows.
     * onSyncRequested fires once per confirmed sync.
     */
    public interface OnEditListener {
        void onTextEdited(int pos, String text);

        void onSyncRequested(List<LinkBean> list, HealthSetTargetBean.DataBean.List2Bean data);
    }


}
