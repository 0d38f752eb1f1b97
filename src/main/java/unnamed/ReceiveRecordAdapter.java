/*
 * Shows receive records as a grid of label/value pairs laid out two per row. bindView turns an
 * older bean into a NewReceiveRecordBean.DataBean by copying its four fields. It then pairs those
 * values with the labels from the receive_record array and passes the list to addFlowItems, which
 * rebuilds the rows inside the item's flow layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ReceiveRecordBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewReceiveRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Receive records of either bean generation: ReceiveRecordBean.DataBean (the older pay pages) or
 * NewReceiveRecordBean.DataBean; both carry the same four fields.
 */
public class ReceiveRecordAdapter<T> extends BaseListAdapter2<T> {
    @Override
    public int getLayoutId() {
        return R.layout.item_receive_record;
    }

    @Override
    public void addFlowItems(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> flowList) {
        // Clears rows left from an earlier bind of the same view before adding new ones.
        flow.removeAllViews();
        LinearLayout flowLine = null;
        for (int j = 0; j < flowList.size(); j++) {
            Triage.DataBean.RowsBean.ObjBean flowItem = flowList.get(j);
            // Even indexes start a row, and j == 0 is already covered by j % 2 == 0; with five
            // items the rows are [0,1], [2,3] and [4].
            if (j == 0 || j % 2 == 0) {  //新的一行
                flowLine = new LinearLayout(flow.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                flowLine.setLayoutParams(params);
            }

            View item = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            TextView tv_title = item.findViewById(R.id.tv_title);
            TextView tv_content = item.findViewById(R.id.tv_content);
            // Width 0 with weight 1 splits each row evenly between its children.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            item.setLayoutParams(params);
            tv_title.setText(flowItem.parCNNam);
            tv_content.setText(StringUtils.nullToEmpty(flowItem.parVal));
            // Only the first two values are colored, green then blue; later ones keep the layout's
            // color and just get their text set again.
            if (j == 0) {
                tv_content.setTextColor(tv_content.getContext().getResources().getColor(R.color.colorGreen));
            } else if (j == 1) {
                tv_content.setTextColor(tv_content.getContext().getResources().getColor(R.color.colorMainBlue));
            } else {
                tv_content.setText(StringUtils.nullToEmpty(flowItem.parVal));
            }
            flowLine.addView(item);
            //item数为奇数时，最后一行需要填充一个空的view
            if (j == flowList.size() - 1 && (flowList.size()) % 2 != 0) {
                if(DisplayUtils2.isLargeScreen()) {
                    //添加一个空的view，以免最后一个item占满整行
                    View emptyView = new View(flow.getContext());
                    emptyView.setLayoutParams(params);
                    flowLine.addView(emptyView);
                }
            }
            // The row is attached when it is created; the item at the next odd index joins it
            // afterwards because the same row object is still held in flowLine.
            if (j == 0 || j % 2 == 0) {
                flow.addView(flowLine);
            }
        }

    }

    @Override
    public void bindView(int i, View view, final ViewGroup viewGroup, ViewHolder viewHolder) {
        LinearLayout flow = viewHolder.getView(view, R.id.flow);
        Object item = dataList.get(i);
        NewReceiveRecordBean.DataBean record;
        // Older beans are copied into a new bean so the code below reads one type; any other item
        // is cast, and a type other than these two fails the cast.
        if (item instanceof ReceiveRecordBean.DataBean) {
            ReceiveRecordBean.DataBean old = (ReceiveRecordBean.DataBean) item;
            record = new NewReceiveRecordBean.DataBean();
            record.thisTimePy = old.thisTimePy;
            record.totalPy = old.totalPy;
            record.pyTime = old.pyTime;
            record.slipCode = old.slipCode;
        } else {
            record = (NewReceiveRecordBean.DataBean) item;
        }
        String[] recordCloseNames = viewGroup.getContext().getResources().getStringArray(R.array.receive_record);
        // The first four slots are filled below, so receive_record needs at least four entries;
        // further labels get null values, which addFlowItems shows as empty.
        String[] recordCloseValues = new String[recordCloseNames.length];

        recordCloseValues[0] = StringUtils.nullToEmpty(record.thisTimePy + "");

        recordCloseValues[1] = StringUtils.nullToEmpty(record.totalPy + "");

        recordCloseValues[2] = StringUtils.nullToEmpty(record.pyTime);
        recordCloseValues[3] = StringUtils.nullToEmpty(record.slipCode);
        List<Triage.DataBean.RowsBean.ObjBean> flowList = new ArrayList<>();
        for (int j = 0; j < recordCloseNames.length; j++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = recordCloseNames[j];
            objBean.parVal = recordCloseValues[j];
            flowList.add(objBean);
        }
        addFlowItems(flow, flowList);
    }
}
