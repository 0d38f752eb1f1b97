/*
 * Fills one triage list row from a NewTriageListBean row: name, age, card number, avatar, a
 * colour-coded state label and, for the consult module when AI consult is enabled, an AI status
 * badge. It then pairs labels from the triage_list string array with values taken from the item
 * and hands the pairs to setFlowItems for the flow layout. Taps on the AI badge reach
 * onItemAiClick, which forwards the item to the OnAIClickListener last set, if any.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewTriageListBean;

import java.util.ArrayList;
import java.util.List;

public class TriageListAdapter extends ManagerListAdapter<NewTriageListBean.DataBean.RowsBean> {
    /**
     * Null until setOnAIClickListener is called; while null, onItemAiClick does nothing.
     */
    public OnAIClickListener aiClickListener;

    public TriageListAdapter(ModuleType type) {
        this.type = type;
    }

    public void setOnAIClickListener(OnAIClickListener aiClickListener) {
        this.aiClickListener = aiClickListener;
    }

    public final void onItemAiClick(NewTriageListBean.DataBean.RowsBean item, View view){
        OnAIClickListener aiClickListener = this.aiClickListener;
        if (aiClickListener != null){
            aiClickListener.onAIClick(item);
        }
    }

    @Override
    public void bindContent(Context context, NewTriageListBean.DataBean.RowsBean item, int position) {
        nameView.setText(StringUtils.nullToEmpty(item.ctf_ctm_name));
        ageView.setText(item.ctm_age + "岁");
        // The age text gets its suffix even when empty, but an empty, null or "0" age hides the
        // view, so it is never shown.
        if (TextUtils.isEmpty(item.ctm_age) || "0".equals(item.ctm_age)) {
            ageView.setVisibility(View.GONE);
        } else {
            ageView.setVisibility(View.VISIBLE);
        }
        customerNumberView.setText("客户卡号: " + StringUtils.nullToEmpty(item.ctf_ctmcode));
        // With a URL, Glide loads it and shows the female avatar while loading or on error;
        // without one, the avatar follows sex, and any value other than "M", including null, gets
        // the female image.
        if (!TextUtils.isEmpty(item.S_HeadImage)) {
            RequestOptions imageOptions = new RequestOptions()
                    .placeholder(R.mipmap.head_female)
                    .error(R.mipmap.head_female);

            com.bumptech.glide.Glide.with(context).asBitmap()
                    .load(item.S_HeadImage)
                    .error(R.mipmap.head_female)
                    .apply(imageOptions)
                    .into(headView);
        } else {
            if ("M".equals(item.ctm_sex)) {
                headView.setImageResource(R.mipmap.head_male);
            } else {
                headView.setImageResource(R.mipmap.head_female);
            }
        }

        // Each known state code picks its own background, text colour and label; unknown or null
        // codes hide the label, so visibility is set to VISIBLE first to undo a hide from an
        // earlier bind.
        String ctf_state = item.ctf_state;
        statusView.setVisibility(View.VISIBLE);
        if (TextUtils.equals(ctf_state, "NEW")) {//新单
            statusView.setBackgroundResource(R.drawable.shape_label_status_green);
            statusView.setTextColor(context.getResources().getColor(R.color.colorGreen));
            statusView.setText("新单");
        } else if (TextUtils.equals(ctf_state, "FAL")) {//未成交
            statusView.setBackgroundResource(R.drawable.shape_label_status_yellow);
            statusView.setTextColor(context.getResources().getColor(R.color.colorYellow));
            statusView.setText("未成交");
        } else if (TextUtils.equals(ctf_state, "SUC")) {//成交单
            statusView.setBackgroundResource(R.drawable.shape_label_status_blue);
            statusView.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            statusView.setText("成交");
        } else if (TextUtils.equals(ctf_state, "RTD")) {//退款单
            statusView.setBackgroundResource(R.drawable.shape_label_status_red);
            statusView.setTextColor(context.getResources().getColor(R.color.colorRed));
            statusView.setText("退款");
        } else if (TextUtils.equals(ctf_state, "NFM")) {//待审核
            statusView.setBackgroundResource(R.drawable.shape_label_status_blue_green);
            statusView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            statusView.setText("待审核");
        } else if (TextUtils.equals(ctf_state, "NO")) {//审核拒绝
            statusView.setBackgroundResource(R.drawable.shape_label_status_red);
            statusView.setTextColor(context.getResources().getColor(R.color.colorRed));
            statusView.setText("已拒绝");
        } else if (TextUtils.equals(ctf_state, "CAL")) {//单子撤销
            statusView.setBackgroundResource(R.drawable.shape_label_status_yellow);
            statusView.setTextColor(context.getResources().getColor(R.color.colorYellow));
            statusView.setText("已撤销");
        } else {
            statusView.setVisibility(View.GONE);
        }

        // The triage_list array supplies the row labels and must hold at least six entries, since
        // indices 4 and 5 are written below; its length sizes content, so slots left unfilled stay
        // null.
        String[] title = context.getResources().getStringArray(R.array.triage_list);
        String[] content = new String[title.length];

        if (type == ModuleType.CONSULT_TYPE) {
            if (CallConfig.isAiConsultEnabled(context)) {
                aiLayout.setVisibility(View.VISIBLE);
                aiTextView.setText(item.aiCtmcallinfoStatusName);

                new StringBuilder().append("processData: -----8----").append(item.aiCtmcallinfoStatus);
                // Every branch replaces the server-sent status name set just above: codes "0" to
                // "3" get fixed text and colour, and any other value, including null, shows the
                // start prompt.
                if ("0".equals(item.aiCtmcallinfoStatus)) {
                    aiTextView.setText("面诊中");
                    aiTextView.setBackgroundResource(R.drawable.shape_red_99);
                } else if ("1".equals(item.aiCtmcallinfoStatus)) {
                    aiTextView.setText("分析中");
                    aiTextView.setBackgroundResource(R.drawable.shape_purple_99);
                } else if ("2".equals(item.aiCtmcallinfoStatus)) {
                    aiTextView.setText("未提交");
                    aiTextView.setBackgroundResource(R.drawable.shape_yellow_99);
                } else if ("3".equals(item.aiCtmcallinfoStatus)) {
                    aiTextView.setText("面诊结束");
                    aiTextView.setBackgroundResource(R.drawable.shape_green_99);
                } else {
                    aiTextView.setText("开始面诊");
                    aiTextView.setBackgroundResource(R.drawable.shape_blue_99);
                }

                // The listener captures this item, so each bind replaces it with one tied to the
                // current row.
                aiLayout.setOnClickListener(v -> onItemAiClick(item, v));
            }

            // In the consult module the fifth label becomes the consult_data string.
            title[4] = context.getResources().getString(R.string.consult_data);
        }
        content[0] = StringUtils.nullToEmpty(item.ctf_jd_emp_name);
        content[1] = StringUtils.nullToEmpty(item.ctf_empcode_name);
        content[2] = StringUtils.nullToEmpty(item.ctf_ptype_name);
        // The time is split at a fixed offset: the first 10 characters go to slot 3 and everything
        // after index 10 to slot 4, dropping the character at index 10; a non-empty value shorter
        // than 11 characters makes substring throw.
        if (!TextUtils.isEmpty(item.ctf_in_time)) {
            int i = item.ctf_in_time.length();
            content[3] = item.ctf_in_time.substring(0, 10);
            content[4] = item.ctf_in_time.substring(11, i);
        }

        // Visit codes map to fixed labels; unknown or null codes give an empty string rather than
        // null.
        if ("FST".equals(item.ctf_status)) {
            content[5] = "初诊";
        } else if ("FID".equals(item.ctf_status)) {
            content[5] = "复诊";
        } else if ("THR".equals(item.ctf_status)) {
            content[5] = "再消费";
        } else if ("CHK".equals(item.ctf_status)) {
            content[5] = "复查";
        } else if ("OTH".equals(item.ctf_status)) {
            content[5] = "其他";
        } else {
            content[5] = "";
        }
        List<Triage.DataBean.RowsBean.ObjBean> objs = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            Triage.DataBean.RowsBean.ObjBean obj = new Triage.DataBean.RowsBean.ObjBean();
            obj.parCNNam = title[i];
            obj.parVal = content[i];
            // Only the visit-type entry carries a parName, set to the field name ctf_status.
            if (i == 5) {
                obj.parName = "ctf_status";
            }
            objs.add(obj);
        }
        ///流式布局加载
        setFlowItems(flowLayout, objs);
    }

    /**
     * Receives the row item when its AI badge is tapped.
     */
    public interface OnAIClickListener{
        void onAIClick(NewTriageListBean.DataBean.RowsBean item);
    }
}
