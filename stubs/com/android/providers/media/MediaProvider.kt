/*
 * Stand-in for Android's media provider (authority "media", MediaStore's collections), which
 * Robolectric lacks: rows are kept per collection (e.g. external/downloads) with their own _id, each
 * row's bytes in a file of its own; selections of the form `column = ?` (joined by AND) are served.
 */
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.BaseColumns
import java.io.File
import java.io.FileNotFoundException

/**
 * No overview for this file; this stub imitates Android's media provider and differs from it as
 * the notes below say.
 */
class MediaProvider : ContentProvider() {
    private class Row(val collection: String, val values: ContentValues, val file: File)

    private val rows = LinkedHashMap<Long, Row>()
    private var nextId = 1L

    override fun onCreate() = true

    private fun collection(uri: Uri): String {
        val segments = uri.pathSegments
        val hasId = segments.lastOrNull()?.toLongOrNull() != null
        return (if (hasId) segments.dropLast(1) else segments).joinToString("/")
    }

    private fun matching(uri: Uri, selection: String?, args: Array<out String>?): List<Map.Entry<Long, Row>> {
        val id = uri.lastPathSegment?.toLongOrNull()
        // Each AND-ed term is kept only up to its first '=' and compared with the argument at the
        // same position, so only equality terms with ? are served; Android's media provider runs
        // the selection as SQL.
        val columns = selection?.split(Regex("(?i)\\s+AND\\s+"))?.map { it.substringBefore('=').trim() } ?: emptyList()
        return rows.entries.filter { (rowId, row) ->
            row.collection == collection(uri) && (id == null || id == rowId) &&
                columns.withIndex().all { (i, c) -> row.values.getAsString(c) == args?.getOrNull(i) }
        }
    }

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = nextId++
        val file = File(context!!.cacheDir, "media/$id").apply { parentFile!!.mkdirs(); createNewFile() }
        val row = ContentValues(values ?: ContentValues()).apply { put(BaseColumns._ID, id); put("_data", file.path) }
        rows[id] = Row(collection(uri), row, file)
        return ContentUris.withAppendedId(Uri.parse("content://media/" + collection(uri)), id)
    }

    @Synchronized
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        // sortOrder is not applied here, so rows come back in insertion order; Android's media
        // provider passes it to SQL as ORDER BY.
        val found = matching(uri, selection, args)
        val columns = projection ?: found.flatMap { it.value.values.keySet() }.distinct().toTypedArray()
        return MatrixCursor(columns).apply { found.forEach { r -> addRow(columns.map { r.value.values.get(it) }) } }
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val found = matching(uri, selection, args)
        found.forEach { it.value.values.putAll(values ?: ContentValues()) }
        return found.size
    }

    @Synchronized
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val found = matching(uri, selection, args)
        found.forEach { rows.remove(it.key); it.value.file.delete() }
        return found.size
    }

    override fun getType(uri: Uri): String? = synchronized(this) {
        matching(uri, null, null).firstOrNull()?.value?.values?.getAsString("mime_type")
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val row = synchronized(this) { matching(uri, null, null).firstOrNull() } ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(row.value.file, ParcelFileDescriptor.parseMode(mode))
    }
}
