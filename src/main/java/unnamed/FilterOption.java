/*
 * Plain holder for one filter choice: either a name and code with multi-select, single-choice and
 * hidden flags, or a set of tags.
 */
package unnamed;

public class FilterOption {
    public String name;
    public String code;
    public String[] tags;

    public boolean multiSelect;

    public boolean singleChoice;

    public boolean hidden;


    /**
     * Sets only the tags, so name and code stay null and every flag stays false.
     */
    public FilterOption(String... tags) {
        this.tags = tags;
    }

    public FilterOption(String name, String code) {
        this(name, code, false, false, false);
    }

    public FilterOption(String name, String code, boolean multiSelect, boolean singleChoice) {
        this(name, code, multiSelect, singleChoice, false);
    }


    public FilterOption(String name, String code, boolean multiSelect, boolean singleChoice, boolean hidden) {
        this.name = name;
        this.code = code;
        this.multiSelect = multiSelect;
        this.singleChoice = singleChoice;
        this.hidden = hidden;
    }
}
