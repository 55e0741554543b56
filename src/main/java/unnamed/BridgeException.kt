/*
 * Declares an unchecked exception with no message and no cause.
 */
package unnamed

class BridgeException(): RuntimeException()
