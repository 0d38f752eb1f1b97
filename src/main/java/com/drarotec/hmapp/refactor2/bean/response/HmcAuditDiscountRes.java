/*
 * Holds an amount, a discount value and a row id as text, plus a new-audit flag, with getters and
 * setters and no computation.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcAuditDiscountRes {

  /**
   * ctp_account : 1680.00
   * disaccount : 8
   * rowId:111111
   */

  private boolean isNewAudit;
  private String ctp_account;
  private String disaccount;
  private String rowId;

  public String getCtp_account() {
    return ctp_account;
  }

  public String getDisaccount() {
    return disaccount;
  }

  /**
   * The flag is a primitive boolean, so it reads false until setIsNewAudit is called; its
   * accessors are getIsNewAudit and setIsNewAudit.
   */
  public boolean getIsNewAudit() {
    return isNewAudit;
  }

  public String getRowId() {
    return rowId;
  }

  public void setCtp_account(String ctp_account) {
    this.ctp_account = ctp_account;
  }

  public void setDisaccount(String disaccount) {
    this.disaccount = disaccount;
  }

  public void setIsNewAudit(boolean newAudit) {
    isNewAudit = newAudit;
  }

  public void setRowId(String rowId) {
    this.rowId = rowId;
  }
}
