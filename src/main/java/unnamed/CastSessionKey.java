/*
 * Serves as an identity key for a cast session, built from the device, role and extras held in a
 * ValueHolder, plus a random UUID drawn per instance. randomId takes part in both equals and
 * hashCode, so two separately constructed keys differ unless their UUIDs coincide. role is stored
 * but used by neither equals nor hashCode.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.cast.CastDevice;

import java.util.Arrays;
import java.util.Set;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class CastSessionKey implements Identity {
    public final CastDevice castDevice;
    public final SessionRole role;
    public final Bundle extras;
    public final String randomId = UUID.randomUUID().toString();

    public CastSessionKey(ValueHolder valueHolder) {
        this.castDevice = (CastDevice) valueHolder.castDevice;
        this.role = (SessionRole) valueHolder.role;
        this.extras = (Bundle) valueHolder.extras;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CastSessionKey)) {
            return false;
        }
        CastSessionKey castSessionKey = (CastSessionKey) obj;
        if (!Intrinsics.areEqual(this.castDevice, castSessionKey.castDevice)) {
            return false;
        }
        BaseBundle otherExtras = castSessionKey.extras;
        BaseBundle ownExtras = this.extras;
        // Extras are compared by size, key set and each value. Two null bundles are equal; one
        // null and one non-null are not.
        if (ownExtras != null && otherExtras != null) {
            if (ownExtras.size() != otherExtras.size()) {
                return false;
            }
            Set<String> keys = ownExtras.keySet();
            if (!keys.containsAll(otherExtras.keySet())) {
                return false;
            }
            for (String key : keys) {
                if (!Intrinsics.areEqual(ownExtras.get(key), otherExtras.get(key))) {
                    return false;
                }
            }
        } else if (ownExtras != otherExtras) {
            return false;
        }
        return Intrinsics.areEqual(this.randomId, castSessionKey.randomId);
    }

    @Override
    public final int hashCode() {
        // The hash combines the device, the extras, a constant 0 and randomId.
        return Arrays.hashCode(new Object[]{this.castDevice, this.extras, 0, this.randomId});
    }
}
