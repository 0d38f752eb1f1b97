/*
 * Public fields used directly; only age is a primitive int and reads 0 when unset, while the rest
 * are text.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 编码从公海转化成本人的时候需用的一些字段
 */
public class HmcAuditSeaReceiveRes {
  public String code;
  public String callTime;
  public String name;
  public String id;
  public String poolName;
  public String mbName;
  public int age;
  public String recTime;
  public String newPoolName;
}
