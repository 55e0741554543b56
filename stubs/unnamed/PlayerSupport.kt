/*
 * Stand-ins for small media3 helpers the module names: Util (PlayerUtil), Log (PlayerLog),
 * ContentMetadata (CacheMetadata) and the bitmap loaders a controller may be given.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

object PlayerUtil {
    @JvmStatic fun currentOrMainLooper(): Looper = Looper.myLooper() ?: Looper.getMainLooper()
    @JvmStatic fun postOrRun(handler: Handler, runnable: Runnable): Boolean {
        if (handler.looper == Looper.myLooper()) {
            runnable.run()
            return true
        }
        return handler.post(runnable)
    }
}

object PlayerLog { @JvmStatic fun warn(tag: String, message: String) { Log.w(tag, message) } }

object CacheMetadata {
    /** The content length recorded for a cache key, or -1 when unknown. */
    @JvmStatic fun contentLength(metadata: Map<String, Long>): Long = metadata["exo_len"] ?: -1L
}

/** Loads bitmaps for the session's artwork. */
class BitmapDecoderLoader(val context: Context)

/** Keeps the last bitmap its loader gave. */
class CachingBitmapLoader(val loader: BitmapDecoderLoader)
