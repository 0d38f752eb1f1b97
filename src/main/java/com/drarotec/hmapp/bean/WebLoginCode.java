/*
 * Holds a single public guid String and nothing else.
 */
package com.drarotec.hmapp.bean;

public class WebLoginCode {

    public String guid;

}
