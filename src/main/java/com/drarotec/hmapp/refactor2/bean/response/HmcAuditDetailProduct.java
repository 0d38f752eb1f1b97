/*
 * Public fields with no logic: applicant, customer and order data, totals kept as text, and a
 * product list typed by NewAuditDetailBean's nested bean.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.drarotec.hmapp.refactor.bean.NewAuditDetailBean;

import java.util.List;

/**
 * 描述:产品
 */
public class HmcAuditDetailProduct {

  public String status;
  public String applyEmpId;
  public String applyEmpName;

  public List<String> aduHIds;
  public String auditConpleteTime;
  public String ctmId;
  public String applyEmpCode;
  public String h_OrganizeId;
  public String pageId;
  public String applyRemark;

  public String type;
  /**
   * The current and original totals are strings, so any difference between them has to be computed
   * after parsing both.
   */
  public String currentTotalPrice;
  public String pduCount;
  public String originalTotalPrice;
  public String createTime;
  public String orderTime;
  public String ctmName;

  public String ctmSex;
  public String ctmCode;



  public List<NewAuditDetailBean.DataBean.PdtListBean> pdtList;

}
