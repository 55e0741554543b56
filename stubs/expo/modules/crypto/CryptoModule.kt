/* Stand-in for expo-crypto's digestString: the digest of the text's UTF-8 bytes in hex or base64 (a). */
package expo.modules.crypto

import unnamed.DigestSettings

enum class a { HEX, BASE64 }

class CryptoModule {
    fun digestString(settings: DigestSettings, data: String, encoding: a): Any {
        val digest = java.security.MessageDigest.getInstance(settings.algorithm).digest(data.toByteArray())
        return if (encoding == a.BASE64) android.util.Base64.encodeToString(digest, android.util.Base64.NO_WRAP) else digest.joinToString("") { "%02x".format(it) }
    }
}
