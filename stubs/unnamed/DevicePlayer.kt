/*
 * Stand-in for the player and audio device behind the playback service (ExoPlayer with its
 * renderers). It keeps the queue, the current index, the state (1 idle, 2 buffering, 3 ready,
 * 4 ended), play-when-ready, speed, volume, repeat mode (0 off, 1 one, 2 all) and shuffle. While
 * it plays the position advances with the clock, and an item ends when its position reaches its
 * duration (the item's "duration" extra, in seconds; unknown durations never end). Each item it
 * comes to load (prepared and current) goes to its data source, `load`.
 * After each change it tells its listeners (z09) what changed, on its looper: queue, seek, item
 * transition (with the new item's metadata), state, play-when-ready and isPlaying.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList

class DevicePlayer(looper: Looper, private val load: (PlayerItem) -> Unit = {}) : b19 {
    val items = ArrayList<PlayerItem>()
    var index = 0
        private set
    var state = 1
        private set
    var playWhenReady = false
        private set
    // Assigning suppressionReason, volume, repeatMode or shuffle tells no listener here, while
    // ExoPlayer reports each of these changes to its listeners, along with any isPlaying change
    // that follows.
    var suppressionReason = 0
    var speed = 1f
        private set
    var volume = 1f
    var repeatMode = 0
    var shuffle = false
        set(value) { field = value; reorder() }
    private var order = listOf<Int>()
    private var basePosition = 0L
    private var baseTime = now()
    private val handler = Handler(looper)
    private val endCheck = Runnable { checkEnded() }
    private var loaded: PlayerItem? = null
    private val listeners = CopyOnWriteArrayList<z09>()
    private var repeated = false
    private var replacedCurrent = false

    fun addListener(listener: z09) = listeners.add(listener)
    fun removeListener(listener: z09) = listeners.remove(listener)

    override fun A1() = items.size
    override fun C0() = index
    override fun o1(index: Int): jj7 = items[index]
    override fun O0(index: Int, item: jj7) = replaceItem(index, item as PlayerItem)

    private fun now() = SystemClock.elapsedRealtime()

    val isPlaying get() = playWhenReady && state == 3 && suppressionReason == 0

    val current: PlayerItem? get() = items.getOrNull(index)

    val duration: Long get() = durationOf(current)

    private fun durationOf(item: PlayerItem?): Long {
        val extras = item?.metadata?.extras ?: return TIME_UNSET
        return if (extras.containsKey("duration")) (extras.getDouble("duration") * 1000).toLong() else TIME_UNSET
    }

    val position: Long get() {
        if (!isPlaying) return basePosition
        val advanced = basePosition + ((now() - baseTime) * speed).toLong()
        return if (duration != TIME_UNSET) minOf(advanced, duration) else advanced
    }

    /** What has been loaded ahead of the position (the default load control keeps up to 50 s). */
    val bufferedPosition: Long get() = when {
        state == 1 || current == null -> position
        duration == TIME_UNSET -> position + MAX_BUFFER_MS
        else -> minOf(duration, position + MAX_BUFFER_MS)
    }

    /** Runs a change; reason is the item transition's (0 repeat, 1 auto, 2 seek, 3 playlist changed). */
    private fun update(reason: Int = 3, block: () -> Unit) {
        val items0 = items.toList(); val item0 = current
        val state0 = state; val play0 = playWhenReady; val playing0 = isPlaying
        val from = a19(index, position)
        basePosition = position
        baseTime = now()
        block()
        val item = current
        if (state != 1 && item != null && item !== loaded) load(item)
        loaded = if (state != 1) item else null
        handler.removeCallbacks(endCheck)
        if (isPlaying && duration != TIME_UNSET) handler.postDelayed(endCheck, maxOf(0L, ((duration - basePosition) / speed).toLong()))
        val state1 = state; val play1 = playWhenReady; val playing1 = isPlaying
        val calls = ArrayList<(z09) -> Unit>()
        if (items != items0) acc(items.isEmpty()).let { timeline -> calls.add { it.K(timeline, 0) } }
        // Only seeks report a position discontinuity here; ExoPlayer also reports one, with the
        // auto-transition reason, when playback moves on to the next item by itself.
        if (reason == 2) a19(index, basePosition).let { to -> calls.add { it.f(from, to, 1) } }
        if (repeated || (item !== item0 && !replacedCurrent)) (if (repeated) 0 else reason).let { r -> calls.add { it.q(r, item) } }
        if (item != null && item !== item0) calls.add { it.H(item.metadata) }
        if (state1 != state0) calls.add { it.t(state1) }
        if (play1 != play0) calls.add { it.o(1, play1) }
        if (playing1 != playing0) calls.add { it.X(playing1) }
        repeated = false
        replacedCurrent = false
        if (calls.isEmpty()) return
        val fire = Runnable { for (call in calls) listeners.forEach(call) }
        if (Looper.myLooper() == handler.looper) fire.run() else handler.post(fire)
    }

    private fun checkEnded() = update(1) {
        if (isPlaying && duration != TIME_UNSET && basePosition >= duration) {
            val next = if (repeatMode == 1) index else nextIndex()
            repeated = next >= 0 && next == index
            if (next >= 0) moveTo(next, 0L) else state = 4
        }
    }

    private fun reorder() {
        order = items.indices.toList().let { if (shuffle) it.shuffled() else it }
    }

    private fun nextIndex(): Int {
        val at = order.indexOf(index)
        return when {
            at + 1 < order.size -> order[at + 1]
            repeatMode == 2 && order.isNotEmpty() -> order[0]
            else -> -1
        }
    }

    private fun previousIndex(): Int {
        val at = order.indexOf(index)
        return when {
            at > 0 -> order[at - 1]
            repeatMode == 2 && order.isNotEmpty() -> order.last()
            else -> -1
        }
    }

    private fun moveTo(newIndex: Int, positionMs: Long) {
        index = newIndex
        basePosition = if (positionMs == TIME_UNSET) 0L else positionMs
        if (state == 4) state = 3
    }

    fun prepare() = update { if (state == 1) state = if (items.isEmpty()) 4 else 3 }
    fun stop() = update { state = 1 }
    fun setPlayWhenReady(play: Boolean) = update { playWhenReady = play }
    override fun pause() = setPlayWhenReady(false)
    // Listeners hear of no playback parameters change here, though ExoPlayer reports one when the
    // speed changes.
    fun setSpeed(value: Float) = update { speed = value }

    fun seekTo(newIndex: Int, positionMs: Long) = update(2) { if (newIndex in items.indices) moveTo(newIndex, positionMs) }
    fun seekTo(positionMs: Long) = seekTo(index, positionMs)
    fun seekToDefaultPosition() = seekTo(index, 0L)
    fun seekToNext() = nextIndex().let { if (it >= 0) seekTo(it, 0L) }
    fun seekToPrevious() {
        val previous = previousIndex()
        if (previous >= 0 && position <= MAX_SEEK_TO_PREVIOUS_MS) seekTo(previous, 0L) else seekTo(index, 0L)
    }

    fun addItems(at: Int, added: List<PlayerItem>) = update {
        val wasEmpty = items.isEmpty()
        // A negative index is clamped to 0 in this stub, whereas ExoPlayer rejects it with an
        // IllegalArgumentException.
        val position = at.coerceIn(0, items.size)
        items.addAll(position, added)
        if (!wasEmpty && position <= index) index += added.size
        reorder()
        if (wasEmpty && added.isNotEmpty() && state == 4) state = 3
    }

    fun removeItems(from: Int, to: Int) = update {
        val end = minOf(to, items.size)
        // A negative from, or a to below from, is ignored here, whereas ExoPlayer rejects both
        // with an IllegalArgumentException.
        if (from < 0 || from >= end) return@update
        items.subList(from, end).clear()
        when {
            index >= end -> index -= end - from
            index >= from -> {
                index = minOf(from, maxOf(items.size - 1, 0))
                basePosition = 0L
            }
        }
        reorder()
        if (items.isEmpty() && state != 1) state = 4
    }

    fun moveItem(from: Int, to: Int) = update {
        // Out-of-range indices are ignored here; ExoPlayer rejects negative ones and clamps a
        // target past the end of the playlist.
        if (from !in items.indices || to !in items.indices) return@update
        val currentItem = current
        items.add(to, items.removeAt(from))
        index = items.indexOfFirst { it === currentItem }
        reorder()
    }

    fun replaceItem(at: Int, item: PlayerItem) = update {
        if (at in items.indices) items[at] = item
        replacedCurrent = at == index
    }

    fun setItems(startIndex: Int, positionMs: Long, newItems: List<PlayerItem>) = update {
        items.clear()
        items.addAll(newItems)
        index = if (startIndex in newItems.indices) startIndex else 0
        basePosition = positionMs
        reorder()
        if (state != 1) state = if (items.isEmpty()) 4 else 3
    }

    fun release() {
        listeners.clear()
        update { state = 1; playWhenReady = false }
    }

    companion object {
        /** C.TIME_UNSET */
        const val TIME_UNSET = Long.MIN_VALUE + 1
        const val MAX_BUFFER_MS = 50_000L
        const val MAX_SEEK_TO_PREVIOUS_MS = 3_000L
    }
}
