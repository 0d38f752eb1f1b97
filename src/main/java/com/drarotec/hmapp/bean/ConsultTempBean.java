/*
 * Maps a reply that returns a list of items, each with a code, an order number, a title and a
 * type, alongside an error block. The item class also carries three fields that the sample reply
 * does not contain (isCheck, text and value), so they start at their defaults and can hold
 * per-item state next to the server values. Items are Serializable while the outer wrapper is not,
 * so only single items or collections of them can go through Java serialization.
 */
package com.drarotec.hmapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The error and data fields are independent: the sample pairs a null error with a filled list,
 * while the error sample has a message with a null code.
 */
public class ConsultTempBean {


    /**
     * data : [{"calCode":"069","calInfo":1,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白模糊","calType":"0"},{"calCode":"070","calInfo":2,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白亲切","calType":"0"},{"calCode":"071","calInfo":3,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白重复","calType":"0"},{"calCode":"072","calInfo":4,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白严谨","calType":"0"},{"calCode":"073","calInfo":5,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白没有推进","calType":"0"},{"calCode":"074","calInfo":6,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白没有礼貌","calType":"0"},{"calCode":"075","calInfo":7,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白没有获得需求","calType":"0"},{"calCode":"076","calInfo":8,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白漫长","calType":"0"},{"calCode":"077","calInfo":9,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白精彩","calType":"0"},{"calCode":"078","calInfo":10,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"顾客回访引导顾客来院消费","calType":"0"},{"calCode":"079","calInfo":11,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"顾客回访询问恢复情况","calType":"0"},{"calCode":"080","calInfo":12,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"顾客回访嘘寒问暖","calType":"0"},{"calCode":"081","calInfo":13,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"顾客回访信息准备好","calType":"0"},{"calCode":"082","calInfo":14,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"顾客来院消费提前准备","calType":"0"},{"calCode":"083","calInfo":15,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"需要了解的信息很详细","calType":"0"},{"calCode":"084","calInfo":16,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"需求了解不够详细","calType":"0"},{"calCode":"085","calInfo":17,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"历史消费准备很详细","calType":"0"},{"calCode":"086","calInfo":18,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"顾客未归类需告知资料库归类","calType":"0"},{"calCode":"087","calInfo":19,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"需要了解的信息没有详细了解","calType":"0"},{"calCode":"088","calInfo":20,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"历史消费准备不够详细","calType":"0"},{"calCode":"089","calInfo":21,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"渠道了解不够详细","calType":"0"},{"calCode":"090","calInfo":22,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"渠道了解了解详细","calType":"0"},{"calCode":"091","calInfo":23,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"渠道没有了解详细问事项","calType":"0"},{"calCode":"092","calInfo":24,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"渠道提前了解好","calType":"0"},{"calCode":"093","calInfo":25,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白单调","calType":"0"},{"calCode":"094","calInfo":26,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白令人信任","calType":"0"},{"calCode":"095","calInfo":27,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白没有让顾客反感","calType":"0"},{"calCode":"096","calInfo":28,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白恰当好处","calType":"0"},{"calCode":"097","calInfo":29,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白令人愉悦","calType":"0"},{"calCode":"098","calInfo":30,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白没有了解顾客需求","calType":"0"},{"calCode":"099","calInfo":31,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"可以给出更多精彩的话","calType":"0"},{"calCode":"100","calInfo":32,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"给出了更多精彩的话","calType":"0"},{"calCode":"101","calInfo":33,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"可以给出更多好的关怀","calType":"0"},{"calCode":"102","calInfo":34,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"给出了更多用心关怀","calType":"0"},{"calCode":"103","calInfo":35,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"可以询问顾客更多信息","calType":"0"},{"calCode":"104","calInfo":36,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"准备的数据非常详细","calType":"0"},{"calCode":"105","calInfo":38,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"准备的数据非常一般","calType":"0"},{"calCode":"106","calInfo":39,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"可以提前把准备内容做得更好","calType":"0"},{"calCode":"107","calInfo":40,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"准备的前准备事项表达的不够详细","calType":"0"},{"calCode":"108","calInfo":41,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"准备的前准备事项表达非常好","calType":"0"},{"calCode":"109","calInfo":42,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"开场白非常有特色","calType":"0"},{"calCode":"110","calInfo":43,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"顾客回访询问恢复有一些不足","calType":"0"},{"calCode":"111","calInfo":44,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"回访询问恢复非常明确","calType":"0"},{"calCode":"112","calInfo":45,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"没有邀请到店","calType":"0"},{"calCode":"113","calInfo":46,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"虽然在追销，但表达得不够通俗","calType":"0"},{"calCode":"114","calInfo":47,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"追销表达得比较通俗易懂","calType":"0"},{"calCode":"115","calInfo":48,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"术后关怀不够全面","calType":"0"},{"calCode":"116","calInfo":49,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"术后关怀}项目日程预约可以做得更好","calType":"0"},{"calCode":"117","calInfo":50,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"术后叮嘱做得还可以","calType":"0"},{"calCode":"118","calInfo":51,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"术后本身关怀引导很到位","calType":"0"},{"calCode":"119","calInfo":52,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"回访内容很好","calType":"0"},{"calCode":"120","calInfo":53,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"回访预习引导可以更完善","calType":"0"},{"calCode":"121","calInfo":54,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"回访预习引导很不错","calType":"0"},{"calCode":"122","calInfo":55,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"术后关怀专业性很好","calType":"0"},{"calCode":"123","calInfo":56,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"术后询问恢复说得不够好","calType":"0"},{"calCode":"124","calInfo":57,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"术后询问恢复表达得真不错","calType":"0"},{"calCode":"125","calInfo":58,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"术后关怀非常的体贴","calType":"0"},{"calCode":"126","calInfo":59,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"术后关怀实在是有点过头","calType":"0"},{"calCode":"127","calInfo":60,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"术后关怀没有以顾客需求为主","calType":"0"},{"calCode":"128","calInfo":61,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"术后关怀引导非常好","calType":"0"},{"calCode":"129","calInfo":62,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"追销表达得不够真诚","calType":"0"},{"calCode":"130","calInfo":63,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"追销表达得非常有亲合力","calType":"0"},{"calCode":"131","calInfo":64,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"回访结束语，引导还可以","calType":"0"},{"calCode":"132","calInfo":65,"calOpter":null,"calRemark":null,"calStatus":null,"calTitle":"术后回访内容通顺度高","calType":"0"}]
     * error : null
     */

    public ErrorBean error;

    /**
     * Kept in the order the reply sends. The sample runs by calInfo from 1 upward but skips 37, so
     * calInfo is not a dense index; after the gap, list position and calInfo differ, and the 37th
     * item in list order has calInfo 38.
     */
    public List<DataBean> data;

    /**
     * Java serialization of an item succeeds only if the values held in its three Object fields
     * are themselves serializable; the String and boolean fields always are.
     */
    public static class DataBean implements Serializable {
        /**
         * calCode : 069
         * calInfo : 1
         * calOpter : null
         * calRemark : null
         * calStatus : null
         * calTitle : 开场白模糊
         * calType : 0
         */

        public String calCode;
        /**
         * A String even though the sample sends a number (1, 2, ...), so compare it as text and
         * expect "10" to sort before "2" in string order.
         */
        public String calInfo;
        /**
         * Typed Object because the sample only ever has null here (as for calRemark and
         * calStatus), so any JSON shape is accepted and callers must check the runtime type before
         * use.
         */
        public Object calOpter;
        public Object calRemark;
        public Object calStatus;
        /**
         * Free display text; a sample title contains a closing brace, so do not split or parse
         * titles on punctuation.
         */
        public String calTitle;
        /**
         * Every sample item carries type "0"; the value is a string, so compare it with equals
         * rather than ==.
         */
        public String calType;

        /**
         * Not part of the reply, so it is false after reading until code sets it; the explicit
         * initializer matches the Java default for a boolean field, so either way it starts false.
         */
        public boolean isCheck = false;
        /**
         * Like value below, absent from the sample reply and therefore null until assigned.
         */
        public String text;
        /**
         * Null until assigned; nothing in this class derives it from calCode or calInfo.
         */
        public String value;
    }

    /**
     * An Integer code keeps the sample's null code as null instead of turning it into 0; only
     * message carries text in that sample.
     */
    public static class ErrorBean {
        /**
         * code : null
         * message : 查询量表为空
         */

        public Integer code;
        public String message;
    }
}
