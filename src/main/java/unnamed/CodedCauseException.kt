/*
 * CodedException subclass that passes its code string and optional cause straight through.
 */
package unnamed

import expo.modules.kotlin.exception.CodedException

class CodedCauseException(
    code: String,
    cause: Throwable?,
) : CodedException(code, cause)
