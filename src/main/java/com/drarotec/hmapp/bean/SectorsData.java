package com.drarotec.hmapp.bean;

import android.graphics.Region;

/**
 * One slice of a pie chart: its name, share (percent as a fraction 0-1, as text), value text and
 * colour resource. The chart stores the slice's touch region and label centre in it.
 */
public class SectorsData {
    private String name;
    private String percent;
    private String value;
    private int color;
    private boolean select;
    private Region region;
    private int centerX;
    private int centerY;

    public SectorsData(String name, String percent, String value, int color) {
        this.name = name;
        this.percent = percent;
        this.value = value;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getPercent() {
        return percent;
    }

    public String getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }
}
