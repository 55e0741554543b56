package unnamed;

import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** A sink that gzips data before passing it to {@code sink}. */
public final class GzipSink implements DataSink {
  public final BufferingSink sink;
  public final Deflater deflater;
  public final DeflatingSink deflaterSink;
  public boolean closed;
  public final CRC32 crc = new CRC32();

  public GzipSink(OutputTarget sink) {
    this.sink = new BufferingSink(sink);

    // Raw deflate output without a zlib header; the gzip header is written separately.
    this.deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
    this.deflaterSink = new DeflatingSink(this.sink, this.deflater);

    // Write the gzip header directly into the sink's buffer.
    Buffer buffer = this.sink.buffer;
    buffer.writeShort(0x1f8b); // Two byte gzip ID.
    buffer.writeByte(0x08); // Compression method: deflate.
    buffer.writeByte(0x00); // Flags: none.
    buffer.writeInt(0x00); // Modification time: zero.
    buffer.writeByte(0x00); // Extra flags: none.
    buffer.writeByte(0x00); // Operating system.
  }

  @Override public void write(Buffer source, long byteCount)  {
    if (byteCount < 0) {
      ArgumentChecks.fail(TextUtil.concat(byteCount, "byteCount < 0: "));
      return;
    }
    if (byteCount == 0) return;

    updateCrc(source, byteCount);
    deflaterSink.write(source, byteCount);
  }

  void updateCrc(Buffer buffer, long byteCount) {
    for (BufferSegment head = buffer.head; byteCount > 0; head = head.next) {
      int segmentLength = (int) Math.min(byteCount, head.limit - head.pos);
      crc.update(head.data, head.pos, segmentLength);
      byteCount -= segmentLength;
    }
  }

  @Override public void flush()  {
    deflaterSink.flush();
  }

  @Override public SinkTimeout timeout() {
    return sink.target.timeout();
  }

  @Override public void close() {
    if (closed) return;

    Throwable thrown = null;
    try {
      // Finishing writes the last bytes of the deflater to sink.
      ((Deflater) deflaterSink.deflater).finish();
      deflaterSink.deflate(false);

      writeFooter();
    } catch (Throwable e) {
      thrown = e;
    }

    try {
      deflater.end();
    } catch (Throwable e) {
      if (thrown == null) thrown = e;
    }

    try {
      sink.close();
    } catch (Throwable e) {
      if (thrown == null) thrown = e;
    }

    closed = true;

    if (thrown != null) throw rethrow(thrown);
  }

  // Writes the CRC and the uncompressed size as little-endian integers.
  private void writeFooter() {
    int crcValue = (int) crc.getValue();
    if (sink.closed) throw new IllegalStateException("closed");
    sink.buffer.writeInt(ByteOrderUtil.reverseBytes(crcValue));
    sink.emitSegments();
    int bytesRead = (int) deflater.getBytesRead();
    if (sink.closed) throw new IllegalStateException("closed");
    sink.buffer.writeInt(ByteOrderUtil.reverseBytes(bytesRead));
    sink.emitSegments();
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
