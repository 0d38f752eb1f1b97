/*
 * Flat holder of a text payload, an int State that defaults to 0, and a Message string.
 */
package com.drarotec.hmapp.bean;

public class NewBaseBean {

    public String data;
    public int State;
    public String Message;
}
