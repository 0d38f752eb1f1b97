/*
 * Maps a form-settings response whose data is one object rather than a list: a count plus the
 * BaseTableBean entries that make up a form's fields. Message and State sit beside it as public
 * fields. Every value is read and written directly, with no accessors, defaults or checks, so a
 * missing key leaves its field null, 0 or false.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

/**
 * dataObj 表单类型
 */
public class NewTableBean2 {

    /**
     * data : {"ctmFieldcot":10,"properties":[{"xtfFieldname":"出生日期","xtfFieldcode":"3342","xtfHidden":"0","xtfSort":"3","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"fe6274c3-458f-4b75-a30b-43c9dd0c2fc6","xautoId":"5a970214-c4cd-4cc9-a8ff-8737405334eb","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"性别","xtfFieldcode":"9246","xtfHidden":"0","xtfSort":"4","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"bd30671d-dc26-4143-8359-6bb12adc1c04","xautoId":"cddf65bb-ba23-4b9c-b148-eb0a89b78c72","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"手机号","xtfFieldcode":"9247","xtfHidden":"1","xtfSort":"5","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"d863baa4-5351-47e9-8bca-9dc21bab9329","xautoId":"3d3226d7-b28b-4ec7-95dd-f6a79f3e8eb4","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"备注","xtfFieldcode":"9248","xtfHidden":"0","xtfSort":"6","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"4e22ab34-3dee-4940-8b35-df6d2c25f211","xautoId":"88381a80-768c-4986-85c0-45e36655624f","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"最近检查项目","xtfFieldcode":"9249","xtfHidden":"0","xtfSort":"7","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"679a381a-b2c1-42ed-aeb2-a20994111606","xautoId":"cb47976f-ed70-4bf2-a49e-765892b45b87","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"最近检查时间","xtfFieldcode":"9250","xtfHidden":"0","xtfSort":"8","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"f77ffd4c-69d4-4c2a-8618-8ecac886fe74","xautoId":"c4179121-10df-493a-a451-ac6a12df9839","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"下次预约时间","xtfFieldcode":"9251","xtfHidden":"0","xtfSort":"9","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"ff9c7dca-a975-4097-8064-500afa0dd44b","xautoId":"f69cba6e-bff8-47c4-a2bc-bc3e15f9c316","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"复查时间","xtfFieldcode":"9252","xtfHidden":"0","xtfSort":"10","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"efabf92a-64af-4bf3-885a-004b5cbfc972","xautoId":"e8096be8-dc4a-78b2-55db-56873d2a959f","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"离开时间","xtfFieldcode":"9253","xtfHidden":"0","xtfSort":"11","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"768aa45c-668c-452f-8b3d-ee138f0d511f","xautoId":"ac5795e3-c649-4cf3-b2b6-99ee9c0afdce","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"工作单位","xtfFieldcode":"9254","xtfHidden":"1","xtfSort":"12","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"5e6ae2bf-a509-4b27-aaa0-fac344a56755","xautoId":"ae774673-1b27-46bd-884a-09b0556129c3","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"}]}
     * Message : 表单设置
     * State : 1
     */

    public DataBean data;
    /**
     * Message keeps the capitalised key spelling as its field name, so it binds with no
     * annotation; renaming it to lower case would leave it unset.
     */
    public String Message;
    /**
     * State is a primitive int, so it reads 0 when the key is missing, which cannot be told apart
     * from a 0 the server sent.
     */
    public int State;

    /**
     * This DataBean has the same two members as NewTableBean.DataBean but is a separate type, so
     * code written against one nested class cannot take the other without conversion. Because data
     * holds just one instance, a null data leaves no properties reachable, so check data before
     * reading data.properties.
     */
    public static class DataBean {
        /**
         * ctmFieldcot : 10
         * properties : [{"xtfFieldname":"出生日期","xtfFieldcode":"3342","xtfHidden":"0","xtfSort":"3","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"fe6274c3-458f-4b75-a30b-43c9dd0c2fc6","xautoId":"5a970214-c4cd-4cc9-a8ff-8737405334eb","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"性别","xtfFieldcode":"9246","xtfHidden":"0","xtfSort":"4","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"bd30671d-dc26-4143-8359-6bb12adc1c04","xautoId":"cddf65bb-ba23-4b9c-b148-eb0a89b78c72","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"手机号","xtfFieldcode":"9247","xtfHidden":"1","xtfSort":"5","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"d863baa4-5351-47e9-8bca-9dc21bab9329","xautoId":"3d3226d7-b28b-4ec7-95dd-f6a79f3e8eb4","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"备注","xtfFieldcode":"9248","xtfHidden":"0","xtfSort":"6","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"4e22ab34-3dee-4940-8b35-df6d2c25f211","xautoId":"88381a80-768c-4986-85c0-45e36655624f","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"最近检查项目","xtfFieldcode":"9249","xtfHidden":"0","xtfSort":"7","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"679a381a-b2c1-42ed-aeb2-a20994111606","xautoId":"cb47976f-ed70-4bf2-a49e-765892b45b87","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"最近检查时间","xtfFieldcode":"9250","xtfHidden":"0","xtfSort":"8","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"f77ffd4c-69d4-4c2a-8618-8ecac886fe74","xautoId":"c4179121-10df-493a-a451-ac6a12df9839","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"下次预约时间","xtfFieldcode":"9251","xtfHidden":"0","xtfSort":"9","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"ff9c7dca-a975-4097-8064-500afa0dd44b","xautoId":"f69cba6e-bff8-47c4-a2bc-bc3e15f9c316","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"复查时间","xtfFieldcode":"9252","xtfHidden":"0","xtfSort":"10","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"efabf92a-64af-4bf3-885a-004b5cbfc972","xautoId":"e8096be8-dc4a-78b2-55db-56873d2a959f","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"离开时间","xtfFieldcode":"9253","xtfHidden":"0","xtfSort":"11","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"768aa45c-668c-452f-8b3d-ee138f0d511f","xautoId":"ac5795e3-c649-4cf3-b2b6-99ee9c0afdce","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"},{"xtfFieldname":"工作单位","xtfFieldcode":"9254","xtfHidden":"1","xtfSort":"12","xtfFieldtype":"1","xtfFcode":"1107","xctcoreId":"5e6ae2bf-a509-4b27-aaa0-fac344a56755","xautoId":"ae774673-1b27-46bd-884a-09b0556129c3","databaseId":"1f9497d7-97cd-4d59-b87b-a2bcf0e6b4ee"}]
         */

        public int ctmFieldcot;
        /**
         * The sample carries ten entries and a ctmFieldcot of 10, but nothing enforces that match.
         * Their xtfSort values are quoted text running from 3 to 12, so a string comparison orders
         * 10, 11 and 12 before 3, while comparing them as integers keeps numeric order. xtfHidden
         * also comes as quoted text, 0 or 1, and two of the ten entries carry 1; if it is held as
         * text, tests compare strings, as in "1".equals(value). All ten entries share one
         * databaseId value, so it cannot tell them apart.
         */
        public List<BaseTableBean> properties;
    }
}
