/*
 * Public code, name, an int type and an isSelect flag that starts false.
 */
package com.drarotec.hmapp.bean;

public class ChildPro {
    public String code;
    public String name;
    public int type;
    public boolean isSelect;
}
