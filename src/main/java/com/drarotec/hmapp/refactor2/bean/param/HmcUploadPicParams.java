/*
 * Carries ten String values as a plain mutable bean that implements Serializable; each setter
 * stores its argument unchanged and the matching getter returns it, with no validation, defaults
 * or cross-field rules, so unset fields read back as null.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.io.Serializable;

/**
 * 描述: 上传照片参数
 */

public class HmcUploadPicParams implements Serializable {
    /**
     * Every field is a String, including img_mainindex; nothing here converts, trims or checks
     * format, so whatever text a caller sets is exactly what a reader gets back.
     */
    private String ctmId;
    /**
     * fileUrl and img_thumbUrl are independent fields; setting one never fills in or changes the
     * other.
     */
    private String fileUrl;
    private String img_Category;
    private String img_Info_code;
    private String img_accessType;
    private String img_fileName;
    private String img_file_Type;
    private String img_mainindex;
    private String img_relationId;
    private String img_thumbUrl;

    public String getCtmId() {
        return ctmId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getImg_Category() {
        return img_Category;
    }

    public String getImg_Info_code() {
        return img_Info_code;
    }

    public String getImg_accessType() {
        return img_accessType;
    }

    public String getImg_fileName() {
        return img_fileName;
    }

    public String getImg_file_Type() {
        return img_file_Type;
    }

    public String getImg_mainindex() {
        return img_mainindex;
    }

    public String getImg_relationId() {
        return img_relationId;
    }

    public String getImg_thumbUrl() {
        return img_thumbUrl;
    }

    public void setCtmId(String ctmId) {
        this.ctmId = ctmId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setImg_Category(String img_Category) {
        this.img_Category = img_Category;
    }

    public void setImg_Info_code(String img_Info_code) {
        this.img_Info_code = img_Info_code;
    }

    public void setImg_accessType(String img_accessType) {
        this.img_accessType = img_accessType;
    }

    public void setImg_fileName(String img_fileName) {
        this.img_fileName = img_fileName;
    }

    public void setImg_file_Type(String img_file_Type) {
        this.img_file_Type = img_file_Type;
    }

    public void setImg_mainindex(String img_mainindex) {
        this.img_mainindex = img_mainindex;
    }

    public void setImg_relationId(String img_relationId) {
        this.img_relationId = img_relationId;
    }

    public void setImg_thumbUrl(String img_thumbUrl) {
        this.img_thumbUrl = img_thumbUrl;
    }
}
