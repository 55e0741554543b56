/*
 * The module's side of one controller connection for remote commands. Its id travels to the
 * service as a connection hint, and the service finds it in [sessions]. Its condition is met while
 * the connection is active and JavaScript has registered remote handlers.
 */
package unnamed

import android.content.Context
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class RemoteCommandSession(val context: Context, remoteCommands: RemoteCommands) : PlaybackCondition() {
  val id: String = UUID.randomUUID().toString()
  @Volatile var isActive: Boolean = false
  @Volatile var remoteCommands: RemoteCommands? = remoteCommands

  init { sessions[id] = this }

  override fun isMet(context: Context): Boolean = isActive && remoteCommands?.registration?.isNotEmpty() == true

  companion object {
    @JvmField val sessions: MutableMap<String, RemoteCommandSession> = ConcurrentHashMap()
  }
}
