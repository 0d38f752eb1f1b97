/*
 * Holds one province for a picker. Its name is shown through getPickerViewText, and its cities are
 * Shi entries, each with a name and a list of area names.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 省级列表实体类
 */
public class ShengBean implements IPickerViewData {
    /**
     * city : [{"name":"北京市","area":["北京市","北京市","密云县","延庆县"]},{"name":"昌平市","area":[]},{"name":"大兴市","area":[]},{"name":"房山市","area":[]},{"name":"石景山市","area":[]},{"name":"顺义市","area":[]},{"name":"通州市","area":[]},{"name":"平谷市","area":[]},{"name":"怀柔市","area":[]},{"name":"丰台市","area":[]},{"name":"门头沟市","area":[]},{"name":"朝阳市","area":[]},{"name":"东城市","area":[]},{"name":"海淀市","area":[]},{"name":"西城市","area":[]}]
     * name : 北京市
     */
    public String name;//省
    public List<Shi> city;


    /**
     * Returns name as stored, so a null name gives the picker null text.
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public static class Shi {
        public String name;//市
        /**
         * In the sample, most cities have an empty area list, so a picker's third column may have
         * no items.
         */
        public List<String> area;
    }
}
