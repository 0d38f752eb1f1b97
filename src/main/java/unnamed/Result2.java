package unnamed;

/**
 * The value that ContextProvider.dispose hands back.
 */
public class Result2 {
}
