/*
 * Three public fields: an enable flag defaulting to false and two Strings.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcFaceConfigRes {

    public boolean isEnable;
    public String seatNumberId;
    public String remainDuration;
}
