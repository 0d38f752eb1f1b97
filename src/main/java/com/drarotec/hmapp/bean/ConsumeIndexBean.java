/*
 * Maps a reply whose data holds two keyed summary blocks and two item lists, all bound to nested
 * types of StorePerformanceDetailBean, so both replies share one shape. In the sample every value
 * arrives as text, including percentages such as "47623%" with the sign attached, so strip and
 * parse before comparing numbers.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ConsumeIndexBean {

    /**
     * data : {"l1":{"a1":"39","a2":"38","a3":"12","a4":"39","a5":"6","a6":"17","a7":"769","a8":"17","a9":"47623%","a10":"224399","a11":"30421%","a12":"22","a13":"111","a14":"95","a15":"224562"},"l2":{"b1":"885","b2":"837","b3":"124","b4":"1485","b5":"25","b6":"9","b7":"22","b8":"21","b9":"118","b10":"143"},"l3":[{"code":"020","name":"合作牌价丨1980特价","obj":{"parCNNam":"收费标准","parVal":"209","parUrl":null}},{"code":"020","name":"热玛吉线雕眼型","obj":{"parCNNam":"收费标准","parVal":"18000","parUrl":null}},{"code":"020","name":"热玛吉线雕唇型","obj":{"parCNNam":"收费标准","parVal":"18000","parUrl":null}},{"code":"020","name":"热玛吉线雕脸型","obj":{"parCNNam":"收费标准","parVal":"18000","parUrl":null}},{"code":"020","name":"玻尿酸除皱","obj":{"parCNNam":"收费标准","parVal":"5000","parUrl":null}}],"l4":[{"code":"020","name":"其他","obj":{"parCNNam":"收费标准","parVal":"769","parUrl":null}},{"code":"020","name":"面部填充","obj":{"parCNNam":"收费标准","parVal":"567","parUrl":null}},{"code":"020","name":"眼部精致","obj":{"parCNNam":"收费标准","parVal":"110","parUrl":null}},{"code":"020","name":"眉部精致","obj":{"parCNNam":"收费标准","parVal":"65","parUrl":null}},{"code":"020","name":"唇部饱满","obj":{"parCNNam":"收费标准","parVal":"259","parUrl":null}},{"code":"020","name":"鼻部挺立","obj":{"parCNNam":"收费标准","parVal":"17","parUrl":null}}]}
     * error : {"code":null,"message":"系统错误"}
     */

    public ErrorBean error;
    public DataBean data;

    /**
     * An int code cannot carry the sample's null; it stays 0, and only message carries text.
     */
    public static class ErrorBean {
        /**
         * code : null
         * message : 系统错误
         */

        public int code;
        public String message;
    }

    /**
     * In the sample, l1 and l2 are single objects keyed a1 to a15 and b1 to b10, while l3 and l4
     * are arrays.
     */
    public static class DataBean {
        /**
         * l1 : {"a1":"39","a2":"38","a3":"12","a4":"39","a5":"6","a6":"17","a7":"769","a8":"17","a9":"47623%","a10":"224399","a11":"30421%","a12":"22","a13":"111","a14":"95","a15":"224562"}
         * l2 : {"b1":"885","b2":"837","b3":"124","b4":"1485","b5":"25","b6":"9","b7":"22","b8":"21","b9":"118","b10":"143"}
         * l3 : [{"code":"020","name":"合作牌价丨1980特价","obj":{"parCNNam":"收费标准","parVal":"209","parUrl":null}},{"code":"020","name":"热玛吉线雕眼型","obj":{"parCNNam":"收费标准","parVal":"18000","parUrl":null}},{"code":"020","name":"热玛吉线雕唇型","obj":{"parCNNam":"收费标准","parVal":"18000","parUrl":null}},{"code":"020","name":"热玛吉线雕脸型","obj":{"parCNNam":"收费标准","parVal":"18000","parUrl":null}},{"code":"020","name":"玻尿酸除皱","obj":{"parCNNam":"收费标准","parVal":"5000","parUrl":null}}]
         * l4 : [{"code":"020","name":"其他","obj":{"parCNNam":"收费标准","parVal":"769","parUrl":null}},{"code":"020","name":"面部填充","obj":{"parCNNam":"收费标准","parVal":"567","parUrl":null}},{"code":"020","name":"眼部精致","obj":{"parCNNam":"收费标准","parVal":"110","parUrl":null}},{"code":"020","name":"眉部精致","obj":{"parCNNam":"收费标准","parVal":"65","parUrl":null}},{"code":"020","name":"唇部饱满","obj":{"parCNNam":"收费标准","parVal":"259","parUrl":null}},{"code":"020","name":"鼻部挺立","obj":{"parCNNam":"收费标准","parVal":"17","parUrl":null}}]
         */

        public StorePerformanceDetailBean.DataBean.List2Bean.L1Bean l1;
        /**
         * Null if the reply omits l2; the sample sends its ten b-keys as strings.
         */
        public StorePerformanceDetailBean.DataBean.List2Bean.L2Bean l2;
        /**
         * Each sample entry has a code, a name and a single obj with label and value, so obj here
         * is one object, not a list as in the rows of ConsumeDetailBean.
         */
        public List<StorePerformanceDetailBean.DataBean.List2Bean.L3Bean> l3;
        /**
         * In the sample, obj.parVal holds the figure as text, for example "769" for the first
         * entry, and parUrl is null.
         */
        public List<StorePerformanceDetailBean.DataBean.List2Bean.L4Bean> l4;

    }
}
