/*
 * Describes one treatment photo record: its id, owner, category, file and project counts, and the
 * projects it covers. The projects arrive in three separate fields: a typed list of Child entries,
 * a JSON string and an id string. Nothing links these three fields, or ties the counts to the list
 * sizes. Each accessor only reads or writes its own field.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HmcTreatPhotoRes {
    private String h_Id;
    private String lastModifyTime;
    /**
     * Boxed Integer fields may be null; unboxing a null one, as in int n = getR_fileCount(),
     * throws NullPointerException.
     */
    private Integer r_category;
    private String r_ctmId;
    private Integer r_fileCount;//:	使用照片数量
    private boolean r_fileExist;
    private String r_name;
    private Integer r_prjCount;//:	项目数量
    /**
     * The annotation names the same key as the field, so it only fixes the JSON name in place and
     * does not rename anything.
     */
    @SerializedName("r_prjInfo")
    private List<Child> r_prjInfo;
    /**
     * Project data also held as raw text beside r_prjInfo; a setter on one never updates the
     * other.
     */
    private String r_prjJson;
    private String r_projectIds;

    public String getH_Id() {
        return h_Id;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public Integer getR_category() {
        return r_category;
    }

    public String getR_ctmId() {
        return r_ctmId;
    }

    public Integer getR_fileCount() {
        return r_fileCount;
    }

    /**
     * Returns the same primitive as isR_fileExist, so a missing value reads as false, never null.
     */
    public boolean getR_fileExist() {
        return r_fileExist;
    }

    public String getR_name() {
        return r_name;
    }

    public Integer getR_prjCount() {
        return r_prjCount;
    }

    public List<Child> getR_prjInfo() {
        return r_prjInfo;
    }

    public String getR_prjJson() {
        return r_prjJson;
    }

    public String getR_projectIds() {
        return r_projectIds;
    }

    public boolean isR_fileExist() {
        return r_fileExist;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setR_category(Integer r_category) {
        this.r_category = r_category;
    }

    public void setR_ctmId(String r_ctmId) {
        this.r_ctmId = r_ctmId;
    }

    public void setR_fileCount(Integer r_fileCount) {
        this.r_fileCount = r_fileCount;
    }

    public void setR_fileExist(boolean r_fileExist) {
        this.r_fileExist = r_fileExist;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public void setR_prjCount(Integer r_prjCount) {
        this.r_prjCount = r_prjCount;
    }

    public void setR_prjInfo(List<Child> r_prjInfo) {
        this.r_prjInfo = r_prjInfo;
    }

    public void setR_prjJson(String r_prjJson) {
        this.r_prjJson = r_prjJson;
    }

    public void setR_projectIds(String r_projectIds) {
        this.r_projectIds = r_projectIds;
    }

    /**
     * One project in a photo record. Only this nested class implements Serializable, so Child
     * objects can pass through Java serialization while the outer record cannot.
     */
    public static class Child implements Serializable{

        private String ctp_zptcodeId;
        private String ctp_zptcodeName;
        private String zpt_code;

        public String getCtp_zptcodeId() {
            return ctp_zptcodeId;
        }

        public String getCtp_zptcodeName() {
            return ctp_zptcodeName;
        }

        public String getZpt_code() {
            return zpt_code;
        }

        public void setCtp_zptcodeId(String ctp_zptcodeId) {
            this.ctp_zptcodeId = ctp_zptcodeId;
        }

        public void setCtp_zptcodeName(String ctp_zptcodeName) {
            this.ctp_zptcodeName = ctp_zptcodeName;
        }

        public void setZpt_code(String zpt_code) {
            this.zpt_code = zpt_code;
        }
    }
}
