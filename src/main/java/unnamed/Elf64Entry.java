/*
 * Reads one 64-bit ELF program header entry from the table, in the byte order the header declares.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Entry extends BaseFileEntry {
    public Elf64Entry(ElfReader reader, ElfHeader header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries sit back to back after the table offset, for example phoff 64, phentsize 56 and
        // index 2 give position 176.
        long position = header.phoff + (header.phentsize * index);
        this.type = reader.readWord(buffer, position);
        // Offsets follow the ELF64 program header layout: p_offset at 8, p_vaddr at 16 and p_memsz
        // at 40.
        this.offset = reader.readLong(buffer, position + 8);
        this.vaddr = reader.readLong(buffer, position + 16);
        this.memsz = reader.readLong(buffer, position + 40);
    }
}
