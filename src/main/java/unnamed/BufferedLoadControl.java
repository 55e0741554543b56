/*
 * Wraps a load control built from a buffer config and forwards most player calls to it. i can
 * refuse more loading based on host.n1: always under DisableBuffering, and under DependingOnMemory
 * when the allocator's bytes reach a memory-class cap, heap headroom drops below a reserve, or
 * free heap reaches zero.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class BufferedLoadControl implements gu6 {
    public final at2 loadControl;
    public final mo2 allocator;
    public final xt9 host;
    public final Runtime runtime;
    public final int maxBufferBytes;
    public final Method getAllocatorMethod;
    public boolean loggedMissingMethod;

    public BufferedLoadControl(xt9 host, qv0 bufferConfig) {
        this.host = host;
        this.allocator = new mo2();
        this.runtime = Runtime.getRuntime();
        // Public method of the wrapped load control that returns its allocator for a player id, if present.
        Method allocatorLookup = null;
        // getMethods returns methods in no fixed order, so the first match is taken; with no match
        // the field stays null and h returns the shared allocator.
        for (Method method : at2.class.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.getReturnType() != ce.class
                    || params.length != 1
                    || params[0] != c29.class) {
                continue;
            }
            allocatorLookup = method;
            break;
        }
        this.getAllocatorMethod = allocatorLookup;

        mo2 allocator =
                this.allocator;
        HashMap maxAllocationsOverride = new HashMap<>();
        maxAllocationsOverride.put(c29.c.a, 144179200);

            // A value of -1 in any bufferConfig field means unset and is replaced with the default
            // written below it.
            int minBufferMs = bufferConfig.b;
            if (minBufferMs == -1) {
                minBufferMs = 50000;
            }
            int maxBufferMs = bufferConfig.c;
            if (maxBufferMs == -1) {
                maxBufferMs = 50000;
            }
            int bufferForPlaybackMs = bufferConfig.d;
            if (bufferForPlaybackMs == -1) {
                bufferForPlaybackMs = 1000;
            }
            int bufferForPlaybackAfterRebufferMs = bufferConfig.e;
            if (bufferForPlaybackAfterRebufferMs == -1) {
                bufferForPlaybackAfterRebufferMs = 2000;
            }
            int backBufferDurationMs = bufferConfig.f;
            if (backBufferDurationMs == -1) {
                backBufferDurationMs = 0;
            }

            at2.k("bufferForPlaybackMs", bufferForPlaybackMs, 0, "0");
            at2.k(
                    "bufferForPlaybackAfterRebufferMs", bufferForPlaybackAfterRebufferMs, 0, "0");
            at2.k(
                    "minBufferMs", minBufferMs, bufferForPlaybackMs, "bufferForPlaybackMs");
            at2.k(
                    "minBufferMs", minBufferMs, bufferForPlaybackAfterRebufferMs, "bufferForPlaybackAfterRebufferMs");
            at2.k(
                    "maxBufferMs", maxBufferMs, minBufferMs, "minBufferMs");
            at2.k("backBufferDurationMs", backBufferDurationMs, 0, "0");

        // The conditional always picks this.allocator, which is never null, so the wrapped control
        // and the fallback in h share one allocator.
        this.loadControl = new at2((allocator == null) ? new mo2() : allocator, minBufferMs, minBufferMs, maxBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, bufferForPlaybackAfterRebufferMs, true, backBufferDurationMs, maxAllocationsOverride);

        ActivityManager manager = (ActivityManager) host.v1.getSystemService(Context.ACTIVITY_SERVICE);
        double maxHeapRatio = bufferConfig.g;
        if (maxHeapRatio == -1.0d) {
            maxHeapRatio = 1.0d;
        }
        // The cap is memory class in megabytes times the ratio times 1048576; a 256 MB class with
        // ratio 0.5 gives 134217728. Results past Integer.MAX_VALUE saturate in the int cast.
        this.maxBufferBytes = (int) Math.floor(((double) manager.getMemoryClass()) * maxHeapRatio * 1024.0d * 1024.0d);
    }

    @Override
    public final void c(c29 playerId) {
        loadControl.c(playerId);
    }

    @Override
    public final void f(c29 playerId) {
        loadControl.f(playerId);
    }

    @Override
    public final void d(c29 playerId) {
        // d forwards to the wrapped control's m rather than its d.
        loadControl.m(playerId);
    }

    @Override
    public final ce h(c29 playerId) {
        // A failed invoke is logged on every call, a missing method only once through
        // loggedMissingMethod; both paths return the shared allocator.
        if (getAllocatorMethod != null) {
            try {
                return (ce) getAllocatorMethod.invoke(loadControl, playerId);
            } catch (ReflectiveOperationException cause) {
                uv4.J("ReactExoplayerView", "Falling back to the raw allocator: " + cause);
            }
        } else if (!loggedMissingMethod) {
            loggedMissingMethod = true;
            uv4.J("ReactExoplayerView", "DefaultLoadControl.getAllocator(PlayerId) not found; its buffered byte limit is disabled");
        }
        return allocator;
    }

    @Override
    public final long e() {
        return loadControl.o;
    }

    @Override
    public final boolean a() {
        loadControl.getClass();
        return false;
    }

    @Override
    public final void g(fu6 parameters, vgc trackGroups, mv3[] trackSelections) {
        loadControl.g(parameters, trackGroups, trackSelections);
    }

    @Override
    public final boolean j(fu6 parameters) {
        return loadControl.j(parameters);
    }

    @Override
    public final boolean i(fu6 parameters) {
        // Only DisableBuffering and DependingOnMemory change the answer here; any other mode goes
        // straight to the wrapped control.
        if (host.n1 == sw0.DisableBuffering) {
            return false;
        }
        if (host.n1 == sw0.DependingOnMemory) {
            int t;
            // Both allocator fields are read while holding the allocator's lock, and their product
            // is compared with maxBufferBytes; a cap of 0 or less skips that check.
            synchronized (allocator) {
                t = allocator.d * allocator.b;
            }
            if (maxBufferBytes > 0 && t >= maxBufferBytes) {
                return false;
            }
            // freeMemory holds heap in use (total minus free), and maxMemory holds the headroom
            // left up to the heap limit.
            long freeMemory = (runtime.totalMemory() - runtime.freeMemory());
            long maxMemory = (runtime.maxMemory() - freeMemory);
            double reservedPercentage = (host.d1.p.i == -1.0d ? 0.0d : host.d1.p.i);
            long reserveMemory = (long) (reservedPercentage * runtime.maxMemory());
            long currentPossitionDiff = (parameters.d / 1000L);
            // Example: a 512 MB limit with 400 MB in use leaves 112 MB; a reserve ratio of 0.25
            // reserves 128 MB, which exceeds it, so loading stops once parameters.d / 1000 passes
            // 2000. A ratio of -1 reserves nothing.
            if (reserveMemory > maxMemory && currentPossitionDiff > 2000L) {
                return false;
            }
            // With zero free heap the code requests a collection and declines loading for this
            // call only.
            if (runtime.freeMemory() == 0L) {
                uv4.J("ReactExoplayerView", "Free memory reached 0, forcing garbage collection");
                runtime.gc();
                return false;
            }
        }
        return loadControl.i(parameters);
    }
}
