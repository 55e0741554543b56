/* MediaHelpers under the name the player listener calls: a(item) is toBundleMedia. */
package unnamed;

public abstract class ahc extends MediaHelpers {
    public static TrackItem a(jj7 item) {
        return toBundleMedia((MediaEntry) item);
    }
}
