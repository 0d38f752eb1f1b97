/*
 * Holds a display name and a code; the constructor sets only the name, leaving code null.
 */
package unnamed;

public class PairItem extends BaseEntity {

    public String code;
    public String name;

    public PairItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
