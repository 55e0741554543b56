/* Formats a byte as two lower-case hex digits (kind 16), for the APK digest. */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class HexFormatter implements Function1 {
    public final int kind;

    public HexFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return String.format("%02x", (Byte) value);
    }
}
