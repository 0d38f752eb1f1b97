/*
 * Holds a list of package groups typed ProjectBean, beside an error code and message.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class SetMeal {


    /**
     * data : [{"group_code":"00000001","group_depict":"标准商品套餐组合\r\n\u2028乙肝筛查\u2028胸部CR \u2028上腹部-肝胆胰脾","group_id":"2ca8f2fe-f833-8321-0b05-7d20634b37e4","group_item":[{"itm_code":"0001","itm_cost":0,"itm_ddate":10,"itm_depict":"上腹部-肝胆胰脾","itm_group":"1","itm_id":"dd624313-2bbe-2dd1-48aa-e27a7ef9cbc0","itm_name":"上腹部-肝胆胰脾","itm_sex":"M","itm_sno":0,"itm_type":"B"},{"itm_code":"0002","itm_cost":0,"itm_ddate":10,"itm_depict":"乙肝筛查","itm_group":"1","itm_id":"c88913fb-a5ba-6bef-c69f-412c26c153af","itm_name":"乙肝筛查","itm_sex":"M","itm_sno":0,"itm_type":"B"},{"itm_code":"0003","itm_cost":0,"itm_ddate":10,"itm_depict":"胸部CR","itm_group":"1","itm_id":"d6694bfe-f144-e0db-ad9b-e77bfe2d3477","itm_name":"胸部CR","itm_sex":"M","itm_sno":0,"itm_type":"B"}],"group_name":"标准商品套餐","group_oprdate":"2019-02-14 22:51:10.78","group_price":0,"group_rem":""}]
     * error : {"code":0,"message":"操作完成"}
     */
    public ErrorBean error;

    /**
     * The sample's group text embeds \r\n and U+2028 line separators, so splitting only on \n
     * leaves the others in place. Each group nests its own item list.
     */
    public List<ProjectBean> data;

    public static class ErrorBean {
        /**
         * code : 0
         * message : 操作完成
         */

        public int code;
        public String message;
    }
}
