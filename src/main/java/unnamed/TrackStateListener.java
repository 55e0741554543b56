/*
 * Callback contract for track state: reset, bind to a binding, and receive updates.
 */
package unnamed;

public interface TrackStateListener {
    void onReset();

    void onBind(TrackBinding binding);

    void onUpdate(TrackUpdate update);
}
