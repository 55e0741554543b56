/* Stand-in: values joined by id for a controller's resolve (TaskRunnable kind 17). */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class FutureJoiner {
    public final Map<Object, Object> values = new HashMap<>();

    public Object join(Object id) {
        return values.get(id);
    }
}
