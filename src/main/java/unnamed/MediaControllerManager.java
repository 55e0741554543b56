/*
 * Runs media controller commands in order on the main thread and manages the connection's
 * lifecycle. drainQueue first configures the connection asynchronously, then runs queued commands.
 * After a command that requires it, draining pauses for a posted flush task. Once the queue is
 * empty, readiness is signalled once. release, called directly or from reportError, drops all
 * state and notifies the connection, and must run on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.AbstractList;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MediaControllerManager {
  public final Handler handler;
  public final Function1 onError;

  public final CommandQueue commandQueue;

  public CommandQueue pendingQueue;
  public ConnectionRequest connectionState;
  public MediaController controller;
  public boolean connecting;
  public boolean pendingFlush;

  public final MainThreadExecutor mainThreadExecutor;
  public final ConnectionTimeoutTask connectionTimeoutTask;

  public MediaControllerManager(TrackPlayerCallback onError) {
    this.handler = new Handler(Looper.getMainLooper());
    this.onError = onError;
    this.commandQueue = new CommandQueue();
    this.mainThreadExecutor = new MainThreadExecutor(2, this);
    this.connectionTimeoutTask = new ConnectionTimeoutTask(10, this);
  }

  public final void enqueueCommand(String name, boolean requiresFlush, Function1<? super SessionController, Unit> action) {
    EnqueueAction enqueue = new EnqueueAction(this, name, requiresFlush, action);
    runOnMainThread(new ControllerAction(this, enqueue, 13));
  }

  public final void runOnMainThread(Function1 action) {
    // On the main looper the action runs at once with the current controller, which may be null;
    // from other threads it is posted to the main handler.
    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
      action.invoke(controller);
    } else {
      handler.post(new MainThreadTask(action, this, 20));
    }
  }

  public final void drainQueue() {
    var controller = this.controller;
    if (controller == null) return;

    var connectionState = this.connectionState;
    if (connectionState == null) return;

    // connecting is set while configuration or a posted flush is outstanding and blocks draining
    // until it is cleared.
    if (this.connecting) return;
    if (!connectionState.configured) {
      connecting = true;

      try {
        var task = (ResultFuture) ((Function1) connectionState.onConnected).invoke(controller);
        ConfigurationDone cb = new ConfigurationDone(connectionState, this, 20);
        ConnectionListener listener = new ConnectionListener(this, connectionState, true, task, cb);

        task.addListener(listener, mainThreadExecutor);
      } catch (Exception e) {
        this.reportError("Controller configuration failed", e);
      }

      return;
    }

    // The loop stops as soon as a command replaces or releases the connection state, or sets
    // connecting.
    while (this.connectionState == connectionState && !this.connecting) {
      var queue = commandQueue;
      var command = (QueuedCommand) queue.firstOrNull();

      // Example: queue [A needing flush, B]. A runs and sets pendingFlush; on the next turn B
      // needs none, so a FlushTask is posted and B waits. With an empty queue, the flush is posted
      // only if readiness has not been reported.
      if (this.pendingFlush && (command == null || !command.requiresFlush) && (command != null || !connectionState.readyNotified)) {
        this.pendingFlush = false;
        this.connecting = true;
        handler.post(new FlushTask(this, connectionState, controller, 6));
        return;
      }

      if (command != null) {
        queue.removeFirst();
        runCommand(command, controller);
        continue;
      }

      // Reached when the queue is empty; onReady fires at most once per connection state.
      if (!connectionState.readyNotified) {
        connectionState.readyNotified = true;
        ((ReadyCallback) connectionState.onReady).invoke(controller);
      }
      return;
    }
  }

  public final void runCommand(QueuedCommand command, MediaController controller) {
    if (command.requiresFlush) this.pendingFlush = true;

    try {
      command.action.invoke(controller);
    } catch (Exception e) {
      // A failing command is logged and dropped, and draining goes on with the next one.
      Log.e("TrackPlayer", "Controller " + command.name + " failed", e);
    }
  }

  public final void reportError(String prefix, Exception e) {
    Log.e("TrackPlayer", prefix, e);
    this.release();

    String message = e != null ? e.getMessage() : null;
    if (message != null) prefix = Logger2.concat(prefix, ": ", message);
    onError.invoke(prefix);
  }

  public final void release() {
    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
      ErrorHelper.fail("MediaController must be accessed from the main thread");
      return;
    }

    // All fields are cleared before callbacks and pending actions run, so anything they call sees
    // a released manager. A connected controller is released; otherwise its pending future is
    // cancelled without interrupting.
    handler.removeCallbacks(connectionTimeoutTask);
    AbstractList pending = pendingQueue;

    pendingQueue = null;
    var state = this.connectionState;
    connectionState = null;
    controller = null;

    commandQueue.clear();
    connecting = false;
    pendingFlush = false;

    if (state != null) {
      ((ReleaseCallback) state.onRelease).invoke();

      MediaController finished = (MediaController) state.connectedController;
      if (finished != null) {
        finished.release();
      } else {
        Future future = (Future) state.pendingFuture;
        if (future != null) future.cancel(false);
      }
    }

    if (pending != null) {
      for (Loader action : (AbstractList<Loader>) pending) {
        action.invoke();
      }
    }
  }

  // The names the Kotlin module uses for the members above.
  public final PendingConnection getPendingConnection() {
    return (PendingConnection) connectionState;
  }

  public final void setPendingConnection(PendingConnection connection) {
    connectionState = connection;
  }

  public final SessionController getMediaController() {
    return (SessionController) controller;
  }

  public final ConnectionTimeoutTask getConnectionTimeout() {
    return connectionTimeoutTask;
  }

  public final MainThreadExecutor getMainExecutor() {
    return mainThreadExecutor;
  }

  public final void withController(Function1<? super SessionController, Unit> action) {
    runOnMainThread(action);
  }

  public final void disconnect() {
    release();
  }

  public final void fail(String prefix, Exception e) {
    reportError(prefix, e);
  }

  // Runs on the main thread when a connection attempt's future completes. Only the current
  // connection is taken up: its controller becomes the manager's and the queued commands drain.
  public final void onConnectionComplete(ResultFuture future, PendingConnection connection) {
    if (connectionState != connection) return;
    SessionController connected;
    try {
      connected = (SessionController) future.get();
    } catch (Exception e) {
      fail("Controller connection failed", e instanceof java.util.concurrent.ExecutionException && e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
      return;
    }
    handler.removeCallbacks(connectionTimeoutTask);
    controller = connected;
    connection.connectedController = connected;
    drainQueue();
  }
}
