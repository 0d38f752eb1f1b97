/*
 * Shows one order record. initIntentData parses a JSON extra into a Rows object, fillViews copies
 * its fields into the bound views and styles the status label, and then one item row per named
 * product is inflated into ll_project. rows is the only state shared between the two methods. The
 * bound view fields must already be assigned when initIntentData runs, since both methods read
 * them.
 */
package com.drarotec.hmapp.refactor.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.NewOrderRecordList;

import java.util.List;

import unnamed.CallConfig;

public class NewOrderRecordDetailActivity extends BaseActivity {
    @BindView(R.id.tv_room)
    TextView tv_room;
    @BindView(R.id.tv_dpt)
    TextView tv_dpt;
    @BindView(R.id.tv_emp)
    TextView tv_emp;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    @BindView(R.id.tv_admin)
    TextView tv_admin;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_ear_name)
    TextView tv_ear_name;
    @BindView(R.id.tv_doctor)
    TextView tv_doctor;
    @BindView(R.id.tv_dj_time)
    TextView tv_dj_time;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.rl_id)
    RelativeLayout rl_id;
    /**
     * Stays null when the extra is missing or empty, or when parsing yields nothing; fillViews
     * must only run once it is non-null.
     */
    public NewOrderRecordList.Data.Rows rows;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_order_record_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        String json = getIntent().getStringExtra("json");
        // A missing or empty extra skips all filling and leaves the layout's own text, but the
        // back listener below is still attached.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            rows = gson.fromJson(json, NewOrderRecordList.Data.Rows.class);
            if (rows != null) {
                fillViews();
                List<NewOrderRecordList.Data.Rows.ProductInfos> productInfos = rows.getProductInfos();
                // An empty or null list hides ll_project. A non-empty list shows it even if every
                // name is skipped, so it can be visible with no rows.
                if (productInfos != null && productInfos.size() > 0) {
                    for (int i = 0; i < productInfos.size(); i++) {
                        if (TextUtils.isEmpty(productInfos.get(i).getZptName())) {
                            continue;
                        }
                        String name = productInfos.get(i).getZptName();
                        // Each product with a non-empty name gets one inflated item view, appended
                        // in list order.
                        View project = LayoutInflater.from(context).inflate(R.layout.item_order_project, null);
                        TextView tvProject = (TextView) project.findViewById(R.id.tv_project);
                        tvProject.setText(name);
                        ll_project.addView(project);
                    }
                    ll_project.setVisibility(View.VISIBLE);
                } else {
                    ll_project.setVisibility(View.GONE);
                }
            }

        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * isEmpty-guarded fields keep the layout's default text when the record has no value.
     * Unguarded fields are always overwritten, possibly with empty text.
     */
    private void fillViews() {
        tv_admin.setText(rows.getEmpName());
        tv_ear_name.setText(rows.getEarName());
        // Shows a time range only when CallConfig.isNewHmcCloud(context) is true and a second time
        // exists. For values laid out as yyyy-MM-dd HH:mm:ss, substring(0,16) keeps "yyyy-MM-dd
        // HH:mm" and substring(11,16) keeps "HH:mm", giving "yyyy-MM-dd HH:mm-HH:mm". Both strings
        // need at least 16 characters.
        if (CallConfig.isNewHmcCloud(context) && !TextUtils.isEmpty(rows.getCtf_msgtime2())) {
            tv_time.setText(rows.getCtfFuctime().substring(0, 16) + "-" + rows.getCtf_msgtime2().substring(11, 16));
        } else {
            tv_time.setText(rows.getCtfFuctime());
        }
        tv_dj_time.setText(rows.getCtfDate());
        tv_remark.setText(rows.getCtfRemark());
        if (!TextUtils.isEmpty(rows.getFucEmpName())) {
            tv_emp.setText(rows.getFucEmpName());
        }
        if (!TextUtils.isEmpty(rows.getFucDocEmpName())) {
            tv_doctor.setText(rows.getFucDocEmpName());
        }
        tv_code.setText(rows.getCtfCode());
        tv_type.setText(rows.getCtfTypeName());
        // The type text is set first and then hidden when empty; nothing here makes it visible
        // again.
        if (TextUtils.isEmpty(rows.getCtfTypeName())) {
            tv_type.setVisibility(View.GONE);
        }
        // rl_id is hidden when the code is empty, although tv_code's text is still assigned above.
        if (TextUtils.isEmpty(rows.getCtfCode())) {
            rl_id.setVisibility(View.GONE);
        }
        tv_status.setText(rows.getCtfStatusName());
        // Exactly two status names get their own red or green background and text colour. Any
        // other name, including null, falls through to the blue style.
        if ("失约".equals(rows.getCtfStatusName())) {
            tv_status.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else if ("完成".equals(rows.getCtfStatusName())) {
            tv_status.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_status.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else {
            tv_status.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            tv_status.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        }
        if (!TextUtils.isEmpty(rows.getFucDepartName())) {
            tv_dpt.setText(rows.getFucDepartName());
        }
        if (!TextUtils.isEmpty(rows.getFucRoomName())) {
            tv_room.setText(rows.getFucRoomName());
        }
    }
}
