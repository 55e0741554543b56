/* Stand-in for expo-file-system's pickFile options record. */
package expo.modules.filesystem

import android.net.Uri
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class PickFileOptions(
    @Field val initialUri: Uri? = null,
    @Field val mimeTypes: List<String>? = null,
    @Field val multipleFiles: Boolean? = null,
) : Record
