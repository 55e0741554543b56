/* MediaHelpers under the name the player listener calls: a(item) is trackFromMediaItem. */
package unnamed;

public abstract class ahc extends MediaHelpers {
    public static TrackItem a(jj7 item) {
        return trackFromMediaItem((MediaEntry) item);
    }
}
