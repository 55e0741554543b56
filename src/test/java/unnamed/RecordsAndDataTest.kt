/* Records and data: a record table, the suspend bodies and frames, content roots, wire messages, gzip, pings, biometrics, ranges and the player builder. */
package unnamed

import android.graphics.Bitmap
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.clipboard.SetImageOptions
import expo.modules.filesystem.PickFileOptions
import expo.modules.filesystem.legacy.EncodingType
import expo.modules.filesystem.legacy.WritingOptions
import expo.modules.image.Image
import expo.modules.image.records.SourceMap
import expo.modules.securestore.SecureStoreOptions
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.util.Base64
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric supplies the Android application and the framework classes (Bitmap, Uri, clipboard
 * data) that these tests call on a plain JVM.
 */
@RunWith(RobolectricTestRunner::class)
class RecordsAndDataTest {
    /**
     * The tests write their files under this application's cacheDir and filesDir.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A frame's completion: keeps the outcome, which may arrive from another thread. */
    private class Done : s62 {
        // Completed exactly once by resumeWith, either with a value or exceptionally. The future
        // lets await block the test thread until another thread resumes the frame.
        val outcome = CompletableFuture<Any?>()
        // With an empty context there is no dispatcher, so the frame resumes on whichever thread
        // calls resumeWith.
        override val context get() = EmptyCoroutineContext
        // A success completes the future with its value. A failure completes it exceptionally with
        // the same throwable.
        override fun resumeWith(result: Result<Any?>) { result.fold({ outcome.complete(it) }, { outcome.completeExceptionally(it) }) }
        // Waits at most 10 seconds, so a frame that never resumes ends in a TimeoutException
        // instead of hanging. ExecutionException is unwrapped so that assertThrows sees the
        // original exception type.
        fun await(): Any? = try { outcome.get(10, TimeUnit.SECONDS) } catch (e: ExecutionException) { throw e.cause!! }
        /** The frame's answer: it suspends unless its work on the IO thread has already ended. */
        fun resultOf(first: Any?): Any? = if (first === COROUTINE_SUSPENDED) await() else first
    }

    /**
     * Encodes a blank ARGB_8888 bitmap of the given size as PNG bytes. The same bytes serve as
     * input and as the expected stored contents.
     */
    private fun png(width: Int, height: Int) =
        ByteArrayOutputStream().also { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    @Test
    fun recordTableFillsARecordFromAMapAndRejectsAnUnknownIndex() {
        // The descriptor reads and writes a record's properties by name, and the definition does
        // the same by numeric index.
        val table = WritingOptionsDefinition.descriptor
        // The two values have different types, so a mixed-up field would fail the comparison.
        val values = mapOf("encoding" to EncodingType.BASE64, "append" to true)
        val record = WritingOptions()
        // The record is filled only through the table, never through its own setters.
        values.forEach { (name, value) -> table.set(record, name, value) }
        // Reading the fields directly proves that set wrote the real properties.
        assertEquals(values, mapOf("encoding" to record.encoding, "append" to record.append))
        // get must return each value under the same name it was stored with.
        assertEquals(values, values.keys.associateWith { table.get(record, it) })
        // An index equal to the property count lies past the last entry. Both the indexed getter
        // and the indexed setter must refuse it with IllegalArgumentException.
        val unknown = table.properties.size
        assertThrows(IllegalArgumentException::class.java) { WritingOptionsDefinition().`__pika$PropertyGet`(record, unknown) }
        assertThrows(IllegalArgumentException::class.java) { WritingOptionsDefinition().`__pika$PropertySet`(record, unknown, true) }
    }

    @Test
    fun clipboardImageIsSetAfterTheWriteResumesAndBadDataFails() {
        // The module is built on a React context that wraps the Robolectric application.
        val module = gr1(ReactApplicationContext(app))
        // A 3x2 PNG whose exact bytes are compared later with the file the clip points to.
        val image = png(3, 2)
        val done = Done()
        // A data URI carrying the PNG as base64.
        val data = "data:image/png;base64," + Base64.getEncoder().encodeToString(image)
        // Kind 1 writes the image. resultOf accepts both outcomes: the frame finished at once, or
        // it suspended and later completed with Unit.
        assertEquals(Unit, done.resultOf(SuspendTask(null, module, 1).g(null, arrayOf(data, SetImageOptions(true)), done)))
        val clip = module.b().primaryClip!!
        // Passing true in SetImageOptions shows up as the IS_SENSITIVE extra on the clip
        // description.
        assertTrue(clip.description.extras.getBoolean("android.content.extra.IS_SENSITIVE"))
        // The clip's first item is a URI to a file that holds exactly the original PNG bytes.
        assertArrayEquals(image, File(clip.getItemAt(0).uri.path!!).readBytes())
        // Two bad inputs: text that is not valid base64, and valid base64 of bytes that are not an
        // image. Both must fail with the same message.
        for (bad in listOf("@@@###", Base64.getEncoder().encodeToString("not an image".toByteArray()))) {
            val failed = Done()
            // The write may fail before the frame suspends: then the call itself throws.
            val error = assertThrows(q82::class.java) { SuspendTask(null, module, 1).g(null, arrayOf(bad, SetImageOptions()), failed); failed.await() }
            assertEquals("Failed to save image into clipboard", error.message)
        }
    }

    @Test
    fun imageLoadReportsTheSizeAfterTheLoaderResumes() {
        // Writes a 5x4 PNG so that the reported size can be checked.
        val file = File(app.cacheDir, "picture.png").apply { writeBytes(png(5, 4)) }
        val uri = Uri.fromFile(file).toString()
        val module = sw3(null)
        val done = Done()
        // Kind 2 loads the source map and ends with an Image, whether or not it suspended first.
        assertTrue(done.resultOf(SuspendTask(null, module, 2).g(null, arrayOf(SourceMap(uri), null), done)) is Image)
        // The module records width 5, height 4 and the source URI, which shows that the decoded
        // size was reported for this URI.
        assertEquals(Triple(5, 4, uri), module.loaded)
    }

    @Test
    fun filePickerReturnsWhatTheSuspendedPickerAnswers() {
        // A single-file pick must return only the first URI. A multi-file pick must return both.
        val files = listOf(Uri.parse("file:///a.txt"), Uri.parse("file:///b.txt"))
        // Collects every request the picker stub receives, in call order.
        val requests = ArrayList<n44>()
        var frame: s62? = null
        // The picker stub records the request and the frame it was given, then returns
        // COROUTINE_SUSPENDED. The task therefore has to wait until the test resumes that frame.
        val holder = z3a(0).apply { x = gx { request, c -> requests.add(request); frame = c; COROUTINE_SUSPENDED } }
        // Runs kind 3 with the given options and checks that it suspended. It then resumes the
        // captured frame with the answer and returns what the task completed with.
        fun pick(options: PickFileOptions?, answer: q44): Any? {
            val done = Done()
            assertSame(COROUTINE_SUSPENDED, SuspendTask(null, holder, 3).g(null, arrayOf(options), done))
            frame!!.resumeWith(Result.success(answer))
            return done.await()
        }
        // Null options mean a single-file pick, so only the first URI comes back.
        assertEquals(files.first(), pick(null, p44(files)))
        // With multipleFiles set, the whole list comes back.
        assertEquals(files, pick(PickFileOptions(mimeTypes = listOf("text/plain"), multipleFiles = true), p44(files)))
        // Null options reach the picker as multiple=false with no MIME types. The second pick
        // passes its flag and types through unchanged.
        assertEquals(listOf(false to emptyList(), true to listOf("text/plain")), requests.map { it.multiple to it.mimeTypes })
        // A different kind of answer makes the pick throw instead of returning.
        assertThrows(ex8::class.java) { pick(null, o44()) }
    }

    @Test
    fun dataStoreInitRunsQueuedTasksAcrossASuspension() {
        // The expected snapshot below takes its data, hash and version 7 from this store.
        val store = pi2("abc").apply { version = 7 }
        // Holds the frame the first queued task suspends on, so the test can resume it later.
        var paused: s62? = null
        val seen = ArrayList<Any?>()
        // Two queued tasks. The first suspends. The second records the data it is handed and the
        // initialized flag at that moment.
        val init = g0b().apply {
            Y = listOf<Function2<Any?, Any?, Any?>>(
                { _, c -> paused = c as s62; COROUTINE_SUSPENDED },
                { api, _ -> seen.add((api as zh2).data.x); seen.add(api.initialized.x) },
            )
        }
        val done = Done()
        // The whole init suspends because its first task returned COROUTINE_SUSPENDED.
        assertSame(COROUTINE_SUSPENDED, CollectAndInvokeContinuation(store, init, null).invoke(done))
        // Resuming the paused frame lets the second task run and the init complete.
        paused!!.resumeWith(Result.success(Unit))
        val snapshot = done.await() as sg2
        // The snapshot carries the store's data, that data's hashCode and version 7.
        assertEquals(listOf(store.data, store.data.hashCode(), store.version), listOf(snapshot.b, snapshot.hash, snapshot.version))
        // The second task saw the store's data while initialized was still false.
        assertEquals(listOf(store.data, false), seen)
        // The task list is cleared to null once it has run, so the same tasks cannot run twice.
        assertNull(init.Y)
    }

    @Test
    fun secureStoreKeepsAResumedItemUnderItsKeychainService() {
        val store = SecureStore()
        // Presets the frame's saved key "token" and the options for service "svcA", as a suspended
        // save would have left them.
        val frame = SecureStoreContinuation(store, null).apply { `L$0` = "token"; `L$1` = SecureStoreOptions("svcA") }
        // Resuming with "secret" completes the save with that value.
        frame.resumeWith(Result.success("secret"))
        // The item comes back under the same key and service.
        assertEquals("secret", store.execute("token", null, SecureStoreOptions("svcA"), null))
        // The same key under another service finds nothing, so items are kept separately per
        // keychain service.
        assertNull(store.execute("token", null, SecureStoreOptions("svcB"), null))
    }

    @Test
    fun contentRootResolverKeepsPathsInsideTheRoot() {
        // mkdirs creates the root so that its canonical path can be resolved.
        val root = File(app.filesDir, "shared").apply { mkdirs() }
        // The URI authority must be "app.files", and the first path segment picks a root by name.
        val resolver = ContentRootResolver("app.files").apply { rootsByName["files"] = root }
        // The percent-encoded space is decoded, and the result is the canonical file inside the
        // root.
        assertEquals(File(root, "sub/a b.txt").canonicalFile, resolver.resolve(Uri.parse("content://app.files/files/sub/a%20b.txt")))
        // An unknown root name yields null rather than an error.
        assertNull(resolver.resolve(Uri.parse("content://app.files/other/a.txt")))
        // A path that climbs out of the root with ".." is refused with SecurityException instead
        // of returning null.
        assertThrows(SecurityException::class.java) { resolver.resolve(Uri.parse("content://app.files/files/../../etc")) }
    }

    @Test
    fun listMessageKeepsUnknownFieldsAndRejectsAStrayEndGroup() {
        // Tag 0x08 is field 1 as a varint, with value 5.
        val item = byteArrayOf(0x08, 0x05)
        // Tag 0x0a is field 1, length-delimited: a length byte of 2 followed by the item bytes.
        val field1 = byteArrayOf(0x0a, item.size.toByte()) + item
        // Fields unknown to the message: tag 0x10 is field 2 as a varint holding 300 (0xac 0x02
        // gives 44 + 2*128), and tag 0x1a is field 3 holding the 2 bytes "hi".
        val unknown = byteArrayOf(0x10, 0xac.toByte(), 0x02, 0x1a, 0x02) + "hi".toByteArray()
        // The unknown fields sit between two repeats of field 1.
        val message = ListMessage.parser.parseFrom(field1 + unknown + field1) as ListMessage
        assertEquals(2, message.items.size)
        assertArrayEquals(item, (message.items[1] as ListItem).bytes.toByteArray())
        // The unknown fields are kept byte for byte.
        assertArrayEquals(unknown, message.unknownFields.toByteArray())
        // Known fields are written first and the unknown fields after them, so the output order
        // differs from the input order.
        assertArrayEquals(field1 + field1 + unknown, message.toByteArray())
        // Byte 0x0c is field 1 with wire type 4 (end group), but no group is open, so parsing
        // fails.
        assertThrows(InvalidProtocolBufferException::class.java) { ListMessage.parser.parseFrom(field1 + byteArrayOf(0x0c) + field1) }
    }

    @Test
    fun gzipSinkOutputGunzipsToTheInput() {
        val out = ByteArrayOutputStream()
        // Collects every written byte in out. flush and close do nothing, so only the sink's own
        // close ends the stream.
        val target = object : OutputTarget {
            override fun write(source: Buffer, byteCount: Long) = out.write(source.readByteArray(byteCount))
            override fun flush() {}
            override fun timeout() = SinkTimeout()
            override fun close() {}
        }
        // 20000 bytes repeating with period 251, which keeps the input compressible and checks
        // more than a single deflate block of data.
        val input = ByteArray(20000) { (it * 31 % 251).toByte() }
        val sink = GzipSink(target)
        // The input goes in two writes of 7 bytes and 19993 bytes, so the compressor's state must
        // carry over between writes.
        for (part in listOf(input.copyOfRange(0, 7), input.copyOfRange(7, input.size))) sink.write(Buffer().apply { write(part, 0, part.size) }, part.size.toLong())
        // close must write the remaining compressed data and the gzip trailer, which
        // GZIPInputStream needs to read the stream to its end.
        sink.close()
        assertArrayEquals(input, GZIPInputStream(out.toByteArray().inputStream()).readBytes())
    }

    @Test
    fun pingTaskPingsWhilePongsArriveAndFailsWhenOneIsMissing() {
        val opcodes = ArrayList<Int>()
        // Every frame sent must be a PING, and its opcode is recorded.
        val connection = Connection({ frame, opcode -> assertSame(Frame.PING, frame); opcodes.add(opcode) }, 250)
        val task = PingTask("ping", connection, 1000)
        // The first call sends a ping and returns the interval.
        assertEquals(task.pingIntervalMills, task.nextDelay())
        connection.pingPending = false // the pong arrived
        assertEquals(task.pingIntervalMills, task.nextDelay())
        // On the third call the pong is still pending, so no ping is sent and the connection is
        // failed, yet the interval is still returned.
        assertEquals(task.pingIntervalMills, task.nextDelay())
        // Opcode 9 is the WebSocket ping opcode. Only two pings were sent.
        assertEquals(listOf(9, 9), opcodes)
        assertTrue(connection.closed)
        val failure = connection.failure as SocketTimeoutException
        // The message names the timeout and counts one successful ping/pong: two pings sent minus
        // the one left unanswered.
        assertTrue(failure.message!!.endsWith("within ${connection.pingTimeout}ms (after ${opcodes.size - 1} successful ping/pongs)"))
    }

    @Test
    fun biometricCallbackForwardsErrorFailureAndSuccessWhileThePromptShows() {
        // The callbacks below are forwarded only while promptShowing is true.
        val session = BiometricSession(15).apply { promptShowing = true }
        // The callback reaches the session only through a weak reference.
        val callback = BiometricAuthCallback(HolderCallbackRef(WeakReference(session)))
        callback.onAuthenticationError(7, "Too many attempts")
        val error = session.errorSignal.value as AuthError
        assertEquals(7 to "Too many attempts", error.errorCode to error.errorMessage)
        callback.onAuthenticationFailed()
        assertEquals(true, session.failureSignal!!.value)
        // The cipher is passed through and never initialized. Only its identity is compared.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val type = BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC
        callback.onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult(BiometricPrompt.CryptoObject(cipher), type))
        val result = session.resultSignal!!.value as AuthResult
        assertEquals(cipher to type, result.cryptoObject!!.crypto to result.authenticationType)
        // Once the prompt is no longer showing, later callbacks must not overwrite the signals.
        session.promptShowing = false
        callback.onAuthenticationError(5, "Canceled")
        // The error signal still holds the first error, so the late "Canceled" was dropped.
        assertSame(error, session.errorSignal.value)
    }

    @Test
    fun rangeUpdaterWidensToEveryMatch() {
        val text = "ab 12 cd 345 ef"
        // Both bounds start at -1, meaning nothing has matched yet.
        val start = Range(-1)
        val end = Range(-1)
        val updater = RangeUpdater(start, end, 0)
        val matcher = Pattern.compile("\\d+").matcher(text)
        // Each match widens the range, and every call returns an empty string.
        while (matcher.find()) assertEquals("", updater.invoke(ParseResult(matcher.toMatchResult())))
        // "12" starts at index 3 and "345" spans 9 to 11, so the widened range is 3 to 12, with
        // the end exclusive.
        assertEquals(text.indexOf("12") to text.indexOf("345") + 3, start.value to end.value)
    }

    @Test
    fun requestBuilderBuildsOnce() {
        val spec = object : ComponentSpec {}
        val listener = object : PlatformListener {}
        val builder = RequestBuilder(app, spec)
        builder.setPlatformListener(listener)
        // After the listener is set, the two suppliers hand back the spec and the listener.
        assertEquals(spec to listener, builder.primarySupplier.get() to builder.factory.get())
        // The built object keeps a reference to its builder.
        assertSame(builder, builder.build().builder)
        // The builder is single-use: a second build and any later setter call throw
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { builder.build() }
        assertThrows(IllegalStateException::class.java) { builder.setPlatformListener(listener) }
    }
}
