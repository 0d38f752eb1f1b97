/*
 * Holds a login response as public fields: a status code, message and request id, plus a payload
 * with tokens, user and organization details, organization quotas and MQTT connection settings.
 */
package com.drarotec.hmapp.light.bean;

import java.util.List;

public class LightLoginRes {

    public int code;
    public Object msg;
    public Object requestId;
    public DataDTO data;

    public static class DataDTO {

        public String token;
        public String refreshToken;
        public String orgId;
        public String userid;
        public String username;
        public String loginTime;
        public String orgName;
        public String deptId;
        public String deptName;
        public int type;
        public int bizType;
        public String avatarUrl;
        public String alias;
        /**
         * isGroup is a Boolean object, so it can be null, and unboxing it to boolean would then
         * throw.
         */
        public Boolean isGroup;
        public int needUpdatePassword;
        public List<String> roleNames;
        public List<String> executeDeptIds;

       /**
        * The nested objects loginOrgVO and mqttLoginDTO stay null unless assigned, so check them
        * before reading their fields.
        */
       public LoginOrgVO loginOrgVO;

        public static class LoginOrgVO {
            public long dueDate;

            public int seatNum;

            public int availableCloudSpace;
            public int totalCloudSpace;
            public double aiCallAvailableBalance;
            public int smsBalance;

        }


        public MqttLoginDTODTO mqttLoginDTO;

        public static class MqttLoginDTODTO {
            public String username;
            public String password;
            public String clientId;
            public List<String> topics;
            public String topicPrefix;
        }

    }
}
