/* Stand-in for expo-clipboard's setImageAsync options record. */
package expo.modules.clipboard

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class SetImageOptions(@Field val isSensitive: Boolean = false) : Record
