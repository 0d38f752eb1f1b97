/*
 * Public text fields for one exported file; Count and the creation time are strings too, so
 * readers must parse them before any numeric or date use.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 下载导出中心文件
 */
public class HmcAuditDownExportRes {
    /**
     * moudle : 9
     * err :
     * Count : 17
     * fileName : /TempData/9/20201207/xxx_0.xlsx;
     * H_CreateUserName :
     * H_CreateTime : 2020-12-07 15:45:23
     */

    public String moudle;
    public String err;
    public String Count;
    public String fileName;
    public String H_CreateUserName;
    public String H_CreateTime;
}
