/*
 * One attempt to connect a controller, as the module makes it: onConnected configures the new
 * controller (its future is awaited before queued commands run), onReady runs once the first
 * commands have drained, onDisconnected when the connection is released.
 */
package unnamed

class PendingConnection(
  onConnected: (SessionController) -> ResultFuture,
  onReady: (SessionController) -> Unit,
  onDisconnected: () -> Unit,
) : ConnectionRequest() {
  init {
    this.onConnected = onConnected
    this.onReady = ReadyCallback { onReady(it as SessionController) }
    onRelease = ReleaseCallback { onDisconnected() }
  }

  val isConnected: Boolean get() = connectedController != null

  var future: ResultFuture?
    get() = pendingFuture as ResultFuture?
    set(value) { pendingFuture = value }
}
