package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Range;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class MediaHelpers {
    /**
     * Shared provider whose repository, coordinator, surfaceManager and configFactory are read by
     * simulateAddUseCases. It stays null until something assigns it, and a call made before then
     * takes the failure path.
     */
    public static CryptoResult cameraUseCaseAdapterProvider;

    /**
     * Builds a TrackItem from a media entry. Text fields come from the metadata; duration, live
     * flag and custom extras come from the metadata extras bundle. The mimeType and headers
     * arguments are always null here.
     */
    public static TrackItem trackFromMediaItem(MediaEntry mediaEntry) {
        // The getClass() calls act as null checks: a null entry or null metadata throws
        // NullPointerException before any field is read.
        mediaEntry.getClass();
        MediaMetadataInfo metadata = mediaEntry.metadata;
        metadata.getClass();
        Bundle extras = metadata.extras;
        String mediaId = mediaEntry.mediaId;
        PlaybackConfig config = mediaEntry.localConfig;
        Uri uri;
        String url;
        // Falls back to the media id when no playable URI is set
        if (config == null || (uri = config.uri) == null || (url = uri.toString()) == null) {
            url = mediaEntry.mediaId;
            url.getClass();
        }
        CharSequence titleText = metadata.title;
        String title = titleText != null ? titleText.toString() : null;
        CharSequence artistText = metadata.artist;
        String artist = artistText != null ? artistText.toString() : null;
        CharSequence albumText = metadata.albumTitle;
        String albumTitle = albumText != null ? albumText.toString() : null;
        Uri artworkUri = metadata.artworkUri;
        String artworkUrl = artworkUri != null ? artworkUri.toString() : null;
        // When extras exist but hold no "duration" key, Bundle.getDouble returns 0.0, so duration
        // becomes 0.0 rather than null; only a missing bundle yields null. isLive checks
        // containsKey first, so an absent key gives null.
        Double duration = extras != null ? Double.valueOf(extras.getDouble("duration")) : null;
        Boolean isLive = extras != null && extras.containsKey("isLive") ? Boolean.valueOf(extras.getBoolean("isLive"))
                : null;
        Bundle customExtras = extras != null ? extras.getBundle("rntp.extras") : null;
        return new TrackItem(mediaId, url, title, artist, albumTitle, artworkUrl, duration, isLive, null, null, customExtras);
    }

    /**
     * Builds a TrackItem from a JS-side map. "url" may be a plain string, or a map with "uri" or
     * "url" and optional "headers". The pair carries the resolved URL and the headers map, or null
     * for the headers.
     */
    public static TrackItem trackFromMap(ReadableMap readableMap) {
        boolean hasUrl = readableMap.hasKey("url");
        String url = "";
        Pair pair;
        if (!hasUrl) {
            // With no url key the URL is the empty string and there are no headers.
            pair = new Pair<>("", null);
        } else if (Intrinsics.areEqual(readableMap.getType("url").name(), "Map")) {
            ReadableMap urlMap = readableMap.getMap("url");
            urlMap.getClass();
            // "uri" wins over the nested "url"; if both are absent the URL stays "".
            String uri = urlMap.getString("uri");
            if (uri == null) {
                String nestedUrl = urlMap.getString("url");
                if (nestedUrl != null) {
                    url = nestedUrl;
                }
            } else {
                url = uri;
            }
            Map headers = new LinkedHashMap<>();
            ReadableMap headerMap = urlMap.getMap("headers");
            if (headerMap != null) {
                ReadableMapKeySetIterator iterator = headerMap.keySetIterator();
                while (iterator.hasNextKey()) {
                    String key = iterator.nextKey();
                    String value = headerMap.getString(key);
                    // Headers whose value reads as null are skipped. The LinkedHashMap keeps the
                    // order in which the keys were iterated.
                    if (value != null) {
                        headers.put(key, value);
                    }
                }
            }
            // An empty header map is reported as null. For example, {url: {uri: "x", headers: {}}}
            // yields the pair ("x", null).
            Map headersOrNull = headers.isEmpty() ? null : headers;
            pair = new Pair<>(url, headersOrNull);
        } else {
            String string = readableMap.getString("url");
            // A null string value falls back to "".
            String plainUrl = string != null ? string : url;
            pair = new Pair<>(plainUrl, null);
        }
        String resolvedUrl = (String) pair.getFirst();
        Map headerValues = (Map) pair.getSecond();
        Bundle bundle = null;
        if (readableMap.hasKey("extras")) {
            ReadableMap map = readableMap.getMap("extras");
            if (map != null) {
                bundle = Arguments.toBundle(map);
            }
        }
        // Each optional field is read only when its key is present; absent keys become null in the
        // TrackItem.
        return new TrackItem(readableMap.hasKey("mediaId") ? readableMap.getString("mediaId") : null, resolvedUrl, readableMap.hasKey("title") ? readableMap.getString("title") : null, readableMap.hasKey("artist") ? readableMap.getString("artist") : null, readableMap.hasKey("albumTitle") ? readableMap.getString("albumTitle") : null, readableMap.hasKey("artworkUrl") ? readableMap.getString("artworkUrl") : null, readableMap.hasKey("duration") ? Double.valueOf(readableMap.getDouble("duration")) : null, readableMap.hasKey("isLive") ? Boolean.valueOf(readableMap.getBoolean("isLive")) : null, readableMap.hasKey("mimeType") ? readableMap.getString("mimeType") : null, headerValues, bundle);
    }

    public static String resolveAssetUri(Context context, String url) {
        context.getClass();
        url.getClass();
        if (StringsKt.startsWith(url, "asset://", false)) {
            String assetPath = StringsKt.removePrefix(url, "asset://");
            if (assetPath.length() != 0) {
                String baseName = StringsKt.substringBeforeLast(assetPath, '.', assetPath).toLowerCase(Locale.ROOT);
                baseName.getClass();
                String resourceName = StringsKt.replace(baseName, "-", "_", false);
                Resources resources = context.getResources();
                String packageName = context.getPackageName();
                // getIdentifier returns 0 on a miss, so the lookup tries drawable, then raw, then
                // ResourceLookup with the full unmodified path, each only after the previous one
                // failed.
                int identifier = resources.getIdentifier(resourceName, "drawable", packageName);
                if (identifier == 0) {
                    identifier = resources.getIdentifier(resourceName, "raw", packageName);
                }
                if (identifier == 0) {
                    identifier = ResourceLookup.findResourceId(context, assetPath);
                }
                if (identifier != 0) {
                    String uri = new Uri.Builder().scheme("android.resource")
                            .authority(resources.getResourcePackageName(identifier))
                            .appendPath(resources.getResourceTypeName(identifier))
                            .appendPath(resources.getResourceEntryName(identifier)).build().toString();
                    uri.getClass();
                    return uri;
                }
            }
        }
        // Reached for non-asset strings, an empty asset path, or a name no lookup resolved.
        return url;
    }

    /**
     * Builds a fresh UseCaseAdapter for the session's camera and copies in the spec's effects,
     * session mode and frame-rate range. It then calculates specs for the existing use cases plus
     * the requested ones. An IllegalArgumentException from that calculation is rethrown as
     * CameraUseCaseException.
     */
    public static final UseCaseSimulationResult simulateAddUseCases(CameraDescriptor camera, SessionSpec spec, boolean ignoreFeatureGroup, FeatureGroup featureGroup) throws CameraUseCaseException {
        spec.getClass();
        CryptoResult provider = MediaHelpers.cameraUseCaseAdapterProvider;
        // Without a provider there is no camera repository to query, so the method cannot
        // continue.
        if (provider == null) {
            ErrorHelper.fail("mCameraUseCaseAdapterProvider must be initialized first!");
            return null;
        }
        String cameraId = camera.getCameraId();
        cameraId.getClass();
        CameraInternalHandle cameraHandle = ((CameraRepository) provider.repository).getCamera(cameraId);
        DefaultCameraWrapper wrapper = new DefaultCameraWrapper(cameraHandle.getCameraInfoInternal(), CameraConfigs.DEFAULT);
        LayoutSettings settings = LayoutSettings.DEFAULT;
        UseCaseAdapter adapter =
                new UseCaseAdapter(cameraHandle, null, wrapper, null, settings, settings, (CoordinatorHandle) provider.coordinator, (SurfaceManager) provider.surfaceManager, (ConfigFactory) provider.configFactory);
        synchronized (adapter.lock) {
        }
        List effects = spec.effects;
        synchronized (adapter.lock) {
            adapter.effects = effects;
        }
        int mode = spec.sessionMode;
        synchronized (adapter.lock) {
            adapter.sessionMode = mode;
        }
        Range range = spec.frameRateRange;
        synchronized (adapter.lock) {
            adapter.frameRate = range;
        }
        Collection collection = (Collection) spec.useCases;
        FeatureGroup group;
        // When no feature group is passed in, one is resolved from the session and the spec.
        if (featureGroup == null) {
            group = FeatureGroups.resolve(camera, spec);
        } else {
            group = featureGroup;
        }
        ContentQueryHelper.debug("CameraUseCaseAdapter", "simulateAddUseCases: appUseCasesToAdd = " + collection + ", featureGroup = " + group);
        UseCaseSimulationResult result;
        synchronized (adapter.lock) {
            CameraWrapper primary = adapter.primaryWrapper;
            CameraControlHandle cameraControl = adapter.cameraControl;
            primary.attach(cameraControl);
            CameraWrapper secondary = adapter.secondaryWrapper;
            if (secondary != null) {
                secondary.attach(cameraControl);
            }
            // Merges the adapter's current app use cases with the requested ones. The
            // LinkedHashSet drops duplicates and keeps the existing use cases first.
            LinkedHashSet useCases = new LinkedHashSet<>(adapter.appUseCases);
            useCases.addAll(collection);
            // The configs returned here are handed to restoreConfigs in the finally block, so they
            // are restored whether calculateSpecs succeeds or throws.
            HashMap configs = UseCaseAdapter.prepareConfigs(useCases, group);
            try {
                // The second argument is true only when the adapter has a secondary camera
                // wrapper.
                result = adapter.calculateSpecs(useCases, adapter.secondaryWrapper != null, ignoreFeatureGroup);
            } catch (IllegalArgumentException e) {
                throw new CameraUseCaseException(e);
            } finally {
                UseCaseAdapter.restoreConfigs(configs);
            }
        }
        result.getClass();
        return result;
    }

    /**
     * Copies the four source fields into a new snapshot in the same order.
     */
    public static final ConfigSnapshot copyConfig(SourceConfig source) {
        return new ConfigSnapshot(source.first, source.second, source.third, source.fourth);
    }
}
