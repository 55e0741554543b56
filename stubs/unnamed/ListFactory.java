/* Stand-in for Guava's ImmutableList.of(): an empty list. */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListFactory {
    public static List empty() {
        return Collections.emptyList();
    }
}
