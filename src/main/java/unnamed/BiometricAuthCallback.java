/*
 * Adapts platform biometric prompt callbacks to a BiometricSession reached through a Reference.
 * Each callback first checks that the session still exists and its prompt is showing. Failures
 * post true to failureSignal, successes post an AuthResult to resultSignal, and errors go to
 * onError unless errorSuppressed is set.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.security.identity.IdentityCredential;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
  public final HolderCallbackRef holder;

  public BiometricAuthCallback(HolderCallbackRef holder) {
    super();
    this.holder = holder;
  }

  public void onAuthenticationError(int errorCode, CharSequence errString) {
    Reference selfRef = holder.sessionRef;
    // Errors are dropped once the session is gone, suppressed, or no longer showing its prompt.
    if (selfRef.get() != null && ((BiometricSession) selfRef.get()).errorSuppressed == false
        && ((BiometricSession) selfRef.get()).promptShowing) {
      AuthError authError = new AuthError(errorCode, errString);
      ((BiometricSession) selfRef.get()).onError(authError);
    }
  }

  public void onAuthenticationFailed() {
    BiometricSession session;
    MutableValue failureValue;
    Reference ref = holder.sessionRef;
    if (ref.get() != null && ((BiometricSession) ref.get()).promptShowing) {
      session = (BiometricSession) ref.get();
      // The signal is created on first use and kept, so later failures post to the same value.
      if (session.failureSignal == null) {
        failureValue = new MutableValue();
        session.failureSignal = failureValue;
      }
      BiometricSession.postValue(session.failureSignal, Boolean.TRUE);
    }
  }

  /**
   * Help messages are ignored.
   */
  public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
  }

  public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
    CryptoResult cryptoResult = null;
    BiometricPrompt.CryptoObject cryptoObj;
    if (result != null
        && (cryptoObj = result.getCryptoObject()) != null) {
      // The crypto object is unwrapped in a fixed order: cipher, signature, mac, then an identity
      // credential on API 30 and up. The first non-null one is wrapped; with none, or no crypto
      // object, cryptoResult stays null.
      Cipher cipher = CryptoObjectCompat.getCipher(cryptoObj);
      if (cipher != null) {
        cryptoResult = new CryptoResult(cipher);
      } else {
        Signature sig = CryptoObjectCompat.getSignature(cryptoObj);
        if (sig != null) {
          cryptoResult = new CryptoResult(sig);
        } else {
          Mac mac = CryptoObjectCompat.getMac(cryptoObj);
          if (mac != null) {
            cryptoResult = new CryptoResult(mac);
          } else if (Build.VERSION.SDK_INT >= 30) {
            IdentityCredential identityCredential = CryptoObjectCompat30.getIdentityCredential(cryptoObj);
            if (identityCredential != null) {
              cryptoResult = new CryptoResult(identityCredential);
            }
          }
        }
      }
    }

    // -1 means the authentication type is not known yet.
    int authType;
    int sdkInt = Build.VERSION.SDK_INT;
    // API 30 and up reads the type from the result, API 29 leaves it unknown, and older versions
    // use 2.
    if (sdkInt >= 30) {
      if (result != null) {
        authType = AuthTypeCompat.getAuthenticationType(result);
      } else {
        authType = -1;
      }
    } else if (sdkInt != 29) {
      authType = 2;
    } else {
      authType = -1;
    }

    AuthResult authResult = new AuthResult(cryptoResult, authType);
    Reference ref = holder.sessionRef;
    if (ref.get() != null && ((BiometricSession) ref.get()).promptShowing) {
      // An unknown type is resolved from the session's authenticators. If none of the low 15 bits
      // are set or device credential is included, it stays -1; otherwise it becomes 2. Example: on
      // API 29 with only other bits set, the posted result carries type 2.
      if (authType == -1) {
        int authenticators = ((BiometricSession) ref.get()).getAuthenticators();
        int resolvedType;
        if ((authenticators & 0x7FFF) == 0 || AuthenticatorFlags.includesDeviceCredential(authenticators)) {
          resolvedType = -1;
        } else {
          resolvedType = 2;
        }
        authResult = new AuthResult(cryptoResult, resolvedType);
      }
      BiometricSession session = (BiometricSession) ref.get();
      // As with failures, resultSignal is created lazily and reused for later successes.
      MutableValue flow = session.resultSignal;
      if (flow == null) {
        flow = new MutableValue();
        session.resultSignal = flow;
      }
      BiometricSession.postValue(flow, authResult);
    }
  }
}
