/* Process-wide registry of items by key, cleared when the player is destroyed. */
package unnamed

import java.util.concurrent.ConcurrentHashMap

object ItemRegistry {
  @JvmField val entries: MutableMap<String, Any> = ConcurrentHashMap()
}
