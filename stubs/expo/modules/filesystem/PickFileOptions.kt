/* Stand-in for expo-file-system's pickFile options record, its file object and write options. */
package expo.modules.filesystem

import android.net.Uri
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class PickFileOptions(
    @Field val initialUri: Uri? = null,
    @Field val mimeTypes: List<String>? = null,
    @Field val multipleFiles: Boolean? = null,
) : Record

/** expo-file-system's file object and write options. */
class FileSystemFile(@JvmField val file: java.io.File)
class WriteOptions(@JvmField val encoding: String?, @JvmField val append: Boolean)
