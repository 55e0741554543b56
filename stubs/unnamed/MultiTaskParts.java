/*
 * Stand-ins for library pieces MultiTaskRunnable reaches: Compose's layout-bounds refresh, an
 * adaptive tuning controller with its counters, deltas and repeating tasks, a registry of pending
 * entries, and CameraX's warning log.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;

class LayoutBoundsRefresh implements Runnable {
    final AndroidComposeView view;
    final int kind;

    LayoutBoundsRefresh(AndroidComposeView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public void run() {
        if (kind == 3) {
            view.setShowLayoutBounds(yx5.x());
        }
        view.invalidate();
    }
}

final class AdaptiveController {
    static final ConcurrentHashMap pendingDeltas = new ConcurrentHashMap();
    static final AtomicInteger successCount = new AtomicInteger();
    static final AtomicInteger slowCount = new AtomicInteger();
    static final AtomicInteger failureCount = new AtomicInteger();
    static final Lazy handler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    static final Runnable evaluateTask = new MultiTaskRunnable(2);
    static final Runnable cleanupTask = new MultiTaskRunnable(3);

    static void applyDelta(TuningTarget target, int delta) {
        target.value += delta;
    }
}

class TuningTarget {
    int value;
}

final class PendingRegistry {
    static final ConcurrentHashMap entries = new ConcurrentHashMap();
}

class RegisteredEntry {
    final Date createdAt = new Date();
    final Disposable handle;

    RegisteredEntry(Disposable handle) {
        this.handle = handle;
    }
}

interface Disposable {
    void dispose();

    // A handle whose owner keeps a listener drops it here; others keep none.
    default void setListener(Object listener) {
    }
}

/* Holds a Disposable handle (CleanupRunnable kind 7). */
class DisposableHolder {
    Disposable handle;
}

final class CameraLogger {
    static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
