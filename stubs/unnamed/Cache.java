/* Stand-in: the controller cache TaskRunnable kind 20 evicts from (map). */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class Cache {
    public final Map map = new HashMap();
}
