package com.drarotec.hmapp.light.bean;

import java.util.List;

/**
 * 账号在租户下的机构列表。isDefault == 1 marks the organisation chosen first.
 */
public class LightTenantOrgRes {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String id;
        private String name;
        private int isDefault;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
