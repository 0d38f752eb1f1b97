package unnamed;

public class ConvertUtils {
    /** The whole number in the text; null or text that is no whole number gives 0. */
    public static int toInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
