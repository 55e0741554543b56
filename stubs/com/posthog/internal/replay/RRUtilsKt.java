/* Stand-in for PostHog's capture of session-replay events: an enabled sink takes them. */
package com.posthog.internal.replay;

import java.util.List;

import unnamed.CaptureSink;

public final class RRUtilsKt {
    public static void capture(List events, CaptureSink sink) {
        if (sink.isEnabled()) {
            sink.captured.addAll(events);
        }
    }
}
