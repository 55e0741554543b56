/*
 * The browse tree JavaScript sets for media browsers: categories of items (each item with its
 * media fields, extras, children and optional playback options), the tree's revision state, and
 * their JSON serializers for BrowseTreeStore.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import org.json.JSONArray
import org.json.JSONObject

/** A serializer that writes and reads a value as an org.json tree. */
private class TreeSerializer<T>(private val write: (T) -> Any, private val read: (Any) -> T) : SerializerType, ValueSerializer {
  @Suppress("UNCHECKED_CAST")
  override fun a(encoder: gpb, value: Any?) = encoder.w(write(value as T))
  /**
   * The !! throws NullPointerException when the decoder holds no value; read then casts what it
   * gets, e.g. to JSONObject.
   */
  override fun c(decoder: xn2): Any? = read(decoder.value!!)
  override fun d(): mza = PrimitiveDescriptor("BrowseTree")
}

/**
 * Skips null values, so absent optional fields are left out instead of being written as JSON null;
 * apply returns the object for chaining.
 */
private fun JSONObject.opt(name: String, value: Any?) = apply { if (value != null) put(name, value) }
/**
 * A missing key and an explicit JSON null both give null; any other value goes through getString,
 * which turns numbers into text.
 */
private fun JSONObject.text(name: String): String? = if (has(name) && !isNull(name)) getString(name) else null
/**
 * A missing array gives an empty list; each element must be an object or getJSONObject throws
 * JSONException.
 */
private fun <T> JSONArray?.list(read: (JSONObject) -> T): List<T> = if (this == null) emptyList() else (0 until length()).map { read(getJSONObject(it)) }

/** Extras as a JSON object. */
class ExtrasObject(content: Map<String, s46>) : i56(content)

object BundleJson {
  @JvmStatic fun fromBundle(bundle: Bundle): ExtrasObject = ExtrasObject(bundle.keySet().associateWith { s46.of(toJson(@Suppress("DEPRECATION") bundle.get(it))) })

  /**
   * Recursive: arrays are turned into lists so they share the Iterable branch, e.g. an Array of
   * two Bundles becomes a JSONArray of two JSONObjects.
   */
  private fun toJson(value: Any?): Any? = when (value) {
    is Bundle -> JSONObject().also { o -> value.keySet().forEach { o.put(it, toJson(@Suppress("DEPRECATION") value.get(it))) } }
    is Iterable<*> -> JSONArray().also { a -> value.forEach { a.put(toJson(it)) } }
    is Array<*> -> toJson(value.toList())
    else -> value
  }
}

/** Playback options of a category or item: its "playback" map. */
class PositionExtras(val options: ExtrasObject) {
  companion object
}

object PositionExtrasReader {
  /**
   * Returns null when the map has no "playback" entry; otherwise that map becomes extras by way of
   * a Bundle.
   */
  @JvmStatic fun read(map: ReadableMap): PositionExtras? =
    map.getMap("playback")?.let { PositionExtras(BundleJson.fromBundle(Arguments.toBundle(it)!!)) }
}

object BrowsePlayback {
  fun fromMap(map: ReadableMap): PositionExtras? = PositionExtrasReader.read(map)
}

class BrowseItem(
  @JvmField val mediaId: String,
  @JvmField val url: String?,
  val title: String?,
  val artist: String?,
  val albumTitle: String?,
  val artworkUrl: String?,
  val duration: Double?,
  val isLive: Boolean?,
  val extras: ExtrasObject?,
  @JvmField val children: List<BrowseItem>?,
  val playback: PositionExtras?,
) {
  /**
   * Only mediaId is always written; every other field is omitted when null, and children are
   * written recursively, so a whole subtree can be read back by fromJson.
   */
  fun toJson(): JSONObject = JSONObject().put("mediaId", mediaId).opt("url", url).opt("title", title).opt("artist", artist)
    .opt("albumTitle", albumTitle).opt("artworkUrl", artworkUrl).opt("duration", duration).opt("isLive", isLive)
    .opt("extras", extras?.raw()).opt("children", children?.let { c -> JSONArray(c.map { it.toJson() }) })
    .opt("playback", playback?.options?.raw())

  companion object {
    // mediaId is required, so its absence throws JSONException. duration and isLive are tested
    // with has(), so an explicit JSON null there throws in getDouble or getBoolean instead of
    // giving null.
    fun fromJson(o: JSONObject): BrowseItem = BrowseItem(
      o.getString("mediaId"), o.text("url"), o.text("title"), o.text("artist"), o.text("albumTitle"), o.text("artworkUrl"),
      if (o.has("duration")) o.getDouble("duration") else null, if (o.has("isLive")) o.getBoolean("isLive") else null,
      o.optJSONObject("extras")?.let { extrasOf(it) }, o.optJSONArray("children")?.list(::fromJson),
      o.optJSONObject("playback")?.let { PositionExtras(extrasOf(it)) },
    )

    fun extrasOf(o: JSONObject) = ExtrasObject((s46.of(o) as i56))
  }
}

object BrowseItemSerializer {
  @JvmField val INSTANCE: ValueSerializer = TreeSerializer<BrowseItem>({ it.toJson() }, { BrowseItem.fromJson(it as JSONObject) })
}

class BrowseItemList {
  companion object
}

object BrowseItems {
  @Suppress("UNCHECKED_CAST")
  fun parse(items: ReadableArray): List<BrowseItem> = MediaTreeUtils.parseMediaItems(items) as List<BrowseItem>
}

class BrowseCategory(val mediaId: String, val title: String, val items: List<BrowseItem>, val playback: PositionExtras?) {
  /**
   * Unlike BrowseItem, title and items are always written, with put rather than opt.
   */
  fun toJson(): JSONObject = JSONObject().put("mediaId", mediaId).put("title", title)
    .put("items", JSONArray(items.map { it.toJson() })).opt("playback", playback?.options?.raw())

  companion object {
    // mediaId and title are required; a missing items array reads back as an empty category rather
    // than an error.
    fun fromJson(o: JSONObject) = BrowseCategory(
      o.getString("mediaId"), o.getString("title"), o.optJSONArray("items").list(BrowseItem::fromJson),
      o.optJSONObject("playback")?.let { PositionExtras(BrowseItem.extrasOf(it)) },
    )
  }
}

class BrowseTree(@JvmField val items: List<BrowseCategory>) {
  constructor() : this(emptyList())

  companion object {
    // The tree is stored as one object with an "items" array of categories; a missing array reads
    // back as an empty tree.
    private val serializer = TreeSerializer<BrowseTree>(
      { t -> JSONObject().put("items", JSONArray(t.items.map { it.toJson() })) },
      { o -> BrowseTree((o as JSONObject).optJSONArray("items").list(BrowseCategory::fromJson)) },
    )
    fun serializer(): SerializerType = serializer
  }
}

/** The stored tree's revision and whether it is empty. */
class BrowseState(@JvmField val revision: Long, @JvmField val isEmpty: Boolean)

/** Commits a preferences editor (kind 12). */
class CommitCall(val kind: Int) : (Any?) -> Any? {
  /**
   * Returns commit's Boolean result; commit writes synchronously, blocking the calling thread
   * until the write is done.
   */
  override fun invoke(editor: Any?): Any? = (editor as SharedPreferences.Editor).commit()
}

/** Loads the stored browse tree in the background (kind 1). */
class MigrationRunnable(private val context: Context, val kind: Int) : Runnable {
  override fun run() { BrowseTreeStore.loadBrowseTree(context) }
}

/** Tracks known to the browse store (kept for the store's field type). */
class TrackStore
