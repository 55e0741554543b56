/*
 * The module's side of one controller connection for remote commands. Its id travels to the
 * service as a connection hint, and the service finds it in [sessions]. Its condition is met while
 * the connection is active and JavaScript has registered remote handlers. It is the broker's
 * PlaybackCondition: bound to its React context, with RemoteCommands as its buffer.
 */
package unnamed

import android.content.Context
import java.lang.ref.WeakReference
import java.util.UUID

class RemoteCommandSession(val context: Context, remoteCommands: RemoteCommands) : PlaybackCondition() {
  val id: String = UUID.randomUUID().toString()
  @Volatile var isActive: Boolean = false
  @Volatile var remoteCommands: RemoteCommands? = remoteCommands
    set(value) { field = value; listener = value }

  init {
    contextRef = WeakReference(context)
    buffer = remoteCommands
    listener = remoteCommands
    sessions[id] = this
  }

  override fun isMet(context: Context): Boolean = isActive && remoteCommands?.registration?.isNotEmpty() == true

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField val sessions = PlaybackCondition.instances as MutableMap<String, RemoteCommandSession>
  }
}
