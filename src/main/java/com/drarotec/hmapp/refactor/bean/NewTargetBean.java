/*
 * Holds a response with a status number, a message and one data record of yearly, quarterly and
 * monthly target amounts, all as public fields with no logic of their own.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewTargetBean {

    public DataBean data;
    public int State;
    public String Message;

    public static class DataBean {

        public String ear_id;
        public Object AllowEdit;
        public Object AllowDelete;
        public String Id;
        /**
         * organizeId and OrganizeId, like Id and id below, are separate fields because Java names
         * are case-sensitive, so setting one leaves the other null.
         */
        public String organizeId;
        public String OrganizeId;
        public String CreateTime;
        public String CreateUserId;
        public String CreateUserName;
        public Object DeleteMark;
        public Object EnabledMark;
        public Object DeleteTime;
        public Object DeleteUserId;
        public Object DeleteUserName;
        public String LastModifyTime;
        public String LastModifyUserId;
        public String LastModifyUserName;
        public String id;
        public String amt_year;
        /**
         * Amounts are primitive doubles, so any that are never set read as 0.0 rather than null.
         */
        public double year_target;
        public double first_quarter;
        public double second_quarter;
        public double third_quarter;
        public double forth_quarter;
        public double amt_jan;
        public double amt_feb;
        public double amt_mar;
        public double amt_apr;
        public double amt_may;
        public double amt_june;
        public double amt_july;
        public double amt_aug;
        public double amt_sept;
        public double amt_oct;
        public double amt_nov;
        public double amt_dec;
        public String amt_type;
    }
}
