/*
 * Reads the 32-bit ELF file header fields at their standard offsets, in the byte order the caller
 * detected, and builds the matching 32-bit entry readers.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader32 extends ElfHeader {

    public final ElfReader source;

    public ElfHeader32(boolean littleEndian, ElfReader source) throws IOException {
        this.littleEndian = littleEndian;
        this.source = source;

        // One four-byte scratch buffer serves every read, since it is wide enough for a 32-bit
        // word and a 16-bit half. Its byte order must be set before the first read.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);

        type = source.readHalf(buffer, 0x10);
        programHeaderOffset = source.readWord(buffer, 0x1c);
        sectionHeaderOffset = source.readWord(buffer, 0x20);
        headerSize = source.readHalf(buffer, 0x2a);
        programHeaderEntrySize = source.readHalf(buffer, 0x2c);
        programHeaderCount = source.readHalf(buffer, 0x2e);
        sectionHeaderEntrySize = source.readHalf(buffer, 0x30);
        sectionCount = source.readHalf(buffer, 0x32);
    }

    @Override
    public BaseFileEntry createHeaderEntry(long address) throws IOException {
        // Each factory hands the shared reader and this header to its 32-bit entry type.
        return new FileIndexEntry(source, this, address);
    }

    @Override
    public FieldReader createProgramEntry(int address) throws IOException {
        return new BufferedFieldReader(source, this, address);
    }

    @Override
    public IndexedEntry createEntry(long address, int stringTableIndex) throws IOException {
        return new IndexedEntry32(source, this, address, stringTableIndex);
    }

}
