/*
 * Relays player callbacks to TrackPlayerPlaybackService as events sent through z88.t, while
 * keeping the service's shared fields in step. Metadata callbacks compare each result against the
 * last value held in lastMetadata or lastStreamMetadata, so an unchanged result is not sent twice. An item transition clears
 * both fields, so the next item's metadata always goes out. The sleep timer in sleepTimer is checked on
 * timeline changes and item transitions, and the progress Timer in progressTimer follows the playing state.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.norrivo.trackplayer.TrackPlayerPlaybackService;
import com.facebook.react.bridge.WritableMap;

import java.util.Timer;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlaybackEventListener implements z09 {

    public final TrackPlayerPlaybackService playbackService;

    public final b19 player;

    public PlaybackEventListener(TrackPlayerPlaybackService trackPlayerPlaybackService, b19 player) {
        this.playbackService = trackPlayerPlaybackService;
        this.player = player;
    }

    /**
     * Calls the service's refreshForeground() first, then sends a PlaybackErrorEvent holding an error category and the
     * message.
     */
    @Override // unnamed.z09
    public void B(b09 error) {
        ServiceLock serviceLock = TrackPlayerPlaybackService.Companion;
        this.playbackService.refreshForeground();
        int i = error.x;
        String message = error.getMessage();
        // A null exception message is replaced, so the event always carries text.
        if (message == null) {
            message = "Unknown playback error";
        }
        // Map the error code to an error category
        String str = (i == 1002 || i == 1003 || i == 2000 || i == 2001 || i == 2002) ? "network"
                : (i == 2003 || i == 2004 || i == 2005 || i == 2006 || i == 2007 || i == 2008
                        || i == 3001 || i == 3002 || i == 3003 || i == 3004) ? "source"
                : (i == 4001 || i == 4002 || i == 4003 || i == 4004 || i == 4005 || i == 4006
                        || i == 5001 || i == 5002 || i == 5003 || i == 5004) ? "renderer"
                : (i == 6000 || i == 6001 || i == 6002 || i == 6003 || i == 6004 || i == 6005
                        || i == 6006 || i == 6007 || i == 6008) ? "source" : "unknown";
        // For example, code 2004 gives "source", 5002 gives "renderer" and 1001 gives "unknown".
        TrackPlayerPlaybackService trackPlayerPlaybackService = this.playbackService;
        z88.t(trackPlayerPlaybackService, new PlaybackErrorEvent(str, message));
    }

    /**
     * Nothing is sent when all five fields are null, or when the new MetadataChangedEvent equals the one already in
     * lastMetadata. Otherwise the MetadataChangedEvent is stored in lastMetadata and then sent.
     */
    @Override // unnamed.z09
    public void H(hl7 mediaMetadata) {
        CharSequence titleText = mediaMetadata.a;
        String title = titleText != null ? titleText.toString() : null;
        CharSequence artistText = mediaMetadata.b;
        String artist = artistText != null ? artistText.toString() : null;
        CharSequence albumText = mediaMetadata.c;
        String album = albumText != null ? albumText.toString() : null;
        Uri uri = mediaMetadata.n;
        String artwork = uri != null ? uri.toString() : null;
        CharSequence genreText = mediaMetadata.G;
        String genre = genreText != null ? genreText.toString() : null;
        MetadataChangedEvent metadataEvent = new MetadataChangedEvent(title, artist, album, artwork, genre);
        if (title != null || artist != null || album != null || artwork != null || genre != null) {
            TrackPlayerPlaybackService trackPlayerPlaybackService = this.playbackService;
            if (!metadataEvent.equals(trackPlayerPlaybackService.lastMetadata)) {
                trackPlayerPlaybackService.lastMetadata = metadataEvent;
                z88.t(trackPlayerPlaybackService, metadataEvent);
                return;
            }
            return;
        }
    }

    @Override // unnamed.z09
    public void K(acc timeline, int i) {
        // refreshForeground() runs only when timeline.p() holds. The sleep timer check and the shuffle refresh
        // below run on every call.
        if (timeline.p()) {
            ServiceLock serviceLock = TrackPlayerPlaybackService.Companion;
            this.playbackService.refreshForeground();
        }
        TrackPlayerPlaybackService trackPlayerPlaybackService = this.playbackService;
        SleepTimerSettings sleepTimerSettings = trackPlayerPlaybackService.sleepTimer;
        // A() bounds valid item indexes in n. When it is 0 and the sleep timer counts media items,
        // the timer is ended with end(false).
        if (Intrinsics.areEqual(sleepTimerSettings != null ? sleepTimerSettings.type : null, "mediaItem") && this.player.A1() == 0) {
            SleepTimerSettings currentSleepTimer = trackPlayerPlaybackService.sleepTimer;
            if (currentSleepTimer != null) {
                currentSleepTimer.end(false);
            }
        }
        if (i == 0) {
            z88.t(trackPlayerPlaybackService, new QueueChangedEvent(0));
        }
        // shuffleController may be null. When it is set, refresh runs after every timeline change, and also after item
        // transitions in q.
        ShuffleController shuffleController = trackPlayerPlaybackService.shuffleController;
        if (shuffleController != null) {
            shuffleController.refresh();
        }
    }

    /**
     * PlayWhenReadyChangedEvent with the new playing flag is sent in both branches. When playback stops, stopProgressTimer(true) runs
     * instead of starting a timer.
     */
    @Override // unnamed.z09
    public void X(boolean playing) {
        TrackPlayerPlaybackService trackPlayerPlaybackService = this.playbackService;
        if (playing) {
            PlayerConfig playerConfig = trackPlayerPlaybackService.config;
            // With no config the interval is 0, so no timer is started.
            double intervalSeconds = playerConfig != null ? playerConfig.progressSyncIntervalSeconds : 0.0d;
            if (!(intervalSeconds <= 0.0d)) {
                trackPlayerPlaybackService.stopProgressTimer(false);
                Handler handler = new Handler(Looper.getMainLooper());
                // Seconds become whole milliseconds, used as both the first delay and the period.
                // For example, 0.5 gives 500 ms and 1.2345 gives 1234 ms after truncation.
                long intervalMillis = (long) (intervalSeconds * 1000.0d);
                Timer timer = new Timer();
                timer.scheduleAtFixedRate(new ProgressTimerTask(handler, trackPlayerPlaybackService, 0), intervalMillis, intervalMillis);
                trackPlayerPlaybackService.progressTimer = timer;
            }
        } else {
            ServiceLock serviceLock = TrackPlayerPlaybackService.Companion;
            trackPlayerPlaybackService.stopProgressTimer(true);
        }
        z88.t(trackPlayerPlaybackService, new PlayWhenReadyChangedEvent(playing));
    }

    /**
     * Any position discontinuity hands the player to the positionBaseline updater, the same call q makes on item
     * transitions.
     */
    @Override // unnamed.z09
    public void f(a19 oldPosition, a19 newPosition, int i) {
        PositionBaseline positionUpdater = this.playbackService.positionBaseline;
        positionUpdater.update(this.player);
    }

    /**
     * Lets every entry write into one fl7 builder in order, then tidies the title and artist. A
     * StreamMetadataEvent is sent when it differs from lastStreamMetadata, and it can also be written back into the current media
     * item.
     */
    @Override // unnamed.z09
    public void n(rw7 metadata) {
        StreamMetadataEvent streamMetadata;
        fl7 metadataBuilder = new fl7();
        pw7[] entries = metadata.a;
        String streamUrl = null;
        for (pw7 entry : entries) {
            entry.b(metadataBuilder);
            if (entry instanceof ii5) {
                ii5 streamInfo = (ii5) entry;
                String streamTitle = streamInfo.b;
                if (streamTitle != null) {
                    // The scan looks for the first char in 128..159. Only then is the whole title
                    // rebuilt, with every char in that range replaced by Windows1252Table.CHARS_80_TO_9F[ch - 128], so a
                    // title without such chars is kept as it is.
                    int index = 0;
                    while (true) {
                        if (index >= streamTitle.length()) {
                            break;
                        }
                        if (128 <= streamTitle.charAt(index) && streamTitle.charAt(index) < 160) {
                            // Replace characters in the 0x80-0x9F range using the lookup table
                            char[] replacements = Windows1252Table.CHARS_80_TO_9F;
                            StringBuilder sb = new StringBuilder(streamTitle.length());
                            int length = streamTitle.length();
                            for (int j = 0; j < length; j++) {
                                char ch = streamTitle.charAt(j);
                                sb.append((128 > ch || ch >= 160) ? ch : replacements[ch - 128]);
                            }
                            streamTitle = sb.toString();
                            break;
                        } else {
                            index++;
                        }
                    }
                    metadataBuilder.a = streamTitle;
                }
                String url = streamInfo.c;
                // A later non-empty ii5 URL replaces an earlier one, and empty strings are
                // ignored.
                if (url != null && url.length() > 0) {
                    streamUrl = url;
                }
            }
        }
        hl7 parsed = new hl7(metadataBuilder);
        CharSequence titleText = parsed.a;
        String title = titleText != null ? titleText.toString() : null;
        CharSequence artistText = parsed.b;
        String artist = artistText != null ? artistText.toString() : null;
        // Without an artist, a title of the form "artist - title" is split in two
        if (artist == null && title != null) {
            // For example, "Band - Song" has its separator at index 4, giving artist "Band" and
            // title "Song". A side that is empty after trimming becomes null. A title without " - "
            // is kept whole with no artist.
            String trimmed = StringsKt.trim(title).toString();
            Pair pair;
            if (trimmed.length() == 0) {
                pair = new Pair<>(null, null);
            } else {
                int separator = StringsKt.indexOf(trimmed, " - ", 0, false);
                if (separator >= 0) {
                    String before = StringsKt.trim(trimmed.substring(0, separator)).toString();
                    String after = StringsKt.trim(trimmed.substring(separator + 3)).toString();
                    // The Pair is (title, artist), so the text after the separator goes first.
                    pair = new Pair<>(after.length() == 0 ? null : after, before.length() == 0 ? null : before);
                } else {
                    pair = new Pair<>(trimmed, null);
                }
            }
            title = (String) pair.getFirst();
            artist = (String) pair.getSecond();
        }
        CharSequence albumText = parsed.c;
        String album = albumText != null ? albumText.toString() : null;
        Uri uri = parsed.n;
        String artwork = uri != null ? uri.toString() : null;
        // The stream URL fills artwork only when the parsed metadata had none.
        if (artwork == null) {
            artwork = streamUrl;
        }
        CharSequence genreText = parsed.G;
        String genre = genreText != null ? genreText.toString() : null;
        // When all five fields are null, nothing is sent and lastStreamMetadata keeps its old value.
        if (title == null && artist == null && album == null && artwork == null && genre == null) {
            streamMetadata = null;
        } else {
            streamMetadata = new StreamMetadataEvent(title, artist, album, artwork, genre);
        }
        if (streamMetadata != null) {
            TrackPlayerPlaybackService trackPlayerPlaybackService = this.playbackService;
            if (!streamMetadata.equals(trackPlayerPlaybackService.lastStreamMetadata)) {
                trackPlayerPlaybackService.lastStreamMetadata = streamMetadata;
                z88.t(trackPlayerPlaybackService, streamMetadata);
                PlayerConfig playerConfig = trackPlayerPlaybackService.config;
                // Write-back needs config.autoUpdateMetadataFromStream and a C0() index below A1(). The item's existing metadata
                // is copied first, and only non-null stream fields override it. For example, a
                // stream with only a title keeps the item's artist and artwork.
                if (playerConfig != null && playerConfig.autoUpdateMetadataFromStream) {
                    b19 player = this.player;
                    int currentIndex = player.C0();
                    if (currentIndex >= 0 && currentIndex < player.A1()) {
                        jj7 mediaItem = player.o1(currentIndex);
                        fl7 updatedBuilder = new fl7();
                        updatedBuilder.b(mediaItem.d);
                        String newTitle = streamMetadata.title;
                        if (newTitle != null) {
                            updatedBuilder.a = newTitle;
                        }
                        String newArtist = streamMetadata.artist;
                        if (newArtist != null) {
                            updatedBuilder.b = newArtist;
                        }
                        String newAlbum = streamMetadata.album;
                        if (newAlbum != null) {
                            updatedBuilder.c = newAlbum;
                        }
                        String newArtwork = streamMetadata.artwork;
                        if (newArtwork != null) {
                            updatedBuilder.n = Uri.parse(newArtwork);
                        }
                        String newGenre = streamMetadata.genre;
                        if (newGenre != null) {
                            updatedBuilder.F = newGenre;
                        }
                        hl7 updatedMetadata = new hl7(updatedBuilder);
                        xi7 itemBuilder = mediaItem.a();
                        itemBuilder.k = updatedMetadata;
                        player.O0(currentIndex, itemBuilder.a());
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

    /**
     * A missing notificationIdentity ends in Intrinsics.throwUninitializedPropertyAccessException and a thrown exception instead of continuing.
     */
    @Override // unnamed.z09
    public void o(int i, boolean active) {
        TrackPlayerPlaybackService trackPlayerPlaybackService = this.playbackService;
        NotificationIdentity notificationIdentity = trackPlayerPlaybackService.notificationIdentity;
        if (notificationIdentity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationIdentity");
            throw null;
        }
        // On a switch from inactive to active with renewOnActivation set, the old id is appended to retiredIds, a fresh
        // id is taken from nextId, and renewOnActivation is cleared. Repeated active calls skip this because active is
        // already true.
        if (active && !notificationIdentity.active) {
            if (notificationIdentity.renewOnActivation) {
                notificationIdentity.retiredIds.add(notificationIdentity.id);
                notificationIdentity.id = ((Number) notificationIdentity.nextId.invoke()).intValue();
                notificationIdentity.renewOnActivation = false;
            }
        }
        notificationIdentity.active = active;
        // Going inactive always calls refreshForeground(). Going active calls it only when foregroundState(null).shouldBeForeground is true.
        if (active) {
            if (!trackPlayerPlaybackService.foregroundState(null).shouldBeForeground) {
                return;
            }
        }
        trackPlayerPlaybackService.refreshForeground();
    }

    @Override // unnamed.z09
    public void q(int i, jj7 mediaItem) {
        WritableMap media;
        String str;
        TrackPlayerPlaybackService trackPlayerPlaybackService = this.playbackService;
        PositionBaseline positionUpdater = trackPlayerPlaybackService.positionBaseline;
        positionUpdater.update(this.player);
        // Clearing lastMetadata here, and lastStreamMetadata below, makes the next metadata callbacks send values even when
        // they equal the previous item's.
        trackPlayerPlaybackService.lastMetadata = null;
        int currentIndex = this.player.C0();
        SleepTimerSettings sleepTimerSettings = trackPlayerPlaybackService.sleepTimer;
        if (sleepTimerSettings != null) {
            if (Intrinsics.areEqual(sleepTimerSettings.type, "mediaItem")) {
                Integer num = sleepTimerSettings.index;
                if (num != null) {
                    Integer num2 = sleepTimerSettings.lastIndex;
                    // The timer fires when lastIndex, the last index seen, still equals the target index and
                    // the player has moved off index. For example, index = 2, lastIndex = 2 and a new index of 3
                    // invokes onFire with "mediaItem" and calls end(false). lastIndex is then set to the current
                    // index on every transition.
                    if (num2 != null && num2.intValue() == num.intValue() && currentIndex != num.intValue()) {
                        Function1 callback = sleepTimerSettings.onFire;
                        if (callback != null) {
                            callback.invoke("mediaItem");
                        }
                        sleepTimerSettings.end(false);
                        sleepTimerSettings.lastIndex = Integer.valueOf(currentIndex);
                    }
                }
                sleepTimerSettings.lastIndex = Integer.valueOf(currentIndex);
            } else {
                sleepTimerSettings.lastIndex = Integer.valueOf(currentIndex);
            }
        }
        trackPlayerPlaybackService.lastStreamMetadata = null;
        if (mediaItem != null) {
            media = MediaHelpers.trackFromMediaItem((MediaEntry) mediaItem).b();
        } else {
            media = null;
        }
        // Reason 0 maps to "repeat", 1 to "auto", 2 to "seek", and any other value to
        // "playlistChanged".
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    str = "playlistChanged";
                } else {
                    str = "seek";
                }
            } else {
                str = "auto";
            }
        } else {
            str = "repeat";
        }
        z88.t(trackPlayerPlaybackService, new ActiveItemChangedEvent(currentIndex, str, media));
        ShuffleController shuffleController = trackPlayerPlaybackService.shuffleController;
        if (shuffleController != null) {
            shuffleController.refresh();
        }
    }

    /**
     * Maps state 4 to "ended", 3 to "ready", 2 to "buffering" and anything else to "idle", and
     * sends it as PlaybackStateEvent. The service's refreshForeground() runs first for the ended state, or when foregroundState(null).shouldBeForeground is
     * true.
     */
    @Override // unnamed.z09
    public void t(int i) {
        String str;
        TrackPlayerPlaybackService trackPlayerPlaybackService = this.playbackService;
        if (i == 4 || trackPlayerPlaybackService.foregroundState(null).shouldBeForeground) {
            ServiceLock serviceLock = TrackPlayerPlaybackService.Companion;
            trackPlayerPlaybackService.refreshForeground();
        }
        if (i == 4) {
            str = "ended";
        } else if (i != 3) {
            str = i != 2 ? "idle" : "buffering";
        } else {
            str = "ready";
        }
        z88.t(trackPlayerPlaybackService, new PlaybackStateEvent(str));
    }
}
