/*
 * Describes one audit type as a tree node: a numeric business type with its name, an enable flag,
 * its own id and parent id, and child nodes of the same class. Nothing here builds or checks the
 * tree.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * 审核单据是那种类型
 *
 * 1本人客户分配单据
 * 2公海领用单据
 * 3变更负责人单据
 * 4变更关系单据
 * 5变更咨询师单据
 * 6转化成本人单据
 * 7退款定金单据
 * 8退款项目单据
 * 9变更项目单据
 * 10撤单单据
 * 11再次开单
 * 12赠送
 * 13项目执行审核
 */
public class HmcAuditTypeRes {

  /**
   * bussinessType : 11
   * bussinessTypeName : 再次开单
   * children : []
   * enable : true
   * h_Id :
   * h_ParentId :
   */
  private int bussinessType;
  private String bussinessTypeName;
  /**
   * A primitive boolean, so a node whose value was never set reads false.
   */
  private boolean enable;
  private String h_Id;
  private String h_ParentId;
  /**
   * Children are HmcAuditTypeRes again, so a walk over the tree recurses and must handle a null or
   * empty list at the leaves.
   */
  private List<HmcAuditTypeRes> children;

  public int getBussinessType() {
    return bussinessType;
  }

  public String getBussinessTypeName() {
    return bussinessTypeName;
  }

  public List<HmcAuditTypeRes> getChildren() {
    return children;
  }

  public String getH_Id() {
    return h_Id;
  }

  public String getH_ParentId() {
    return h_ParentId;
  }

  public boolean isEnable() {
    return enable;
  }

  public void setBussinessType(int bussinessType) {
    this.bussinessType = bussinessType;
  }

  public void setBussinessTypeName(String bussinessTypeName) {
    this.bussinessTypeName = bussinessTypeName;
  }

  public void setChildren(List<HmcAuditTypeRes> children) {
    this.children = children;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  public void setH_Id(String h_Id) {
    this.h_Id = h_Id;
  }

  public void setH_ParentId(String h_ParentId) {
    this.h_ParentId = h_ParentId;
  }
}
