/*
 * Fills a follow-up visit row with the customer name, card number, age and head image. It adds a
 * status label chosen from finish_state and label/value cells whose labels come from the
 * visit_list string array. The cells are built as ObjBean entries and laid out by fillFlowLayout.
 * When finish_state is neither "3" nor "2", the employee cell shows the confirming employee
 * instead.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewVisitListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 回访
 */
public class VisitListAdapter extends ManagerListAdapter<NewVisitListBean.DataBean.RowsBean> {

    @Override
    public void bindContent(Context context, NewVisitListBean.DataBean.RowsBean rowsBean, int position) {
        String[] names = context.getResources().getStringArray(R.array.visit_list);
        // Sized to the label array while indexes 0 to 5 are written below, so visit_list needs at
        // least six labels; any label past the sixth gets a null value.
        String[] strings = new String[names.length];
        if (null != rowsBean) {
            nameView.setText(StringUtils.nullToEmpty(rowsBean.ctm_name));
            customerNumberView.setText("客户卡号: " + StringUtils.nullToEmpty(rowsBean.ctm_code));

            ageView.setText(rowsBean.ctm_age + "岁");
            // An empty or "0" age hides the view; e.g. "0" sets the text "0岁" but leaves the view
            // GONE.
            if (TextUtils.isEmpty(rowsBean.ctm_age) || "0".equals(rowsBean.ctm_age)) {
                ageView.setVisibility(View.GONE);
            } else {
                ageView.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(rowsBean.S_HeadImage)) {
                // The female head is shown while the remote image loads and if the load fails.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.head_female)
                        .error(R.mipmap.head_female);
                com.bumptech.glide.Glide.with(context)
                        .asBitmap().load(rowsBean.S_HeadImage)
                        .apply(options).into(headView);
            } else {
                // Only "M" picks the male head; any other or null sex shows the female one.
                if ("M".equals(rowsBean.ctm_sex)) {
                    headView.setImageResource(R.mipmap.head_male);
                } else {
                    headView.setImageResource(R.mipmap.head_female);
                }

            }
        }
        strings[0] = rowsBean.rvi_next;
        strings[1] = StringUtils.nullToEmpty(rowsBean.rvi_title);
        strings[2] = StringUtils.nullToEmpty(rowsBean.rvi_type);
        strings[3] = StringUtils.nullToEmpty(rowsBean.ctm_company_name);
        strings[4] = StringUtils.nullToEmpty(rowsBean.rvi_emp_name);
        strings[5] = StringUtils.nullToEmpty(rowsBean.rvi_opter2_name);
        List<Triage.DataBean.RowsBean.ObjBean> objBeanList = new ArrayList<>();
        // "3" and "2" are matched as strings; any other value, null included, falls through to the
        // visited style.
        if (TextUtils.equals("3", rowsBean.finish_state)) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_yellow);
            statusView.setTextColor(context.getResources().getColor(R.color.colorYellow));
            statusView.setText("未回访");
        } else if (TextUtils.equals("2", rowsBean.finish_state)) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_blue);
            statusView.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            statusView.setText("待回访");
        } else {
            statusView.setBackgroundResource(R.drawable.shape_label_status_green);
            statusView.setTextColor(context.getResources().getColor(R.color.colorGreen));
            statusView.setText("已回访");
            // For visited rows, cell 4 shows rvi_cfmemp_name in place of rvi_emp_name.
            strings[4] = StringUtils.nullToEmpty(rowsBean.rvi_cfmemp_name);
        }
        for (int i = 0; i < names.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = names[i];
            objBean.parVal = strings[i];
            objBeanList.add(objBean);
        }
        fillFlowLayout(flowLayout, objBeanList);
    }
}
