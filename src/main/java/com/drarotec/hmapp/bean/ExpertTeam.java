/*
 * Holds a paged list of team records, each with its own list of image records, plus an error
 * status. All state sits behind private fields reached through getters and setters. Every getter
 * returns the stored reference and every setter stores the reference it is given, so a list
 * obtained from getRecords or getImages is shared with this object and changes to it show through.
 * Only RecordsBean and ImagesBean implement Serializable, so they can go through Java
 * serialization on their own; the outer wrapper and DataBean cannot.
 */
package com.drarotec.hmapp.bean;

import java.io.Serializable;
import java.util.List;

public class ExpertTeam {

    private ErrorBean error;
    private DataBean data;

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * code is a primitive int even though the sample above shows null. An int can't hold null, so
     * a missing code reads 0.
     */
    public static class ErrorBean {
        /**
         * code : null
         * message : 成功！
         */

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * total is an int but totalPage is a String, so the sample's 12 and "2" need different
     * handling. Parse totalPage with Integer.parseInt before comparing it to a page index.
     */
    public static class DataBean {
        /**
         * total : 12
         * totalPage : 2
         */

        private int total;
        private String totalPage;
        /**
         * Null when never set; getRecords returns it with neither a null check nor a copy.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Serializable with no serialVersionUID declared, so the JVM derives one from the class
         * shape. Adding, removing or retyping a field changes that value and breaks reading data
         * written with the earlier shape.
         */
        public static class RecordsBean implements Serializable{
            /**
             * earid : 00001
             * code : 212
             * name : 中医
             * images : []
             * introduce : 大家都说好
             * tname : 专家团队
             * tcode : 12
             * sort : 1
             * hlink :
             * ifDz : 1
             * empWkstatus : null
             * ifpconsult : 35
             */

            private String earid;
            private String code;
            private String name;
            private String introduce;
            private String tname;
            private String tcode;
            private String sort;
            private String hlink;
            /**
             * ifDz and ifpconsult are primitive ints and read 0 when unset. empWkstatus is a
             * String, so it can hold the sample's null.
             */
            private int ifDz;
            private String empWkstatus;
            private int ifpconsult;
            /**
             * For a record to serialize, this list must hold only ImagesBean entries, and the list
             * object itself must be serializable, as ArrayList is.
             */
            private List<ImagesBean> images;

            public String getEarid() {
                return earid;
            }

            public void setEarid(String earid) {
                this.earid = earid;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getTname() {
                return tname;
            }

            public void setTname(String tname) {
                this.tname = tname;
            }

            public String getTcode() {
                return tcode;
            }

            public void setTcode(String tcode) {
                this.tcode = tcode;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getHlink() {
                return hlink;
            }

            public void setHlink(String hlink) {
                this.hlink = hlink;
            }

            public int getIfDz() {
                return ifDz;
            }

            public void setIfDz(int ifDz) {
                this.ifDz = ifDz;
            }

            public String getEmpWkstatus() {
                return empWkstatus;
            }

            public void setEmpWkstatus(String empWkstatus) {
                this.empWkstatus = empWkstatus;
            }

            public int getIfpconsult() {
                return ifpconsult;
            }

            public void setIfpconsult(int ifpconsult) {
                this.ifpconsult = ifpconsult;
            }

            /**
             * Returns the stored list itself, so a caller that adds or removes images changes this
             * record.
             */
            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            /**
             * Also Serializable with no serialVersionUID, so the same class-shape rule applies.
             * All three fields are Strings.
             */
            public static class ImagesBean implements Serializable{
                /**
                 * earid : 00002
                 * code : 2221
                 * link :
                 */

                private String earid;
                private String code;
                private String link;

                public String getEarid() {
                    return earid;
                }

                public void setEarid(String earid) {
                    this.earid = earid;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }
            }
        }
    }
}
