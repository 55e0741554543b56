/*
 * Wraps a message and its underlying cause as an Expo CodedException.
 */
package unnamed

import expo.modules.kotlin.exception.CodedException

class CodedModuleException(
    message: String,
    cause: Throwable,
) : CodedException(message, cause)
