/*
 * Plain holder with public fields, a nested table list and a flag.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewHomeSkData {
    public String name;
    public String refundAmount;
    public String value;
    public List<BaseTableBean> baseTableBeans;
    public boolean isRTO;
}
