/*
 * Sends track player events to JavaScript through the attached React context's
 * RCTDeviceEventEmitter, on the main thread. (The event broker, PlaybackEventBroker, takes this
 * role in full: queued delivery and headless tasks.)
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule

object EventDispatcher {
  @JvmField val handler = Handler(Looper.getMainLooper())
  @Volatile private var context: ReactApplicationContext? = null

  fun attach(context: ReactApplicationContext) { this.context = context }

  fun detach(context: ReactApplicationContext) { if (this.context === context) this.context = null }

  fun emit(context: Context, event: PlayerEvent) {
    handler.post {
      val target = this.context ?: context as? ReactContext ?: return@post
      if (!target.hasActiveReactInstance()) return@post
      target.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(event.name, event.toMap())
    }
  }

  // No headless task is started without the event broker, so there is none to finish here.
  fun completeHeadlessTask(token: String, context: Context) {}
}
