/*
 * Lists the known message types, each with a numeric string code and a Chinese display label. The
 * codes are unique but not contiguous: 1 to 6, 10, 12 to 15, 20, 99, 101 to 120 and 30 to 38.
 * Declaration order does not follow code order, because the Mall entries with codes 30 to 38 come
 * after the Cloud entries with codes 101 to 120. No lookup by code is defined here, so any caller
 * that matches an incoming code has to compare against the code field itself.
 */
package unnamed;

public enum MessageType {
    Audit("1", "金典审核"),
    Triage("2", "分诊"),
    Order("3", "预约"),
    PayReceive("4", "快捷收款"),
    PayReceiveSuccess("5", "二维码收款成功"),
    PayReceiveFail("6", "二维码收款失败"),
    MemberDoor("10", "会员客户到诊提醒"),
    MallConfig("12", "微商城配置"),
    PhoneRecord("13", "金典通话记录"),
    RmPhoneRecord("14", "重构通话记录"),
    AgainReport("15", "二开报备"),
    CloudPhoneRecord("20", "云医美通话记录"),
    CloudMemberDoor("99", "云医美会员到诊提醒"),
    CloudMineAudit("101", "我的审批，跳转到审核列表"),
    CloudMineApply("102", "我的申请，跳转到现场列表"),
    CloudDiscountOldAudit("103", "收银/科室折扣旧版审核，跳转到审核列表"),
    CloudRefundProjectOldAudit("104", "退项目旧版审核"),
    CloudRefundDepositOldAudit("105", "退定金旧版审核"),
    CloudChangeProjectOldAudit("106", "更换退项目旧版审核"),
    CloudBillOldAudit("107", "处方开单折扣旧版审核"),
    CloudExportOldAudit("108", "下载中心导出旧版审核"),
    CloudSceneChangeOldAudit("109", "现场更换项目旧版审核"),
    CloudOpenSeaOldAudit("110", "公海池旧版审核"),
    CloudSceneDiscountAudit("111", "现场折扣多级审核"),
    CloudDiscountAudit("112", "收银/科室折扣多级审核"),
    CloudRefundProjectAudit("113", "退项目多级审核"),
    CloudRefundDepositAudit("114", "退定金多级审核"),
    CloudChangeProjectAudit("115", "更换项目多级审核"),
    CloudBillAudit("116", "处方开单折扣多级审核"),
    CloudExportAudit("117", "下载中心导出多级审核"),
    CloudSceneChangeAudit("118", "现场更换项目多级审核"),
    CloudOpenSeaAudit("119", "公海池多级审核"),
    CloudProjectAudit("120", "项目审核"),
    /**
     * Codes 30 to 38 are declared after 101 to 120, so iterating in declaration order does not
     * give ascending codes.
     */
    MallRegister("30", "商城注册通知"),
    MallOrder("31", "商城下单通知"),
    MallCoupon("32", "商城领券通知"),
    MallAppointment("33", "商城预约通知"),
    MallCancelAppointment("34", "商城取消预约通知"),
    MallEventEnds("35", "活动即将结束通知"),
    MallPartnerApply("36", "合伙人申请通知"),
    MallPartnerWithdrawalApply("37", "合伙人提现申请通知"),
    MallNegativeRemind("38", "差评预警");

    /**
     * Numeric string identifier, compared as text rather than as a number.
     */
    public final String code;
    /**
     * Chinese text describing the type, meant for display.
     */
    public final String label;

    MessageType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Builds a new array on each call that lists all 42 constants in declaration order, the same
     * contents as values().
     */
    public static MessageType[] all() {
        return new MessageType[]{Audit, Triage, Order, PayReceive, PayReceiveSuccess, PayReceiveFail, MemberDoor, MallConfig, PhoneRecord, RmPhoneRecord, AgainReport, CloudPhoneRecord, CloudMemberDoor, CloudMineAudit, CloudMineApply, CloudDiscountOldAudit, CloudRefundProjectOldAudit, CloudRefundDepositOldAudit, CloudChangeProjectOldAudit, CloudBillOldAudit, CloudExportOldAudit, CloudSceneChangeOldAudit, CloudOpenSeaOldAudit, CloudSceneDiscountAudit, CloudDiscountAudit, CloudRefundProjectAudit, CloudRefundDepositAudit, CloudChangeProjectAudit, CloudBillAudit, CloudExportAudit, CloudSceneChangeAudit, CloudOpenSeaAudit, CloudProjectAudit, MallRegister, MallOrder, MallCoupon, MallAppointment, MallCancelAppointment, MallEventEnds, MallPartnerApply, MallPartnerWithdrawalApply, MallNegativeRemind};
    }
}
