/*
 * Reads one fixed-size table entry whose position comes from the header: four values through a
 * 4-byte buffer, at offsets 0, 4, 8 and 20, in the header's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileIndexEntry extends BaseFileEntry {
    public FileIndexEntry(ElfReader elfReader, ElfHeader elfHeader, long index) throws IOException {
        ByteBuffer source = ByteBuffer.allocate(4);
        source.order(elfHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry n begins n times entrySize bytes after baseOffset.
        long offset = elfHeader.baseOffset + elfHeader.entrySize * index;
        first = elfReader.read(source, offset);
        second = elfReader.read(source, 4 + offset);
        third = elfReader.read(source, 8 + offset);
        fourth = elfReader.read(source, 20 + offset);
    }
}
