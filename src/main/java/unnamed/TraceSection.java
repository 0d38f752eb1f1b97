/*
 * Thin wrapper over androidx Trace that shortens section names before passing them on. As an
 * AutoCloseable, open or the constructor begins a synchronous section and close ends it. Used in
 * try-with-resources, this pairs begin and end on the same thread even when an exception is
 * thrown.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.tracing.Trace;

public final class TraceSection implements AutoCloseable {
  public TraceSection(String sectionName) {
    beginSection(sectionName);
  }

  public static TraceSection open(String sectionName) {
    return new TraceSection(sectionName);
  }

  public static void beginSection(@NonNull String sectionName) {
    Trace.beginSection(truncateName(sectionName));
  }

  public static void beginAsyncSection(String sectionName, int cookie) {
    Trace.beginAsyncSection(truncateName(sectionName), cookie);
  }

  public static String truncateName(@NonNull String sectionName) {
    // Names of 124 characters or more are cut to 124 and get "..." appended, so a 130-character
    // name becomes 127 characters. Shorter names pass unchanged.
    return sectionName.length() >= 124 ? sectionName.substring(0, 124) + "..." : sectionName;
  }

  public static void endSection() throws RuntimeException {
    // Ends the most recently begun synchronous section on the calling thread, so nested sections
    // must close in reverse order.
    Trace.endSection();
  }

  public static void endAsyncSection(String sectionName, int cookie) {
    // The name is truncated the same way as in beginAsyncSection, so the same name and cookie
    // match the section begun there.
    Trace.endAsyncSection(truncateName(sectionName), cookie);
  }

  @Override
  public void close() {
    endSection();
  }
}
