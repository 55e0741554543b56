/* An event for JavaScript: its name and message. */
package unnamed

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class PlayerEvent(val name: String, val message: String) {
  fun toMap(): WritableMap = Arguments.createMap().apply { putString("message", message) }
}
