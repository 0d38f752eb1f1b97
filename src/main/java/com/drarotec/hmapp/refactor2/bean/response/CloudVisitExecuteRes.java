/*
 * Holds a list of detail rows and one total row, both of type DetailDataDTO. Each row has employee
 * and organization ids and names plus four int counters, and can nest further rows of the same
 * type through rvinfoList. This nesting forms a tree of any depth. The total row is stored
 * separately and is not computed from the detail rows here.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class CloudVisitExecuteRes {
    private List<DetailDataDTO> detailData;
    /**
     * Uses the same type as the detail rows, so the total also has empId and organize fields and
     * may carry its own child list.
     */
    private DetailDataDTO totalData;

    public List<DetailDataDTO> getDetailData() { return detailData; }

    public DetailDataDTO getTotalData() { return totalData; }

    public void setDetailData(List<DetailDataDTO> detailData) { this.detailData = detailData; }

    public void setTotalData(DetailDataDTO totalData) { this.totalData = totalData; }

    /**
     * Instances start with null Strings and a null child list, and their counters start at 0.
     */
    public static class DetailDataDTO {
        private String empId;
        private String empName;
        private String organizeId;
        private String organizeName;
        /**
         * The four counters are primitive ints starting at 0. No relation between them is computed
         * or checked, so, for example, rviSumNum is not set from rviSucNum plus rviFailNum.
         */
        private int rviFailNum;
        private int rviSucNum;
        private int rviSumNum;
        private int rviTolNum;
        /**
         * Refers to its own type, making each row a tree node. Code that walks it must stop when
         * this is null, and recursion depth grows with the nesting.
         */
        private List<DetailDataDTO> rvinfoList;

        public String getEmpId() { return empId; }

        public String getEmpName() { return empName; }

        public String getOrganizeId() { return organizeId; }

        public String getOrganizeName() { return organizeName; }

        public int getRviFailNum() { return rviFailNum; }

        public int getRviSucNum() { return rviSucNum; }

        public int getRviSumNum() { return rviSumNum; }

        public int getRviTolNum() { return rviTolNum; }

        public List<DetailDataDTO> getRvinfoList() { return rvinfoList; }

        public void setEmpId(String empId) { this.empId = empId; }

        public void setEmpName(String empName) { this.empName = empName; }

        public void setOrganizeId(String organizeId) { this.organizeId = organizeId; }

        public void setOrganizeName(String organizeName) { this.organizeName = organizeName; }

        public void setRviFailNum(int rviFailNum) { this.rviFailNum = rviFailNum; }

        public void setRviSucNum(int rviSucNum) { this.rviSucNum = rviSucNum; }

        public void setRviSumNum(int rviSumNum) { this.rviSumNum = rviSumNum; }

        public void setRviTolNum(int rviTolNum) { this.rviTolNum = rviTolNum; }

        public void setRvinfoList(List<DetailDataDTO> rvinfoList) { this.rvinfoList = rvinfoList; }
    }
}
