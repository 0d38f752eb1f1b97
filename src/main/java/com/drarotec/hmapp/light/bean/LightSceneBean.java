/*
 * Mutable holder for three strings, ctmCode, widgetTarget and triageId, reached through getters
 * and setters. It is distinct from the nested LightSceneRes.LightSceneBean.
 */
package com.drarotec.hmapp.light.bean;

public class LightSceneBean {
    private String ctmCode;
    private String widgetTarget;
    private String triageId;

    public String getCtmCode() {
        return ctmCode;
    }

    public String getTriageId() {
        return triageId;
    }

    public String getWidgetTarget() {
        return widgetTarget;
    }

    public void setCtmCode(String ctmCode) {
        this.ctmCode = ctmCode;
    }

    public void setTriageId(String triageId) {
        this.triageId = triageId;
    }

    public void setWidgetTarget(String widgetTarget) {
        this.widgetTarget = widgetTarget;
    }
}
