/* Stand-in for kotlin's listOf(element). */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ReflectionUtil {
    public static List wrap(Object element) {
        return Collections.singletonList(element);
    }
}
