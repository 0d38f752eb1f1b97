/*
 * Reads one 4-byte field of a table entry, in the byte order the header names, into value.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferedFieldReader extends ElfSectionEntry {

    public BufferedFieldReader(ElfReader reader, ElfHeader header, int index)
            throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The entry starts index × entrySize past tableOffset, and the field is 28 bytes into it;
        // index 2 with entrySize 40 reads at tableOffset + 108.
        long elementOffset = header.tableOffset + index * header.entrySize + 28L;
        value = reader.readAt(buffer, elementOffset);
    }
}
