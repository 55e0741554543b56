/*
 * Turns a React Native options map into a player configuration, acting as a Function1 over the
 * current PlayerConfig. Type 0 delegates entirely to TrackPlayerModule.applyCommands. Any other type reads
 * top-level keys plus the nested android, android.notification, cache and progressSync maps, fills
 * in a default for every missing key, and builds a fresh PlayerConfig. That config then goes
 * through copy$default, which keeps the current config's available commands and skip intervals.
 */
package unnamed;

import com.norrivo.trackplayer.TrackPlayerModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerOptionsParser implements Function1 {
    public final int type;
    public final ReadableMap options;

    public PlayerOptionsParser(int type, ReadableMap options) {
        this.type = type;
        this.options = options;
    }

    @Override
    public final Object invoke(Object config) {
        ReadableMap readableMap = this.options;
        switch (this.type) {
            case 0:
                return TrackPlayerModule.applyCommands(readableMap, (PlayerConfig) config);
            default: {
                PlayerConfig current = (PlayerConfig) config;
                PlayerConfig.Companion.getClass();
                // When android is absent, every android-derived setting below takes its default.
                ReadableMap androidOptions = readableMap.getMap("android");
                ReadableMap notification = androidOptions != null ? androidOptions.getMap("notification") : null;
                ReadableMap cache = readableMap.getMap("cache");
                String contentType = readableMap.getString("contentType");
                if (contentType == null) {
                    contentType = "music";
                }
                // Both flags default to true when the key is absent; a present key's value wins.
                boolean handleNoisy = !readableMap.hasKey("handleAudioBecomingNoisy") || readableMap.getBoolean("handleAudioBecomingNoisy");
                boolean autoUpdateMetadata = !readableMap.hasKey("autoUpdateMetadataFromStream") || readableMap.getBoolean("autoUpdateMetadataFromStream");
                // LIVE_EDGE is chosen only when Intrinsics.areEqual holds for the given value and "live-edge".
                // An absent or different value gives POSITION.
                LiveResumeBehavior liveResumeBehavior = Intrinsics.areEqual(readableMap.getString("liveResumeBehavior"), "live-edge") ? LiveResumeBehavior.LIVE_EDGE : LiveResumeBehavior.POSITION;
                String audioMixing = readableMap.getString("audioMixing");
                if (audioMixing == null) {
                    audioMixing = "exclusive";
                }
                String wakeModeName = androidOptions != null ? androidOptions.getString("wakeMode") : null;
                WakeMode wakeMode;
                if (wakeModeName != null) {
                    // The hash switch is confirmed by equals. "network" gives NETWORK and "local"
                    // gives LOCAL. Every other string, a null value and the branch for hash
                    // 3387192 all give NONE.
                    int hashCode = wakeModeName.hashCode();
                    if (hashCode != 3387192) {
                        if (hashCode != 103145323) {
                            if (hashCode == 1843485230 && wakeModeName.equals("network")) {
                                wakeMode = WakeMode.NETWORK;
                            } else {
                                wakeMode = WakeMode.NONE;
                            }
                        } else if (wakeModeName.equals("local")) {
                            wakeMode = WakeMode.LOCAL;
                        } else {
                            wakeMode = WakeMode.NONE;
                        }
                    } else {
                        wakeMode = WakeMode.NONE;
                    }
                } else {
                    wakeMode = WakeMode.NONE;
                }
                // skipSilence and autoStartJs are true only when the android map exists, has the
                // key, and the stored value is true.
                boolean skipSilence = androidOptions != null && androidOptions.hasKey("skipSilenceEnabled") && androidOptions.getBoolean("skipSilenceEnabled");
                TaskRemovedBehavior taskRemovedBehavior = Intrinsics.areEqual(androidOptions != null ? androidOptions.getString("taskRemovedBehavior") : null, "stop") ? TaskRemovedBehavior.STOP : TaskRemovedBehavior.CONTINUE;
                boolean autoStartJs = androidOptions != null && androidOptions.hasKey("autoStartJs") && androidOptions.getBoolean("autoStartJs");
                String channelId = notification != null ? notification.getString("channelId") : null;
                String channelName = notification != null ? notification.getString("channelName") : null;
                String smallIcon = notification != null ? notification.getString("smallIcon") : null;
                // maxSizeBytes is null without a cache map. With a cache map but no key, it
                // defaults to 500 * 1024 * 1024 = 524288000 bytes. A given value is read as a
                // double and truncated, so 1.5e9 becomes 1500000000.
                Long maxSizeBytes = cache != null ? Long.valueOf(cache.hasKey("maxSizeBytes") ? (long) cache.getDouble("maxSizeBytes") : 500 * 1024 * 1024) : null;
                // The preload window stays 0 unless cache.preloading.window is present.
                int preloadWindow = 0;
                if (cache != null) {
                    ReadableMap preloading = cache.hasKey("preloading") ? cache.getMap("preloading") : null;
                    if (preloading != null && preloading.hasKey("window")) {
                        preloadWindow = preloading.getInt("window");
                    }
                }
                String cast = (androidOptions == null || !androidOptions.hasKey("cast")) ? null : androidOptions.getString("cast");
                ReadableMap progressSync = readableMap.getMap("progressSync");
                // The sync interval falls back to 0.0 seconds when progressSync or its
                // intervalSeconds key is missing.
                double intervalSeconds = (progressSync == null || !progressSync.hasKey("intervalSeconds")) ? 0.0d : progressSync.getDouble("intervalSeconds");
                // progressSync is looked up again for the URL and for the headers; each lookup is
                // independent of the interval read above.
                ReadableMap progressSyncForUrl = readableMap.getMap("progressSync");
                ReadableMap httpForUrl = progressSyncForUrl != null ? progressSyncForUrl.getMap("http") : null;
                String url = httpForUrl != null ? httpForUrl.getString("url") : null;
                ReadableMap progressSyncForHeaders = readableMap.getMap("progressSync");
                ReadableMap httpForHeaders = progressSyncForHeaders != null ? progressSyncForHeaders.getMap("http") : null;
                ReadableMap headerMap = httpForHeaders != null ? httpForHeaders.getMap("headers") : null;
                LinkedHashMap headers = null;
                // headers stays null without a headers map. Entries whose string value is null are
                // skipped, and the LinkedHashMap keeps the key iterator's order.
                if (headerMap != null) {
                    headers = new LinkedHashMap<>();
                    ReadableMapKeySetIterator keySetIterator = headerMap.keySetIterator();
                    while (keySetIterator.hasNextKey()) {
                        String nextKey = keySetIterator.nextKey();
                        String value = headerMap.getString(nextKey);
                        if (value != null) {
                            headers.put(nextKey, value);
                        }
                    }
                }
                // The constructor flag 3584 and the copy mask 2093567 decide which fields are
                // defaulted or taken from the arguments.
                return PlayerConfig.copy$default(new PlayerConfig(contentType, handleNoisy, autoUpdateMetadata, liveResumeBehavior, audioMixing, wakeMode, skipSilence, taskRemovedBehavior, autoStartJs, channelId, channelName, smallIcon, maxSizeBytes, preloadWindow, cast, intervalSeconds, url, headers, 3584), current.availableCommands, current.forwardIntervalSeconds, current.backwardIntervalSeconds, null, 2093567);
            }
        }
    }
}
