/* Builds maps from key-value pairs: a React Native map (strings, numbers, booleans, maps, arrays, null), or kotlin's mapOf. */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Builds a map from kotlin Pairs in two ways: mapOf hands them to kotlin's MapsKt.mapOf, while
 * writableMapOf fills a React Native WritableMap key by key, choosing the typed put from each
 * value's runtime class.
 */
public class MapUtils {
    public static Map mapOf(Pair[] pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static WritableMap writableMapOf(Pair[] pairs) {
        WritableMap map = Arguments.createMap();
        for (Pair pair : pairs) {
            // Every first component must be a String; any other key fails with ClassCastException.
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            if (value == null) {
                map.putNull(key);
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof ReadableMap) {
                map.putMap(key, (ReadableMap) value);
            } else if (value instanceof ReadableArray) {
                map.putArray(key, (ReadableArray) value);
            } else {
                // Any other type, such as a java.util.Map or List, stops the whole build, and the
                // partly filled map is never returned.
                throw new IllegalArgumentException("Unsupported value for " + key + ": " + value.getClass().getName());
            }
        }
        return map;
    }
}
