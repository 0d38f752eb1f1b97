/*
 * Renders each list row as a grid of label/value cells built from the row's visible properties,
 * with an eye icon beside the follow-up phone cell. bindItem turns the row's properties into
 * ObjBean items and hands them to fillPhoneItems, which lays them out in rows of two or three
 * equal-width cells. togglePhoneVisibility swaps a cell's text between parShow and parVal and
 * sends a phone-view record through reportPhoneShow on each reveal. The static mobileSecurityType
 * is shared by all instances and can be replaced from the server config whenever an adapter is
 * constructed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.InfoCommonBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowPhoneAdapter extends BaseListAdapter2<InfoCommonBean.DataBean> {
    public String customerId;
    /**
     * Static, so a value set by any constructor applies to every adapter; only "1" lets
     * fillPhoneItems show the phone icon.
     */
    public static String mobileSecurityType = "1";
    public boolean phoneVisible = false;

    public FlowPhoneAdapter(String customerId) {
        this.customerId = customerId;
        // A null config or an empty type keeps the current value.
        HmcConfigRes config = AppConfigManager.getInstance().getConfigRes();
        if (config != null) {
            if (!TextUtils.isEmpty(config.CustomMobileSecurityType)) {
                //服务端配置覆盖默认的手机号安全类型
                mobileSecurityType = config.CustomMobileSecurityType;
            }
        }
    }

    @Override
    public void bindItem(int i, View itemView, ViewGroup parent, ViewHolder holder) {
        LinearLayout flow = holder.getView(itemView, R.id.flow);

        // Properties named rvi_id or flagged hide are skipped. The title gets a ": " suffix so it
        // can equal the phone label tested in fillPhoneItems, value becomes the display text and
        // name is stored in parVal.
        List<InfoCommonBean.DataBean.PropertiesBean> properties = dataList.get(i).properties;
        List<Triage.DataBean.RowsBean.ObjBean> items = new ArrayList<>();
        // Null properties give an empty list, which still clears the flow.
        if (properties != null) {
            for (int j = 0; j < properties.size(); j++) {
                Triage.DataBean.RowsBean.ObjBean bean = new Triage.DataBean.RowsBean.ObjBean();
                if (!"rvi_id".equals(properties.get(j).name) && !properties.get(j).hide) {
                    bean.parCNNam = properties.get(j).title + ": ";
                    bean.parShow = properties.get(j).value;
                    bean.parVal = properties.get(j).name;
                    items.add(bean);
                }
            }
        }
        fillPhoneItems(flow, items);
    }

    @Override
    public void fillPhoneItems(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        // Cells are rebuilt on every bind, so a revealed cell returns to its display text with its
        // icon unselected.
        flow.removeAllViews();
        // Large screens get three columns, others two.
        int size = DisplayUtils2.isLargeScreen() ? 3 : 2;
        LinearLayout linearLayout = null;

        for (int i = 0; i < items.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean item = items.get(i);
            // A new row starts at every multiple of size; with 5 items and size 2, rows start at
            // 0, 2 and 4, and the last item fills its row alone since small screens get no
            // padding.
            if (i == 0 || i % size == 0) {
                linearLayout = new LinearLayout(flow.getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View view = View.inflate(flow.getContext(), R.layout.item_flow_visit, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);
            ImageView ivViewPhone = view.findViewById(R.id.iv_view_phone);

            // The icon shows only when the type is "1", the user record returns "Y" and the title
            // equals the phone label; every other case hides it.
            if (TextUtils.equals("1", mobileSecurityType)) {
                if (TextUtils.equals("Y", UserDbHelper.getInstance(flow.getContext()).getPassIfLmtel())) {
                    if (TextUtils.equals("回访电话: ", item.parCNNam)) {
                        ivViewPhone.setVisibility(View.VISIBLE);
                        ivViewPhone.setOnClickListener(new PhoneClickListener(this, ivViewPhone, tvContent, item, flow));
                    } else {
                        ivViewPhone.setVisibility(View.GONE);
                    }
                } else {
                    ivViewPhone.setVisibility(View.GONE);
                }
            } else {
                ivViewPhone.setVisibility(View.GONE);
            }

            // Zero width with weight 1 splits each row into equal columns.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            view.setLayoutParams(layoutParams);
            tvTitle.setText(item.parCNNam);
            tvContent.setText(StringUtils.toShowText(item.parShow));
            onBindFlowItem(i, view, item);
            linearLayout.addView(view);
            //大屏且最后一行未排满时补齐
            if (i == items.size() - 1 && items.size() % size != 0 && DisplayUtils2.isLargeScreen()) {
                // With 7 items and size 3, 7 % 3 = 1, so k takes 1 and 2 and two blanks complete
                // the last row.
                for (int k = items.size() % size; k < size; k++) {
                    //添加个空白view
                    View m = new View(flow.getContext());
                    // Blank views with the same weight fill the rest of the last row.
                    m.setLayoutParams(layoutParams);
                    linearLayout.addView(m);
                }
            }
            // The row is attached when its first cell is added; later cells join it while it is
            // already inside flow.
            if (i == 0 || i % size == 0) {
                flow.addView(linearLayout);
            }
        }
    }

    /**
     * Static entry point that forwards the click to the given adapter's togglePhoneVisibility.
     */
    public static void onPhoneIconClick(FlowPhoneAdapter PhoneAdapter, ImageView ivViewPhone, TextView textView, Triage.DataBean.RowsBean.ObjBean item, LinearLayout flow, View v) {
        PhoneAdapter.togglePhoneVisibility(ivViewPhone, textView, item, flow, v);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the flow container looked up in bindItem.
        return R.layout.item_cust_pay;
    }

    public final void reportPhoneShow(Context context) {
        /*
         * 封装请求参数
         */
        Map<String, String> params = new HashMap<>();
        // The body carries the adapter's customerId, a fixed remark and the current time.
        params.put("customerId", customerId);
        params.put("operateRemark", "回访管理App");
        params.put("operateTime", DateUtils.nowDateTime());
        String pauseThreePartyPayIntentionReqRooms = new Gson().toJson(params);
        // The JSON string goes to execute together with a callback whose handlers only defer to
        // JsonCallback.
        HttpRequest3.with(context)
                .url("/HmcCloud.ThreePartyDockingManagement.Api/DataAnalytics/CustomerPhoneShowAnalytics")
                .build()
                .execute(new JsonCallback(true) {
                    @Override
                    public void onFinish(String res) {
                        super.onFinish(res);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, pauseThreePartyPayIntentionReqRooms);

    }

    public final void togglePhoneVisibility(ImageView ivViewPhone, TextView textView, Triage.DataBean.RowsBean.ObjBean item, LinearLayout flow, View v) {
        // Each phone icon keeps its own state in its selected flag.
        phoneVisible = !ivViewPhone.isSelected();
        ivViewPhone.setSelected(phoneVisible);
        // First tap: the icon is unselected, so phoneVisible becomes true, the show icon appears
        // and parVal replaces the text; a second tap restores the display text.
        if (phoneVisible) {
            ivViewPhone.setImageResource(R.mipmap.icon_show_password);
        } else {
            ivViewPhone.setImageResource(R.mipmap.icon_close_eye);
        }
        // A report is sent on each reveal and none when hiding.
        if (phoneVisible) {
            textView.setText(item.parVal);
            //上报查看手机号记录
            reportPhoneShow(flow.getContext());
        } else {
            textView.setText(StringUtils.toShowText(item.parShow));
        }
    }
}
