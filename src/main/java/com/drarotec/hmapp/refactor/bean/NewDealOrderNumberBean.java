/*
 * Envelope whose data payload is one String, not a nested object.
 */
package com.drarotec.hmapp.refactor.bean;

/**
 * 成交订单数Bean
 **/
public class NewDealOrderNumberBean {
    public String Message;
    public int State;
    public String data;
}
