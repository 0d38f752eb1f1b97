/*
 * Permission flags filled by Gson, which sets each public boolean from the JSON key named in its
 * @SerializedName. A key that is missing or spelled differently leaves the field false.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

public class HmcRolePermissionRes {
    /**
     * 允许手动添加客户电话
     */
    @SerializedName("S_AddCustomerPhone")
    public boolean addCustomerPhone;

    /**
     * 允许手动编辑客户电话
     */
    @SerializedName("S_EditCustomerPhone")
    public boolean editCustomerPhone;

    /**
     * 允许手动删除客户电话
     */
    @SerializedName("S_DeleteCustomerPhone")
    public boolean deleteCustomerPhone;

    /**
     * Undocumented flag mapped from the key S_ReverseDaliy; the incoming key must match this exact
     * spelling for the value to arrive, and renaming the Java field alone does not change the
     * mapping.
     */
    @SerializedName("S_ReverseDaliy")
    public boolean reverseDaliy;

    /**
     * 是否禁止修改套餐价格
     */
    @SerializedName("S_NoModifyPackagePrice")
    public boolean noModifyPackagePrice;

    /**
     * 是否允许填写他人的回访信息
     */
    @SerializedName("S_WriteOtherRvinfo")
    public boolean writeOtherRvinfo;

    /**
     * 退款是否需要审批
     */
    @SerializedName("S_RefundReview")
    public boolean refundReview;
    /**
     * 客户电话修改后是否需要审批
     */
    @SerializedName("S_PhoneModifyReview")
    public boolean phoneModifyReview;
}
