/*
 * Stand-in for media3's SimpleCache with its CachedContentIndex and CacheSpans: spans of each cache
 * key (the uri) kept as files in the cache directory, with each key's content length.
 */
package unnamed

import java.io.File

class SimpleCache(val dir: File, val maxBytes: Long) {
    @Volatile @JvmField var released = false
    @JvmField val index = Index()
    private val lengths = HashMap<String, Long>()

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

    /** Bytes of key cached within [position, position + length). */
    @Synchronized fun getCachedBytes(position: Long, key: String, length: Long): Long = getSpans(key).sumOf { span ->
        maxOf(0L, minOf(span.position + span.length, position + length) - maxOf(span.position, position))
    }

    @Synchronized fun release() { released = true }
}
