package unnamed;

public enum SourceMode {
    SOURCE,
    TRANSFORMED,
    NONE;

    /** Return all values to iterate through in the order of SOURCE, TRANSFORMED, and NONE. */
    public static SourceMode[] getAll() {
        return SourceMode.values();
    }
}
