/*
 * Declares two int-returning comparisons of a pair of strings, one named for ignoring case.
 */
package unnamed;

public interface TextComparator {
    int compareValues(String left, String right);

    int compareIgnoreCase(String left, String right);
}
