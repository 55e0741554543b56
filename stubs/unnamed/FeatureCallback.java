/* Stand-in for the splash screen's exit callback; kind picks the caller's variant. */
package unnamed;

public class FeatureCallback {
    public final int kind;

    public FeatureCallback(int kind) {
        this.kind = kind;
    }
}
