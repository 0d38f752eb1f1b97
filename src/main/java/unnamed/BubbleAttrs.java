/*
 * Holds integer constants for one set of bubble attributes. The BubbleLayout array lists 22
 * identifier values, and each named constant is a position in that array, so code reads an
 * attribute's identifier as BubbleLayout[BubbleLayout_shadowX].
 */
package unnamed;

public final class BubbleAttrs {

    /**
     * Indexes run from 0 to 21 without gaps and follow the array's order, so adding or removing an
     * attribute means shifting every later index along with the array.
     */
    public static final int BubbleLayout_bubbleArrowDownLeftRadius = 0;
    public static final int BubbleLayout_bubbleArrowDownRightRadius = 1;
    public static final int BubbleLayout_bubbleArrowTopLeftRadius = 2;
    public static final int BubbleLayout_bubbleArrowTopRightRadius = 3;
    public static final int BubbleLayout_bubbleBgRes = 4;
    public static final int BubbleLayout_bubbleBorderColor = 5;
    public static final int BubbleLayout_bubbleBorderSize = 6;
    public static final int BubbleLayout_bubbleColor = 7;
    public static final int BubbleLayout_bubbleLeftDownRadius = 8;
    public static final int BubbleLayout_bubbleLeftTopRadius = 9;
    public static final int BubbleLayout_bubblePadding = 10;
    public static final int BubbleLayout_bubbleRadius = 11;
    public static final int BubbleLayout_bubbleRightDownRadius = 12;
    public static final int BubbleLayout_bubbleRightTopRadius = 13;
    public static final int BubbleLayout_lookAt = 14;
    public static final int BubbleLayout_lookLength = 15;
    public static final int BubbleLayout_lookPosition = 16;
    public static final int BubbleLayout_lookWidth = 17;
    public static final int BubbleLayout_shadowColor = 18;
    public static final int BubbleLayout_shadowRadius = 19;
    public static final int BubbleLayout_shadowX = 20;
    public static final int BubbleLayout_shadowY = 21;
    /**
     * The order here must match the indexes above; for example, entry 14 is the one that
     * BubbleLayout_lookAt selects.
     */
    public static final int[] BubbleLayout = new int[]{2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130969379, 2130969380, 2130969381, 2130969382, 2130969652, 2130969653, 2130969654, 2130969655};

}
