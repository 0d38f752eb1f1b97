/*
 * Public fields for one page of audit entries. The paging values are boxed Integers that are null
 * when absent, and the two lists share one element type.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.drarotec.hmapp.refactor.bean.NewAuditListBean;

import java.util.List;

public class HmcAuditListBean {
  /**
   * 随访
   */
  public Integer totalCount;
  public Integer pageSize;
  public Integer page;
  public List<NewAuditListBean.DataBean> pageData;
  /**
   * 顾问任务
   */
  public List<NewAuditListBean.DataBean> appAuditInfoListRes;
}
