/*
 * Integer view identifiers for empty, error and loading states and a refresh button. As
 * compile-time constants, their values are copied into each class that uses them, so a change here
 * needs those classes recompiled.
 */
package unnamed;

/**
 * @Description: 资源常量类
 */
public final class ViewIds2 {
    public static final int emptyContainer = 2131296643;
    public static final int emptyImg = 2131296644;
    public static final int emptyTv = 2131296645;
    public static final int errorContainer = 2131296658;
    public static final int errorImg = 2131296659;
    public static final int errorTv = 2131296660;
    public static final int errorView = 2131296661;
    public static final int loadView = 2131297378;
    public static final int loadingContainer = 2131297385;
    public static final int loadingTv = 2131297386;
    public static final int pagView = 2131297526;
    public static final int refreshBtn = 2131297618;
}
