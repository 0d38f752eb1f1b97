package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the new server to a customer photo upload.
 */
public class NewCustomerPhoto {
    @SerializedName("State")
    private Integer state;
    @SerializedName("Message")
    private String message;
    private Data data;

    public Integer getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The stored photo's path.
     */
    public static class Data {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
