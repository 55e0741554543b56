/* Stand-in: session-replay recorder pieces TaskRunnable kind 23 uses: its config, node tags, mask regions. */
package unnamed;

import android.graphics.Rect;

public class SessionRecorder {
    public SessionConfig config = new SessionConfig();

    public static boolean hasTag(SemanticsEntry node, Object tag) {
        return node.tags.contains(tag);
    }

    public static Object toMaskRegion(Object bounds) {
        return new Rect((Rect) bounds);
    }
}
