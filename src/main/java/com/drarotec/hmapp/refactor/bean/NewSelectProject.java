package com.drarotec.hmapp.refactor.bean;

import java.io.Serializable;

/**
 * One project picked for an appointment or an album: its id, name and whether it is selected.
 * Passed between screens in Intent extras.
 */
public class NewSelectProject implements Serializable {
    private boolean select;
    private String name;
    private String id;

    public NewSelectProject(boolean select, String name, String id) {
        this.select = select;
        this.name = name;
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
