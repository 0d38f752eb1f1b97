/*
 * Describes one stored image: ids, creation data, category and count, access and view permissions,
 * file name and type, folder and index position, and the full and thumbnail URLs. Every field is a
 * boxed type or Object, so any value may be null and must be checked before use. Three fields are
 * declared Object, so their runtime type depends on how the response is read. Each getter and
 * setter reads or writes only its own field, with no conversion.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcTreatPicBean {
    private String h_CreateTime;
    private String h_CreateUserId;
    private String h_Id;
    /**
     * Declared Object, so code must test the runtime type with instanceof before casting; a direct
     * cast to a list or array can fail.
     */
    private Object img_Arry;
    private Integer img_Category;
    private String img_Info;
    /**
     * Integer rather than int, so a missing count stays null instead of 0.
     */
    private Integer img_Num;
    private String img_accessType;
    private String img_businessType;
    /**
     * The permission flags are Boolean objects, so a missing value is null, neither true nor
     * false.
     */
    private Boolean img_canSetAccessTypeAuth;
    private Boolean img_canView;
    private String img_fileName;
    private String img_file_Type;
    /**
     * The folder position is an Integer, while img_foldername and img_index are Object and
     * img_mainindex is a String, so comparing positions needs a conversion for each field.
     */
    private Integer img_folderindex;
    private Object img_foldername;
    private Object img_index;
    private String img_info_show;
    private String img_mainindex;
    private String img_relationId;
    /**
     * The thumbnail and the full image have separate URLs, and either may be null on its own.
     */
    private String img_thumbUrl;
    private String img_type;
    private String img_url;
    private String orm_orgnizeId;
    private String orm_userId;

    public String getH_CreateTime() {
        return h_CreateTime;
    }

    public String getH_CreateUserId() {
        return h_CreateUserId;
    }

    public String getH_Id() {
        return h_Id;
    }

    /**
     * Returns the raw Object as stored; the caller owns any cast.
     */
    public Object getImg_Arry() {
        return img_Arry;
    }

    public Integer getImg_Category() {
        return img_Category;
    }

    public String getImg_Info() {
        return img_Info;
    }

    public Integer getImg_Num() {
        return img_Num;
    }

    public String getImg_accessType() {
        return img_accessType;
    }

    public String getImg_businessType() {
        return img_businessType;
    }

    /**
     * Writing if (getImg_canSetAccessTypeAuth()) unboxes the result and throws
     * NullPointerException when the value is null; Boolean.TRUE.equals(...) treats null as false.
     */
    public Boolean getImg_canSetAccessTypeAuth() {
        return img_canSetAccessTypeAuth;
    }

    /**
     * The same rule holds here: when the view flag is missing,
     * Boolean.TRUE.equals(getImg_canView()) gives false rather than an exception.
     */
    public Boolean getImg_canView() {
        return img_canView;
    }

    public String getImg_fileName() {
        return img_fileName;
    }

    public String getImg_file_Type() {
        return img_file_Type;
    }

    /**
     * A null Integer from this getter fails if it is assigned to an int, so check for null first.
     */
    public Integer getImg_folderindex() {
        return img_folderindex;
    }

    public Object getImg_foldername() {
        return img_foldername;
    }

    /**
     * Like img_foldername, this index is held as Object, so a number may reach code that expects
     * text, or the reverse.
     */
    public Object getImg_index() {
        return img_index;
    }

    public String getImg_info_show() {
        return img_info_show;
    }

    /**
     * The main index is text, so ordering by it is lexical: "10" sorts before "2".
     */
    public String getImg_mainindex() {
        return img_mainindex;
    }

    public String getImg_relationId() {
        return img_relationId;
    }

    public String getImg_thumbUrl() {
        return img_thumbUrl;
    }

    public String getImg_type() {
        return img_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getOrm_orgnizeId() {
        return orm_orgnizeId;
    }

    public String getOrm_userId() {
        return orm_userId;
    }

    public void setH_CreateTime(String h_CreateTime) {
        this.h_CreateTime = h_CreateTime;
    }

    public void setH_CreateUserId(String h_CreateUserId) {
        this.h_CreateUserId = h_CreateUserId;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setImg_Arry(Object img_Arry) {
        this.img_Arry = img_Arry;
    }

    public void setImg_Category(Integer img_Category) {
        this.img_Category = img_Category;
    }

    public void setImg_Info(String img_Info) {
        this.img_Info = img_Info;
    }

    public void setImg_Num(Integer img_Num) {
        this.img_Num = img_Num;
    }

    public void setImg_accessType(String img_accessType) {
        this.img_accessType = img_accessType;
    }

    public void setImg_businessType(String img_businessType) {
        this.img_businessType = img_businessType;
    }

    public void setImg_canSetAccessTypeAuth(Boolean img_canSetAccessTypeAuth) {
        this.img_canSetAccessTypeAuth = img_canSetAccessTypeAuth;
    }

    public void setImg_canView(Boolean img_canView) {
        this.img_canView = img_canView;
    }

    public void setImg_fileName(String img_fileName) {
        this.img_fileName = img_fileName;
    }

    public void setImg_file_Type(String img_file_Type) {
        this.img_file_Type = img_file_Type;
    }

    public void setImg_folderindex(Integer img_folderindex) {
        this.img_folderindex = img_folderindex;
    }

    public void setImg_foldername(Object img_foldername) {
        this.img_foldername = img_foldername;
    }

    public void setImg_index(Object img_index) {
        this.img_index = img_index;
    }

    public void setImg_info_show(String img_info_show) {
        this.img_info_show = img_info_show;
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

    public void setImg_type(String img_type) {
        this.img_type = img_type;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setOrm_orgnizeId(String orm_orgnizeId) {
        this.orm_orgnizeId = orm_orgnizeId;
    }

    public void setOrm_userId(String orm_userId) {
        this.orm_userId = orm_userId;
    }
}
