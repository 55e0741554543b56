/*
 * Stand-in for media3's SimpleCache with its CachedContentIndex and CacheSpans: spans of each cache
 * key (the uri) kept as files in the cache directory, with each key's content length; and for
 * CacheWriter over a CacheDataSource, which reads a uri (file, http with request headers, or
 * content) from its start into the cache under a key, skipping what is cached already, until done
 * or cancelled.
 */
package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL

class SimpleCache(val dir: File, val maxBytes: Long) {
    @Volatile @JvmField var released = false
    @JvmField val index = Index()
    private val lengths = HashMap<String, Long>()
    private var nextFile = 0

    class Index { val entries = LinkedHashMap<String, MutableList<CacheSpan>>() }

    class CacheSpan(val key: String, val position: Long, val file: File) { val length get() = file.length() }

    init { dir.mkdirs() }

    @Synchronized fun getSpans(key: String): List<CacheSpan> = ArrayList(index.entries[key] ?: emptyList())

    @Synchronized fun removeSpan(span: CacheSpan) {
        span.file.delete()
        val spans = index.entries[span.key] ?: return
        spans.remove(span)
        if (spans.isEmpty()) index.entries.remove(span.key)
    }

    @Synchronized fun getMetadata(key: String): Map<String, Long> = lengths[key]?.let { mapOf("exo_len" to it) } ?: emptyMap()

    @Synchronized fun setContentLength(key: String, length: Long) { lengths[key] = length }

    /** Bytes of key cached within [position, position + length). */
    @Synchronized fun getCachedBytes(position: Long, key: String, length: Long): Long = getSpans(key).sumOf { span ->
        maxOf(0L, minOf(span.position + span.length, position + length) - maxOf(span.position, position))
    }

    /** A new file for a span of key at position, to be written and then committed. */
    @Synchronized fun startFile(key: String, position: Long): File {
        check(!released)
        return File(dir, "${nextFile++}.$position.span")
    }

    @Synchronized fun commitFile(key: String, position: Long, file: File) {
        check(!released)
        if (file.length() > 0) index.entries.getOrPut(key) { ArrayList() }.add(CacheSpan(key, position, file)) else file.delete()
    }

    @Synchronized fun release() { released = true }
}

class CacheWriter(
    private val context: Context, private val cache: SimpleCache, private val uri: Uri, private val key: String,
    private val headers: Map<String, String> = emptyMap(),
) {
    @Volatile private var cancelled = false

    fun cancel() { cancelled = true }

    private fun open(): InputStream = when (uri.scheme) {
        "file" -> FileInputStream(uri.path!!)
        "http", "https" -> URL(uri.toString()).openConnection().apply { headers.forEach { (k, v) -> setRequestProperty(k, v) } }.getInputStream()
        else -> context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
    }

    /** Caches the whole content; returns false when cancelled first. */
    fun cache(): Boolean {
        val length = CacheMetadata.contentLength(cache.getMetadata(key))
        if (length > 0 && cache.getCachedBytes(0L, key, length) >= length) return true
        val cached = cache.getSpans(key).filter { it.position == 0L }.maxOfOrNull { it.length } ?: 0L
        open().use { input ->
            var position = 0L
            val buffer = ByteArray(CHUNK)
            while (true) {
                if (cancelled) return false
                val file = cache.startFile(key, position)
                val read = file.outputStream().use { out ->
                    val n = input.read(buffer)
                    // What is cached already is read past, not written again.
                    if (n > 0 && position + n > cached) out.write(buffer, maxOf(0L, cached - position).toInt(), (position + n - maxOf(cached, position)).toInt())
                    n
                }
                if (read < 0) { file.delete(); break }
                cache.commitFile(key, maxOf(cached, position), file)
                position += read
            }
            cache.setContentLength(key, position)
        }
        return true
    }

    companion object { const val CHUNK = 64 * 1024 }
}
