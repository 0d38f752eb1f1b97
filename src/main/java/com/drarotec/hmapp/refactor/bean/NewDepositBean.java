/*
 * Envelope whose data is a NewProjectBean; State is a primitive int.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewDepositBean {
    public NewProjectBean data;
    public String Message;
    public int State;

}
