/*
 * Wraps a single File by handing it to ValueWrapper's constructor.
 */
package unnamed;

import java.io.File;

public class FileFetcher extends ValueWrapper<File> {

  public FileFetcher(File file) {
    super(file);
  }

}
