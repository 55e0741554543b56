/* Stand-in for expo-secure-store's options record. */
package expo.modules.securestore

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * Expo's record also has authenticationPrompt; this stub does not.
 */
class SecureStoreOptions(@Field val keychainService: String = "key_v1", @Field val requireAuthentication: Boolean = false) : Record
