/*
 * A flat record of public fields that implements Serializable so instances can pass through Java
 * object serialization.
 */
package com.drarotec.hmapp.refactor.bean;

import java.io.Serializable;

/**
 * 登录者二维码声明
 **/
public class NewDeclarationCodeBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding
     * or removing a field breaks reading copies serialized before.
     */
    public String callself_company_id;
    public String callself_Id;
    public String H_Id;
    public String callself_remark;
    public String H_CreateUserName;
    public String callself_source_id;
    public String QR_code_emp_id;
    /**
     * Object-typed fields like this must hold Serializable values when written, or serialization
     * throws NotSerializableException.
     */
    public Object H_DeleteTime;
    public Object H_LastModifyUserName;
    public String QR_Code;
    public Object ear_id;
    public String callself_address;
    public Object H_DeleteMark;
    public Object H_LastModifyUserId;
    public Boolean QR_Code_IsDefault;
    public String H_OrganizeId;
    public Object H_AllowDelete;
    public Object H_LastModifyTime;
    public Object H_DeleteUserName;
    public Object H_AllowEdit;
    public String H_CreateUserId;
    public String H_CreateTime;
    public Object H_EnabledMark;
    public Object H_DeleteUserId;
}
