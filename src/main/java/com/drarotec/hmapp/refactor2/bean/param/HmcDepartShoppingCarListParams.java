package com.drarotec.hmapp.refactor2.bean.param;

/**
 * Query of the department cart: the order id.
 */
public class HmcDepartShoppingCarListParams {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
