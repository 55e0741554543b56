/* Stand-in for library log and tree helpers: error lines to the Android log; gather a semantics tree. */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;

public final class LogUtils {
    public static void logError(Throwable error, String tag, String message) {
        Log.e(tag, message, error);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void collectInto(LinkedHashMap nodes, SemanticsEntry node) {
        nodes.put(node.id, node);
        for (SemanticsEntry child : node.children) {
            collectInto(nodes, child);
        }
    }
}
