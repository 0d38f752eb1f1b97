/*
 * Holds an Integer code, a String message and a Data object of five String values, each stored and
 * returned unchanged by its setter and getter.
 */
package com.drarotec.hmapp.bean;

public class HomeNo {

    private Integer code;
    private Data data;
    private String message;

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Data {

        private String newCusMoney;
        /**
         * Ratios are kept as given text; nothing converts them to numbers or checks that
         * newCusRatio and oldCusRatio sum to any value.
         */
        private String newCusRatio;
        private String oldCusMoney;
        private String oldCusRatio;
        /**
         * A String here, unlike the Integer total in the list-carrying beans, and not computed
         * from the other four values.
         */
        private String total;

        public void setNewCusMoney(String newCusMoney) {
            this.newCusMoney = newCusMoney;
        }

        public void setNewCusRatio(String newCusRatio) {
            this.newCusRatio = newCusRatio;
        }

        public void setOldCusMoney(String oldCusMoney) {
            this.oldCusMoney = oldCusMoney;
        }

        public void setOldCusRatio(String oldCusRatio) {
            this.oldCusRatio = oldCusRatio;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getNewCusMoney() {
            return newCusMoney;
        }

        public String getNewCusRatio() {
            return newCusRatio;
        }

        public String getOldCusMoney() {
            return oldCusMoney;
        }

        public String getOldCusRatio() {
            return oldCusRatio;
        }

        public String getTotal() {
            return total;
        }
    }
}
