/*
 * Stand-ins for what SleepTimerProto and AbstractBufferedSink use: the protobuf-lite runtime of
 * ProtoRuntime.kt under the shrunk names of kotlin-metadata's shaded copy (message base, wire
 * streams, ByteString, the Annotation message and the value type enum), and media3-effect's shader
 * program parts (a slot pool, the chunk and its bounds, the sinks, listeners and executor).
 */
package unnamed

import com.google.common.base.Preconditions
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.concurrent.Executor

/** MessageLite under its shrunk name. */
interface i3 : MessageLite
class tz3 : ExtensionRegistryLite()
class wy5(message: String?) : InvalidProtocolBufferException(message) { @JvmField var x: Any? = null }

class l01(bytes: ByteArray) : ByteString(bytes) {
    companion object { @JvmField val x = l01(ByteArray(0)) }
}

/** GeneratedMessageLite under its shrunk names: a size, b initialized, d/e builders, f write. */
abstract class hs4 : GeneratedMessageLite(), i3 {
    abstract fun a(): Int
    abstract fun b(): Boolean
    abstract fun d(): as4
    abstract fun e(): as4
    abstract fun f(output: at0)
    override fun getSerializedSize() = a()
    override fun writeTo(output: CodedOutputStream) = f(output as at0)
    override fun isInitialized() = b()
    override fun newBuilderForType() = d()
    override fun toBuilder() = e()
}

/** CodedOutputStream's writes and sizes under their shrunk names. */
class at0(private val out: OutputStream) : CodedOutputStream(out) {
    fun n0(value: Int) = writeRawVarint(value.toLong() and 0xffffffffL)
    @Throws(IOException::class) fun Y() = flush()
    fun p0(field: Int, wireType: Int) = writeRawVarint(((field shl 3) or wireType).toLong())
    fun e0(field: Int, value: Int) { p0(field, 0); writeRawVarint(value.toLong()) }
    fun d0(field: Int, value: Int) = e0(field, value)
    fun o0(value: Long) = writeRawVarint(value)
    fun l0(value: Int) { for (i in 0 until 4) out.write(value ushr (8 * i)) }
    fun m0(value: Long) { for (i in 0 until 8) out.write((value ushr (8 * i)).toInt()) }
    fun g0(field: Int, message: i3) = writeMessage(field, message)
    fun j0(bytes: l01) = writeRawBytes(bytes)

    companion object {
        @JvmStatic fun J(output: j01, bufferSize: Int) = at0(output)
        @JvmStatic fun s(value: Long): Int { var v = value; var n = 1; while (v and 127L.inv() != 0L) { v = v ushr 7; n++ }; return n }
        @JvmStatic fun t(field: Int) = CodedOutputStream.varintSize(field shl 3)
        @JvmStatic fun n(field: Int, value: Int) = t(field) + s(value.toLong())
        @JvmStatic fun m(field: Int, value: Int) = n(field, value)
        @JvmStatic fun p(field: Int, message: i3) = CodedOutputStream.computeMessageSize(field, message)
    }
}

/** CodedInputStream's reads under their shrunk names. */
class kt1(buffer: ByteArray, pos: Int, limit: Int) : CodedInputStream(buffer, pos, limit) {
    @Throws(IOException::class) fun o() = readTag()
    @Throws(IOException::class) fun r(tag: Int, output: at0) = skipField(tag, output)
    @Throws(IOException::class) fun l() = readRawVarint64().toInt()
    @Throws(IOException::class) fun m() = readRawVarint64()
    @Throws(IOException::class) fun j(): Int { var v = 0; for (i in 0 until 4) v = v or (readByte() shl (8 * i)); return v }
    @Throws(IOException::class) fun k(): Long { var v = 0L; for (i in 0 until 8) v = v or (readByte().toLong() shl (8 * i)); return v }
    @Throws(IOException::class) fun h(parser: MessageParser, extensions: tz3?) = readMessage(parser, extensions)
}

/** Annotation.Argument.Value.Type: the wire number of each kind of value. */
enum class TimerKind(@JvmField val value: Int) {
    BYTE(0), CHAR(1), SHORT(2), INT(3), LONG(4), FLOAT(5), DOUBLE(6), BOOLEAN(7), STRING(8), CLASS(9), ENUM(10), ANNOTATION(11), ARRAY(12);
    companion object { @JvmStatic fun fromValue(value: Int) = values().firstOrNull { it.value == value } }
}

/** The Annotation message, kept as its encoded fields; merging appends them as the wire format merges. */
class TimerConfig(@JvmField val bytes: l01) : hs4() {
    override fun a() = bytes.size()
    /** Initialized once its required field 1 (the id) is present. */
    override fun b(): Boolean {
        val input = kt1(bytes.toByteArray(), 0, bytes.size())
        while (true) {
            val tag = input.o()
            if (tag == 0) return false
            if (tag ushr 3 == 1) return true
            input.r(tag, at0(java.io.ByteArrayOutputStream()))
        }
    }
    override fun d(): as4 = TimerConfigBuilder(0)
    override fun e(): as4 = TimerConfigBuilder(0).mergeFrom(this)
    override fun f(output: at0) = output.j0(bytes)

    companion object {
        @JvmField val DEFAULT_INSTANCE = TimerConfig(l01.x)
        @JvmField val PARSER: MessageParser = object : MessageParser(0) {
            override fun parsePartialFrom(input: CodedInputStream, registry: ExtensionRegistryLite?) = TimerConfig(l01(input.readRemaining()))
        }
    }
}

class TimerConfigBuilder(@JvmField val kind: Int) : as4 {
    @JvmField var entries: List<*> = emptyList<Any?>()
    private var bytes = ByteArray(0)
    fun mergeFrom(config: TimerConfig) = apply { bytes += config.bytes.toByteArray() }
    fun buildPartial() = TimerConfig(l01(bytes))
}

/** SleepTimerProto's builder: carries the unknown fields the message is built with. */
class SleepTimerProtoBuilder : as4 {
    @JvmField var x: l01 = l01.x
    fun mergeFrom(message: SleepTimerProto) = apply { x = l01(x.toByteArray() + message.unknownFields.toByteArray()) }
    companion object { @JvmStatic fun create() = SleepTimerProtoBuilder() }
}

// media3-effect's shader program parts.
class BufferException(message: String?) : Exception(message)
class ChunkException(message: String?) : Exception(message)

/** A texture slot: its index and where it sits. */
class ChunkInfo(@JvmField val chunkIndex: Int, @JvmField val offset: Int, @JvmField val mediaPeriodIndex: Int, @JvmField val currentSegment: Int)
class ChunkBounds(@JvmField val offset: Int, @JvmField val length: Int)
/** Iterates over all of a pool's slots, ready and pending; empty until the pool is prepared. */
class RemainingIterator(slots: List<ChunkInfo>) : Iterator<ChunkInfo> by slots.iterator()

/** The texture pool: slots move from readyQueue to pendingQueue when taken and back when freed. */
class ChunkBuffer(private val capacity: Int, @JvmField val isVideo: Boolean) {
    @JvmField val readyQueue = ArrayDeque<ChunkInfo>()
    @JvmField val pendingQueue = ArrayDeque<ChunkInfo>()
    @JvmField val flushCount = capacity
    private var bounds: ChunkBounds? = null

    fun size() = capacity
    fun remaining(): Any = RemainingIterator(readyQueue + pendingQueue)

    @Throws(ChunkException::class)
    fun prepare(sink: DataSink?, offset: Int, length: Int) {
        if (offset < 0 || length <= 0) throw ChunkException("Invalid chunk bounds $offset, $length")
        if (bounds?.let { it.offset == offset && it.length == length } == true) return
        bounds = ChunkBounds(offset, length)
        readyQueue.clear()
        pendingQueue.clear()
        for (i in 0 until capacity) readyQueue.add(ChunkInfo(i, offset + i * length, offset, length))
    }

    fun take(): ChunkInfo {
        Preconditions.checkState(readyQueue.isNotEmpty())
        return readyQueue.remove().also { pendingQueue.add(it) }
    }
}

interface ChunkSink {
    fun writeChunk(chunk: ChunkInfo, timeUs: Long)
    fun close()
}

/** The default output: drops chunks. */
class DummyChunkSink(@JvmField val kind: Int) : ChunkSink {
    override fun writeChunk(chunk: ChunkInfo, timeUs: Long) {}
    override fun close() {}
}

/** An error listener (moved here from DispatchRunnableParts.java so Kotlin sees it); also media3's shader-program error listener. */
fun interface ErrorListener { fun onError(error: Throwable) }
interface ErrorCallback : ErrorListener

/** The default error listener: ignores errors. */
class DefaultErrorListener(@JvmField val kind: Int) : ErrorListener {
    override fun onError(error: Throwable) {}
}

object DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}

/** Tells the sink's error listener of an error. */
class ErrorRunnable(private val sink: AbstractBufferedSink, private val error: Exception, @JvmField val kind: Int) : Runnable {
    override fun run() = sink.errorListener.onError(error)
}

/** The GL shader program's interface. */
interface ChunkedOutput {
    fun write(dataSink: DataSink, chunkInfo: ChunkInfo, timeUs: Long)
    fun recycle(chunkInfo: ChunkInfo)
    fun setCallback(executor: Executor, errorCallback: ErrorCallback)
    fun flush()
    fun finish()
    fun setSink(valueHolder: ValueHolder)
    fun setWriter(outputWriter: OutputWriter)
}
