/*
 * Collects configuration for a BuildResult. The constructor fills every field with defaults,
 * setPlatformListener may replace the factory, and build hands the whole builder to BuildResult.
 * The built flag enforces the order: build and setPlatformListener both fail checkState once build
 * has run, so one builder yields one result.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class RequestBuilder {
    /**
     * Chosen once when the class loads: 30000 when PlatformUtil.useExtendedTimeouts is true,
     * otherwise 10000. pollIntervalMs copies this value.
     */
    public static final int DEFAULT_TIMEOUT_MS = PlatformUtil.useExtendedTimeouts() ? 30000 : 10000;
    public static final boolean DEBUG_ENABLED;
    public boolean built;
    public boolean defaultFlag;
    public boolean optionalFlag;
    public boolean extraFlag;
    public boolean reservedFlag;
    public final Context context;
    public final ComponentSupplier primarySupplier;
    public ComponentSupplier factory;
    public ComponentSupplier contextSupplier;
    public ComponentSupplier defaultSupplier;
    public ComponentSupplier auxSupplier;
    public final SystemClockSource clock;
    public Looper looper;
    public PlaybackAttributes attributes;
    public int mode;
    public final int maxRetries;
    public final boolean dedupEnabled;
    public final RangeParameters parameters;
    public final long intervalMs;
    public final long readTimeoutTicks;
    public final long shortIntervalMs;
    public final DefaultSettings defaults;
    public final TimeRange timeRange;
    public TimeSource source;
    public final long shortTimeoutMs;
    public final long longTimeoutMs;
    public int limitMs;
    public int pollIntervalMs;
    public int idleTimeoutMs;
    public final int keepAliveMs;
    public boolean enabledFlag;
    public final String tag;
    public final int threadPriority;
    public boolean retryEnabled;
    public final boolean persistent;

    static {
        // This is set to true unconditionally, so every builder takes the debug timeouts:
        // pollIntervalMs becomes DEFAULT_TIMEOUT_MS and idleTimeoutMs becomes 60000.
        DEBUG_ENABLED = true;
    }

    public RequestBuilder(Context context, ComponentSupplier primarySupplier, ComponentSupplier factory) {
        ContextBoundSupplier contextSupplier = new ContextBoundSupplier(context, 2);
        SizedSupplier defaultSupplier = new SizedSupplier(4);
        ContextBoundSupplier auxSupplier = new ContextBoundSupplier(context, 3);
        SystemClockSource clock = new SystemClockSource(12);
        // getClass throws NullPointerException for a null context before any field is assigned.
        context.getClass();
        this.context = context;
        this.primarySupplier = primarySupplier;
        this.factory = factory;
        this.contextSupplier = contextSupplier;
        this.defaultSupplier = defaultSupplier;
        this.auxSupplier = auxSupplier;
        this.clock = clock;
        // The looper is captured once, here at construction, and not when build runs.
        looper = PlatformUtil.getCurrentLooper();
        attributes = PlaybackAttributes.DEFAULT;
        mode = 0;
        maxRetries = 1;
        dedupEnabled = true;
        parameters = RangeParameters.DEFAULT;
        intervalMs = 5000L;
        readTimeoutTicks = 15000L;
        shortIntervalMs = 3000L;
        defaults = DefaultSettings.DEFAULT;
        // Both bounds of timeRange pass through PlatformUtil.toInternalTime, so 20 and 500 are
        // converted before they are stored.
        long minValue = PlatformUtil.toInternalTime(20L);
        long maxValue = PlatformUtil.toInternalTime(500L);
        this.timeRange = new TimeRange(minValue, maxValue);
        source = TimeSource.DEFAULT;
        shortTimeoutMs = 500L;
        this.longTimeoutMs = 2000L;
        limitMs = 600000;
        // Both timeouts are unbounded unless DEBUG_ENABLED is set
        boolean debug = DEBUG_ENABLED;
        pollIntervalMs = debug ? DEFAULT_TIMEOUT_MS : Integer.MAX_VALUE;
        idleTimeoutMs = debug ? 60000 : Integer.MAX_VALUE;
        keepAliveMs = 600000;
        enabledFlag = true;
        tag = "";
        this.threadPriority = -1000;
        new Initializer();
        retryEnabled = true;
        persistent = true;
    }

    public final BuildResult build() {
        Checks.checkState(!built);
        built = true;
        return new BuildResult(this);
    }

    public final void setPlatformListener(PlatformListener listener) {
        Checks.checkState(!built);
        // The listener is null-checked first. The ValueSupplier that wraps it replaces whatever
        // factory the constructor received.
        listener.getClass();
        factory = new ValueSupplier(1, listener);
    }

    /**
     * The spec becomes the primary supplier through ValueSupplier(5, spec), and the factory is a
     * ContextBoundSupplier for the same context.
     */
    public RequestBuilder(Context context, ComponentSpec spec) {
        this(context, new ValueSupplier(5, spec), new ContextBoundSupplier(context, 1));
    }
}
