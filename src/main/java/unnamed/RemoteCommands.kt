/*
 * The remote commands JavaScript may claim: the current handler registration with its command set
 * and generation, and the commands still pending a JavaScript decision, each with its native
 * default action.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.SystemClock

class RemoteCommands(context: Context) {
  val lock = Any()
  val pending = LinkedHashMap<String, PendingRemoteCommand>()
  val handler = Handler(context.mainLooper)
  var registration: String = ""
    private set
  var generation: Long = 0L
    private set
  var commands: Set<String> = emptySet()
    private set

  fun clock(): Long = SystemClock.elapsedRealtime()

  fun setHandlers(registration: String, commands: Set<String>) {
    synchronized(lock) {
      this.registration = registration
      this.commands = commands
      generation++
    }
  }

  fun runDefault(command: PendingRemoteCommand) = command.defaultAction.run()

  /** Drops the pending commands of a session (of any session for null). */
  fun detach(session: RemoteCommandSession?) {
    synchronized(lock) { pending.values.removeAll { session == null || it.session === session } }
  }
}

/** One remote command waiting for JavaScript, with its native default. */
class PendingRemoteCommand(
  val registration: String,
  val generation: Long,
  val deadline: Long,
  val session: RemoteCommandSession?,
  val defaultAction: Runnable,
) {
  var accepted: Boolean = false
}
