/* Stand-in for media3's SessionCommand: a custom action with its extras. */
package unnamed

import android.os.Bundle

class CustomCommand(@JvmField val customAction: String, @JvmField val customExtras: Bundle)
