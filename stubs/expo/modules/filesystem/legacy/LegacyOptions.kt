/* Stand-ins for expo-file-system's legacy option records (write, delete, move/copy, makeDirectory, getInfo). */
package expo.modules.filesystem.legacy

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * Expo's EncodingType gives each constant its JavaScript string, "utf8" or "base64"; these
 * constants carry none.
 */
enum class EncodingType { UTF8, BASE64 }

class WritingOptions : Record {
    @JvmField @Field var encoding: EncodingType? = null
    @JvmField @Field var append: Boolean? = null
    fun getEncoding() = encoding
    fun getAppend() = append
}

class DeletingOptions(@Field val idempotent: Boolean = false) : Record
class RelocatingOptions(@Field val from: String = "", @Field val to: String = "") : Record
class MakeDirectoryOptions(@Field val intermediates: Boolean = false) : Record
class InfoOptionsLegacy(@Field val md5: Boolean = false, @Field val size: Boolean = false) : Record
