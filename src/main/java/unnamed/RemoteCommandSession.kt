/*
 * The module's side of one controller connection for remote commands. Its id travels to the
 * service as a connection hint, and the service finds it in [sessions].
 */
package unnamed

import android.content.Context
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class RemoteCommandSession(val context: Context, remoteCommands: RemoteCommands) {
  val id: String = UUID.randomUUID().toString()
  @Volatile var isActive: Boolean = false
  @Volatile var remoteCommands: RemoteCommands? = remoteCommands

  init { sessions[id] = this }

  companion object {
    @JvmField val sessions: MutableMap<String, RemoteCommandSession> = ConcurrentHashMap()
  }
}
