/*
 * Holds an id, a name, an image category string preset to "2" and a list of project ids, each read
 * and written through plain accessors.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class AlumTreat {

    private String ctmId;
    private String name;
    private String img_Category = "2";
    private List<String> r_projectIds;

    public String getCtmId() {
        return ctmId;
    }

    public void setCtmId(String ctmId) {
        this.ctmId = ctmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_Category() {
        return img_Category;
    }

    public void setImg_Category(String img_Category) {
        this.img_Category = img_Category;
    }

    public List<String> getR_projectIds() {
        return r_projectIds;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * up through this object too.
     */
    public void setR_projectIds(List<String> r_projectIds) {
        this.r_projectIds = r_projectIds;
    }
}
