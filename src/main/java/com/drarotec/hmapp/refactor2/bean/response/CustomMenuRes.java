package com.drarotec.hmapp.refactor2.bean.response;

/**
 * One menu item of the board: code, name and icon url.
 */
public class CustomMenuRes {
    public String code;
    public String name;
    public String url;
}
