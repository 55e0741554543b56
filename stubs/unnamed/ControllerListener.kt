/* Stand-in for media3's MediaController.Listener: told when the session disconnects the controller. */
package unnamed

interface ControllerListener {
    fun onDisconnected(controller: SessionController) {}
}
