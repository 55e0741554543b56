/*
 * Stand-ins for what AssetSuspendLambda's bodies call: the media library's asset data and collections,
 * the crypto / file-system / music-library module pieces, OkHttp and okio's GET download (over
 * HttpURLConnection), the camera pipeline's pruning queue, and a releasable handle.
 */
package unnamed

import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

/** The media library's asset record. */
class AssetInfo(@JvmField val id: Any?, @JvmField val name: Any?, @JvmField val duration: Any?, @JvmField val dateAdded: Any?,
                @JvmField val width: Int?, @JvmField val height: Int?, @JvmField val orientation: Any?, @JvmField val mimeType: Any?, @JvmField val size: Any?)
/**
 * A download runs ClientCall.execute on an HttpURLConnection and then reads through
 * BufferedByteSource, whose request pulls reads of up to 8192 bytes into a DataBuffer until the
 * buffer holds the asked count, or returns false once the stream ends. ResponseSource wraps the
 * raw body the same way, but after each read it reports the running byte count to
 * ProgressTransformer, which calls back only when the content length is above zero.
 */
object UriConstants { @JvmField val DEFAULT: Uri = MediaStore.Files.getContentUri("external") }
object CoroutineContextHelper { @JvmStatic fun ensureActive(context: CoroutineContext) = context.ensureActive() }

/** Compose callbacks the two UI children run with the node's context. */
fun interface AssetsCallback { fun run(context: ExpoContext) }
abstract class ChildCoroutine : Function2<Any?, Any?, Any?>
class DeleteCoroutine(private val context: ExpoContext, private val callback: AssetsCallback, completion: CoroutineContinuation?, kind: Int) : ChildCoroutine() {
    override fun invoke(scope: Any?, completion: Any?): Any? { callback.run(context); return Unit }
}
class WriteCoroutine(private val context: ExpoContext, private val callback: ResultCallback, completion: CoroutineContinuation?, kind: Int) : ChildCoroutine() {
    override fun invoke(scope: Any?, completion: Any?): Any? { callback.onSuccess(context); return Unit }
}

/** A digest's algorithm name, as MessageDigest takes it. */
class DigestSettings(@JvmField val algorithm: String)
/** The music library module: gives its context to the loader. */
class AssetSource(@JvmField val context: android.content.Context) {
    companion object { @JvmStatic fun resolve(source: AssetSource) = source.context }
}
/** expo-file-system's write: text (utf8 or base64) or bytes into the file, appending on request. */
class FileSystemWriter {
    companion object {
        @JvmStatic fun write(writer: FileSystemWriter, file: expo.modules.filesystem.FileSystemFile, content: expo.modules.kotlin.types.Either<*, *>, options: expo.modules.filesystem.WriteOptions) {
            val value = content.value
            val bytes = if (value is String) { if (options.encoding == "base64") android.util.Base64.decode(value, 0) else value.toByteArray() } else value as ByteArray
            if (options.append) file.file.appendBytes(bytes) else file.file.writeBytes(bytes)
        }
    }
}

// OkHttp / okio surface for a plain GET.
class UrlBuilder(kind: Int) {
    private var url: String? = null
    fun url(base: Any?, url: String) { this.url = url }
    fun build() = RequestUrl(url!!)
}
class RequestUrl(@JvmField val url: String)
class HeaderList(@JvmField val namesAndValues: Array<String>)
object HttpUtil { @JvmField val EMPTY_BYTES = ByteArray(0) }
/** An OkHttp request; the camera pipe's pruning queue uses the same holder for its queue, source and predicate. */
class HttpRequest(@JvmField val url: RequestUrl?, @JvmField val method: String?, @JvmField val headers: HeaderList?, @JvmField val body: Any?, @JvmField val tags: Map<*, *>?) {
    @JvmField var queue: Any? = null
    @JvmField var source: Any? = null
    @JvmField var predicate: Any? = null
}
class TaggedHolder(@JvmField var target: Any?)
class DownloadClient(@JvmField val timeoutMs: Int)
class ClientCall(private val client: DownloadClient, private val request: HttpRequest, forWebSocket: Boolean) {
    /**
     * Opens a new HttpURLConnection and applies the method, both timeouts and the alternating
     * header names and values. A response of 400 or more reads the error stream, and when the
     * connection gives no stream the response's body is null. OkHttp, by contrast, gives a
     * non-null body for every response that Call.execute returns.
     */
    fun execute(): CallResponse {
        val conn = URL(request.url!!.url).openConnection() as HttpURLConnection
        conn.requestMethod = request.method
        conn.connectTimeout = client.timeoutMs
        conn.readTimeout = client.timeoutMs
        val names = request.headers!!.namesAndValues
        for (i in names.indices step 2) conn.addRequestProperty(names[i], names[i + 1])
        val code = conn.responseCode
        val stream = if (code >= 400) conn.errorStream else conn.inputStream
        return CallResponse(code, conn.responseMessage ?: "", stream?.let { ResponseContent(StreamSource(it), conn.contentLengthLong) }, conn)
    }
}
class CallResponse(@JvmField val code: Int, @JvmField val message: String, @JvmField val body: ResponseContent?, private val conn: HttpURLConnection?) : Closeable {
    fun isSuccessful() = code in 200..299
    override fun close() { body?.raw?.close(); conn?.disconnect() }
}
class ResponseContent(@JvmField val raw: RawSource, private val length: Long) {
    fun source(): ResponseBodySource? = BufferedByteSource(raw)
    fun contentLength() = length
}
interface RawSource : Closeable { fun read(sink: DataBuffer, byteCount: Long): Long }
class StreamSource(private val stream: InputStream) : RawSource {
    override fun read(sink: DataBuffer, byteCount: Long): Long {
        val b = ByteArray(byteCount.toInt())
        val n = stream.read(b)
        if (n < 0) return -1L
        sink.write(b, n); return n.toLong()
    }
    override fun close() = stream.close()
}
/** okio's Buffer: bytes read from the front, written to the back. */
class DataBuffer {
    private var data = ByteArray(0)
    @JvmField var size = 0L
    fun write(b: ByteArray, n: Int) { data = data.copyOf(size.toInt()) + b.copyOf(n); size += n }
    fun read(b: ByteArray, off: Int, len: Int): Int {
        if (size == 0L) return -1
        val n = minOf(len.toLong(), size).toInt()
        System.arraycopy(data, 0, b, off, n); data = data.copyOfRange(n, size.toInt()); size -= n; return n
    }
    /**
     * Copies whatever the buffer holds, up to n bytes, and leaves the rest of the array zero.
     * okio's readByteArray instead throws EOFException when fewer than n bytes are buffered.
     */
    fun readByteArray(n: Long): ByteArray { val b = ByteArray(n.toInt()); read(b, 0, n.toInt()); return b }
}
interface ResponseBodySource : Closeable {
    fun request(byteCount: Long): Boolean
    fun buffer(): DataBuffer
}
class BufferedByteSource(@JvmField val source: RawSource) : ResponseBodySource {
    @JvmField val buffer = DataBuffer()
    override fun request(byteCount: Long): Boolean {
        while (buffer.size < byteCount) if (source.read(buffer, 8192L) == -1L) return false
        return true
    }
    override fun buffer() = buffer
    override fun close() = source.close()
}
/** Reports the bytes read so far (and the total, when known) to onProgress. */
class ProgressTransformer(kind: Int, private val onProgress: Function1<Any?, Any?>) {
    fun report(read: Long, total: Long) { if (total > 0L) onProgress.invoke(DownloadProgress(read.toDouble() / total, read, total)) }
}
class ResponseSource(private val body: ResponseContent, private val progress: ProgressTransformer) {
    fun source(): ResponseBodySource = BufferedByteSource(object : RawSource {
        private var read = 0L
        override fun read(sink: DataBuffer, byteCount: Long): Long {
            val n = body.raw.read(sink, byteCount)
            if (n > 0L) { read += n; progress.report(read, body.contentLength()) }
            return n
        }
        override fun close() = body.raw.close()
    })
}
class SinkWriter(private val out: OutputStream) : Closeable {
    fun write(b: ByteArray, off: Int, len: Int) = out.write(b, off, len)
    override fun close() = out.close()
    companion object { @JvmField val BUFFER_SIZE = 8192 }
}
object FileOpener { @JvmStatic fun open(file: File) = SinkWriter(file.outputStream()) }
/** Finds the filename given in a Content-Disposition-like text. */
class FilenameParser(private val regex: Regex) {
    companion object {
        @JvmStatic fun parse(parser: FilenameParser, text: String): ParseResult? {
            val m = parser.regex.toPattern().matcher(text)
            return if (m.find()) ParseResult(m.toMatchResult()) else null
        }
    }
}
class DetailValidator { fun isValid(text: String) = text.isNotBlank() }
object ContentDispositionHeader {
    @JvmField val instance = FilenameParser(Regex("filename\\s*=\\s*\"?([^\";]*)\"?"))
    @JvmField val validator = DetailValidator()
}
interface Tuple { fun get(index: Int): Any? }
object CharsetConstants { @JvmField val DEFAULT_CHARSET: java.nio.charset.Charset = Charsets.UTF_8 }
class HttpErrorInfo(@JvmField val code: Int, @JvmField val message: String?, @JvmField val detail: String?)
class ErrorResult(@JvmField val error: Any)
class SuccessResult(@JvmField val file: File)
class IncompleteDownloadException(@JvmField val expected: Long, @JvmField val actual: Long) : Exception("Download incomplete: $actual / $expected bytes")
/** The download's progress: fraction done, bytes so far, total (null when unknown). */
class DownloadProgress(@JvmField val progress: Double, @JvmField val bytes: Long, @JvmField val total: Long?)

// Camera pipe's pruning queue.
fun interface QueueSource { fun next(): Any? }
class EndMarker
object QueueLogger { @JvmStatic fun log(item: Any?) { Log.d("CXCP", "PruningProcessingQueue: queued $item") } }
interface ResumableHandle { fun resume(value: Any?) }
class PendingResume(private val continuation: Continuation<Any?>) : ResumableHandle {
    override fun resume(value: Any?) = continuation.resumeWith(Result.success(value))
}
interface Releasable { fun release() }
class ReleaseHandle(private val permits: java.util.concurrent.Semaphore) : Releasable { override fun release() = permits.release() }
