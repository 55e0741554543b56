/* Stand-in for media3's MediaController as the controller manager holds it: something to release. */
package unnamed

interface MediaController {
    fun release()
}
