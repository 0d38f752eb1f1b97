/*
 * Holds the text and display settings for one labelled item. Most constructors chain down to the
 * five-argument one, which fills any omitted hint with an empty string and sets required to false.
 */
package com.drarotec.hmapp.refactor2.bean.param;

public class HmcFlowItemParams {

    private String title;
    private String value;
    private int color;

    private boolean required;
    private String hint;

    private String label;

    /**
     * Example: new HmcFlowItemParams("Name", "Bob") passes label "" to the three-String
     * constructor. That constructor adds hint "", the next one adds required false, and color
     * stays 0.
     */
    public HmcFlowItemParams(String title, String value) {
        this("", title, value);
    }

    public int getColor() {
        return color;
    }

    public String getHint() {
        return hint;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isRequired() {
        return required;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * This constructor is not part of the chain, so label and hint stay null rather than empty,
     * and required stays false.
     */
    public HmcFlowItemParams(String title, String value, int color) {
        this.title = title;
        this.value = value;
        this.color = color;
    }

    /**
     * Both this constructor and the two-String one take only Strings, so the number of arguments
     * alone selects between them.
     */
    public HmcFlowItemParams(String label, String title, String value) {
        this(label, title, value, "");
    }

    public HmcFlowItemParams(String label, String title, String value, String hint) {
        this(label, title, value, hint, false);
    }

    public HmcFlowItemParams(String label, String title, String value, String hint, boolean required) {
        this.label = label;
        this.title = title;
        this.value = value;
        this.hint = hint;
        this.required = required;
    }
}
