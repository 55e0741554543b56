/* Finds a resource id by name (drawable, then raw), the name normalized as resource names are: 0 on a miss. */
package unnamed

import android.content.Context
import java.util.Locale

object ResourceLookup {
  @JvmStatic fun findResourceId(context: Context, path: String): Int {
    val name = path.substringAfterLast('/').substringBeforeLast('.').lowercase(Locale.ROOT).replace(Regex("[^a-z0-9_]"), "_")
    if (name.isEmpty()) return 0
    val resources = context.resources
    return resources.getIdentifier(name, "drawable", context.packageName)
      .takeIf { it != 0 } ?: resources.getIdentifier(name, "raw", context.packageName)
  }
}
