/*
 * Holds settings for eight named slots, each one a FieldConfigDTO with a column name, an upload
 * value and four flags (check, edit, inherit, required). The outer class only stores and returns
 * these eight references. Any meaning of the flags is applied by the code that reads them.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmInheritFieldConfigRes {

    /**
     * Each slot is null until set. A configuration that leaves out a slot keeps it null, so
     * callers must test for null before calling isEdit or similar methods on it.
     */
    private FieldConfigDTO channel;
    private FieldConfigDTO company;
    private FieldConfigDTO consultant;
    private FieldConfigDTO customerServiceStaff;
    /**
     * A second, separate slot with the same type as customerServiceStaff; the two are independent
     * and neither falls back to the other.
     */
    private FieldConfigDTO customerServiceStaff2;
    private FieldConfigDTO developer;
    private FieldConfigDTO givtype;
    private FieldConfigDTO source;

    public FieldConfigDTO getChannel() { return channel; }

    public FieldConfigDTO getCompany() { return company; }

    public FieldConfigDTO getConsultant() { return consultant; }

    public FieldConfigDTO getCustomerServiceStaff() { return customerServiceStaff; }

    public FieldConfigDTO getCustomerServiceStaff2() { return customerServiceStaff2; }

    public FieldConfigDTO getDeveloper() { return developer; }

    public FieldConfigDTO getGivtype() { return givtype; }

    public FieldConfigDTO getSource() { return source; }

    public void setChannel(FieldConfigDTO channel) { this.channel = channel; }

    public void setCompany(FieldConfigDTO company) { this.company = company; }

    public void setConsultant(FieldConfigDTO consultant) { this.consultant = consultant; }

    public void setCustomerServiceStaff(FieldConfigDTO customerServiceStaff) { this.customerServiceStaff = customerServiceStaff; }

    public void setCustomerServiceStaff2(FieldConfigDTO customerServiceStaff2) { this.customerServiceStaff2 = customerServiceStaff2; }

    public void setDeveloper(FieldConfigDTO developer) { this.developer = developer; }

    public void setGivtype(FieldConfigDTO givtype) { this.givtype = givtype; }

    public void setSource(FieldConfigDTO source) { this.source = source; }

    /**
     * cloumnName is spelled this way in the field, the getter and the setter. Renaming only some
     * of them changes the property name that name-based mapping sees.
     */
    public static class FieldConfigDTO {
        private String cloumnName;
        /**
         * The boolean fields carry an is prefix that their accessors drop (the field isCheck has
         * isCheck() and setCheck()). Mapping by field name therefore sees isCheck, while mapping
         * by accessor name sees check.
         */
        private boolean isCheck;
        private boolean isEdit;
        private boolean isInherit;
        private boolean isRequired;
        /**
         * Stored as the String given, with no check against cloumnName or the flags.
         */
        private String uploadValue;

        public String getCloumnName() { return cloumnName; }

        public String getUploadValue() { return uploadValue; }

        public boolean isCheck() { return isCheck; }

        public boolean isEdit() { return isEdit; }

        public boolean isInherit() { return isInherit; }

        public boolean isRequired() { return isRequired; }

        public void setCheck(boolean check) { isCheck = check; }

        public void setCloumnName(String cloumnName) { this.cloumnName = cloumnName; }

        public void setEdit(boolean edit) { isEdit = edit; }

        public void setInherit(boolean inherit) { isInherit = inherit; }

        public void setRequired(boolean required) { isRequired = required; }

        public void setUploadValue(String uploadValue) { this.uploadValue = uploadValue; }
    }
}
