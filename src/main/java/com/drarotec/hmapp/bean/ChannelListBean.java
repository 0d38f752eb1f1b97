/*
 * Mixed types: counts and revenue are Strings; ratio, date, oldNum, freshNum and othNum are
 * Object; rowid is an int reading 0 when unset.
 */
package com.drarotec.hmapp.bean;

public class ChannelListBean {

    public String channelCode;
    public String channelName;
    public String comeNum; //来店人数
    public String tradingNum; //成交人数
    public Object ratio;
    public String revenue; //业绩
    public Object date;
    public int rowid;
    public Object oldNum; //老客数
    public Object freshNum; //新客数
    public String average; //客单价
    public Object othNum;
}
