/*
 * Holds a response with public fields and no accessors: a Message, an int State and a list of
 * DataBean entries, each pairing one HmcVisitListBean with a list of PropertiesBean items that
 * carry a title, a value and attributes such as type, sortCode and the required, readOnly and hide
 * flags.
 */
package com.drarotec.hmapp.refactor.bean;

import com.drarotec.hmapp.refactor2.bean.response.HmcVisitListBean;

import java.util.List;

public class InfoCommonBean {
    public String Message;
    public int State;
    public List<DataBean> data;

    public static class DataBean {
        public HmcVisitListBean hmcVisitListBean;
        public List<PropertiesBean> properties;

        public static class PropertiesBean {

            public String category;
            public String dataType;
            public Object defaultValue;
            public Object fuzzySearchUrl;
            public Object list;
            public int maxLength;
            public String name;
            public String parentId;
            public Object parentName;
            public Object placeHolder;
            public Object queryUrl;
            public boolean readOnly;
            public boolean required;
            public boolean showOnIndex;
            public int sortCode;
            public String type;
            public String title;
            public String value;
            public boolean hide;

            /**
             * Leaves every field at its default: null references, false flags, and 0 for maxLength
             * and sortCode.
             */
            public PropertiesBean() {
            }

            /**
             * Sets only title, value and hide; for example new PropertiesBean("Age", "30", false)
             * leaves name null, required and readOnly false, and sortCode 0.
             */
            public PropertiesBean(String title, String value, boolean hide) {
                this.title = title;
                this.value = value;
                this.hide = hide;
            }

            /**
             * Same as the three-argument form, but also sets name.
             */
            public PropertiesBean(String title, String value, String name, boolean hide) {
                this.title = title;
                this.value = value;
                this.name = name;
                this.hide = hide;
            }
        }
    }
}
