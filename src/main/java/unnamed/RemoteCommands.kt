/*
 * The remote commands JavaScript may claim: the current handler registration with its command set
 * and generation, and the commands still pending a JavaScript decision, each with its native
 * default action, which runs when the command is still unaccepted at its deadline.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.SystemClock

class RemoteCommands(context: Context) : PendingBuffer(), ConditionListener {
  @Suppress("UNCHECKED_CAST")
  val pending get() = entries as MutableMap<String, PendingRemoteCommand>
  val handler = Handler(context.mainLooper)
  var registration: String = ""
    private set
  var generation: Long = 0L
    private set
  var commands: Set<String> = emptySet()
    private set
  private var nextId = 0

  fun clock(): Long = SystemClock.elapsedRealtime()

  fun setHandlers(registration: String, commands: Set<String>) {
    synchronized(lock) {
      this.registration = registration
      this.commands = commands
      generation++
    }
  }

  fun runDefault(command: PendingRemoteCommand) = command.defaultAction.run()

  /** Holds a command for JavaScript when it registered a handler for it; null otherwise. */
  fun offer(session: RemoteCommandSession, command: String, defaultAction: Runnable): PendingRemoteCommand? {
    val offered = synchronized(lock) {
      if (command !in commands) return null
      val id = (++nextId).toString()
      PendingRemoteCommand(id, command, registration, generation, clock() + TIMEOUT_MS, session, defaultAction)
        .also { pending[id] = it }
    }
    handler.postDelayed({
      val expired = synchronized(lock) { pending[offered.id]?.takeIf { !it.accepted }?.also { pending.remove(it.id) } }
      if (expired != null) runDefault(expired)
    }, TIMEOUT_MS)
    return offered
  }

  /** Drops the pending commands of a session (of any session for null). */
  fun detach(session: RemoteCommandSession?) {
    synchronized(lock) { pending.values.removeAll { session == null || it.session === session } }
  }

  override fun onRemoved(condition: PlaybackCondition) = detach(condition as RemoteCommandSession)

  companion object {
    const val TIMEOUT_MS = 5_000L
  }
}

/** One remote command waiting for JavaScript, with its native default. */
class PendingRemoteCommand(
  val id: String,
  val command: String,
  val registration: String,
  val generation: Long,
  val deadline: Long,
  val session: RemoteCommandSession?,
  val defaultAction: Runnable,
) {
  var accepted: Boolean = false
}
