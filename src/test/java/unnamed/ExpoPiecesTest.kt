/* The Expo pieces' jobs: SystemQueryTask's APK copy and screens, MediaLibraryQuery's albums and folders, AssetSuspendLambda's kinds. */
package unnamed

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.ContextWrapper
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import com.android.providers.media.MediaProvider
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.hotupdater.HotUpdaterModule
import com.sun.net.httpserver.HttpServer
import expo.modules.crypto.CryptoModule
import expo.modules.filesystem.FileSystemFile
import expo.modules.filesystem.WriteOptions
import expo.modules.kotlin.types.Either
import expo.modules.musiclibrary.AssetsOptions
import java.awt.image.BufferedImage
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.Semaphore
import javax.imageio.ImageIO
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A media provider answering every query with the cursor the test gives (rows with repeated ids, none, or a refusal). */
class RowsProvider : ContentProvider() {
    /**
     * query returns whatever this gives, so tests reassign it between loads to switch between
     * rows, a null cursor or a thrown exception; the default gives null.
     */
    var answer: () -> Cursor? = { null }
    override fun onCreate() = true
    /**
     * The uri, projection, selection and sort order are all ignored, and an exception thrown by
     * answer passes straight out to the caller.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = answer()
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ExpoPiecesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val resolver = app.contentResolver
    /**
     * This is the receiver for the lambdas invoked directly below; its empty context carries no
     * dispatcher or job.
     */
    private val scope = object : LaunchScope { override val coroutineContext = EmptyCoroutineContext }

    /**
     * Registers Robolectric's MediaProvider under the media authority so MediaStore URIs resolve;
     * tests that insert or read media rows call it first.
     */
    private fun media() = Robolectric.buildContentProvider(MediaProvider::class.java).create(MediaStore.AUTHORITY)

    /** Runs a promise job; answers what it resolved with, or the code it rejected with. */
    private fun settle(job: (RejectablePromise) -> Unit): Any? {
        // Either callback overwrites out: resolve stores its first argument, and reject stores the
        // "code" string from the error map. The job must settle before it returns, because a later
        // settlement is not seen and null comes back.
        var out: Any? = null
        job(RejectablePromise(PromiseImpl({ out = it[0] }, { out = (it[0] as ReadableMap).getString("code") })))
        return out
    }

    /** An AssetSuspendLambda kind whose four slots are filled in order, started as a coroutine builder starts it. */
    private fun lambda(kind: Int, a: Any?, b: Any?, c: Any?, d: Any?) = AssetSuspendLambda(a, b, c, d, null, kind).invoke(scope, null)

    /**
     * Reads is_pending from the row's first result; the tests expect 1 while the row is still
     * pending and 0 once it is published.
     */
    private fun pending(uri: Uri) = resolver.query(uri, arrayOf("is_pending"), null, null, null)!!.use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun apkIsCopiedWithItsSumThenFoundAndDeletedByUri() {
        media()
        val context = ReactApplicationContext(app)
        val module = DownloadPowerModule().apply { appContext = AppContext(context) }
        fun task(id: Int, vararg args: Any?) = SystemQueryTask(module, id).invoke(args)
        val apk = File(app.cacheDir, "app.apk").apply { writeText("apk bytes") }
        // The sum is uppercase hex of the file's MD5, which is the form kind 0 is given here.
        val md5 = MessageDigest.getInstance("MD5").digest(apk.readBytes()).joinToString("") { "%02X".format(it) }

        // Kind 0 copies the file into a new media row named app.apk and answers a map holding its
        // name and content uri.
        val saved = task(0, "file://" + apk.path, "app.apk", md5) as Map<*, *>
        val uri = saved["uri"] as String
        assertEquals("app.apk", saved["name"])
        assertEquals("apk bytes", resolver.openInputStream(Uri.parse(uri))!!.use { it.reader().readText() })
        assertEquals(0, pending(Uri.parse(uri)))
        // Kind 1, then kind 2, each answer true while the row exists; repeated after kind 2 has
        // removed it, both answer false.
        assertEquals(listOf(true, true, false, false), listOf(task(1, uri), task(2, uri), task(1, uri), task(2, uri)))

        // A wrong sum throws and leaves no row behind.
        assertThrows(IOException::class.java) { task(0, "file://" + apk.path, "bad.apk", md5.drop(1)) }
        // Counting every Downloads row also shows that app.apk, deleted above, is gone.
        resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { assertEquals(0, it.count) }
    }

    @Test
    fun theFirstVendorScreenThatStartsIsOpened() {
        val context = ReactApplicationContext(app)
        val module = DownloadPowerModule().apply { appContext = AppContext(context) }
        // Only the third screen is registered, so any earlier entry fails to start.
        val vendor = OemSettingsRegistry.components[2]
        // With this set, Robolectric throws for an activity that does not resolve instead of
        // recording it.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addActivityIfNotPresent(vendor)
        // Kind 5 takes no arguments and is expected to answer true once a screen has started.
        assertEquals(true, SystemQueryTask(module, 5).invoke(arrayOf<Any?>()))
        assertEquals(vendor, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun albumsAndFoldersAreDeduplicatedSortedOrRejected() {
        // Replaces MediaProvider for this test; get() returns the instance whose answer is set
        // below.
        val provider = Robolectric.buildContentProvider(RowsProvider::class.java).create(MediaStore.AUTHORITY).get()
        val context = ReactApplicationContext(app)
        fun load(mode: Int) = settle { MediaLibraryQuery(context, it, mode).load() }
        fun List<*>.field(key: String) = map { (it as Bundle).get(key) }

        provider.answer = {
            MatrixCursor(AlbumProjection.COLUMNS).apply {
                // Rows fill AlbumProjection.COLUMNS by position; id 5 appears twice with different
                // values, and id 7 has no title.
                addRow(arrayOf(5, "beta", null, 3)); addRow(arrayOf(5, "beta again", "X", 4))
                addRow(arrayOf(9, "Alpha", "Y", 2)); addRow(arrayOf(7, null, "Z", 1))
            }
        }
        val albums = load(0) as List<*>
        // The untitled row is dropped, the first row for id 5 wins, and titles come back sorted,
        // Alpha before beta.
        assertEquals(listOf("Alpha", "beta"), albums.field("title"))
        assertEquals(listOf("9", "5"), albums.field("id"))
        // The null artist of the kept id 5 row becomes "Unknown Artist".
        assertEquals(listOf("Y", "Unknown Artist"), albums.field("artist"))
        // The counts are those of the kept rows, 2 and 3, not the later duplicate's 4.
        assertEquals(listOf(2, 3), albums.field("songCount"))

        provider.answer = {
            MatrixCursor(arrayOf("bucket_id", "bucket_display_name")).apply {
                addRow(arrayOf("2", "Rock")); addRow(arrayOf("1", "Jazz")); addRow(arrayOf("2", "Rock")); addRow(arrayOf("3", null))
            }
        }
        val folders = load(1) as List<*>
        // The bucket with no name is dropped, and names are sorted, Jazz before Rock.
        assertEquals(listOf("Jazz", "Rock"), folders.field("title"))
        // assetCount counts rows per bucket, so Rock, seen twice, has 2.
        assertEquals(listOf(1, 2), folders.field("assetCount"))

        // No cursor, or a refusal, rejects with its code.
        provider.answer = { null }
        assertEquals(listOf("E_UNABLE_TO_LOAD", "E_UNABLE_TO_LOAD"), listOf(load(0), load(1)))
        provider.answer = { throw SecurityException("no read permission") }
        // A SecurityException from the provider gets its own permission code in both modes.
        assertEquals(listOf("E_UNABLE_TO_LOAD_PERMISSION", "E_UNABLE_TO_LOAD_PERMISSION"), listOf(load(0), load(1)))
    }

    @Test
    fun mediaKindsSizeCreateAndCopyAnAsset() {
        media()
        val png = File(app.cacheDir, "a.png").apply { ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", this) }
        val info = AssetInfo(1, "a", 0, 0, null, null, 0, "image/png", png.length())
        // Kind 0 keeps the given 640 as width but takes the height, 20, from the image; the mime
        // type is unchanged.
        val sized = lambda(0, png.path, info, 640, null) as AssetInfo
        assertEquals(listOf(640, 20, "image/png"), listOf(sized.width, sized.height, sized.mimeType))

        // Kind 1 creates a row named "a" under Pictures/ for the given mime type and answers its
        // uri.
        fun row(mime: String?) = lambda(1, mime, resolver, "a", "Pictures/") as Uri
        val collections = listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, UriConstants.DEFAULT, UriConstants.DEFAULT)
        // Dropping the last path segment leaves the collection. Image, video and audio types go to
        // their own collections, while the pdf and the null type both go to UriConstants.DEFAULT.
        assertEquals(collections.map { it.toString() },
            listOf("image/png", "video/mp4", "audio/mpeg", "application/pdf", null).map { row(it).toString().substringBeforeLast('/') })

        // A patterned 20000-byte source, so any lost or reordered byte fails the array compare.
        val source = File(app.cacheDir, "src.bin").apply { writeBytes(ByteArray(20000) { (it * 31).toByte() }) }
        val uri = row("image/png")
        assertEquals(1, pending(uri))
        // Kind 4 copies the source file into the pending row through the holder's context, and the
        // test expects 1 back. Afterwards the row holds the same bytes and is no longer pending.
        assertEquals(1, AssetSuspendLambda(ContextHolder().apply { context = app }, source, uri, null, 4).invoke(scope, null))
        assertArrayEquals(source.readBytes(), resolver.openInputStream(uri)!!.use { it.readBytes() })
        assertEquals(0, pending(uri))

        // Kind 2 queries the row with the projection and answers what the function reads from the
        // cursor.
        fun first(row: Uri) = lambda(2, resolver, row, arrayOf("_display_name"), { c: Any? -> (c as Cursor).getString(0) })
        assertEquals("a", first(uri))
        resolver.delete(uri, null, null)
        // Once the row is deleted, kind 2 answers null.
        assertEquals(null, first(uri))
    }

    @Test
    fun pruningQueueAndReleaseKinds() {
        // The source yields b, then c, then an EndMarker; next throws if pulled past it.
        val items = listOf("b", "c", EndMarker()).iterator()
        val seen = ArrayList<Any?>()
        val request = HttpRequest(null, null, null, null, null).apply {
            queue = CommandQueue()
            source = QueueSource { items.next() }
            // Records a copy of the queue as it stands at the call, then the limit, and always
            // answers true.
            predicate = { q: Any?, limit: Any? -> seen.add(ArrayList(q as CommandQueue)); seen.add(limit); true }
        }
        var resumed: Any? = null
        val handle = ValueHolder().apply { value = PendingResume(Continuation(EmptyCoroutineContext) { resumed = it.getOrNull() }) }
        // Kind 11 is invoked with "a" as its first argument and a limit of 2.
        AssetSuspendLambda(request, ValueHolder().apply { value = 2 }, handle, null, 11).invoke("a", null)
        // The predicate is called once, seeing "a" followed by the two items from the source, with
        // limit 2. Afterwards the pending continuation is resumed with Unit.
        assertEquals(listOf(listOf("a", "b", "c"), 2), seen)
        assertEquals(Unit, resumed)

        // The default kind releases its handle even when its function fails.
        val permits = Semaphore(0)
        assertThrows(IllegalStateException::class.java) { lambda(12, { _: Any?, _: Any? -> error("failed") }, CoroutineArgs(), CoroutineArgs(), ReleaseHandle(permits)) }
        // The semaphore started at 0, so one available permit means exactly one release.
        assertEquals(1, permits.availablePermits())
    }

    @Test
    fun libraryKindsDigestListWriteAndTakeABundle() {
        val text = "galvator"
        val sha = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
        // Kind 5 digests the text with the given algorithm and HEX encoding, and the result must
        // equal the lowercase hex of the SHA-256 digest.
        assertEquals(sha, AssetSuspendLambda(CryptoModule(), DigestSettings("SHA-256"), text, expo.modules.crypto.a.HEX, null, 5).invoke(scope, null))

        // The music library's ids of a folder, or of all audio; failures reject the first promise.
        media()
        // Inserts an audio row at the relative path and answers its id, which is the uri's last
        // segment.
        fun audio(path: String) = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put("relative_path", path) })!!.lastPathSegment
        val ids = listOf(audio("Music/A/"), audio("Music/B/"), audio("Music/A/"))
        val source = AssetSource(app)
        // The first promise only records a rejection code; the second is settle's. The result is
        // what settle got, or, when that is null, the first promise's code.
        fun loaded(job: (RejectablePromise, RejectablePromise) -> Unit): Any? {
            var rejected: Any? = null
            return settle { job(RejectablePromise(PromiseImpl(null, { rejected = (it[0] as ReadableMap).getString("code") })), it) } ?: rejected
        }
        // A folder path selects its rows, in insertion order; options without a folder give all
        // three ids.
        assertEquals(listOf(ids[0], ids[2]), loaded { p, p2 -> AssetSuspendLambda(p, null, source, "Music/A/", p2).invoke(scope, null) })
        assertEquals(ids, loaded { p, p2 -> AssetSuspendLambda(p, null, source, AssetsOptions(null), p2).invoke(scope, null) })
        val refused = AssetSource(object : ContextWrapper(app) { override fun getContentResolver(): ContentResolver = throw SecurityException() })
        val broken = AssetSource(object : ContextWrapper(app) { override fun getContentResolver(): ContentResolver = throw IllegalStateException() })
        // A resolver that throws SecurityException rejects the first promise with ERR_CODED on the
        // folder path.
        assertEquals("ERR_CODED", loaded { p, p2 -> AssetSuspendLambda(p, null, refused, "Music/A/", p2).invoke(scope, null) })
        // An IllegalStateException on the options path rejects with E_UNABLE_TO_LOAD.
        assertEquals("E_UNABLE_TO_LOAD", loaded { p, p2 -> AssetSuspendLambda(p, null, broken, AssetsOptions(null), p2).invoke(scope, null) })

        val file = File(app.cacheDir, "w.txt").apply { writeText("old text") }
        // Plain "ab" with false replaces "old text".
        lambda(8, FileSystemWriter(), FileSystemFile(file), Either<String, ByteArray>("ab"), WriteOptions(null, false))
        // Base64 "cd" with true is decoded and appended, giving "abcd".
        lambda(8, FileSystemWriter(), FileSystemFile(file), Either<String, ByteArray>(Base64.encodeToString("cd".toByteArray(), 0)), WriteOptions("base64", true))
        assertEquals("abcd", file.readText())

        // A bundle is taken only when its file exists.
        val bundle = File(app.cacheDir, "index.bundle")
        val updater = HotUpdaterModule()
        // The outer promise forwards its first resolved value to settle's promise and has no
        // reject callback.
        fun take(id: String) = settle { AssetSuspendLambda(PromiseImpl({ r -> it.resolve(r[0]) }, null), updater, id, "file://" + bundle.path, null, 9).invoke(scope, null) }
        assertEquals(false, take("b1"))
        bundle.writeText("bundle")
        assertEquals(true, take("b2"))
        assertEquals("b2", HotUpdaterModule.c(updater))
    }

    @Test
    fun downloadWritesTheFileAndA404LeavesNone() {
        val body = ByteArray(30000) { (it * 7).toByte() }
        val error = "filename=\"gone.zip\"".toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/a.zip") { it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { o -> o.write(body) } }
            createContext("/gone") { it.sendResponseHeaders(404, error.size.toLong()); it.responseBody.use { o -> o.write(error) } }
            start()
        }
        try {
            val file = File(app.cacheDir, "dl/a.zip")
            val progress = ArrayList<DownloadProgress>()
            // Kind 10 downloads the URL to the file through a client built with 5000, reporting
            // progress to the callback.
            fun get(path: String) = lambda(10, file, URL("http://127.0.0.1:${server.address.port}$path"),
                TaggedHolder(DownloadClient(5000)), { p: Any? -> progress.add(p as DownloadProgress) })
            assertArrayEquals(body, (get("/a.zip") as SuccessResult).file.readBytes())
            val last = progress.last()
            // The last report is complete: progress 1.0, with bytes and total both 30000.
            assertEquals(listOf(1.0, body.size.toLong(), body.size.toLong()), listOf(last.progress, last.bytes, last.total))

            val failed = (get("/gone") as ErrorResult).error as HttpErrorInfo
            assertEquals(listOf(404, "gone.zip"), listOf(failed.code, failed.detail))
            // The same path held the earlier download, so the failed request also left no file
            // there.
            assertFalse(file.exists())
        } finally {
            server.stop(0)
        }
    }
}
