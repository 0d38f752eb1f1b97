/*
 * Two shared static integers that stay zero until some caller assigns them.
 */
package unnamed;

public class DisplayConstants {
    public static int widthValue = 0;

    public static int heightValue = 0;

}
