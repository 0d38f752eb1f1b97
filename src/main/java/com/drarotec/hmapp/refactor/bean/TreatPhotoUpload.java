/*
 * Holds thirteen string values in a mutable bean that has a no-argument constructor, one getter
 * and one setter per field, and no logic between them. Every field starts as null and keeps
 * whatever its setter last received, with no trimming, validation or cross-field checks.
 */
package com.drarotec.hmapp.refactor.bean;

public class TreatPhotoUpload {
    private String ctmId;
    private String fileUrl;
    private String imgAccessType;
    private String imgFileType;
    private String imgInfoCode;
    private String imgRelationId;
    /**
     * This field and the other underscore-named ones are separate storage from the camel-case
     * fields above, so filling one family through its setters leaves the other null; img_Category
     * and img_mainindex have no camel-case twin at all.
     */
    private String img_Category;
    private String img_Info_code;
    private String img_accessType;
    private String img_file_Type;
    private String img_mainindex;
    private String img_relationId;
    private String orgnizeId;

    /**
     * Leaves every field null, and the setters can be called in any order because none of them
     * reads or depends on another field.
     */
    public TreatPhotoUpload() {
    }

    public String getCtmId() {
        return ctmId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getImgAccessType() {
        return imgAccessType;
    }

    public String getImgFileType() {
        return imgFileType;
    }

    public String getImgInfoCode() {
        return imgInfoCode;
    }

    public String getImgRelationId() {
        return imgRelationId;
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

    public String getImg_file_Type() {
        return img_file_Type;
    }

    public String getImg_mainindex() {
        return img_mainindex;
    }

    public String getImg_relationId() {
        return img_relationId;
    }

    public String getOrgnizeId() {
        return orgnizeId;
    }

    public void setCtmId(String ctmId) {
        this.ctmId = ctmId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setImgAccessType(String imgAccessType) {
        this.imgAccessType = imgAccessType;
    }

    public void setImgFileType(String imgFileType) {
        this.imgFileType = imgFileType;
    }

    public void setImgInfoCode(String imgInfoCode) {
        this.imgInfoCode = imgInfoCode;
    }

    public void setImgRelationId(String imgRelationId) {
        this.imgRelationId = imgRelationId;
    }

    public void setImg_Category(String img_Category) {
        this.img_Category = img_Category;
    }

    public void setImg_Info_code(String img_Info_code) {
        this.img_Info_code = img_Info_code;
    }

    /**
     * Writes only the underscore field and leaves imgAccessType as it was: after
     * setImgAccessType("a") and then setImg_accessType("b"), getImgAccessType returns "a" and
     * getImg_accessType returns "b".
     */
    public void setImg_accessType(String img_accessType) {
        this.img_accessType = img_accessType;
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

    public void setOrgnizeId(String orgnizeId) {
        this.orgnizeId = orgnizeId;
    }
}
