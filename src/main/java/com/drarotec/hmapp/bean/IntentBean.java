/*
 * Serializable holder for one list entry with a code, a name and a numeric mark.
 */
package com.drarotec.hmapp.bean;

import java.io.Serializable;

/**
 * 意向度列表
 */

public class IntentBean implements Serializable {
    public String code;//esli_code
    public String name;//esli_name
    public double mark;//esli_mark
}
