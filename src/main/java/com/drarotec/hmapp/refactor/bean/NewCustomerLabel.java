/*
 * Pairs a name with a list of BaseLevelBean entries; both start null.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewCustomerLabel {
    public String name;
    public List<BaseLevelBean> baseLevelBeans;
}
