/*
 * Pairs an int n with float cx and cy coordinates, all public and set by the constructor.
 */
package com.drarotec.hmapp.bean;

public class RfmPoint {
    public int n;
    public float cx;
    public float cy;

    public RfmPoint(int n, float cx, float cy) {
        this.n = n;
        this.cx = cx;
        this.cy = cy;
    }
}
