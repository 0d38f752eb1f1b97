/*
 * Holds an int error code and three Strings, and nests Child, a Serializable holder of public
 * path, name and File fields.
 */
package com.drarotec.hmapp.refactor.bean;

import java.io.File;
import java.io.Serializable;

public class TreatPhotoRes {

    private int errorcode;
    private String message;
    /**
     * A String here, unlike the int State of the other response classes; no conversion is done.
     */
    private String state;
    private String resultdata;

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getResultdata() {
        return resultdata;
    }

    public void setResultdata(String resultdata) {
        this.resultdata = resultdata;
    }

    /**
     * Every field type it holds (boolean, String, File) is Serializable too, so Java serialization
     * of a Child can succeed.
     */
    public static class Child implements Serializable {
        public boolean isCheck;
        public String picPathPath;
        public File file;
        public String photoName;
        public String visitPath;
        public String thumbnailPath;
        public String FilePath;
        public String position;
        public String id;
        /**
         * New instances start checked; clearing isCheck deselects one.
         */
        public Child() {
            isCheck = true;
        }
    }
}
