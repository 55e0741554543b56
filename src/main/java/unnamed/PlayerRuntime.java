/* The boot helper's name for PlaybackEventBroker. */
package unnamed;

public final class PlayerRuntime extends PlaybackEventBroker {
    public static final PlayerRuntime INSTANCE = new PlayerRuntime();
}
