/*
 * Stand-ins for the roles merged into PlaybackMetadataMapper: media3-cast's item converter and cast
 * queue item, a media item and metadata builder with plain fields (joined to jj7/xi7 and built into
 * MetadataBuilder), Play services remote-call pieces (clients, binder proxy, parcel writers, result
 * stub), protobuf-lite's message-info factory, CameraX's encoder holder, and the other one-method
 * callback interfaces.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.cast.MediaInfo
import org.json.JSONException

interface Converter {
    fun toCastMediaInfo(item: PlayableItem): CastMediaItem
    fun fromCastMediaInfo(item: CastMediaItem): PlayableItem
}
interface Resolver { fun accept(client: Any?, sink: Any?) }
interface Factory { fun setArtwork(bitmap: Bitmap?) }
interface JsonAdapter
interface ValueProvider { fun get(index: Int): Measurement }
interface Sink { fun consume(value: Any?) }
interface SerializerFactory {
    fun supports(cls: Class<*>): Boolean
    fun getSerializer(cls: Class<*>): SerializerFactoryResult?
}
interface Measurement
interface SerializerFactoryResult
class CallbackResult
class ResultEvent
class FloatMeasurement(@JvmField val first: Float, @JvmField val second: Float) : Measurement
class EncoderHolder(@JvmField val session: EncoderSession)

/** Artwork slots updated by index. */
class ArtworkLoader {
    @JvmField val slots = arrayOfNulls<Bitmap>(4)
    fun update(slot: Int, bitmap: Bitmap?) { slots[slot] = bitmap }
}

object ExceptionHandler {
    @JvmStatic fun handle(error: JSONException) { Log.e("ExceptionHandler", "JSON failure", error) }
}

/** A media item with its metadata under the plain name. */
class PlayableItem(mediaId: String, @JvmField val metadata: ItemMetadata) : jj7(mediaId, null, null, null, metadata, null) {
    fun buildUpon() = PlayableItemBuilder(this)
}

class PlayableItemBuilder(item: PlayableItem) : xi7(item) {
    private val mediaId = item.a
    @JvmField var metadata: ItemMetadata = item.metadata
    fun build() = PlayableItem(mediaId, metadata)
}

/** Edits a metadata's artist, album, artwork and extras; the other fields are kept. */
class ItemMetadataBuilder(source: ItemMetadata) {
    private val base = MetadataBuilder().apply { populate(source) }
    @JvmField var artist: CharSequence? = source.artist
    @JvmField var albumTitle: CharSequence? = source.albumTitle
    @JvmField var artworkUri: Uri? = source.artworkUri
    @JvmField var extras: Bundle? = source.extras

    fun merged() = base.also { it.artist = artist; it.albumTitle = albumTitle; it.artworkUri = artworkUri; it.extras = extras }
}

class CastMediaItem(@JvmField val mediaInfo: MediaInfo?)

class CastMediaItemBuilder(private val info: MediaInfo) {
    fun build() = CastMediaItem(info)
}

/** The base cast conversion: id and metadata travel in the MediaInfo. */
class MetadataConverter : Converter {
    override fun toCastMediaInfo(item: PlayableItem) =
        CastMediaItem(MediaInfo(item.a, 1, null, item.metadata, -1L, null, null, null, null, null, null, null, -1L, null, null, null, null))

    override fun fromCastMediaInfo(item: CastMediaItem): PlayableItem {
        val info = item.mediaInfo
        return PlayableItem(info?.b() ?: "", info?.Y as? ItemMetadata ?: ItemMetadata(MetadataBuilder()))
    }
}

class SessionClient(service: Any?) : com.google.android.gms.common.internal.a(service)
class RequestClient(service: Any?) : com.google.android.gms.common.internal.a(service)

/** A binder proxy: each call gets a parcel headed by the interface token. */
open class RemoteProxy(private val remote: IBinder, private val descriptor: String) {
    fun obtainParcel(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    fun transactOneway(data: Parcel, code: Int) {
        try { remote.transact(code, data, null, IBinder.FLAG_ONEWAY) } finally { data.recycle() }
    }

    fun transact(data: Parcel, code: Int) {
        val reply = Parcel.obtain()
        try { remote.transact(code, data, reply, 0); reply.readException() } finally { reply.recycle(); data.recycle() }
    }
}
class SessionService(remote: IBinder, descriptor: String) : RemoteProxy(remote, descriptor)
class RequestService(remote: IBinder, descriptor: String) : RemoteProxy(remote, descriptor)

interface SessionListener : IInterface
class CallMetadata
class RemoteRequest
object CallMetadataFactory { @JvmStatic fun create() = CallMetadata() }

/** Writes a binder (or null) and a present/absent flag for a parcelable with no fields. */
open class SessionParcels {
    companion object {
        @JvmStatic fun writeInterface(parcel: Parcel, value: IInterface?) = parcel.writeStrongBinder(value?.asBinder())
        @JvmStatic fun writeParcelable(parcel: Parcel, value: Any?) = parcel.writeInt(if (value == null) 0 else 1)
    }
}
class RequestParcels : SessionParcels() {
    companion object {
        @JvmStatic fun writeInterface(parcel: Parcel, value: IInterface?) = SessionParcels.writeInterface(parcel, value)
        @JvmStatic fun writeParcelable(parcel: Parcel, value: Any?) = SessionParcels.writeParcelable(parcel, value)
    }
}

/**
 * The binder a remote call answers through, carrying the sink its answer completes: the answer is a
 * status code, then the result (code 0) or the error message.
 */
class ResultCallbackStub(@JvmField val kind: Int, @JvmField val sink: ResultSink) : Binder(), IInterface {
    override fun asBinder(): IBinder = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
        if (data.readInt() == 0) sink.setResult(data.readValue(javaClass.classLoader)) else sink.setException(RemoteException(data.readString()))
        return true
    }
}
