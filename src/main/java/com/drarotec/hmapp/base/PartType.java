/*
 * Enumerates eight part kinds; allTypes returns a new array each call that holds every constant in
 * declaration order.
 */
package com.drarotec.hmapp.base;

public enum PartType {
    TRIAGE_TYPE, CONSULT_TYPE, PHONE_ORDER_TYPE, PHONE_FORM_TYPE, OPERATION_TYPE, VISIT_TYPE, CUSTOMER_TYPE,TRIAGE_DETAIL_TYPE;
    public static PartType[] allTypes() {
        return new PartType[]{TRIAGE_TYPE, CONSULT_TYPE, PHONE_ORDER_TYPE, PHONE_FORM_TYPE, OPERATION_TYPE, VISIT_TYPE,CUSTOMER_TYPE,TRIAGE_DETAIL_TYPE};
    }
}
