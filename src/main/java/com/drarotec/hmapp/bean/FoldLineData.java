package com.drarotec.hmapp.bean;

/**
 * One point of a trend line: the amount, the series name and the date it belongs to.
 */
public class FoldLineData {
    private String money;
    private String name;
    private String time;

    public FoldLineData(String money, String name, String time) {
        this.money = money;
        this.name = name;
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
