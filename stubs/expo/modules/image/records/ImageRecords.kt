/* Stand-ins for expo-image's source and load-options records. */
package expo.modules.image.records

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class SourceMap(@Field val uri: String? = null) : Record
class ImageLoadOptions : Record
