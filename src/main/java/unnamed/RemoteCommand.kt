/* The remote and notification commands a player can offer (Capability is the module's name for them). */
package unnamed

enum class RemoteCommand { SEEK, PLAY_PAUSE, NEXT, PREVIOUS, STOP, SKIP_FORWARD, SKIP_BACKWARD }

typealias Capability = RemoteCommand
