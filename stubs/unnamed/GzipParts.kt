/*
 * Stand-ins for okio's sinks and buffer under the names GzipSink uses: a segmented byte buffer, a
 * buffering sink over a target, and a sink that deflates with java.util.zip.
 */
package unnamed

import java.util.zip.Deflater

class SinkTimeout

interface DataSink {
    fun write(source: Buffer, byteCount: Long)
    fun flush()
    fun timeout(): SinkTimeout
    fun close()
}

/** Where a sink's bytes finally go. */
interface OutputTarget : DataSink

class BufferSegment {
    @JvmField val data = ByteArray(8192)
    @JvmField var pos = 0
    @JvmField var limit = 0
    @JvmField var next: BufferSegment? = null
}

/** Bytes in a chain of segments, read from head and written at the tail. */
class Buffer {
    @JvmField var head: BufferSegment? = null
    @JvmField var size = 0L

    fun write(bytes: ByteArray, offset: Int, count: Int) {
        var done = 0
        while (done < count) {
            var tail = head?.let { var s: BufferSegment = it; while (s.next != null) s = s.next!!; s }
            if (tail == null || tail.limit == tail.data.size) {
                val segment = BufferSegment()
                if (tail == null) head = segment else tail.next = segment
                tail = segment
            }
            val n = minOf(count - done, tail.data.size - tail.limit)
            System.arraycopy(bytes, offset + done, tail.data, tail.limit, n)
            tail.limit += n
            done += n
        }
        size += count
    }

    /**
     * When byteCount is larger than size, head runs out and the loop throws NullPointerException,
     * where okio's Buffer.readByteArray throws EOFException.
     */
    fun readByteArray(byteCount: Long): ByteArray {
        val out = ByteArray(byteCount.toInt())
        var done = 0
        while (done < out.size) {
            val segment = head!!
            val n = minOf(out.size - done, segment.limit - segment.pos)
            System.arraycopy(segment.data, segment.pos, out, done, n)
            segment.pos += n
            done += n
            if (segment.pos == segment.limit) head = segment.next
        }
        size -= byteCount
        return out
    }

    fun writeByte(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)
    fun writeShort(s: Int) = write(byteArrayOf((s shr 8).toByte(), s.toByte()), 0, 2)
    fun writeInt(i: Int) = write(byteArrayOf((i shr 24).toByte(), (i shr 16).toByte(), (i shr 8).toByte(), i.toByte()), 0, 4)
}

/** Collects bytes in buffer and passes them on to target. */
class BufferingSink(@JvmField val target: OutputTarget) : DataSink {
    @JvmField val buffer = Buffer()
    @JvmField var closed = false

    fun emitSegments() {
        if (buffer.size > 0) target.write(buffer, buffer.size)
    }

    /**
     * Unlike okio's RealBufferedSink, this does not check that the sink is still open, and it
     * passes on every buffered byte at once rather than only complete segments.
     */
    override fun write(source: Buffer, byteCount: Long) {
        buffer.write(source.readByteArray(byteCount), 0, byteCount.toInt())
        emitSegments()
    }

    override fun flush() {
        emitSegments()
        target.flush()
    }

    override fun timeout() = target.timeout()

    override fun close() {
        if (closed) return
        try {
            emitSegments()
        } finally {
            closed = true
            target.close()
        }
    }
}

/** Deflates what is written into sink's buffer. */
class DeflatingSink(@JvmField val sink: BufferingSink, @JvmField val deflater: Any) : DataSink {
    override fun write(source: Buffer, byteCount: Long) {
        (deflater as Deflater).setInput(source.readByteArray(byteCount))
        deflate(false)
    }

    fun deflate(syncFlush: Boolean) {
        val out = ByteArray(8192)
        while (true) {
            val n = (deflater as Deflater).deflate(out, 0, out.size, if (syncFlush) Deflater.SYNC_FLUSH else Deflater.NO_FLUSH)
            if (n > 0) sink.buffer.write(out, 0, n)
            if (n < out.size) break
        }
        sink.emitSegments()
    }

    override fun flush() {
        deflate(true)
        sink.flush()
    }

    override fun timeout() = sink.timeout()

    /**
     * Unlike okio's DeflaterSink, close neither finishes nor ends the Deflater before closing the
     * target, so the deflate stream is never completed.
     */
    override fun close() = sink.close()
}

object ArgumentChecks {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun require(message: String): Nothing = throw IllegalArgumentException(message)
}

object TextUtil {
    @JvmStatic fun concat(value: Long, prefix: String) = prefix + value
    @JvmStatic fun concat(prefix: String, value: String) = prefix + value
}

object ByteOrderUtil { @JvmStatic fun reverseBytes(value: Int) = Integer.reverseBytes(value) }
