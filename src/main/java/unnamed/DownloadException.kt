/*
 * Coded exception whose first argument is the download-failure text followed by the given details.
 */
package unnamed

import expo.modules.kotlin.exception.CodedException

class DownloadException(details: String) :
    CodedException("Unable to download a file: $details", null)
