/*
 * Serializable tag that pairs a numeric code with a label and an ARGB color.
 */
package unnamed;

import java.io.Serializable;

public class ColorTag implements Serializable {
    public int id;
    public String code;
    public String label;
    public int color;

    public ColorTag(String code, String label) {
        this(code, label, 0xff0000ff);
    }

    public ColorTag(String code, String label, int color) {
        this.code = code;
        this.label = label;
        // The code must be a decimal integer string, or parseInt throws NumberFormatException.
        this.id = Integer.parseInt(code);
        this.color = color;
    }
}
