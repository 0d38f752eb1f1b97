/*
 * One home-page statistic card setting: whether it is set, its amount type code, module code, id
 * and name, and two sort orders, personal and default. Accessors only read or write fields.
 * defaultSort is declared after the methods, which Java allows because field order does not affect
 * member access.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudCardSettingRes {
    /**
     * 设置首页
     */
    private boolean isSetting;
    /**
     * 1余额 2个数  3 赠送本金余额  8疗程余额 设置统计类型
     * 1: 发创单;2: 开单额;3: 进账额;4: 售卡金额;5: 售卡个数;6: 药品收费金额;
     * 7: 服务单数;8: 客单价;9: 耗卡金额;11:实占卡余额,12 含赠送余额,13卡售剩余7天内,14:次卡余额
     * 10:设置默认选项
     * 15:业务提成 16:计次消费服务 17:未还欠款金额18:赠送近30日消费19:售卡人数20售卡笔单数
     */
    private int amtType;
    /**
     * moduleCode
     * 模型编号：获取不同的数据
     */
    private String moduleCode;
    /**
     * moduleId
     * id:设置卡片，自己排序使用
     */
    private String moduleId;
    /**
     * moduleName
     * 名称
     */
    private String moduleName;
    /**
     * personalSort : 99
     * 排序
     */
    private int personalSort;

    public int getAmtType() {
        return amtType;
    }

    public int getDefaultSort() {
        return defaultSort;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getPersonalSort() {
        return personalSort;
    }

    public boolean isSetting() {
        return isSetting;
    }

    public void setAmtType(int amtType) {
        this.amtType = amtType;
    }

    public void setDefaultSort(int defaultSort) {
        this.defaultSort = defaultSort;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPersonalSort(int personalSort) {
        this.personalSort = personalSort;
    }

    public void setSetting(boolean setting) {
        isSetting = setting;
    }

    /**
     * defaultSort : 2
     */
    private int defaultSort;

}
