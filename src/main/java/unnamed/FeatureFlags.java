/*
 * Global mutable switches, each false by default, read and set elsewhere.
 */
package unnamed;

public class FeatureFlags {

    public static boolean isApt = false;

    public static boolean isModel = false;

    public static boolean isQrCode = false;
}
