/*
 * CodedException subclass that passes its message and optional cause straight through.
 */
package unnamed

import expo.modules.kotlin.exception.CodedException

class CodedCauseException(
    message: String,
    cause: Throwable?,
) : CodedException(message, cause)
