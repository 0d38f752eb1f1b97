/*
 * One trend point pairing l_val with l_date, both kept as Strings.
 */
package com.drarotec.hmapp.bean;

public class ChannelFold {

    public String l_val;
    public String l_date;
}
