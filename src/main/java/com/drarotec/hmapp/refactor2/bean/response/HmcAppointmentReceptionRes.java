/*
 * Wraps a summary made of a message, a state code and a nested object of counts. The outer fields
 * are public and read directly, while the counts sit behind getters and setters. No count is
 * computed or checked against another.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcAppointmentReceptionRes {

  /**
   * message :
   * state : 0
   * data : {"total":12,"newCustomerCount":10,"newCustomerConfirmedCount":5,"newCustomerNotArrivedCount":3,"oldCustomerCount":2,"oldCustomerConfirmedCount":1,"oldCustomerNotArrivedCount":1}
   */

  public String Message;
  /**
   * A primitive int, so a missing value reads 0, the same number the sample shows, and the two
   * cases can't be told apart.
   */
  public int State;
  /**
   * Null until assigned, so readers must check it before calling any getter on it.
   */
  public DataBean data;

  /**
   * Holds seven int counts, each 0 when absent. In the sample the total of 12 equals
   * newCustomerCount 10 plus oldCustomerCount 2, but this class only stores the values and
   * enforces no such sum.
   */
  public static class DataBean {
    /**
     * total : 12
     * newCustomerCount : 10
     * newCustomerConfirmedCount : 5
     * newCustomerNotArrivedCount : 3
     * oldCustomerCount : 2
     * oldCustomerConfirmedCount : 1
     * oldCustomerNotArrivedCount : 1
     */

    private int total;
    private int newCustomerCount;
    private int newCustomerConfirmedCount;
    private int newCustomerNotArrivedCount;
    private int oldCustomerCount;
    private int oldCustomerConfirmedCount;
    private int oldCustomerNotArrivedCount;

    public int getTotal() {
      return total;
    }

    public int getNewCustomerCount() {
      return newCustomerCount;
    }

    public int getNewCustomerConfirmedCount() {
      return newCustomerConfirmedCount;
    }

    public int getNewCustomerNotArrivedCount() {
      return newCustomerNotArrivedCount;
    }

    public int getOldCustomerCount() {
      return oldCustomerCount;
    }

    public int getOldCustomerConfirmedCount() {
      return oldCustomerConfirmedCount;
    }

    public int getOldCustomerNotArrivedCount() {
      return oldCustomerNotArrivedCount;
    }

    public void setTotal(int total) {
      this.total = total;
    }

    public void setNewCustomerCount(int newCustomerCount) {
      this.newCustomerCount = newCustomerCount;
    }

    public void setNewCustomerConfirmedCount(int newCustomerConfirmedCount) {
      this.newCustomerConfirmedCount = newCustomerConfirmedCount;
    }

    public void setNewCustomerNotArrivedCount(int newCustomerNotArrivedCount) {
      this.newCustomerNotArrivedCount = newCustomerNotArrivedCount;
    }

    public void setOldCustomerCount(int oldCustomerCount) {
      this.oldCustomerCount = oldCustomerCount;
    }

    public void setOldCustomerConfirmedCount(int oldCustomerConfirmedCount) {
      this.oldCustomerConfirmedCount = oldCustomerConfirmedCount;
    }

    public void setOldCustomerNotArrivedCount(int oldCustomerNotArrivedCount) {
      this.oldCustomerNotArrivedCount = oldCustomerNotArrivedCount;
    }
  }
}
