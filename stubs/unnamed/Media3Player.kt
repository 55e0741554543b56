/*
 * Stand-ins for media3's player API under its obfuscated names: the Player (b19), Timeline (acc),
 * PlaybackException (b09, error code x), PositionInfo (a19), Metadata (rw7) with its entries (pw7)
 * and IcyInfo (ii5).
 */
package unnamed

/** The player handle the service pauses (DispatchRunnable kind 9). */
interface PlaybackControl { fun pause() }

interface b19 : PlaybackControl {
    /** The number of items. */
    fun A1(): Int
    /** The current item's index. */
    fun C0(): Int
    fun o1(index: Int): jj7
    /** Replaces the item at index. */
    fun O0(index: Int, item: jj7)
}

class acc(private val empty: Boolean) {
    fun p() = empty
}

open class b09(message: String?, @JvmField val x: Int) : Exception(message)

class a19(@JvmField val index: Int, @JvmField val positionMs: Long)

class rw7(@JvmField val a: Array<pw7>)

interface pw7 {
    /** Writes this entry's fields into the metadata builder. */
    fun b(builder: fl7)
}

class ii5(@JvmField val b: String?, @JvmField val c: String?) : pw7 {
    override fun b(builder: fl7) {
        if (b != null) builder.a = b
    }
}
