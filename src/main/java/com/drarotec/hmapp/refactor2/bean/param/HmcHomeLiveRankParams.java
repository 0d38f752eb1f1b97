package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

/**
 * Request of the home rankings: organization, authorized organizations, date range and paging.
 */
public class HmcHomeLiveRankParams {
    private ReqData reqData;

    public ReqData getReqData() {
        return reqData;
    }

    public void setReqData(ReqData reqData) {
        this.reqData = reqData;
    }

    /**
     * One page of a ranking for an organization and a date range.
     */
    public static class ReqData {
        private int page;
        private int pageSize;
        private List<String> authOrganizeArry;
        private String organizeId;
        private String startdate;
        private String enddate;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<String> getAuthOrganizeArry() {
            return authOrganizeArry;
        }

        public void setAuthOrganizeArry(List<String> authOrganizeArry) {
            this.authOrganizeArry = authOrganizeArry;
        }

        public String getOrganizeId() {
            return organizeId;
        }

        public void setOrganizeId(String organizeId) {
            this.organizeId = organizeId;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }
    }
}
