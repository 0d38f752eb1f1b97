package com.drarotec.hmapp.refactor2.bean.param;

/**
 * Request that deletes one customer relation by its id.
 */
public class HmcDeleteRelationParams {
    private ReqData reqData;

    public ReqData getReqData() {
        return reqData;
    }

    public void setReqData(ReqData reqData) {
        this.reqData = reqData;
    }

    /**
     * The relation's id.
     */
    public static class ReqData {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
