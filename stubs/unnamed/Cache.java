/* Stand-in: a cache over a map: the controller cache TaskRunnable kind 20 evicts from (map), and the memory cache ForwardingCache delegates to. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class Cache {
    public final Map map = new HashMap();

    public CacheEntry resolve(String source, Loader factory) {
        CacheEntry entry = (CacheEntry) map.get(source);
        if (entry == null) {
            entry = new CacheEntry(factory.invoke());
            map.put(source, entry);
        }
        return entry;
    }

    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    public Map asMap() {
        return map;
    }

    public Object get(String memoryKey) {
        return map.get(memoryKey);
    }
}
