/*
 * Stand-in for protobuf-lite's runtime under the names the messages use: the message bases (2.x
 * hooks and 3.x dynamicMethod), ByteString and its output, and the wire streams (varints, tags,
 * length-delimited messages, skipped fields kept as unknown fields).
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap

interface MessageLite {
    fun getSerializedSize(): Int
    fun writeTo(output: CodedOutputStream)
}

/** A message builder. */
interface as4

abstract class GeneratedMessageLite : MessageLite {
    abstract fun isInitialized(): Boolean
    abstract fun newBuilderForType(): as4
    abstract fun toBuilder(): as4

    fun toByteArray(): ByteArray {
        val bytes = j01()
        val output = CodedOutputStream.newInstance(bytes, 4096)
        writeTo(output)
        output.flush()
        return bytes.j().toByteArray()
    }
}

open class ExtensionRegistryLite

open class InvalidProtocolBufferException(message: String?) : IOException(message) {
    @JvmField var unfinishedMessage: Any? = null
}

open class ByteString(private val bytes: ByteArray) {
    fun size() = bytes.size
    fun toByteArray() = bytes.clone()
    companion object { @JvmField val EMPTY = ByteString(ByteArray(0)) }
}

/** ByteString's output stream. */
class j01 : ByteArrayOutputStream() {
    fun j() = l01(toByteArray())
}

/** Parses messages; kind 19 is ListMessage. */
open class MessageParser(@JvmField val kind: Int) {
    @Throws(IOException::class)
    open fun parsePartialFrom(input: CodedInputStream, registry: ExtensionRegistryLite?): Any = when (kind) {
        19 -> ListMessage(input, registry)
        7 -> SleepTimerProto(input as kt1, registry as? tz3)
        else -> throw IllegalStateException("Unknown message kind $kind")
    }

    /** Parses a whole message; input that ends on an end-group tag is malformed. */
    @Throws(IOException::class)
    fun parseFrom(bytes: ByteArray): Any {
        val input = kt1(bytes, 0, bytes.size)
        // No initialization check follows the parse in this stub, unlike protobuf-lite's
        // parseFrom, which throws when a parsed message lacks required fields.
        return parsePartialFrom(input, ExtensionRegistryLite()).also {
            if (input.lastTag != 0) throw InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.").apply { unfinishedMessage = it }
        }
    }
}

/** An element of ListMessage, kept as its encoded bytes. */
class ListItem(@JvmField val bytes: ByteString) : MessageLite {
    fun isInitialized() = true
    override fun getSerializedSize() = bytes.size()
    override fun writeTo(output: CodedOutputStream) = output.writeRawBytes(bytes)

    companion object {
        @JvmField val parser: MessageParser = object : MessageParser(0) {
            override fun parsePartialFrom(input: CodedInputStream, registry: ExtensionRegistryLite?) = ListItem(ByteString(input.readRemaining()))
        }
    }
}

class ListMessageBuilder(@JvmField val kind: Int) : as4 {
    @JvmField var items: List<*> = emptyList<Any?>()
    @JvmField var unknownFields: ByteString = ByteString.EMPTY

    fun mergeFrom(message: ListMessage): ListMessageBuilder {
        if (message.items.isNotEmpty()) items = items + message.items
        unknownFields = ByteString(unknownFields.toByteArray() + message.unknownFields.toByteArray())
        return this
    }

    fun build() = ListMessage(this).also { it.items = items }
}

open class CodedInputStream(private val buffer: ByteArray, private var pos: Int, private val limit: Int) {
    /** The tag readTag last returned, 0 at the end of the input. */
    @JvmField var lastTag = 0

    protected fun readByte(): Int {
        if (pos >= limit) throw InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.")
        return buffer[pos++].toInt() and 255
    }

    @Throws(IOException::class)
    fun readRawVarint64(): Long {
        var result = 0L
        var shift = 0
        while (shift < 64) {
            val b = readByte()
            result = result or ((b and 127).toLong() shl shift)
            if (b and 128 == 0) return result
            shift += 7
        }
        throw InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.")
    }

    @Throws(IOException::class)
    fun readTag(): Int {
        if (pos >= limit) return 0.also { lastTag = it }
        val tag = readRawVarint64().toInt()
        if (tag ushr 3 == 0) throw InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).")
        return tag.also { lastTag = it }
    }

    fun readRemaining(): ByteArray = buffer.copyOfRange(pos, limit).also { pos = limit }

    @Throws(IOException::class)
    private fun skip(count: Int): Int {
        if (count < 0 || count > limit - pos) throw InvalidProtocolBufferException("Truncated message.")
        pos += count
        return pos
    }

    @Throws(IOException::class)
    fun readMessage(parser: MessageParser, registry: ExtensionRegistryLite?): Any {
        val length = readRawVarint64().toInt()
        val start = pos
        skip(length)
        // The nested message's last tag is not checked after it is parsed in this stub, unlike
        // protobuf-lite, which throws when the nested message stopped on an end-group tag.
        return parser.parsePartialFrom(kt1(buffer, start, start + length), registry)
    }

    /** Skips the field with this tag, copying it to output; false at an end-group tag. */
    @Throws(IOException::class)
    fun skipField(tag: Int, output: CodedOutputStream): Boolean {
        val start = pos
        when (tag and 7) {
            0 -> readRawVarint64()
            1 -> skip(8)
            2 -> skip(readRawVarint64().toInt())
            // The end-group tag that ends this loop is not checked against the group's field
            // number in this stub, unlike protobuf-lite, which throws when the two differ.
            3 -> {
                while (true) {
                    val inner = readTag()
                    if (inner == 0 || !skipField(inner, CodedOutputStream.newInstance(ByteArrayOutputStream(), 0))) break
                }
            }
            4 -> return false
            5 -> skip(4)
            else -> throw InvalidProtocolBufferException("Protocol message tag had invalid wire type.")
        }
        output.writeRawVarint(tag.toLong())
        output.writeRaw(buffer, start, pos - start)
        return true
    }
}

open class CodedOutputStream protected constructor(private val output: OutputStream) {
    fun writeRawVarint(value: Long) {
        var v = value
        while (v and 127L.inv() != 0L) {
            output.write(((v and 127) or 128).toInt())
            v = v ushr 7
        }
        output.write(v.toInt())
    }

    fun writeRaw(bytes: ByteArray, offset: Int, count: Int) = output.write(bytes, offset, count)

    fun writeMessage(field: Int, message: MessageLite) {
        writeRawVarint(((field shl 3) or 2).toLong())
        writeRawVarint(message.getSerializedSize().toLong())
        message.writeTo(this)
    }

    fun writeRawBytes(bytes: ByteString) = output.write(bytes.toByteArray())

    @Throws(IOException::class)
    fun flush() = output.flush()

    companion object {
        // The buffer size is ignored and every write goes straight to the wrapped stream, unlike
        // protobuf-lite, whose newInstance buffers up to that size before writing through.
        @JvmStatic fun newInstance(output: OutputStream, bufferSize: Int): CodedOutputStream = at0(output)

        internal fun varintSize(value: Int): Int {
            var v = value.toLong() and 0xffffffffL
            var n = 1
            while (v >= 128) { v = v ushr 7; n++ }
            return n
        }

        @JvmStatic fun computeMessageSize(field: Int, message: MessageLite): Int {
            val size = message.getSerializedSize()
            return varintSize(field shl 3) + varintSize(size) + size
        }
    }
}

/** protobuf-lite 3.x message base: op 1 memoized init, 3 schema, 4 new instance, 5 builder, 6 default. */
abstract class ProtoMessage {
    abstract fun dynamicMethod(methodToInvoke: Int, other: ProtoMessage?): Any?

    companion object {
        private val defaults = ConcurrentHashMap<Class<*>, ProtoMessage>()
        @JvmStatic fun registerDefaultInstance(type: Class<*>, instance: ProtoMessage) { defaults[type] = instance }
        @JvmStatic fun getDefaultInstance(type: Class<*>): ProtoMessage? = defaults[type]
    }
}

abstract class LiteMessage : ProtoMessage() {
    abstract fun invokeMethod(methodToInvoke: Int, other: LiteMessage?): Any?
    override fun dynamicMethod(methodToInvoke: Int, other: ProtoMessage?) = invokeMethod(methodToInvoke, other as LiteMessage?)

    companion object {
        @JvmStatic fun registerDefault(type: Class<*>, instance: LiteMessage) = registerDefaultInstance(type, instance)
    }
}

/** A message's schema: its default instance, encoded info and field objects. */
class SchemaInfo(@JvmField val defaultInstance: Any, @JvmField val info: String, @JvmField val objects: Array<Any?>)

fun interface EnumVerifier { fun isInRange(number: Int): Boolean }

object EnumVerifiers { @JvmField val KIND_VERIFIER = EnumVerifier { it >= 0 } }

open class ProtoBuilder(@JvmField val defaultInstance: ProtoMessage)
class ConfigMessageBuilder(defaultInstance: ConfigMessage) : ProtoBuilder(defaultInstance)

class NestedConfig
