/*
 * Lists doctors, each with department, order count and a flow of bookable time slots, and keeps
 * the user's slot choice in the slot beans themselves. getView highlights blocked or selected
 * slots and sends each slot tap to onTimeSlotClick. For a blocked slot, onTimeSlotClick shows
 * showBookedDialog. Otherwise it updates isSelect flags and the doctor's startTime and endTime,
 * using toTimeMillis and isRangeAvailable to order and check a range. It then clears other
 * doctors' flags and redraws with notifyDataSetChanged.
 */
package com.drarotec.hmapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.OrderDc;
import com.drarotec.hmapp.ui.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.ConvertUtils;
import unnamed.ServiceVersionUtils;

public class OrderDcAdapter extends BaseAdapter {
    /**
     * One entry per doctor: list holds its time slots, and startTime and endTime hold slot names
     * of the chosen range, empty or null when none is chosen.
     */
    public List<OrderDc.DataBean> dataList = new ArrayList<>();

    public List<OrderDc.DataBean> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_dc, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderDc.DataBean dataBean = dataList.get(position);

        holder.tvDoc.setText(dataBean.empName);
        holder.tvDepart.setText(dataBean.dptName);
        holder.tvCount.setText(dataBean.orderNumAll);

        //先清空
        holder.flow.setOneLineCount(3);
        // The flow is configured and emptied on every bind because the row view may be recycled
        // from another doctor.
        holder.flow.removeAllViews();

        for (int i = 0; i < dataBean.list.size(); i++) {
            OrderDc.DataBean.ListBean listBean = dataBean.list.get(i);
            View childView = View.inflate(context, R.layout.tv_order_dc, null);
            TextView tv = childView.findViewById(R.id.tv);
            TextView tvCount = childView.findViewById(R.id.tv_count);
            View ivGou = childView.findViewById(R.id.iv_gou);
            tv.setText(listBean.name);

            // code and status arrive as strings and are turned into ints by ConvertUtils.toInt.
            final int code = ConvertUtils.toInt(listBean.code);
            final int status = ConvertUtils.toInt(listBean.status);
            //-1有，-2休息，其他没有
            final boolean isCanBooked = status == -1 || status == -2 || code > 0 ? true : false;

            // The listener captures this doctor and slot, so a tap edits these beans and the
            // adapter redraws from them.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTimeSlotClick(context, isCanBooked, status, code, dataBean, listBean, v);

                }
            });
            // Blocked and selected slots share the highlighted style. The check mark shows only
            // for a selected slot, and the count badge only for a blocked one. The badge reads 休
            // when status is -2 and the code otherwise, e.g. code 2 shows 2.
            if (isCanBooked || listBean.isSelect) {
                tv.setSelected(true);
                ivGou.setVisibility(listBean.isSelect ? View.VISIBLE : View.GONE);
                tvCount.setVisibility(isCanBooked ? View.VISIBLE : View.GONE);

                tvCount.setText(status == -2 ? "休" : String.valueOf(code));
                tv.setTextColor(Color.parseColor("#4891FF"));

            } else {
                tv.setSelected(false);
                ivGou.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }
            holder.flow.addView(childView);

        }
        return convertView;
    }

    /**
     * 点击时间段
     */
    public final void onTimeSlotClick(Context context, boolean isCanBooked, int status, int code, OrderDc.DataBean dataBean, OrderDc.DataBean.ListBean listBean, View v) {
        //不支持多选时只能单选
        if (!ServiceVersionUtils.isVersionAtLeast(context, 230)) {
            // When the version check against 230 fails, only single choice is offered. A blocked
            // slot shows the dialog; any other slot clears every doctor's flags and becomes the
            // sole selected slot. startTime and endTime are left as they were.
            if (isCanBooked) {
                showBookedDialog(context, status, code);
            } else {
                clearSelection();
                listBean.isSelect = true;
                notifyDataSetChanged();
            }
            // Returning here keeps the range logic below from running in single mode.
            return;
        }
        //支持多选
        if (isCanBooked) {
            // A blocked slot never changes the selection in range mode either.
            showBookedDialog(context, status, code);
        } else {
            //没有选择开始时间，选择开始时间
            if (TextUtils.isEmpty(dataBean.startTime)) {
                // First tap on a free slot makes it the range start.
                dataBean.startTime = listBean.name;
                listBean.isSelect = true;

            } else if (!TextUtils.equals(dataBean.startTime, listBean.name)) {//还有其他时间段
                // A different slot was tapped while only a start is set. The two slots are ordered
                // by start time, and the span between them is then either filled or dropped.
                if (TextUtils.isEmpty(dataBean.endTime)) {//没有选择结束时间
                    String[] split = dataBean.startTime.split("-");
                    String[] split2 = listBean.name.split("-");
                    String splitStart = split[0];
                    String splitStart2 = split2[0];
                    // Slots are compared by the part of the name before '-', e.g. 09:00-09:30
                    // gives 09:00, which toTimeMillis turns into a time for today.
                    long timeMilliSecond = toTimeMillis(splitStart);
                    long timeMilliSecond2 = toTimeMillis(splitStart2);

                    // Example: the start is 09:00-09:30 and 08:00-08:30 is tapped. The tapped slot
                    // is earlier, so the two swap: startTime becomes 08:00-08:30 and endTime
                    // becomes 09:00-09:30.
                    if (timeMilliSecond2 < timeMilliSecond) {//结束时间在之前,直接更改
                        String startTime = dataBean.startTime;
                        dataBean.startTime = listBean.name;
                        dataBean.endTime = startTime;
                    } else {
                        dataBean.endTime = listBean.name;
                    }

                    //判断是否可以选择中间的时间
                    boolean isOk = isRangeAvailable(dataBean.list, dataBean.startTime, dataBean.endTime);
                    // With no blocked slot inside, every slot whose start lies in the inclusive
                    // span is marked. In the example that marks 08:00, 08:30 and 09:00.
                    if (isOk) {
                        String[] s1 = dataBean.startTime.split("-");
                        String[] s2 = dataBean.endTime.split("-");
                        String splitStart3 = s1[0];
                        String splitStart4 = s2[0];
                        long start = toTimeMillis(splitStart3);
                        long end = toTimeMillis(splitStart4);
                        for (int i = 0; i < dataBean.list.size(); i++) {
                            OrderDc.DataBean.ListBean listBean1 = dataBean.list.get(i);
                            String[] ss = listBean1.name.split("-");
                            String splitSingle = ss[0];
                            long timeMilliSecondSingle = toTimeMillis(splitSingle);
                            if (timeMilliSecondSingle >= start && timeMilliSecondSingle <= end) {
                                listBean1.isSelect = true;
                            }
                        }

                    } else {
                        //直接更改，并且清除起止时间段的选择
                        String[] s1 = dataBean.startTime.split("-");
                        String[] s2 = dataBean.endTime.split("-");
                        String splitStart3 = s1[0];
                        String splitStart4 = s2[0];
                        long start = toTimeMillis(splitStart3);
                        long end = toTimeMillis(splitStart4);
                        // With a blocked slot inside, only the two end slots are unmarked, matched
                        // by exact start time. The tapped slot then starts a new range; it is one
                        // of those ends, so it is marked again right after.
                        for (int i = 0; i < dataBean.list.size(); i++) {
                            OrderDc.DataBean.ListBean listBean1 = dataBean.list.get(i);
                            String[] ss = listBean1.name.split("-");
                            String splitSingle = ss[0];
                            long timeMilliSecondSingle = toTimeMillis(splitSingle);
                            if (timeMilliSecondSingle == start || timeMilliSecondSingle == end) {
                                listBean1.isSelect = false;
                            }
                        }

                        dataBean.startTime = listBean.name;
                        dataBean.endTime = "";
                        listBean.isSelect = true;

                    }

                } else {//有结束时间，直接更改，并清除中间时间
                    // A full range exists and a non-start slot was tapped. Every slot in the old
                    // range is unmarked, and the tapped slot alone starts a new range with no end.
                    String[] s1 = dataBean.startTime.split("-");
                    String[] s2 = dataBean.endTime.split("-");
                    String splitStart3 = s1[0];
                    String splitStart4 = s2[0];
                    long start = toTimeMillis(splitStart3);
                    long end = toTimeMillis(splitStart4);
                    for (int i = 0; i < dataBean.list.size(); i++) {
                        OrderDc.DataBean.ListBean listBean1 = dataBean.list.get(i);
                        String[] ss = listBean1.name.split("-");
                        String splitSingle = ss[0];
                        long timeMilliSecondSingle = toTimeMillis(splitSingle);
                        if (timeMilliSecondSingle >= start && timeMilliSecondSingle <= end) {
                            listBean1.isSelect = false;
                        }
                    }

                    dataBean.startTime = listBean.name;
                    dataBean.endTime = "";
                    listBean.isSelect = true;
                }

            } else {//点击的是开始时间，有结束时间则清除中间时间
                // The start slot itself was tapped. Any existing range is dropped, and the start
                // stays selected with no end, so repeated taps never deselect it.
                if (!TextUtils.isEmpty(dataBean.endTime)) {
                    String[] s1 = dataBean.startTime.split("-");
                    String[] s2 = dataBean.endTime.split("-");
                    String splitStart3 = s1[0];
                    String splitStart4 = s2[0];
                    long start = toTimeMillis(splitStart3);
                    long end = toTimeMillis(splitStart4);
                    for (int i = 0; i < dataBean.list.size(); i++) {
                        OrderDc.DataBean.ListBean listBean1 = dataBean.list.get(i);
                        String[] ss = listBean1.name.split("-");
                        String splitSingle = ss[0];
                        long timeMilliSecondSingle = toTimeMillis(splitSingle);
                        if (timeMilliSecondSingle >= start && timeMilliSecondSingle <= end) {
                            listBean1.isSelect = false;
                        }
                    }
                }

                dataBean.startTime = listBean.name;
                dataBean.endTime = "";
                listBean.isSelect = true;
            }
            //其他日期的大夫要还原
            clearOtherSelections(dataBean.empCode);
            // Redraws after clearOtherSelections has unmarked other doctors' slots, so only this
            // doctor's choice appears selected.
            notifyDataSetChanged();

        }
    }

    /**
     * 把其他医生下面的选择取消，保留时间
     */
    public final void clearOtherSelections(String docCode) {
        // docCode must be non-null because equals is called on it. Doctors with an empty start are
        // skipped. For the others only the isSelect flags are reset; their startTime and endTime
        // stay set.
        for (int i = 0; i < dataList.size(); i++) {
            OrderDc.DataBean dataBean = dataList.get(i);
            List<OrderDc.DataBean.ListBean> list = dataBean.list;
            boolean equals = docCode.equals(dataBean.empCode);
            //如果医生不相等并且之前选择过,则重置选择状态
            if (!equals && !TextUtils.isEmpty(dataBean.startTime)) {
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).isSelect = false;

                }
            }

        }
    }

    /**
     * 获取今天该时刻的时间值
     *
     * @param time 时:分
     */
    public final long toTimeMillis(String time) {
        // Joins DateUtils.today(), a space, the time and ":00", so 08:30 becomes today's date
        // followed by " 08:30:00", then parses it with DateUtils.parseSeconds. Callers only
        // compare results with each other, so ordering matters, not the unit.
        return DateUtils.parseSeconds(DateUtils.today() + " " + time + ":00");
    }


    /**
     * 判断时间段是否可以选择，遍历
     *
     * @return true可以选择，false不可以选择
     */
    public final boolean isRangeAvailable(List<OrderDc.DataBean.ListBean> list, String startTime, String endTime) {
        // Both bounds use the part of the slot name before '-', so the span runs from the first
        // slot's start to the last slot's start, inclusive.
        String[] s1 = startTime.split("-");
        String[] s2 = endTime.split("-");
        String splitStart3 = s1[0];
        String splitStart4 = s2[0];
        long start = toTimeMillis(splitStart3);
        long end = toTimeMillis(splitStart4);
        boolean isOK = true;
        for (int i = 0; i < list.size(); i++) {
            OrderDc.DataBean.ListBean listBean1 = list.get(i);
            // Here code receives the converted status and status the converted code. A slot counts
            // as blocked by the same test as in getView: status -1 or -2, or code above zero.
            int code = ConvertUtils.toInt(listBean1.status);
            int status = ConvertUtils.toInt(listBean1.code);
            boolean isCanBook = false;
            //-1、-2或已有预约时不可选
            if (code == -1 || code == -2 || status > 0) {
                isCanBook = true;
            } else {
                isCanBook = false;
            }
            String[] ss = listBean1.name.split("-");
            String splitSingle = ss[0];
            long timeMilliSecondSingle = toTimeMillis(splitSingle);
            // One blocked slot in the span makes the result false. The loop does not stop early,
            // and an empty list gives true.
            if (timeMilliSecondSingle >= start && timeMilliSecondSingle <= end) {
                //在此时间段,不可以选
                if (isCanBook) {
                    isOK = false;
                }
            }

        }
        return isOK;

    }

    /**
     * 已约提示弹框
     */
    public final void showBookedDialog(Context context, int status, int code) {
        final View dialogView = View.inflate(context, R.layout.dialog_login_invalid, null);
        TextView tvTip = dialogView.findViewById(R.id.tipTextView);
        // Status -2 gets the fixed message. Every other blocked case builds a message that embeds
        // code, e.g. code 3 puts 3 in the text.
        if (status == -2) {
            tvTip.setText("该时段医生休息，请预约其它时段!");
        } else {
            String msg = "该时段已有" + code + "个客户预约了，请预约其它时段!";
            tvTip.setText(msg);
        }
        // A new dialog is built on each tap, and the tv_sure view dismisses it.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(dialogView);
        dialog.show();
        View tvSure = dialogView.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 清除选择
     */
    public final void clearSelection() {
        // Unmarks every slot of every doctor but leaves startTime and endTime as they are. Single
        // mode in onTimeSlotClick uses it before marking the tapped slot.
        for (int i = 0; i < dataList.size(); i++) {
            List<OrderDc.DataBean.ListBean> list = dataList.get(i).list;
            for (int j = 0; j < list.size(); j++) {
                list.get(j).isSelect = false;
            }
        }

    }

    public static class ViewHolder {
        @BindView(R.id.tv_doc)
        TextView tvDoc;
        @BindView(R.id.tv_depart)
        TextView tvDepart;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.flow)
        FlowLayout flow;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
