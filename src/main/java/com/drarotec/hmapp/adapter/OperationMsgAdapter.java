package com.drarotec.hmapp.adapter;

import com.drarotec.hmapp.bean.OperationMsg;

/**
 * Rows of the appointment reminders: customer and type, then the appointment time.
 */
public class OperationMsgAdapter extends TwoLineAdapter<OperationMsg.DataBean> {
    @Override
    public String firstLine(OperationMsg.DataBean item) {
        return item.ctf_name + "  " + item.ctf_ctmcode;
    }

    @Override
    public String secondLine(OperationMsg.DataBean item) {
        return item.ctf_fucdate + " " + item.ctf_fuctime;
    }
}
