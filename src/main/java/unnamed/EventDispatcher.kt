/*
 * TrackPlayerModule's name for PlaybackEventBroker: sends its events, attaches and detaches its React
 * context, and ends the headless tasks JavaScript completes, all through the broker.
 */
package unnamed

import android.content.Context
import android.os.Handler
import com.facebook.react.bridge.ReactApplicationContext

object EventDispatcher {
  @JvmField val handler: Handler = PlaybackEventBroker.mainHandler

  @JvmStatic
  fun emit(context: Context, event: BrokerEvent) = PlaybackEventBroker.dispatchEvent(context, event)

  // Joins through DispatchingThunk kind 5, which posts the attach and the drain to the main thread.
  @JvmStatic
  fun attach(context: ReactApplicationContext) {
    DispatchingThunk(BridgeClient(context), null, null).invoke()
  }

  @JvmStatic
  fun detach(context: ReactApplicationContext) = PlaybackEventBroker.detach(context)

  @JvmStatic
  fun completeHeadlessTask(token: String, context: Context) = PlaybackEventBroker.completeHeadlessTask(token, context)
}
