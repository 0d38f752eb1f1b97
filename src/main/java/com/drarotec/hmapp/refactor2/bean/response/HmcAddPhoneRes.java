/*
 * Holds two String ids with getters and setters; it implements Serializable, so both fields are
 * written by Java serialization.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.io.Serializable;

public class HmcAddPhoneRes implements Serializable {
  private String customerId;
  private String declarationId;

  public String getCustomerId() {
    return customerId;
  }

  public String getDeclarationId() {
    return declarationId;
  }

  public void setCustomerId(String customerId) {
    this.customerId = customerId;
  }

  public void setDeclarationId(String declarationId) {
    this.declarationId = declarationId;
  }
}
