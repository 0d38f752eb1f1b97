/*
 * Reads the header fields of an ELF file at the fixed 64-bit layout offsets through an ElfReader,
 * in the byte order passed in. The segment, section and section-header factories build 64-bit
 * objects that share this reader and header.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile extends ElfHeader {
    public final ElfReader reader;

    public ElfFile(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // One 8-byte buffer is reused for every read; 8 bytes fits the widest fields, the two
        // offsets read with readLong.
        ByteBuffer bb = ByteBuffer.allocate(8);
        bb.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        type = reader.readHalf(bb, 0x10);
        phoff = reader.readLong(bb, 0x20);
        shoff = reader.readLong(bb, 0x28);
        phentsize = reader.readHalf(bb, 0x36);
        phnum = reader.readHalf(bb, 0x38);
        shentsize = reader.readHalf(bb, 0x3A);
        shnum = reader.readHalf(bb, 0x3C);
        shstrndx = reader.readHalf(bb, 0x3E);
    }

    @Override
    public ElfSegment readSegment(long offset, int length) throws IOException {
        return new Elf64Segment(reader, this, offset, length);
    }

    @Override
    public BaseFileEntry readSection(long offset) throws IOException {
        return new Elf64Entry(reader, this, offset);
    }

    @Override
    public ElfSectionHeader readSectionHeader(int size) throws IOException {
        return new Elf64SectionHeader(reader, this, size);
    }
}
