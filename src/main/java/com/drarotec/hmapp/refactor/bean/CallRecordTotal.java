/*
 * Maps a response whose State and Message keys are renamed by @SerializedName and whose data
 * payload is kept as a plain string. The nested Record holds four call counts, but no field of the
 * outer class has that type.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class CallRecordTotal {

    /**
     * Typed as String, so Gson accepts only a JSON string or null here; a JSON object under data
     * makes deserialization fail with a syntax exception.
     */
    private String data;
    @SerializedName("State")
    private int state;
    @SerializedName("Message")
    private String message;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The four counts are independent primitive ints that default to 0, and nothing here ties the
     * total to the other three.
     */
    public static class Record {

        //呼入
        private int incomeingCount;
        //未接
        private int missedCount;
        //总通话次数
        private int records;
        //呼出
        private int exhaleCount;

        public int getIncomeingCount() {
            return incomeingCount;
        }

        public void setIncomeingCount(int incomeingCount) {
            this.incomeingCount = incomeingCount;
        }

        public int getMissedCount() {
            return missedCount;
        }

        public void setMissedCount(int missedCount) {
            this.missedCount = missedCount;
        }

        public int getRecords() {
            return records;
        }

        public void setRecords(int records) {
            this.records = records;
        }

        public int getExhaleCount() {
            return exhaleCount;
        }

        public void setExhaleCount(int exhaleCount) {
            this.exhaleCount = exhaleCount;
        }
    }

}
