/* Stand-in for kotlin's Intrinsics.areEqual: null-safe equality. */
package unnamed;

import java.util.Objects;

public class ObjectsUtil {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
