/*
 * Reassembles variable-length sections that can span several packets and hands each complete one
 * to the output reader. A three-byte header gives the section length and whether a trailing
 * checksum is present. The body is copied into a growing buffer until that length is reached,
 * checked when required, and passed on without its checksum. A flag makes the reader drop packets
 * until one marked as a payload start; it is set by reset, by seek, after a bad checksum and on a
 * lead byte of 255.
 */
package unnamed;

public final class SectionAssembler implements PacketPayloadReader
{
    /**
     * Full length of the current section, including the 3 header bytes.
     */
    public int sectionLength;
    /**
     * Bytes of the current section copied so far. Values below 3 mean the header is still
     * incomplete.
     */
    public int bytesRead;
    public boolean hasChecksum;
    /**
     * While true, packets are ignored until one arrives with the payload start flag.
     */
    public boolean hasCompleteSectionHeader;
    public final SectionReader output;
    public final ParsableBytes buffer;
    
    public SectionAssembler(final SectionReader output) {
        this.output = output;
        // Starts at 32 bytes and grows on demand, never past 4098.
        this.buffer = new ParsableBytes(32);
    }
    
    @Override
    public final void consumePacket(final int flags, final ParsableBytes packet) {
        int payloadStart;
        // Bit 0 of flags marks a packet in which a new section begins. Such a packet carries a
        // one-byte pointer to that start.
        if ((flags & 0x1) != 0x0) {
            payloadStart = 1;
        }
        else {
            payloadStart = 0;
        }
        int nextSectionStart;
        // The pointer counts from just after the pointer byte, so a pointer of 0 means the section
        // starts right after it.
        if (payloadStart != 0) {
            final int pointerField = packet.readUnsignedByte();
            nextSectionStart = packet.position + pointerField;
        }
        else {
            nextSectionStart = -1;
        }
        // While resynchronising, the bytes before the pointer belong to a section whose start was
        // missed, so they are skipped. Otherwise they are read as the continuation of the section
        // in progress.
        if (this.hasCompleteSectionHeader) {
            if (payloadStart == 0) {
                return;
            }
            this.hasCompleteSectionHeader = false;
            packet.setPosition(nextSectionStart);
            this.bytesRead = 0;
        }
        while (packet.bytesLeft() > 0) {
            final int bytesRead = this.bytesRead;
            final ParsableBytes buffer = this.buffer;
            if (bytesRead < 3) {
                if (bytesRead == 0) {
                    final int tableId = packet.readUnsignedByte();
                    // The byte is only peeked: the position steps back so the header copy still
                    // includes it.
                    packet.setPosition(packet.position - 1);
                    // A lead byte of 255 ends the usable data in this packet, and the reader waits
                    // for the next payload start.
                    if (tableId == 255) {
                        this.hasCompleteSectionHeader = true;
                        return;
                    }
                }
                final int headerBytes = Math.min(packet.bytesLeft(), 3 - this.bytesRead);
                packet.readBytes(buffer.data, this.bytesRead, headerBytes);
                if ((this.bytesRead += headerBytes) == 3) {
                    buffer.setPosition(0);
                    buffer.setLimit(3);
                    buffer.skipBytes(1);
                    final int first = buffer.readUnsignedByte();
                    final int second = buffer.readUnsignedByte();
                    this.hasChecksum = ((first & 0x80) != 0x0);
                    // Example: header bytes xx B0 0D give hasChecksum true and a length of (0x0 <<
                    // 8 | 0x0D) + 3 = 16. The largest possible length is 0xFFF + 3 = 4098, which
                    // equals the growth cap below.
                    final int sectionLength = ((first & 0xF) << 8 | second) + 3;
                    this.sectionLength = sectionLength;
                    final byte[] data = buffer.data;
                    if (data.length < sectionLength) {
                        // Growth at least doubles the buffer to avoid repeated copies. A 100-byte
                        // section in a 32-byte buffer grows it to max(100, 64) = 100.
                        buffer.ensureCapacity(Math.min(4098, Math.max(sectionLength, data.length * 2)));
                    }
                }
                continue;
            }
            // Copies only up to the end of this section, so the bytes of a following section stay
            // in the packet for the next pass of the loop.
            final int bodyBytes = Math.min(packet.bytesLeft(), this.sectionLength - this.bytesRead);
            packet.readBytes(buffer.data, this.bytesRead, bodyBytes);
            final int totalRead = this.bytesRead += bodyBytes;
            final int sectionLength = this.sectionLength;
            if (totalRead == sectionLength) {
                if (this.hasChecksum) {
                    // The CRC runs over the whole section, checksum included, and must come out as
                    // 0. On a mismatch the section is dropped and the reader resynchronises.
                    if (Checksums.crc32(buffer.data, 0, sectionLength, -1) != 0) {
                        this.hasCompleteSectionHeader = true;
                        return;
                    }
                    // The limit leaves out the last 4 bytes, so the output sees the section
                    // without its checksum.
                    buffer.setLimit(this.sectionLength - 4);
                }
                else {
                    buffer.setLimit(sectionLength);
                }
                buffer.setPosition(0);
                this.output.consume(buffer);
                // Resetting to 0 lets the next pass read another section header from the same
                // packet.
                this.bytesRead = 0;
            }
        }
    }
    
    @Override
    public final void reset() {
        this.hasCompleteSectionHeader = true;
    }
    
    @Override
    public final void onSeek(final TimestampOffset timestampOffset, final TrackOutputFactory outputFactory, final TrackIds trackIds) {
        // The output is re-initialised first, and the reader then waits for a payload start, so no
        // partial section from before the seek is continued.
        this.output.init(timestampOffset, outputFactory, trackIds);
        this.hasCompleteSectionHeader = true;
    }
}
