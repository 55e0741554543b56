/*
 * Continuation that resumes a suspended GcmCrypto process call: it records the resumed value,
 * flags the label and calls process again with four null arguments and itself, returning whatever
 * process returns, including the suspension marker.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONException;

public final class GcmCipherContinuation extends BaseContinuation {
    public int label;
    /**
     * L$0 and L$1 hold a string and a GCM parameter spec across the suspension; nothing in this
     * class writes them.
     */
    public String L$0;
    public GCMParameterSpec L$1;
    public Object result;
    public final GcmCrypto owner;

    public GcmCipherContinuation(GcmCrypto owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws InvalidKeyException, NoSuchAlgorithmException, InvalidParameterSpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException, CryptoStateException {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, null, null, null, this);
    }
}
