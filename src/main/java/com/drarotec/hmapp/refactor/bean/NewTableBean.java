/*
 * Maps a form-settings response: public fields hold Message, State and a list of groups, with each
 * group reduced to a count and a list of BaseTableBean properties. Field names match the JSON keys
 * exactly, so no annotations or accessors are needed.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewTableBean {

    /**
     * data : [{"ctmFieldcot":2,"fieldGroupName":"表单设置","ctmFcode":"1511","ctmFname":"左次表单","xtfFieldName":"基本信息","xctcoreId":"bcc6a59c-fb37-4b7d-aaca-f1572b3afc51","fieldPricode":"11","properties":[{"xtfFieldname":"基本信息表格","xtfFieldcode":"6985","xtfHidden":"1","xtfSort":"1","xtfFieldtype":"1","xtfFcode":"1511","xctcoreId":"d50f476b-9999-43c5-9be2-ee675b6c7a94","xautoId":"6bf1616d-8368-4aac-80b9-57dbcc015489","databaseId":"c9447e3f-b3fc-4d0e-9872-f0ed5e59d8c1"},{"xtfFieldname":"病历表格","xtfFieldcode":"6986","xtfHidden":"1","xtfSort":"2","xtfFieldtype":"1","xtfFcode":"1511","xctcoreId":"62133b2b-b2c6-48a3-b71f-77f2beaf639c","xautoId":"b6fb75da-1a38-402c-a22a-b35ba3349490","databaseId":"c9447e3f-b3fc-4d0e-9872-f0ed5e59d8c1"}]},{"ctmFieldcot":2,"fieldGroupName":"表单设置","ctmFcode":"1712","ctmFname":"左次表单","xtfFieldName":"基本信息","xctcoreId":"4b6b1168-9954-47c4-87eb-adfd2f974d58","fieldPricode":"11","properties":[{"xtfFieldname":"基本信息表格","xtfFieldcode":"7000","xtfHidden":"0","xtfSort":"3","xtfFieldtype":"1","xtfFcode":"1712","xctcoreId":"7056ea04-7b7b-4cfa-9706-2cee18e8c344","xautoId":"04cceac5-8e63-4ca5-840c-0c0c62bb7bae","databaseId":"c9447e3f-b3fc-4d0e-9872-f0ed5e59d8c1"},{"xtfFieldname":"复查表格","xtfFieldcode":"7001","xtfHidden":"0","xtfSort":"4","xtfFieldtype":"1","xtfFcode":"1712","xctcoreId":"7444f59d-7719-4489-8708-e1f1eedd5f35","xautoId":"7c09c273-2923-4979-a88e-f88e13ab917b","databaseId":"c9447e3f-b3fc-4d0e-9872-f0ed5e59d8c1"}]}]
     * Message : 表单设置
     * State : 1
     */

    public String Message;
    public int State;
    /**
     * This is a list with one entry per group; NewTableBean2 receives the same group shape as a
     * single object.
     */
    public List<DataBean> data;

    /**
     * Keys in the sample such as fieldGroupName, ctmFcode and xctcoreId have no field in this
     * class, so nothing on the object keeps them.
     */
    public static class DataBean {
        /**
         * ctmFieldcot : 2
         * fieldGroupName : 表单设置
         * ctmFcode : 1511
         * ctmFname : 左次表单
         * xtfFieldName : 基本信息
         * xctcoreId : bcc6a59c-fb37-4b7d-aaca-f1572b3afc51
         * fieldPricode : 11
         * properties : [{"xtfFieldname":"基本信息表格","xtfFieldcode":"6985","xtfHidden":"1","xtfSort":"1","xtfFieldtype":"1","xtfFcode":"1511","xctcoreId":"d50f476b-9999-43c5-9be2-ee675b6c7a94","xautoId":"6bf1616d-8368-4aac-80b9-57dbcc015489","databaseId":"c9447e3f-b3fc-4d0e-9872-f0ed5e59d8c1"},{"xtfFieldname":"病历表格","xtfFieldcode":"6986","xtfHidden":"1","xtfSort":"2","xtfFieldtype":"1","xtfFcode":"1511","xctcoreId":"62133b2b-b2c6-48a3-b71f-77f2beaf639c","xautoId":"b6fb75da-1a38-402c-a22a-b35ba3349490","databaseId":"c9447e3f-b3fc-4d0e-9872-f0ed5e59d8c1"}]
         */

        public int ctmFieldcot;
        /**
         * In the sample, ctmFieldcot is 2 and each group lists two properties, but no code ties
         * the count to properties.size(). A loop bounded by ctmFieldcot would run past the end of
         * the list whenever fewer entries arrive.
         */
        public List<BaseTableBean> properties;
    }
}
