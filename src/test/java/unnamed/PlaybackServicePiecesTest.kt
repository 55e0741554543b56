/* The playback service's library pieces: sections, texture slots, load control, the value message, session commands, the cast and gson mapper, token expiry and the socket writer. */
package unnamed

import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import com.google.android.gms.cast.MediaInfo
import com.google.gson.Gson
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.reflect.TypeToken
import com.norrivo.trackplayer.TrackPlayerPlaybackService
import java.io.IOException
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaybackServicePiecesTest {
    /**
     * Joins the parts and copies them into a ParsableBytes of exactly that size.
     */
    private fun packet(vararg parts: ByteArray) = parts.reduce { a, b -> a + b }.let { b -> ParsableBytes(b.size).also { b.copyInto(it.data) } }

    private fun section(id: Int, body: String): ByteArray {
        // length counts the body plus the 4 CRC bytes. For the body "b" it is 5, giving id, 0xB0,
        // 5, "b" and then the CRC.
        val length = body.length + 4
        // The second byte ORs 0xB0 with the length's high bits and the third holds its low byte,
        // so length must stay below 4096 to fit the low four bits.
        val s = byteArrayOf(id.toByte(), (0xB0 or (length shr 8)).toByte(), length.toByte()) + body.toByteArray() + ByteArray(4)
        // The CRC covers every byte but the last four, starting from -1.
        val crc = Checksums.crc32(s, 0, s.size - 4, -1)
        // Written most significant byte first into the four reserved tail bytes.
        for (i in 0..3) s[s.size - 4 + i] = (crc ushr (24 - 8 * i)).toByte()
        return s
    }

    @Test
    fun sectionsAreJoinedAcrossPacketsSplitWhenPackedCheckedAndResynced() {
        val got = ArrayList<String>()
        var inits = 0
        val reader = SectionAssembler(object : SectionReader {
            override fun init(timestampOffset: TimestampOffset, outputFactory: TrackOutputFactory, trackIds: TrackIds) { inits++ }
            // Skips the 3 header bytes; the expected strings show each section arrives without its
            // CRC.
            override fun consume(section: ParsableBytes) { got.add(String(section.data, section.position + 3, section.limit - section.position - 3)) }
        })
        val a = section(1, "split over two")
        // A start flag of 1 with pointer byte 0 and only the first 6 bytes; the flag-0 packet
        // after it supplies the rest.
        reader.consumePacket(1, packet(byteArrayOf(0), a.copyOfRange(0, 6)))
        reader.consumePacket(0, packet(a.copyOfRange(6, a.size)))
        // Two sections back to back, then two 0xFF bytes. The expected output shows nothing after
        // them is read, so "stuffed" never appears.
        reader.consumePacket(1, packet(byteArrayOf(0), section(2, "b"), section(3, "c"), byteArrayOf(-1, -1), section(4, "stuffed")))
        // Changing the last CRC byte makes the check fail, and the section is dropped.
        val bad = section(5, "bad").also { it[it.size - 1] = (it.last() + 1).toByte() }
        reader.consumePacket(1, packet(byteArrayOf(0), bad))
        // A continuation packet after the failed section is ignored as well.
        reader.consumePacket(0, packet(section(6, "skipped")))
        // Pointer byte 2 skips the two 9s before section 7 begins.
        reader.consumePacket(1, packet(byteArrayOf(2, 9, 9), section(7, "after pointer")))
        val half = section(8, "cut by seek")
        reader.consumePacket(1, packet(byteArrayOf(0), half.copyOfRange(0, 5)))
        // After the seek, the five buffered bytes are expected to be dropped. The continuation
        // that follows is ignored, and only the next start packet is read.
        reader.onSeek(TimestampOffset(), object : TrackOutputFactory {}, TrackIds())
        reader.consumePacket(0, packet(half.copyOfRange(5, half.size)))
        reader.consumePacket(1, packet(byteArrayOf(0), section(9, "fresh")))
        assertEquals(listOf("split over two", "b", "c", "after pointer", "fresh"), got)
        // The test never calls init itself, yet exactly one call is expected over the whole run.
        assertEquals(1, inits)
    }

    @Test
    fun slotsAreWrittenRecycledAndFlushedAndErrorsGoToTheListener() {
        // counts[0] counts release calls and counts[1] counts reset calls.
        val counts = IntArray(2)
        val recorded = ArrayList<Int>()
        val errors = ArrayList<Throwable>()
        val sink = object : AbstractBufferedSink(2, true) {
            override fun hasPendingData() = false
            override fun onChunkWritten(chunkIndex: Int, timeUs: Long) { recorded.add(chunkIndex) }
            // Chunk bounds start at 100 times the media period index; ChunkInfo(7, 0, 3, 10) is
            // expected to give offset 300 and segment 10.
            override fun createChunk(mediaPeriodIndex: Int, segment: Int) = ChunkBounds(mediaPeriodIndex * 100, segment)
        }
        sink.setWriter(object : OutputWriter {
            override fun beginCollection(descriptor: TypeDescriptor) = this
            override fun writeElement(descriptor: TypeDescriptor, index: Int, codec: ValueCodec, value: Any?) {}
            override fun endCollection(descriptor: TypeDescriptor) {}
            override fun recordWrite(chunk: ChunkInfo) {}
            override fun release() { counts[0]++ }
            override fun reset() { counts[1]++ }
        })
        val out = ValueHolder(0)
        val gl = object : DataSink {
            override fun write(source: Buffer, byteCount: Long) {}
            override fun flush() {}
            override fun timeout() = SinkTimeout()
            override fun close() {}
        }
        sink.setSink(out)
        sink.setCallback(DirectExecutor, object : ErrorCallback { override fun onError(error: Throwable) { errors.add(error) } })
        // The wiring alone is expected to release once per buffer slot.
        assertEquals(sink.buffer.size(), counts[0])
        sink.write(gl, ChunkInfo(7, 0, 3, 10), 0L)
        val first = out.value as ChunkInfo
        assertEquals(listOf(3 * 100, 10), listOf(first.offset, first.currentSegment))
        sink.write(gl, ChunkInfo(8, 0, 3, 10), 0L)
        // The second write lands 10 past the first, at offset 310.
        assertEquals(first.offset + 10, (out.value as ChunkInfo).offset)
        sink.recycle(first)
        // Recycling the same chunk twice leaves it in the ready queue only once and adds a single
        // release.
        sink.recycle(first)
        assertEquals(listOf(7, 8), recorded)
        assertEquals(listOf(first), sink.buffer.readyQueue.toList())
        assertEquals(sink.buffer.size() + 1, counts[0])
        sink.flush()
        // Flush refills the ready queue to the buffer size and empties the pending queue. It also
        // resets once and releases once more per slot, for 2 × size + 1 releases in all.
        assertEquals(listOf(sink.buffer.size(), 0), listOf(sink.buffer.readyQueue.size, sink.buffer.pendingQueue.size))
        assertEquals(listOf(2 * sink.buffer.size() + 1, 1), counts.toList())
        // A media period index of -1 is expected to end in a ChunkException at the listener.
        sink.write(gl, ChunkInfo(9, 0, -1, 10), 0L)
        assertTrue(errors.single() is ChunkException)
    }

    @Test
    fun loadControlKeepsItsAnswerBetweenMinAndMaxAndCapsByMemory() {
        val context = RuntimeEnvironment.getApplication()
        val host = xt9(context)
        val config = qv0().apply { b = 15000; c = 30000; g = 0.5 }
        val control = BufferedLoadControl(host, config)
        fun load(ms: Int) = control.i(fu6(ms * 1000L))
        // Traced through: at 14999 ms it loads, and at 15001 it keeps loading. At 30000 it stops
        // and stays stopped at 15001, then at 14999 it loads again.
        assertEquals(listOf(true, true, false, false, true), listOf(config.b - 1, config.b + 1, config.c, config.b + 1, config.b - 1).map { load(it) })
        assertTrue(control.j(fu6(1000_000L)))
        val memoryClass = (context.getSystemService(android.app.ActivityManager::class.java)).memoryClass
        // The byte cap is memoryClass × config.g × 1048576; with g at 0.5, a memory class of 16
        // would give 8388608.
        assertEquals((memoryClass * config.g * 1048576).toInt(), control.maxBufferBytes)
        host.n1 = sw0.DependingOnMemory
        assertTrue(load(0))
        // Under DependingOnMemory, raising allocator.d to one past maxBufferBytes / allocator.b
        // turns the 0 ms answer to false.
        control.allocator.d = control.maxBufferBytes / control.allocator.b + 1
        assertFalse(load(0))
        // Reset, so the DisableBuffering case is judged without that allocation.
        control.allocator.d = 0
        host.n1 = sw0.DisableBuffering
        // DisableBuffering answers false even with nothing buffered.
        assertFalse(load(0))
    }

    @Test
    fun valueMessageRoundTripsWithUnknownFieldsAndNeedsTheConfigId() {
        val item = SleepTimerProto().apply { initFields(); bitField0 = 16; startHour = 7 }
        val msg = SleepTimerProto().apply {
            initFields(); bitField0 = 1023; kind = TimerKind.ENUM; offset = -2; ratio = 0.5f; fadeSeconds = 1.25
            startHour = 6; startMinute = 30; repeatCount = 3; config = TimerConfig(l01(byteArrayOf(8, 7))); items = listOf(item); flags = 4; priority = 2
        }
        // Extra bytes are appended after the serialized message; the byte-for-byte compare below
        // expects the parse to keep them.
        val bytes = msg.toByteArray() + byteArrayOf(8, 99, 120, 5)
        val back = SleepTimerProto.PARSER.parseFrom(bytes) as SleepTimerProto
        // Every set field must survive the parse, including the nested item's start hour.
        assertEquals(listOf(msg.kind, msg.offset, msg.ratio, msg.fadeSeconds, msg.startHour, msg.startMinute, msg.repeatCount, msg.flags, msg.priority, item.startHour),
            listOf(back.kind, back.offset, back.ratio, back.fadeSeconds, back.startHour, back.startMinute, back.repeatCount, back.flags, back.priority, (back.items[0] as SleepTimerProto).startHour))
        assertArrayEquals(bytes, back.toByteArray())
        assertTrue(back.b())
        assertFalse((SleepTimerProto.PARSER.parseFrom(byteArrayOf(66, 2, 0x12, 0)) as SleepTimerProto).b())
    }

    @Test
    fun sessionCommandsMoveThePlayer() {
        val service = Robolectric.buildService(TrackPlayerPlaybackService::class.java).create().get()
        val player = service.player
        player.addItems(0, listOf("a", "b").map { MediaEntry.Builder(it).build() })
        val session = al7(service)
        // Kinds run in turn on the same player, so each check depends on the runs before it.
        fun run(kind: Int) = ControllerCommandTask(session, ho7(), kind).run()
        run(2)
        assertEquals(listOf(3, true), listOf(player.state, player.playWhenReady))
        run(1)
        assertFalse(player.playWhenReady)
        run(3)
        run(4)
        assertFalse(player.playWhenReady)
        run(5)
        // Kind 5 moves to the second item, and kind 6 moves back to the first.
        assertEquals(1, player.index)
        run(6)
        assertEquals(0, player.index)
        val start = player.position
        run(7)
        val ahead = player.position
        assertTrue(ahead > start)
        run(8)
        // Kind 8 moves back from where kind 7 left the position, but stays after the starting
        // position.
        assertTrue(player.position in (start + 1) until ahead)
        run(9)
        assertEquals(1, player.state)
    }

    @Test
    fun castFormCarriesTheItemAndKeepsExistingValues() {
        val mapper = PlaybackMetadataMapper()
        // A duration and a nested "rntp.extras" bundle ride in the extras.
        val extras = Bundle().apply { putDouble("duration", 12.5); putBundle("rntp.extras", Bundle().apply { putString("k", "v") }) }
        val full = MetadataBuilder().apply { artist = "A"; albumTitle = "B"; artworkUri = Uri.parse("https://x.test/a.png"); this.extras = extras }
        val cast = mapper.toCastMediaInfo(PlayableItem("id", ItemMetadata(full))).mediaInfo!!
        val bare = ItemMetadata(MetadataBuilder().apply { artist = "Kept" })
        val back = mapper.fromCastMediaInfo(CastMediaItem(MediaInfo("id", 1, null, bare, -1, null, null, cast.E0.toString(), null, null, null, null, -1, null, null, null, null))).metadata
        // The bare metadata's artist "Kept" wins over the carried "A", while album and artwork
        // come from the first conversion.
        assertEquals(listOf("Kept", full.albumTitle, full.artworkUri), listOf(back.artist, back.albumTitle, back.artworkUri))
        // The extras survive the trip, including the nested bundle.
        assertEquals(12.5, back.extras!!.getDouble("duration"), 0.0)
        assertEquals("v", back.extras!!.getBundle("rntp.extras")!!.getString("k"))
    }

    data class Cue(val title: String, val at: Int)

    @Test
    fun gsonRoleTurnsAnObjectIntoATreeAndBack() {
        /**
         * Mode 0, with a tree adapter for Cue.
         */
        val mapper = PlaybackMetadataMapper(0, TreeTypeAdapter(null, null, Gson(), TypeToken.get(Cue::class.java), null))
        val cue = Cue("A", 3)
        val tree = mapper.toJsonTree(cue)
        assertEquals(cue.title, tree.asJsonObject["title"].asString)
        assertEquals(cue, mapper.fromJsonElement(tree, Cue::class.java))
        assertNull(mapper.fromJsonElement(null, Cue::class.java))
    }

    @Test
    fun remoteRequestCompletesTheSinkWithTheAnswerOrTheError() {
        var error: String? = null
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // The service checks the "svc" interface token and reads and ignores an int. It
                // then answers through the callback binder before replying.
                data.enforceInterface("svc")
                data.readInt()
                val callback = data.readStrongBinder()
                val answer = Parcel.obtain()
                // A zero status is followed by a value; otherwise the error text follows.
                if (error == null) answer.apply { writeInt(0); writeValue("done $code") } else answer.apply { writeInt(8); writeString(error) }
                callback.transact(IBinder.FIRST_CALL_TRANSACTION, answer, null, 0)
                answer.recycle()
                reply?.writeNoException()
                return true
            }
        }
        val mapper = PlaybackMetadataMapper(2, RemoteRequest())
        // Each request is expected to be done as soon as accept returns.
        fun ask() = ResultSink().also { mapper.accept(RequestClient(RequestService(service, "svc")), it); assertTrue(it.isDone) }
        // 63 is the transaction code the service received.
        assertEquals("done 63", ask().get())
        error = "denied"
        // The error text comes back as the cause of the ExecutionException thrown by get.
        val failure = runCatching { ask().get() }.exceptionOrNull() as ExecutionException
        assertEquals(error, failure.cause!!.message)
    }

    @Test
    fun tokensWithinAnHourOfExpiryOrWithoutValueNeedRefresh() {
        val checker = CacheExpiryChecker(TimeSource.DEFAULT)
        val now = System.currentTimeMillis() / 1000
        fun entry(token: String, life: Long) = TokenEntry().also { it.token = token; it.creationTimeSeconds = now; it.expiresInSeconds = life }
        // Each token is created now. A life of 7200 s leaves two hours, so no refresh; 1800 s
        // leaves 30 minutes, inside the hour, so it needs a refresh. An empty token needs a
        // refresh whatever its life.
        assertEquals(listOf(false, true, true), listOf(entry("t", 7200), entry("t", 1800), entry("", 7200)).map { checker.needsRefresh(it) })
    }

    @Test
    fun writerTaskWritesQueuedFramesAndFailsTheSocketOnError() {
        val socket = g1a("ws")
        // One frame is queued before the writer is made.
        socket.queue.add(byteArrayOf(1, 2))
        val writer = WebSocketTask(socket)
        assertEquals(socket.l + " writer", writer.name)
        assertEquals(listOf(0L, -1L), listOf(writer.a(), writer.a()))
        // That frame is expected in the socket's sink after the first call.
        assertArrayEquals(byteArrayOf(1, 2), socket.sink.toByteArray())
        socket.failure = IOException("reset")
        assertEquals(-1L, writer.a())
        assertTrue(socket.g.canceled)
        val other = g1a("ws2")
        assertEquals(-1L, WebSocketTask(other, "cancel").a())
        assertTrue(other.g.canceled)
    }
}
