/*
 * Runnable whose kind selects one action on the al7 session for the ho7 controller. Kind 0 tears down
 * everything held for the controller. Under the session lock it removes the controller's tags from the
 * registry and from H. It then clears the controller from the service's collections, detaches it if it
 * is current, completes its pending request and stops the service when the last active controller goes.
 * Kinds 1 to 8 and any other value each make a single V0 or T0 call on session.g, differing only in the
 * int and gp7 argument.
 */
package unnamed;

import com.norrivo.trackplayer.TrackPlayerPlaybackService;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import kotlin.Pair;

public final class ControllerCommandTask implements Runnable {
    public final int kind;
    public final al7 session;
    public final ho7 controller;

    public ControllerCommandTask(al7 session, ho7 controller, int kind) {
        this.kind = kind;
        this.session = session;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                al7 session = this.session;
                ho7 controller = this.controller;
                // Nothing is done when session.p() returns true.
                if (!session.p()) {
                    go7 key = controller.e;
                    key.getClass();
                    // Z, t0, s0 and H are read and updated together under the service lock, so
                    // other code locking session never sees them half-updated.
                    synchronized (session) {
                        n15 registry = session.I;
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
                            // controller.
                            session.H.remove(tag, controller);
                        }
                    }

                    // While B is set, al7.q(controller) returning true ends the run before any service
                    // cleanup. Otherwise, o(controller) returning true clears B.
                    if (session.B) {
                        if (al7.q(controller)) {
                            return;
                        }

                        if (session.o(controller)) {
                            session.B = false;
                        }
                    }

                    TrackPlayerPlaybackService service = session.e;
                    pk7 callback = session.k;
                    Set activeControllers = service.activeControllers;
                    callback.getClass();
                    service.loadedControllers.remove(controller);
                    service.preparedControllers.remove(controller);

                    Pair currentPair = service.currentPair;
                    ho7 currentController = currentPair != null ? (ho7) currentPair.getFirst() : null;
                    // When the controller is the current one, its condition's listener gets onRemoved
                    // first. Only then is currentPair cleared and a new Playback session put in
                    // its place.
                    if (currentController == controller) {
                        if (currentPair != null) {
                            PlaybackCondition condition = (PlaybackCondition) currentPair.getSecond();
                            if (condition != null) {
                                ConditionListener listener = condition.listener;
                                if (listener != null) {
                                    listener.onRemoved(condition);
                                }
                            }
                        }

                        service.currentPair = null;
                        service.currentSession = new Playback();
                    }

                    service.controllerStates.remove(controller);

                    // A pending request for the controller is completed through k with c1b(-100).
                    f2 request = (a2b) service.requests.remove(controller);
                    if (request != null) {
                        c1b result = new c1b(-100);
                        request.k(result);
                    }

                    service.pendingControllers.remove(controller);

                    // stop runs only when this call removed the controller, activeControllers is left empty
                    // and the service is not already stopping. With {A, B}, removing A does
                    // nothing, and removing B afterwards stops the service.
                    if (activeControllers.remove(controller) && activeControllers.isEmpty() && !service.isStopping) {
                        service.stop();
                    }
                }
                return;
            }
            case 1: {

                // Kinds 1 and 4 make the same call, and so do kinds 2 and 3.
                this.session.g.V0(this.controller, 0x80000000, 1, jr7.a1(new gp7(5)));
                return;
            }
            case 2: {

                this.session.g.T0(this.controller, 0x80000000);
                return;
            }
            case 3: {

                this.session.g.T0(this.controller, 0x80000000);
                return;
            }
            case 4: {

                this.session.g.V0(this.controller, 0x80000000, 1, jr7.a1(new gp7(5)));
                return;
            }
            case 5: {

                this.session.g.V0(this.controller, 0x80000000, 9, jr7.a1(new gp7(13)));
                return;
            }
            case 6: {

                this.session.g.V0(this.controller, 0x80000000, 7, jr7.a1(new gp7(9)));
                return;
            }
            case 7: {

                this.session.g.V0(this.controller, 0x80000000, 12, jr7.a1(new gp7(11)));
                return;
            }
            case 8: {

                this.session.g.V0(this.controller, 0x80000000, 11, jr7.a1(new gp7(8)));
                return;
            }
            default: {

                this.session.g.V0(this.controller, 0x80000000, 3, jr7.a1(new gp7(18)));
                return;
            }
        }
    }
}
