/*
 * Stand-in for media3's MediaControllerHolder: the future of a controller being built. It completes
 * with the controller once the controller is set and its session has accepted the connection, and
 * fails when the session refuses it.
 */
package unnamed

import android.os.Looper

class ControllerFuture(val looper: Looper) : FutureBase() {
    private var controller: SessionController? = null
    private var accepted = false

    fun setController(controller: SessionController) {
        this.controller = controller
        if (accepted) set(controller)
    }

    fun onAccepted() {
        accepted = true
        controller?.let { set(it) }
    }

    fun onRejected(reason: String) {
        setException(IllegalStateException(reason))
    }
}
