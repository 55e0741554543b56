/*
 * Stand-ins for media3 ExoPlayer.Builder's parts under the names RequestBuilder uses: component
 * suppliers, clock, default configurations, and the built player (the device player stand-in).
 */
package unnamed

import android.content.Context
import android.os.SystemClock

fun interface ComponentSupplier { fun get(): Any? }

/** A player component of the given kind, made for a context. */
class PlayerComponent(@JvmField val kind: Int, @JvmField val context: Context?)

/** Kinds 1 media source factory, 2 track selector, 3 bandwidth meter. */
class ContextBoundSupplier(@JvmField val context: Context, @JvmField val kind: Int) : ComponentSupplier {
    override fun get(): Any? = PlayerComponent(kind, context)
}

/** Kind 4: the load control. */
class SizedSupplier(@JvmField val kind: Int) : ComponentSupplier {
    override fun get(): Any? = PlayerComponent(kind, null)
}

/** Supplies the value it was given. */
class ValueSupplier(@JvmField val kind: Int, @JvmField val value: Any?) : ComponentSupplier {
    override fun get(): Any? = value
}

class SystemClockSource(@JvmField val kind: Int) {
    fun elapsedRealtime() = SystemClock.elapsedRealtime()
}

class PlaybackAttributes private constructor() { companion object { @JvmField val DEFAULT = PlaybackAttributes() } }
class RangeParameters private constructor() { companion object { @JvmField val DEFAULT = RangeParameters() } }
class DefaultSettings private constructor() { companion object { @JvmField val DEFAULT = DefaultSettings() } }
class TimeSource private constructor() { companion object { @JvmField val DEFAULT = TimeSource() } }

class TimeRange(@JvmField val min: Long, @JvmField val max: Long)

class Initializer

interface PlatformListener
interface ComponentSpec

/** The built player: the device player on the builder's looper. */
class BuildResult(@JvmField val builder: RequestBuilder) {
    @JvmField val player = DevicePlayer(builder.looper)
}
