/*
 * Three public strings with no logic; PhoneKPIBean holds two of these as t1 and t2.
 */
package com.drarotec.hmapp.bean;

public class PermissionBean {

        public String menuCode;
        public String menuStatus;
        public String rank;
}
