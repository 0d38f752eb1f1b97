package com.drarotec.hmapp.refactor2.bean.param;

/**
 * One row of the slide filter menu: its key, label, hint and shown value.
 */
public class FilterParams {
    private String name;
    private String label;
    private String hint;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
