/*
 * Stand-ins for androidx.biometric's prompt state and helpers: the session (view-model) holding
 * the prompt's signals, the crypto-object and authentication-type readers of the platform result.
 */
package unnamed

import android.hardware.biometrics.BiometricPrompt
import java.lang.ref.Reference

/** Holds the prompt session weakly. */
open class ReferenceHolder(@JvmField val sessionRef: Reference<BiometricSession>)
/**
 * A weakly held session, plus error and result records. The session keeps its signals as
 * MutableValue fields, and the compat readers call the platform CryptoObject and
 * AuthenticationResult getters directly.
 */
class HolderCallbackRef(sessionRef: Reference<BiometricSession>) : ReferenceHolder(sessionRef)

class AuthError(@JvmField val errorCode: Int, @JvmField val errorMessage: CharSequence?)

class AuthResult(@JvmField val cryptoObject: CryptoResult?, @JvmField val authenticationType: Int)

/** An observable value (Compose's MutableState too). */
open class MutableValue @JvmOverloads constructor(@JvmField var value: Any? = null) {
    open fun getValue(): Any? = value
    open fun setValue(v: Any?) { value = v }
}

class BiometricSession(private val authenticators: Int) {
    @JvmField var errorSuppressed = false
    @JvmField var promptShowing = false
    @JvmField var failureSignal: MutableValue? = null
    @JvmField var resultSignal: MutableValue? = null
    @JvmField val errorSignal = MutableValue()

    fun onError(error: AuthError) { errorSignal.value = error }
    fun getAuthenticators() = authenticators

    companion object {
        @JvmStatic fun postValue(target: MutableValue, value: Any?) { target.value = value }
    }
}

object CryptoObjectCompat {
    @JvmStatic fun getCipher(crypto: BiometricPrompt.CryptoObject) = crypto.cipher
    @JvmStatic fun getSignature(crypto: BiometricPrompt.CryptoObject) = crypto.signature
    @JvmStatic fun getMac(crypto: BiometricPrompt.CryptoObject) = crypto.mac
}

object CryptoObjectCompat30 {
    @JvmStatic fun getIdentityCredential(crypto: BiometricPrompt.CryptoObject) = crypto.identityCredential
}

object AuthTypeCompat {
    @JvmStatic fun getAuthenticationType(result: BiometricPrompt.AuthenticationResult) = result.authenticationType
}

object AuthenticatorFlags {
    @JvmStatic fun includesDeviceCredential(authenticators: Int) = authenticators and 32768 != 0
}
