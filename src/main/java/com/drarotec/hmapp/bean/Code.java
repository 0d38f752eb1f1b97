/*
 * Pairs a code string with a checked flag that stays false until set.
 */
package com.drarotec.hmapp.bean;

public class Code {
    public String code;
    public boolean checked;
}
