/*
 * Holds the fields of one payment message as public fields with no methods, so callers set and
 * read them directly and the class checks none of them.
 */
package com.drarotec.hmapp.bean;

public class PayMsg {

    public String responseCode;
    public String message;
    public String tradeNo;
    public String shortName;
    public String merName;
    public String memberId;
    /**
     * ordAmt is the only int; every other value, dates and times included, stays a string with no
     * format enforced.
     */
    public int ordAmt;
    public String transDate;
    public String transTime;
    public String voucherNo;	//	下单流水
    public String batchId;		//	批次号
    public String ordId;		//	交易订单号
    public String merOrdId;	//	商户订单号
    public String openID; //	接入微信账号的ID
    public String Dev_id;	//	用户指定付款方使用的业务渠道Id


    public String channelId;
    public String outOrdId;			//	外部订单号
    public String termOrdId;			//	外部来源订单号
    public String  mobilePayType;		//	应用调起
    public String empAccount;			//	后台账号
    public String oriOutOrderId;		//	原订单号

    public String  partyOrderId;		//	微信单号

}
