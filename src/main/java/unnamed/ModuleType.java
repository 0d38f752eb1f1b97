/*
 * Defines eight module kinds as an enum. getAllTypes gives callers the same constants as an
 * explicit array in declaration order.
 */
package unnamed;

public enum ModuleType {
    /**
     * 分诊
     */
    TRIAGE_TYPE,
    CONSULT_TYPE,
    /**
     * 电话预约
     */
    PHONE_ORDER_TYPE,
    PHONE_FORM_TYPE,
    /**
     * 手术
     */
    OPERATION_TYPE,
    /**
     * 回访
     */
    VISIT_TYPE,
    CUSTOMER_TYPE,
    /**
     * 分诊详情
     */
    TRIAGE_DETAIL_TYPE;

    /**
     * Builds a new array on each call. A constant added to the enum shows up here only if it is
     * also listed in this array.
     */
    public static ModuleType[] getAllTypes() {
        return new ModuleType[]{
                TRIAGE_TYPE,
                CONSULT_TYPE,
                PHONE_ORDER_TYPE,
                PHONE_FORM_TYPE,
                OPERATION_TYPE,
                VISIT_TYPE,
                CUSTOMER_TYPE,
                TRIAGE_DETAIL_TYPE
        };
    }
}
