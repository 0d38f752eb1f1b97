/*
 * Envelope around a single flat record of int and double figures, with no accessors or logic.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewDeanHomeBean {
    public DataBean data;
    public String Message;
    public int State;

    public static class DataBean {
        /**
         * Primitive fields default to 0 or 0.0 when never set, so an absent value cannot be told
         * apart from a real zero.
         */
        public int ctf_chknum;
        public double ctf_chkreceive;
        public int ctf_chksucnum;
        public int ctf_fidnum;
        public double ctf_fidreceive;
        public int ctf_fidsucnum;
        public int ctf_fstnum;
        public double ctf_fstreceive;
        public int ctf_fstsucnum;
        public int ctf_othnum;
        public double ctf_othreceive;
        public int ctf_othsucnum;
        public int ctf_sucnum;
        public int ctf_thrnum;
        public double ctf_thrreceive;
        public int ctf_thrsucnum;
        public int ctf_tolnum;
    }
}
