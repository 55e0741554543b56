/* Stand-ins for okhttp's task runner task and web socket pieces that its ping task uses. */
package unnamed

import java.io.IOException

/** A named task; nextDelay runs it once and returns when to run it again. */
abstract class Task(@JvmField val name: String, @JvmField val cancelable: Boolean) {
    abstract fun nextDelay(): Long
}

class Frame private constructor(@JvmField val payload: ByteArray) {
    companion object { @JvmField val PING = Frame(ByteArray(0)) }
}

fun interface PingSender {
    @Throws(IOException::class)
    fun send(frame: Frame, opcode: Int)
}

/** A web socket's ping state; fail closes it and keeps the cause. */
class Connection(@JvmField var pingSender: PingSender?, @JvmField val pingTimeout: Long) {
    @JvmField var closed = false
    @JvmField var pingPending = false
    @JvmField var pingCount = 0
    @JvmField var failure: Exception? = null

    fun fail(e: Exception, response: Any?) {
        synchronized(this) {
            if (closed) return
            closed = true
            failure = e
        }
    }
}

object StringBuilderUtil {
    @JvmStatic fun append(value: Int, suffix: String, sb: StringBuilder): String = sb.append(value).append(suffix).toString()
}
