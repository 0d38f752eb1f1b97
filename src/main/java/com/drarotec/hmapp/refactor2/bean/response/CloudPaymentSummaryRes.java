/*
 * Holds a payment summary made of seventeen double amounts plus a list of type records, where each
 * record is a set of strings with one boolean flag. The amounts and the list are independent
 * fields: the class neither derives one from the other nor links a list entry to a particular
 * amount. Every accessor is a direct read or write with no validation, and unset amounts read as
 * 0.0.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class CloudPaymentSummaryRes {

    /**
     * The short prefixed names, such as cah, ito, ota, pch, scp and scpdep, map one-to-one to
     * accessors built from the same prefix; for example, cahAmount pairs with getCahAmount and
     * setCahAmount.
     */
    private double cahAmount;
    private double debtAmount;
    private double depAmount;
    private double disAmount;
    private double itoAmount;
    private double memAmount;
    private double menAmount;
    private double otaAmount;
    private double otpAmount;
    private double pchAmount;
    private double ptoAmount;
    /**
     * Unlike its neighbours, this field ends in Amt rather than Amount, so its accessors are
     * getReceiveAmt and setReceiveAmt. Renaming the field to match the others would change those
     * method names too.
     */
    private double receiveAmt;
    private double rtoAmount;
    private double salAmount;
    private double salmenAmount;
    private double scpAmount;
    private double scpdepAmount;
    /**
     * Null until setZptTypeList is called, so check for null before iterating.
     */
    private List<ZptTypeRes> zptTypeList;

    public double getCahAmount() {
        return cahAmount;
    }

    public double getDebtAmount() {
        return debtAmount;
    }

    public double getDepAmount() {
        return depAmount;
    }

    public double getDisAmount() {
        return disAmount;
    }

    public double getItoAmount() {
        return itoAmount;
    }

    public double getMemAmount() {
        return memAmount;
    }

    public double getMenAmount() {
        return menAmount;
    }

    public double getOtaAmount() {
        return otaAmount;
    }

    public double getOtpAmount() {
        return otpAmount;
    }

    public double getPchAmount() {
        return pchAmount;
    }

    public double getPtoAmount() {
        return ptoAmount;
    }

    public double getReceiveAmt() {
        return receiveAmt;
    }

    public double getRtoAmount() {
        return rtoAmount;
    }

    public double getSalAmount() {
        return salAmount;
    }

    public double getSalmenAmount() {
        return salmenAmount;
    }

    public double getScpAmount() {
        return scpAmount;
    }

    public double getScpdepAmount() {
        return scpdepAmount;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes what this
     * object holds.
     */
    public List<ZptTypeRes> getZptTypeList() {
        return zptTypeList;
    }

    public void setCahAmount(double cahAmount) {
        this.cahAmount = cahAmount;
    }

    public void setDebtAmount(double debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setDepAmount(double depAmount) {
        this.depAmount = depAmount;
    }

    public void setDisAmount(double disAmount) {
        this.disAmount = disAmount;
    }

    public void setItoAmount(double itoAmount) {
        this.itoAmount = itoAmount;
    }

    public void setMemAmount(double memAmount) {
        this.memAmount = memAmount;
    }

    public void setMenAmount(double menAmount) {
        this.menAmount = menAmount;
    }

    public void setOtaAmount(double otaAmount) {
        this.otaAmount = otaAmount;
    }

    public void setOtpAmount(double otpAmount) {
        this.otpAmount = otpAmount;
    }

    public void setPchAmount(double pchAmount) {
        this.pchAmount = pchAmount;
    }

    public void setPtoAmount(double ptoAmount) {
        this.ptoAmount = ptoAmount;
    }

    public void setReceiveAmt(double receiveAmt) {
        this.receiveAmt = receiveAmt;
    }

    public void setRtoAmount(double rtoAmount) {
        this.rtoAmount = rtoAmount;
    }

    public void setSalAmount(double salAmount) {
        this.salAmount = salAmount;
    }

    public void setSalmenAmount(double salmenAmount) {
        this.salmenAmount = salmenAmount;
    }

    public void setScpAmount(double scpAmount) {
        this.scpAmount = scpAmount;
    }

    public void setScpdepAmount(double scpdepAmount) {
        this.scpdepAmount = scpdepAmount;
    }

    public void setZptTypeList(List<ZptTypeRes> zptTypeList) {
        this.zptTypeList = zptTypeList;
    }

    /**
     * One entry of zptTypeList. Every field is a String except the isSystem flag, and none of them
     * is parsed or checked here.
     */
    public static class ZptTypeRes {
        private String alias;
        private String backgroundColor;
        private String code;
        private String color;
        private String dataItemId;
        private String dataValue;
        /**
         * The underscores carry into the accessor names unchanged, giving getH_CreateUserId,
         * getH_Id, getS_Description and getS_SortCode.
         */
        private String h_CreateUserId;
        private String h_Id;
        private String itemCode;
        private String s_Description;
        /**
         * Held as a String, so sorting by it compares characters, not numbers: "10" sorts before
         * "9" because '1' is less than '9'. For numeric order, parse it to an integer first and
         * handle null or non-numeric text.
         */
        private String s_SortCode;
        /**
         * Its accessors are isSystem() and setSystem(boolean). Bean-style tools that derive
         * property names from accessors would therefore see a property called system, not
         * isSystem.
         */
        private boolean isSystem;
        private String type;
        private String value;

        public String getAlias() {
            return alias;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getCode() {
            return code;
        }

        public String getColor() {
            return color;
        }

        public String getDataItemId() {
            return dataItemId;
        }

        public String getDataValue() {
            return dataValue;
        }

        public String getH_CreateUserId() {
            return h_CreateUserId;
        }

        public String getH_Id() {
            return h_Id;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getS_Description() {
            return s_Description;
        }

        public String getS_SortCode() {
            return s_SortCode;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public boolean isSystem() {
            return isSystem;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDataItemId(String dataItemId) {
            this.dataItemId = dataItemId;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

        public void setH_CreateUserId(String h_CreateUserId) {
            this.h_CreateUserId = h_CreateUserId;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setS_Description(String s_Description) {
            this.s_Description = s_Description;
        }

        public void setS_SortCode(String s_SortCode) {
            this.s_SortCode = s_SortCode;
        }

        public void setSystem(boolean system) {
            // No this. prefix is needed here because the parameter is named system and does not
            // shadow the field isSystem.
            isSystem = system;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
