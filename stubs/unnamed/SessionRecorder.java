/*
 * Stand-in: session-replay recorder pieces TaskRunnable kind 23 uses (its config, node tags, mask
 * regions) and SessionReplayPixelCopyListener uses (options, bitmap fallback, frame capture).
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class SessionRecorder {
    public SessionConfig config = new SessionConfig();
    public SessionConfig options = config;
    public final BitmapFallbackState bitmapFallback = new BitmapFallbackState();
    /** The captured frames: a copy of each bitmap, and whether it was masked. */
    public final List<Bitmap> frames = new ArrayList<>();
    public final List<Boolean> masked = new ArrayList<>();

    public boolean capture(View view, Bitmap bitmap, Releaser releaser, int x, int y) {
        return record(bitmap, false);
    }

    public boolean captureMasked(View view, Bitmap bitmap, Releaser releaser, MaskOptions mask, int x, int y) {
        return record(bitmap, true);
    }

    private synchronized boolean record(Bitmap bitmap, boolean isMasked) {
        frames.add(bitmap.copy(bitmap.getConfig(), false));
        masked.add(isMasked);
        return true;
    }

    public static boolean hasTag(SemanticsEntry node, Object tag) {
        return node.tags.contains(tag);
    }

    public static Object toMaskRegion(Object bounds) {
        return new Rect((Rect) bounds);
    }
}
