package unnamed;

/**
 * File sizes in bytes as KB or MB (1 KB = 1024 bytes).
 */
public class FileSizeUtils {

    public static float toKb(long bytes) {
        return bytes / 1024f;
    }

    public static float getSizeKb(long bytes) {
        return toKb(bytes);
    }

    public static float toMegabytes(long bytes) {
        return bytes / 1024f / 1024f;
    }

    public static float toMb(long bytes) {
        return toMegabytes(bytes);
    }
}
