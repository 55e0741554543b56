/*
 * Stand-ins for the library pieces DispatchRunnable's kinds reach: disposable maps, one-call thunks,
 * Compose's text input session and commands, vsync listeners, CameraX stream sharing, media3's muxer
 * watchdog and export error, Firebase's intent timeout, and queued main-thread callback registrations.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;
import java.util.AbstractMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

class MapOwner {
    Object entries;
}

class EntryMap extends AbstractMap<Object, Object> {
    final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return map.entrySet();
    }

    @Override
    public Object put(Object key, Object value) {
        return map.put(key, value);
    }
}

interface DisposableValue {
    void dispose();
}

interface DeferredTask {
    void execute();
}

interface Updatable {
    void update();
}

interface PendingUpdate {
    void apply();
}

interface ViewAction {
    void invoke();
}

interface DeferredAction {
    void invoke();
}

class PendingCallback {
    boolean pending;
    Object callback;
}

class CompletionHolder {
    final ResultFuture completer = new ResultFuture();
}

/** Compose's queued text input commands, in their order. */
enum TextInputCommand { StartInput, StopInput, ShowKeyboard, HideKeyboard }

/** Compose's MutableVector: an array and its used size. */
class ObjectVector {
    Object[] content = new Object[16];
    int size;

    void clear() {
        java.util.Arrays.fill(content, 0, size, null);
        size = 0;
    }
}

interface KeyboardVisibility {
    void show();

    void hide();
}

class InsetsHolder {
    Object controller;
}

class InputMethodAccess {
    Object inputMethodManager;
    Object targetView;
    Object insetsHolder;
}

class TextInputSession {
    InputMethodAccess inputAccess;
    Object scheduledRunnable;
    final ObjectVector pendingCommands = new ObjectVector();
    View view;
}

abstract class VsyncListener implements Choreographer.VsyncCallback {
    Choreographer choreographer;
}

class ChildUseCase {
}

class StreamSpecification {
}

class VirtualCamera {
    boolean pendingUpdate;
    SharingControl control;
    final HashSet<ChildUseCase> children = new HashSet<>();
    final HashSet<ChildUseCase> updated = new HashSet<>();

    void updateChild(ChildUseCase child) {
        updated.add(child);
    }
}

class SharingControl {
    Object target;
}

/** CameraX's stream sharing use case: its cameras, outputs and the virtual camera of its children. */
class SharedStream {
    Object camera;
    String cameraId;
    SecondaryCamera secondaryCamera;
    SessionConfig config;
    StreamSpecification streamSpec;
    StreamSpecification secondaryStreamSpec;
    VirtualCamera virtualCamera;
    int outputBuilds;
    int resets;

    static class SecondaryCamera {
        final String id;

        SecondaryCamera(String id) {
            this.id = id;
        }

        SecondaryCamera getCameraInfo() {
            return this;
        }

        String getId() {
            return id;
        }
    }

    Object getCamera() {
        return camera;
    }

    String getCameraId() {
        return cameraId;
    }

    SecondaryCamera getSecondaryCamera() {
        return secondaryCamera;
    }

    void updateSessionOutputs(String id, String secondaryId, SessionConfig config, StreamSpecification spec, StreamSpecification secondarySpec) {
        this.config = config;
        this.streamSpec = spec;
        this.secondaryStreamSpec = secondarySpec;
        outputBuilds++;
    }

    void notifyReset() {
        resets++;
    }
}

class TimeoutTask {
    Object target;
}

class TraceRegistry {
}

class TextConcat {
    static String concat(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}

/** media3's ExportException: a message, a cause, an error code and the codec info flag. */
class ExportError extends Exception {
    final int errorCode;
    final int flags;

    ExportError(String message, Throwable cause, int errorCode, int flags) {
        super(message, cause);
        this.errorCode = errorCode;
        this.flags = flags;
    }
}

class ExportSession {
    ErrorListener listener;
}

class ErrorInfoBuilder {
    Object build() {
        return new LinkedHashMap<>();
    }
}

interface MuxerErrorHandler {
    void reportError(Object info, ExportError error);
}

class SampleMuxer {
    long maxDelayMs;
    ExportSession session;
    MuxerErrorHandler errorHandler;
}

class IntentTimeoutTask {
    Intent intent;
    final TaskSource completion = new TaskSource();
}

/** Posts to its looper's handler; as an Executor it does the same. */
class TaskExecutor implements Executor {
    final Handler handler;

    TaskExecutor(Looper looper) {
        handler = new Handler(looper);
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void execute(Runnable runnable) {
        post(runnable);
    }
}

/** A callback registration queued for the main thread (TaskRunnable kind 4's four slots). */
class QueuedTask {
    Object registry;
    Object owner;
    Object executor;
    Object callback;
}
