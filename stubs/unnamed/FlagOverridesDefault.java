/* Stand-in for React Native's default feature-flag provider of the stable channel. */
package unnamed;

public class FlagOverridesDefault {
    public final int kind;

    public FlagOverridesDefault(int kind) {
        this.kind = kind;
    }
}
