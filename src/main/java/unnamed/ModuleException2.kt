/*
 * Wraps a message and its underlying cause as an Expo CodedException.
 */
package unnamed

import expo.modules.kotlin.exception.CodedException

class ModuleException2(
    message: String,
    cause: Throwable,
) : CodedException(message, cause)
