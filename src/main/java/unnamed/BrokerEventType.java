/*
 * The types of track player events: key names the type in the broker's log (remote commands start
 * with "event.remote-"), jsName is the event name JavaScript receives.
 */
package unnamed;

public enum BrokerEventType implements BrowseEventType {
    /**
     * Each key is its jsName prefixed with "event.", e.g. PLAYBACK_ERROR has key
     * "event.playback-error" and jsName "playback-error".
     */
    PLAYBACK_STATE("event.playback-state", "playback-state"),
    PLAY_WHEN_READY_CHANGED("event.playback-play-when-ready-changed", "playback-play-when-ready-changed"),
    ACTIVE_ITEM_CHANGED("event.playback-active-item-changed", "playback-active-item-changed"),
    QUEUE_CHANGED("event.playback-queue-changed", "playback-queue-changed"),
    PLAYBACK_ERROR("event.playback-error", "playback-error"),
    METADATA_CHANGED("event.metadata-changed", "metadata-changed"),
    STREAM_METADATA("event.stream-metadata", "stream-metadata"),
    PLAYBACK_PROGRESS_UPDATED("event.playback-progress-updated", "playback-progress-updated"),
    BROWSE_REFRESH_REQUESTED("event.browse-refresh-requested", "browse-refresh-requested"),
    CONTROLLER_CONNECTION_FAILED("event.controller-connection-failed", "controller-connection-failed"),
    REMOTE_COMMAND("event.remote-command", "remote-command");

    public final String key;
    public final String jsName;

    BrokerEventType(String key, String jsName) {
        this.key = key;
        this.jsName = jsName;
    }

    /**
     * Scans values() comparing jsName exactly and case-sensitively; since every jsName is
     * distinct, at most one constant matches. A name that matches none, null included, throws
     * IllegalArgumentException instead of returning null, so callers may pass only known
     * JavaScript event names.
     */
    public static BrokerEventType ofJsName(String jsName) {
        for (BrokerEventType type : values()) {
            if (type.jsName.equals(jsName)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown event " + jsName);
    }
}
