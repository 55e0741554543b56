/*
 * Stand-ins for the targets of the other pre-draw listener kinds: a view holder's pre-draw hook, a
 * React view's state hand-off, and an image loader's size wait.
 */
package unnamed

import android.view.ViewTreeObserver
import com.facebook.react.uimanager.StateWrapper
import java.lang.ref.WeakReference

interface Runnable2Holder {
    fun handlePreDraw()
}

interface ReactViewHolder {
    fun getViewTreeObserver(): ViewTreeObserver?
    fun getStateWrapper(): StateWrapper?
}

class PreDrawState(@JvmField val viewRef: WeakReference<ReactViewHolder>) {
    @JvmField var preDrawListener: Any? = null
    @JvmField var stateCallback: ((StateWrapper) -> Unit)? = null
}

fun interface DrawListener {
    fun onSizeReady(width: Int, height: Int)
}

abstract class ViewStateHost {
    @JvmField val callbacks = ArrayList<DrawListener>()
    abstract fun getTargetWidth(): Int
    abstract fun getTargetHeight(): Int
    fun clearCallbacks() = callbacks.clear()
}
