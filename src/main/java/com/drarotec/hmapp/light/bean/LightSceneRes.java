/*
 * Response holder for a list of scene records, with a numeric code and page and size as strings.
 * Each record is a set of flat public fields plus two nested types: a pair of image URLs in
 * avatarObj and a list of phone entries. Because the fields are public, the getters and setters on
 * the nested types are just another way to reach the same values.
 */
package com.drarotec.hmapp.light.bean;

import java.util.List;

public class LightSceneRes {

    public String size;
    public String page;
    public int code;
    /**
     * It has no initializer, so it stays null until something assigns it.
     */
    public List<LightSceneBean> data;


    public static class LightSceneBean {

        public String id;
        public String treatId;
        public String triageId;
        public String content;
        public String channelName;
        public String channelId;
        public String developmentId;
        public String developmentName;
        public String customerId;
        public String creator;
        public String creatorName;
        public String orgId;
        public String tenantId;
        /**
         * The int fields type, status, gender, age, intentionLevel and dailySettlementState read 0
         * when never set, so 0 cannot be told apart from an absent value.
         */
        public int type;
        public int status;
        public String memberName;
        public String customerName;
        public int gender;
        public int age;

        public String canntDealCause;
        public String triageServerId;
        public String triageServerName;
        public int intentionLevel;

        public String handler;
        public String handlerName;

        public int dailySettlementState;
        public String triageNo;

        /**
         * Declared as Object, so its shape is not fixed here, and readers must check its runtime
         * type before using it.
         */
        public Object detailStates;
        /**
         * Each entry carries a phone and a desensitizePhone string plus def and expire flags. The
         * list itself has no initializer and may be null.
         */
        public List<LightCusPhoneBean> phones;

        public String serviceId;
        public String serviceName;
        public String consultantId;
        public String consultantName;
        public String appointDoctor;
        public String appointDoctorName;
        public String assistantDoctorName;
        public String assistantDoctor;

        public LightImageBean avatarObj;
        public String faceDiagnosisCode;
        public String medicalCode;
        public String faceDiagnosisDoctorId;

        public String richContent;

        public String aiFaceEmpId;
        /**
         * Boxed Integer, unlike the int fields, so null can mark a missing value, and unboxing a
         * null throws NullPointerException.
         */
        public Integer aiFaceStatus;
        public Integer faceDiagnosisDoctorStatus;
        public String adviserName;
        public String adviserId;

        public String circulationDeptId;
        public String circulationDeptName;

        public String cardNo;

        public String faceDiagnosisDoctorName;

        public static class LightImageBean {
            /**
             * Two independent URL fields; either one can be null without affecting the other.
             */
            public String image200Url;
            public String imageUrl;

            public String getImage200Url() {
                return image200Url;
            }

            public void setImage200Url(String image200Url) {
                this.image200Url = image200Url;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }


        }

        public static class LightCusPhoneBean {
            public String phone;
            public boolean def;
            public String id;
            public boolean expire;
            public String desensitizePhone;

            public String getDesensitizePhone() {
                return desensitizePhone;
            }

            public void setDesensitizePhone(String desensitizePhone) {
                this.desensitizePhone = desensitizePhone;
            }

            public boolean isExpire() {
                return expire;
            }

            public void setExpire(boolean expire) {
                this.expire = expire;
            }

            public boolean isDef() {
                return def;
            }

            public void setDef(boolean def) {
                this.def = def;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
