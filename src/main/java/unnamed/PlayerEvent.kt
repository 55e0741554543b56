/* An event for JavaScript: its name and message (other events add their own fields). */
package unnamed

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

open class PlayerEvent(val name: String, val message: String) {
  open fun toMap(): WritableMap = Arguments.createMap().apply { putString("message", message) }
}
