/*
 * A track as JavaScript describes it, and its conversions: to the media item the player queues
 * (the url resolved as asset urls are, duration, isLive and the custom extras kept in the
 * metadata extras, headers and mime type with the item's source) and back to a JavaScript map.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class TrackItem(
  val mediaId: String?,
  val url: String,
  val title: String?,
  val artist: String?,
  val albumTitle: String?,
  val artworkUrl: String?,
  val duration: Double?,
  val isLive: Boolean?,
  val mimeType: String?,
  val headers: Map<String, String>?,
  val extras: Bundle?,
) {
  fun toMediaItem(context: Context): PlayerItem {
    val uri = MediaHelpers.resolveAssetUri(context, url)
    val metadata = MetadataBuilder().also { b ->
      b.title = title
      b.artist = artist
      b.albumTitle = albumTitle
      b.artworkUri = artworkUrl?.let { Uri.parse(it) }
      b.extras = Bundle().apply {
        duration?.let { putDouble("duration", it) }
        isLive?.let { putBoolean("isLive", it) }
        extras?.let { putBundle("rntp.extras", it) }
      }
    }
    return PlayerItem(mediaId ?: uri, PlaybackConfig(Uri.parse(uri), mimeType, headers ?: emptyMap()), ItemMetadata(metadata))
  }

  fun toMap(): WritableMap = Arguments.createMap().apply {
    mediaId?.let { putString("mediaId", it) }
    putString("url", url)
    title?.let { putString("title", it) }
    artist?.let { putString("artist", it) }
    albumTitle?.let { putString("albumTitle", it) }
    artworkUrl?.let { putString("artworkUrl", it) }
    duration?.let { putDouble("duration", it) }
    isLive?.let { putBoolean("isLive", it) }
    mimeType?.let { putString("mimeType", it) }
    headers?.let { h -> putMap("headers", Arguments.createMap().also { m -> h.forEach { (k, v) -> m.putString(k, v) } }) }
    extras?.let { putMap("extras", Arguments.fromBundle(it)) }
  }

  // The player listener's name for toMap.
  fun b(): WritableMap = toMap()
}
