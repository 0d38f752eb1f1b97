package com.drarotec.hmapp.refactor2.bean.param;

/**
 * Public fields with no accessors. Both stay null until assigned.
 */
public class HmcFlutterConsultParams {

    /**
     * ctmHId : string
     * ctfCodeId : string
     */

    public String ctmHId;
    public String ctfCodeId;
}
