/*
 * Holds eight String values for one photo entry, each behind a plain getter and setter. There is
 * no validation or path handling, so paths and dates come back exactly as stored.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewPhoneChildPhoto {
    /**
     * H_Id keeps its capitalized, underscored spelling. The setter parameter h_Id differs only in
     * case, so the bare assignment reaches the field.
     */
    private String H_Id;
    /**
     * ctp_picPath, ctp_thumbnailPath, visitFilePath and ctp_photoPath are separate fields, and
     * setting one neither fills nor changes another.
     */
    private String ctp_picPath;
    /**
     * ctp_date is held as text, and no parsing or format check happens here.
     */
    private String ctp_date;
    private String ctp_photoName;
    private String ctp_thumbnailPath;
    private String visitFilePath;
    private String ctp_photoPath;
    private String ctp_photoPosition;

    public String getCtp_date() {
        return ctp_date;
    }

    public String getCtp_photoName() {
        return ctp_photoName;
    }

    public String getCtp_photoPath() {
        return ctp_photoPath;
    }

    public String getCtp_photoPosition() {
        return ctp_photoPosition;
    }

    public String getCtp_picPath() {
        return ctp_picPath;
    }

    public String getCtp_thumbnailPath() {
        return ctp_thumbnailPath;
    }

    public String getH_Id() {
        return H_Id;
    }

    public String getVisitFilePath() {
        return visitFilePath;
    }

    public void setCtp_date(String ctp_date) {
        this.ctp_date = ctp_date;
    }

    public void setCtp_photoName(String ctp_photoName) {
        this.ctp_photoName = ctp_photoName;
    }

    public void setCtp_photoPath(String ctp_photoPath) {
        this.ctp_photoPath = ctp_photoPath;
    }

    public void setCtp_photoPosition(String ctp_photoPosition) {
        this.ctp_photoPosition = ctp_photoPosition;
    }

    public void setCtp_picPath(String ctp_picPath) {
        this.ctp_picPath = ctp_picPath;
    }

    public void setCtp_thumbnailPath(String ctp_thumbnailPath) {
        this.ctp_thumbnailPath = ctp_thumbnailPath;
    }

    public void setH_Id(String h_Id) {
        H_Id = h_Id;
    }

    public void setVisitFilePath(String visitFilePath) {
        this.visitFilePath = visitFilePath;
    }
}
