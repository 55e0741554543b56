/*
 * Stand-in for media3's MediaItem and MediaMetadata (under the names the files use: MediaEntry and
 * PlayerItem, PlaybackConfig for its local configuration, MediaMetadataInfo and ItemMetadata, and
 * MetadataBuilder) with their builders; each extends its obfuscated name (jj7, hl7, fl7).
 */
package unnamed

import android.net.Uri
import android.os.Bundle

open class MediaEntry(@JvmField val mediaId: String, @JvmField val localConfig: PlaybackConfig?, @JvmField val metadata: MediaMetadataInfo) :
    jj7(mediaId, null, null, null, metadata, null) {
    val source: PlaybackConfig? get() = localConfig

    fun buildUpon() = Builder(mediaId, localConfig, metadata)

    class Builder(var mediaId: String = "", var localConfig: PlaybackConfig? = null, var metadata: MediaMetadataInfo = MediaMetadataInfo(MetadataBuilder())) {
        fun build() = PlayerItem(mediaId, localConfig, metadata)
    }
}

/** A media item as the player holds it. */
class PlayerItem(mediaId: String, localConfig: PlaybackConfig?, metadata: MediaMetadataInfo) : MediaEntry(mediaId, localConfig, metadata)

/** Where to play an item from: its uri, mime type and request headers. */
class PlaybackConfig(@JvmField val uri: Uri, @JvmField val mimeType: String?, @JvmField val headers: Map<String, String>)

open class MediaMetadataInfo(builder: MetadataBuilder) : hl7(builder) {
    @JvmField val title: CharSequence? = builder.title
    @JvmField val artist: CharSequence? = builder.artist
    @JvmField val albumTitle: CharSequence? = builder.albumTitle
    @JvmField val artworkUri: Uri? = builder.artworkUri
    @JvmField val extras: Bundle? = builder.extras
    @JvmField val isBrowsable: Boolean? = builder.isBrowsable
    @JvmField val isPlayable: Boolean? = builder.isPlayable
}

class ItemMetadata(builder: MetadataBuilder) : MediaMetadataInfo(builder) {
    constructor(builder: ItemMetadataBuilder) : this(builder.merged())

    fun buildUpon() = ItemMetadataBuilder(this)
}

class MetadataBuilder : fl7() {
    var title: CharSequence? get() = a; set(value) { a = value }
    var artist: CharSequence? get() = b; set(value) { b = value }
    var albumTitle: CharSequence? get() = c; set(value) { c = value }
    var artworkUri: Uri? get() = n; set(value) { n = value }
    var extras: Bundle? = null
    var isBrowsable: Boolean? = null
    var isPlayable: Boolean? = null

    fun populate(metadata: MediaMetadataInfo?) {
        if (metadata == null) return
        title = metadata.title; artist = metadata.artist; albumTitle = metadata.albumTitle
        artworkUri = metadata.artworkUri; extras = metadata.extras; F = metadata.G
        isBrowsable = metadata.isBrowsable; isPlayable = metadata.isPlayable
    }
}
