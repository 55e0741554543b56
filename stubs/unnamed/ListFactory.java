/* Stand-in for Guava's ImmutableList.of() (an empty list) and kotlin's listOf(array). */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListFactory {
    public static List empty() {
        return Collections.emptyList();
    }

    public static List of(String[] items) {
        return java.util.Arrays.asList(items);
    }
}
