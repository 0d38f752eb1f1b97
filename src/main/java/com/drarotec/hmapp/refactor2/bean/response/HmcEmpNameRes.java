/*
 * Holds six numbered pairs of a public boolean flag and a public String name, read and written
 * directly as fields; flags default to false and names to null when never assigned.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcEmpNameRes {

    public boolean ifUseCtmSelfDefinedEmpcode1;
    public boolean ifUseCtmSelfDefinedEmpcode4;
    public boolean ifUseCtmSelfDefinedEmpcode5;
    public String ctmSelfDefinedEmpcode1Name;
    public String ctmSelfDefinedEmpcode2Name;
    public boolean ifUseCtmSelfDefinedEmpcode3;
    public boolean ifUseCtmSelfDefinedEmpcode6;
    public String ctmSelfDefinedEmpcode3Name;
    public String ctmSelfDefinedEmpcode4Name;
    public String ctmSelfDefinedEmpcode5Name;
    public String ctmSelfDefinedEmpcode6Name;
    public boolean ifUseCtmSelfDefinedEmpcode2;
}
