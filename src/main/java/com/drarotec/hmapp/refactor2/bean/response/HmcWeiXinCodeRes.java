/*
 * Pairs two String values, ctmCode and qrCode, behind plain accessors; both stay null until their
 * setters run.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcWeiXinCodeRes {

  private String ctmCode;
  private String qrCode;

  public String getCtmCode() {
    return this.ctmCode;
  }

  public String getQrCode() {
    return this.qrCode;
  }

  public void setCtmCode(String ctmCode) {
    this.ctmCode = ctmCode;
  }

  public void setQrCode(String qrCode) {
    this.qrCode = qrCode;
  }
}
