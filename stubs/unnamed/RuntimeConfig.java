/* Stand-in for the holder of React Native's release level. */
package unnamed;

public final class RuntimeConfig {
    public static ReleaseChannel channel = ReleaseChannel.STABLE;
}
