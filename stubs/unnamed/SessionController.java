/*
 * Stand-in for the session-side controller bookkeeping of media3's MediaSession that TaskRunnable
 * kinds 6-21 reach (connected controller infos, commands and tasks sent to them, errors), and for the
 * camera capture-session controller TaskDispatchRunnable kinds 21 and 22 reach (session, isOpen).
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SessionController {
    public Context context;
    public MediaItemRepository repository = new MediaItemRepository();
    public Executor executor = InlineExecutor.INSTANCE;
    public boolean connected;
    public SessionHandler sessionHandler = new SessionHandler();
    public MediaSessionHost holder;
    public Notifier notifier = new Notifier();
    public Object state;
    public boolean closed;
    public final List<ControllerInfo> infos = new ArrayList<>();
    public final List<Object> sent = new ArrayList<>();
    public ConfigurableSession session;
    public boolean isOpen;

    public void sendCommand(ControllerInfo info, String command, Bundle extras) {
        sent.add(new Object[] {info, command, extras});
    }

    public Object resolveId(ControllerInfo info) {
        return info;
    }

    public void removeInfo(ControllerInfo info) {
        infos.remove(info);
    }

    public boolean isOwned(ControllerInfo info) {
        return infos.contains(info);
    }

    public ControllerInfo findFirst() {
        return infos.isEmpty() ? null : infos.get(0);
    }

    public void submit(ControllerInfo info, Object task) {
        sent.add(new Object[] {info, task});
    }

    public void handleError(ControllerInfo info, String command) {
        Log.w("MediaSession", "Command failed for " + info + ": " + command);
    }

    public static Object awaitResult(DeferredCompleter future) {
        try {
            return future.get();
        } catch (Exception e) {
            return null;
        }
    }

    public Object resolve(ControllerInfo info, FutureJoiner joiner) {
        return joiner.join(resolveId(info));
    }

    public boolean isClosed() {
        return closed;
    }

    public void prepare() {
        state = new ArrayList<>(infos);
    }

    public ObservableFuture connect(ControllerInfo info) {
        FutureBase future = new FutureBase();
        infos.add(info);
        future.complete(info);
        return future;
    }
}
