/*
 * Holds two named int constants whose values are adjacent.
 */
package unnamed;

/**
 * @Description: 资源常量类
 */
public final class IconRes {
    public static final int icon_empty = 2131624211;
    public static final int icon_error = 2131624212;
}
