/* Stand-in for React Native's feature-flag providers of the canary (kind 0) and experimental (kind 1) channels. */
package unnamed;

public class FlagOverrides {
    public final int kind;

    public FlagOverrides(int kind) {
        this.kind = kind;
    }
}
