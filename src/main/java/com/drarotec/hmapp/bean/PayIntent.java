package com.drarotec.hmapp.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so adding or renaming fields breaks reading copies
 * serialized earlier.
 */
public class PayIntent implements Serializable {


    public String cwy_ctmcode;  //客户代码
    public String cwy_ctmname;  //客户姓名
    public String cwy_zptcode;  //项目代码
    public String cwy_zptid;  //单位代码
    public String cwy_ptype1;   //	栏目
    public String cwy_ptype2;   //	项目
    public String cwy_ptype3;   //	方式
    public String cwy_ptype4;   //	区域


}
