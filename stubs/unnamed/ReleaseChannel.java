/* Stand-in for React Native's release level; STABLE comes first. */
package unnamed;

public enum ReleaseChannel {
    STABLE,
    CANARY,
    EXPERIMENTAL
}
