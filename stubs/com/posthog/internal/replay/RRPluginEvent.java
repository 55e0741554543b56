/* Stand-in for PostHog's session-replay plugin event. */
package com.posthog.internal.replay;

import java.util.Map;

/**
 * Unlike PostHog's, this stub is not an RREvent.
 */
public class RRPluginEvent {
    public final String plugin;
    public final Map payload;
    public final long timestamp;

    public RRPluginEvent(String plugin, Map payload, long timestamp) {
        this.plugin = plugin;
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
