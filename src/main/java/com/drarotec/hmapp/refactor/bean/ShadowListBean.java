/*
 * Maps a list reply that uses lowercase message, result and data keys, where data is a list of
 * Data entries that each hold their own list of Contents items. Numbers are boxed (Long, Integer),
 * so a missing key gives null instead of 0, and unboxing such a value into an int or long throws
 * NullPointerException.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class ShadowListBean {
    /**
     * data : [{"id":90,"name":"随手拍","share_url":"https://www.baidu.com","status":1,"icon":"http://down.52z.com/picbook/Picture/Picture.png","created_at":1565318819,"contents":[{"degree":"良好","level":1,"name":"别人家门口竟然放小黄鸭"},{"degree":"一般","level":2,"name":"旺仔老虎"},{"degree":"一般","level":2,"name":"古惑仔"}]},{"id":91,"name":"一般","share_url":"","status":1,"icon":"","created_at":1565318748,"contents":[{"degree":"一般","level":1,"name":"不严重"}]},{"id":94,"name":"及时","share_url":"","status":1,"icon":"","created_at":1565323939,"contents":[{"degree":"一般","level":1,"name":"考试根据神脱产"}]}]
     * message :
     * result : 2000
     */

    private String message;
    /**
     * Comparing two Integer objects with == checks identity, and 2000 lies outside the -128 to 127
     * cache, so use equals, or intValue after a null check.
     */
    private Integer result;
    private List<Data> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One entry of the list; id is a Long while status and created_at are Integer, so only id can
     * hold values above 2147483647.
     */
    public static class Data {
        /**
         * id : 90
         * share_url : https://www.baidu.com
         * status : 1
         * icon : http://down.52z.com/picbook/Picture/Picture.png
         * created_at : 1565318819
         * contents : [{"degree":"良好","level":1,"name":"别人家门口竟然放小黄鸭"},{"degree":"一般","level":2,"name":"旺仔老虎"},{"degree":"一般","level":2,"name":"古惑仔"}]
         */

        private Long id;
        private String share_url;
        private Integer status;
        private String icon;
        /**
         * An Integer tops out at 2147483647; the sample values fit, but a larger number in the
         * reply cannot be held by this field.
         */
        private Integer created_at;
        /**
         * Null when the key is missing and empty for an empty array, so iterate only after a
         * check.
         */
        private List<Contents> contents;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Integer getCreated_at() {
            return created_at;
        }

        public void setCreated_at(Integer created_at) {
            this.created_at = created_at;
        }

        public List<Contents> getContents() {
            return contents;
        }

        public void setContents(List<Contents> contents) {
            this.contents = contents;
        }

        /**
         * One item of an entry's contents: degree and name as text and level as Integer. The
         * sample pairs level 1 with two different degree strings, and nothing here ties one value
         * to the other.
         */
        public static class Contents {
            /**
             * degree : 良好
             * level : 1
             * name : 别人家门口竟然放小黄鸭
             */

            private String degree;
            private Integer level;
            private String name;

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public Integer getLevel() {
                return level;
            }

            public void setLevel(Integer level) {
                this.level = level;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
