/*
 * A multi-role adapter that implements many callback and converter interfaces, where each method
 * casts target to the one type it needs, such as MetadataConverter, TreeTypeAdapter, an array of
 * SerializerFactory or EncoderSession. The constructor picks the role by setting kind and target.
 * Only accept switches on kind; every other method assumes target already has its type and throws
 * ClassCastException otherwise. The media conversion pair carries artist, album, artwork,
 * duration, the live flag and extras through the cast custom data and back, never overwriting
 * values the item already has.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.cast.MediaInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.bind.TreeTypeAdapterAccess;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaybackMetadataMapper implements ResultCallback, Converter, JsonAdapter, ValueProvider, Loader, Resolver, Sink, ErrorListener, Factory, SerializerFactory {
    /**
     * Selects the branch in accept: kind 7 takes the session path, and every other value takes the
     * request path.
     */
    public final int kind;
    public final Object target;

    /**
     * Defaults to the metadata conversion role, with kind 1 and a fresh MetadataConverter.
     */
    public PlaybackMetadataMapper() {
        this.kind = 1;
        this.target = new MetadataConverter();
    }

    @Override
    public void onSuccess(Object obj) {
        CallbackResult result = (CallbackResult) obj;
        ((EncoderHolder) this.target).session.stop();
    }

    @Override
    public void accept(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.target;
        switch (i) {
            case 7:
                ResultSink resultSink = (ResultSink) obj2;
                // For kind 7 the target is a SessionState, whose listener goes into the first
                // call.
                com.google.android.gms.common.internal.a client = (SessionClient) obj;
                RemoteProxy proxy = (SessionService) client.j();
                CallMetadata metadata = CallMetadataFactory.create();
                SessionListener listener = ((SessionState) obj3).listener;
                Parcel parcel = proxy.obtainParcel();
                SessionParcels.writeInterface(parcel, listener);
                SessionParcels.writeParcelable(parcel, metadata);
                // Two transactions are sent in order: code 18 with the listener and metadata, then
                // code 17 with only new metadata. Each gets its own Parcel from the proxy.
                proxy.transactOneway(parcel, 18);
                RemoteProxy proxy2 = (SessionService) client.j();
                CallMetadata metadata2 = CallMetadataFactory.create();
                Parcel parcel2 = proxy2.obtainParcel();
                SessionParcels.writeParcelable(parcel2, metadata2);
                proxy2.transactOneway(parcel2, 17);
                // The sink is completed with null as soon as both calls are sent; no reply is
                // read.
                resultSink.setResult(null);
                return;
            default:
                RemoteRequest request = (RemoteRequest) obj3;
                com.google.android.gms.common.internal.a client2 = (RequestClient) obj;
                ResultSink resultSink2 = (ResultSink) obj2;
                RemoteProxy proxy3 = (RequestService) client2.j();
                // Here the sink is not completed directly; it is wrapped in a ResultCallbackStub,
                // which is written into the parcel after the request and before a null string.
                ResultCallbackStub callback = new ResultCallbackStub(2, resultSink2);
                Parcel parcel3 = proxy3.obtainParcel();
                RequestParcels.writeParcelable(parcel3, request);
                RequestParcels.writeInterface(parcel3, callback);
                parcel3.writeString(null);
                proxy3.transact(parcel3, 63);
                return;
        }
    }

    public Object fromJsonElement(JsonElement jsonElement, Class cls) {
        Gson gson = TreeTypeAdapterAccess.gsonOf((TreeTypeAdapter) this.target);
        TypeToken typeToken = TypeToken.get(cls);
        // A null element yields null before gson is used; the TypeToken above is built either
        // way.
        if (jsonElement == null) {
            return null;
        }
        return gson.fromJson(new JsonTreeReader(jsonElement), typeToken);
    }

    @Override
    public void consume(Object obj) {
        ResultEvent event = (ResultEvent) obj;
    }

    @Override
    public boolean supports(Class cls) {
        // only the first two delegate factories are consulted
        for (int i = 0; i < 2; i++) {
            if (((SerializerFactory[]) this.target)[i].supports(cls)) {
                return true;
            }
        }
        return false;
    }

    public JsonElement toJsonTree(Object obj) {
        return TreeTypeAdapterAccess.gsonOf((TreeTypeAdapter) this.target).toJsonTree(obj);
    }

    @Override
    public void onError(Throwable th) {
        // Logs the failure, then releases the EncoderSession target.
        LogUtils.warn("VideoEncoderSession", "VideoEncoder configuration failed.", th);
        ((EncoderSession) this.target).release();
    }

    @Override
    public CastMediaItem toCastMediaInfo(PlayableItem mediaItem) {
        CastMediaItem castMediaInfo = ((MetadataConverter) this.target).toCastMediaInfo(mediaItem);
        MediaInfo mediaInfo = castMediaInfo.mediaInfo;
        // Without a MediaInfo there is nothing to attach custom data to, so the base conversion is
        // returned as is.
        if (mediaInfo == null) {
            return castMediaInfo;
        }
        JSONObject jSONObject;
        try {
            JSONObject customData = mediaInfo.E0;
            if (customData == null) {
                jSONObject = new JSONObject();
            } else {
                // The custom data is copied by reparsing its text, so the puts below change the
                // copy and not the JSONObject held by the original MediaInfo.
                jSONObject = new JSONObject(customData.toString());
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        ItemMetadata mediaMetadata = mediaItem.metadata;
        // player-specific fields are stored under "rntp" in the cast custom data
        JSONObject jSONObject2 = new JSONObject();
        try {
            CharSequence charSequence = mediaMetadata.artist;
            if (charSequence != null) {
                String obj = charSequence.toString();
                if (obj != null) {
                    jSONObject2.put("artist", obj);
                }
            }
            CharSequence charSequence2 = mediaMetadata.albumTitle;
            if (charSequence2 != null) {
                String obj2 = charSequence2.toString();
                if (obj2 != null) {
                    jSONObject2.put("albumTitle", obj2);
                }
            }
            Uri uri = mediaMetadata.artworkUri;
            if (uri != null) {
                String uri2 = uri.toString();
                if (uri2 != null) {
                    jSONObject2.put("artworkUrl", uri2);
                }
            }
            Bundle bundle = mediaMetadata.extras;
            if (bundle != null) {
                // Bundle keys are copied only when present, so a missing duration or isLive leaves
                // the key out instead of writing a default.
                if (bundle.containsKey("duration")) {
                    jSONObject2.put("duration", bundle.getDouble("duration"));
                }
                if (bundle.containsKey("isLive")) {
                    jSONObject2.put("isLive", bundle.getBoolean("isLive"));
                }
                Bundle bundle2 = bundle.getBundle("rntp.extras");
                if (bundle2 != null) {
                    jSONObject2.put("extras", BundleJsonConverter.toJson(bundle2));
                }
            }
            // When none of the fields produced a value, the base item is returned unchanged. For
            // example, artist "A" with no other data gives {"artist":"A"}, which is then placed
            // under "rntp" in the copied custom data.
            if (jSONObject2.length() == 0) {
                return castMediaInfo;
            }
            jSONObject.put("rntp", jSONObject2);
        } catch (JSONException e) {
            ExceptionHandler.handle(e);
            return null;
        }
        String id = mediaInfo.b();
        int i = mediaInfo.y;
        // Stream types outside -1 to 2 are rejected before building: fail is called and null is
        // returned.
        if (i < -1 || i > 2) {
            ArgumentChecks.fail("invalid stream type");
            return null;
        }
        String jSONObject3 = jSONObject.toString();
        String str = mediaInfo.X;
        String str2 = str != null ? str : null;
        String str3 = mediaInfo.B0;
        // The new MediaInfo keeps only the id, the stream type, X, Y, B0 and the merged custom
        // data text; every other argument is null or -1.
        MediaInfo info = new MediaInfo(id, i, str2, mediaInfo.Y, -1L, null, null, jSONObject3, null, null, null, null, -1L, null, str3 != null ? str3 : null, null, null);
        return new CastMediaItemBuilder(info).build();
    }

    @Override
    public Measurement get(int i) {
        // The index is ignored; the same FloatMeasurement is returned for every i.
        return (FloatMeasurement) this.target;
    }

    @Override
    public SerializerFactoryResult getSerializer(Class cls) {
        // Factories are tried in array order from index 0, and the first one whose supports
        // returns true supplies the serializer. If none matches, the message type name is reported
        // and null is returned.
        for (int i = 0; i < 2; i++) {
            SerializerFactory serializerFactory = ((SerializerFactory[]) this.target)[i];
            if (serializerFactory.supports(cls)) {
                return serializerFactory.getSerializer(cls);
            }
        }
        ErrorHelper.report("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public void setArtwork(Bitmap bitmap) {
        ((ArtworkLoader) this.target).update(3, bitmap);
    }

    @Override
    public PlayableItem fromCastMediaInfo(CastMediaItem castMediaItem) {
        // The base conversion runs first; the extra fields are merged in only when the custom data
        // holds an "rntp" object.
        PlayableItem mediaItem = ((MetadataConverter) this.target).fromCastMediaInfo(castMediaItem);
        ItemMetadata mediaMetadata = mediaItem.metadata;
        MediaInfo mediaInfo = castMediaItem.mediaInfo;
        if (mediaInfo != null) {
            JSONObject customData = mediaInfo.E0;
            if (customData != null) {
                JSONObject rntp = customData.optJSONObject("rntp");
                if (rntp != null) {
                    try {
                        // values already present on the item take precedence over the cast custom data
                        ItemMetadataBuilder builder = mediaMetadata.buildUpon();
                        CharSequence artist = mediaMetadata.artist;
                        // A null or zero-length artist counts as missing. For example, artist ""
                        // with an rntp artist of "B" sets "B" on the builder, while an existing
                        // "A" stays.
                        if ((artist == null || artist.length() == 0) && rntp.has("artist")) {
                            builder.artist = rntp.getString("artist");
                        }
                        CharSequence albumTitle = mediaMetadata.albumTitle;
                        if ((albumTitle == null || albumTitle.length() == 0) && rntp.has("albumTitle")) {
                            builder.albumTitle = rntp.getString("albumTitle");
                        }
                        if (mediaMetadata.artworkUri == null && rntp.has("artworkUrl")) {
                            builder.artworkUri = Uri.parse(rntp.getString("artworkUrl"));
                        }
                        Bundle extras = mediaMetadata.extras;
                        // Extras are copied into a new Bundle, so adding keys does not change the
                        // original item's Bundle.
                        Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
                        if (rntp.has("duration") && !bundle.containsKey("duration")) {
                            bundle.putDouble("duration", rntp.getDouble("duration"));
                        }
                        if (rntp.has("isLive") && !bundle.containsKey("isLive")) {
                            bundle.putBoolean("isLive", rntp.getBoolean("isLive"));
                        }
                        if (rntp.has("extras") && !bundle.containsKey("rntp.extras")) {
                            JSONObject extrasJson = rntp.getJSONObject("extras");
                            bundle.putBundle("rntp.extras", BundleJsonConverter.toBundle(extrasJson));
                        }
                        builder.extras = bundle;
                        PlayableItemBuilder itemBuilder = mediaItem.buildUpon();
                        itemBuilder.metadata = new ItemMetadata(builder);
                        mediaItem = itemBuilder.build();
                    } catch (JSONException e) {
                        // A malformed value under rntp, such as a duration that is not a number,
                        // rethrows the JSONException unchecked through sneakyThrow.
                        throw sneakyThrow(e);
                    }
                }
            }
        }
        return mediaItem;
    }

    public PlaybackMetadataMapper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Measurement role: kind 3, with a FloatMeasurement built from both values and returned by
     * get.
     */
    public PlaybackMetadataMapper(float f, float f2) {
        this.kind = 3;
        this.target = new FloatMeasurement(f, f2);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked at runtime, so the original exception
        // propagates unchanged; callers write throw sneakyThrow(e) only to satisfy the compiler's
        // flow analysis.
        throw (T) thrown;
    }
}
