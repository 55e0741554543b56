/*
 * Runnable whose kind x selects one action on the al7 y for the ho7 X. Kind 0 tears down
 * everything held for the track. Under the service lock it removes the track's tags from the
 * registry and from H. It then clears the track from the player's collections, detaches it if it
 * is current, completes its pending request and stops the player when the last active track goes.
 * Kinds 1 to 8 and any other value each make a single V0 or T0 call on y.g, differing only in the
 * int and gp7 argument.
 */
package unnamed;

import com.norrivo.trackplayer.TrackPlayerPlaybackService;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import kotlin.Pair;

public final class e22 implements Runnable {
    public final int x;
    public final al7 y;
    public final ho7 X;

    public e22(al7 service, ho7 track, int kind) {
        this.x = kind;
        this.y = service;
        this.X = track;
    }

    @Override
    public final void run() {
        switch (this.x) {
            case 0: {
                al7 service = this.y;
                ho7 track = this.X;
                // Nothing is done when service.p() returns true.
                if (!service.p()) {
                    go7 key = track.e;
                    key.getClass();
                    // Z, t0, s0 and H are read and updated together under the service lock, so
                    // other code locking service never sees them half-updated.
                    synchronized (service) {
                        n15 registry = service.I;
                        Object tags = registry.Z.remove(key);
                        // A key with no entry in Z gives an empty set, so no H entries are
                        // removed.
                        if (tags == null) {
                            tags = Collections.EMPTY_SET;
                        } else {
                            Collection<?> removed = (Collection<?>) tags;
                            // The set combines mw1.a(registry.t0) with the removed tags and is
                            // built before removed.clear(), so the loop still sees every tag. s0
                            // falls by the tag count, e.g. by 3 for a key that held three tags.
                            Set result = mw1.a(registry.t0);
                            result.addAll(removed);
                            registry.s0 -= removed.size();
                            removed.clear();
                            tags = Collections.unmodifiableSet(result);
                        }

                        for (Object tag : (Set<?>) tags) {
                            // For each tag in the set, remove is called with both the tag and this
                            // track.
                            service.H.remove(tag, track);
                        }
                    }

                    // While B is set, al7.q(track) returning true ends the run before any player
                    // cleanup. Otherwise, o(track) returning true clears B.
                    if (service.B) {
                        if (al7.q(track)) {
                            return;
                        }

                        if (service.o(track)) {
                            service.B = false;
                        }
                    }

                    TrackPlayerPlaybackService player = service.e;
                    pk7 trackPlayerPlaybackEvents = service.k;
                    Set activeTracks = player.activeTracks;
                    trackPlayerPlaybackEvents.getClass();
                    player.loadedTracks.remove(track);
                    player.preparedTracks.remove(track);

                    Pair currentPair = player.currentPair;
                    ho7 currentTrack = currentPair != null ? (ho7) currentPair.getFirst() : null;
                    // When the track is the current one, its condition's listener gets onRemoved
                    // first. Only then is currentPair cleared and a new Playback session put in
                    // its place.
                    if (currentTrack == track) {
                        if (currentPair != null) {
                            PlaybackCondition lambda = (PlaybackCondition) currentPair.getSecond();
                            if (lambda != null) {
                                ConditionListener listener = lambda.listener;
                                if (listener != null) {
                                    listener.onRemoved(lambda);
                                }
                            }
                        }

                        player.currentPair = null;
                        player.currentSession = new Playback();
                    }

                    player.trackStates.remove(track);

                    // A pending request for the track is completed through k with c1b(-100).
                    f2 sync = (a2b) player.requests.remove(track);
                    if (sync != null) {
                        c1b event = new c1b(-100);
                        sync.k(event);
                    }

                    player.pendingTracks.remove(track);

                    // stop runs only when this call removed the track, activeTracks is left empty
                    // and the player is not already stopping. With {A, B}, removing A does
                    // nothing, and removing B afterwards stops the player.
                    if (activeTracks.remove(track) && activeTracks.isEmpty() && !player.isStopping) {
                        player.stop();
                    }
                }
                return;
            }
            case 1: {

                // Kinds 1 and 4 make the same call, and so do kinds 2 and 3.
                this.y.g.V0(this.X, 0x80000000, 1, jr7.a1(new gp7(5)));
                return;
            }
            case 2: {

                this.y.g.T0(this.X, 0x80000000);
                return;
            }
            case 3: {

                this.y.g.T0(this.X, 0x80000000);
                return;
            }
            case 4: {

                this.y.g.V0(this.X, 0x80000000, 1, jr7.a1(new gp7(5)));
                return;
            }
            case 5: {

                this.y.g.V0(this.X, 0x80000000, 9, jr7.a1(new gp7(13)));
                return;
            }
            case 6: {

                this.y.g.V0(this.X, 0x80000000, 7, jr7.a1(new gp7(9)));
                return;
            }
            case 7: {

                this.y.g.V0(this.X, 0x80000000, 12, jr7.a1(new gp7(11)));
                return;
            }
            case 8: {

                this.y.g.V0(this.X, 0x80000000, 11, jr7.a1(new gp7(8)));
                return;
            }
            default: {

                this.y.g.V0(this.X, 0x80000000, 3, jr7.a1(new gp7(18)));
                return;
            }
        }
    }
}
