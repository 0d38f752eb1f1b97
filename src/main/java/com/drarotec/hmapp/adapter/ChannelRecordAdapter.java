package com.drarotec.hmapp.adapter;

import com.drarotec.hmapp.bean.ChannelListBean;

/**
 * Rows of the channel analysis: channel, then visitors, deals and revenue.
 */
public class ChannelRecordAdapter extends TwoLineAdapter<ChannelListBean> {
    @Override
    public String firstLine(ChannelListBean item) {
        return item.channelName;
    }

    @Override
    public String secondLine(ChannelListBean item) {
        return "来店 " + item.comeNum + "  成交 " + item.tradingNum + "  业绩 " + item.revenue;
    }
}
