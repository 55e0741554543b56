/*
 * Adapts Android's TextInclusionStrategy to a callback: each segment check passes both rectangles
 * to it and unboxes its Boolean result.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;

public final class InclusionStrategyAdapter implements Layout.TextInclusionStrategy {
    public final Invoker callback;

    public InclusionStrategyAdapter(Invoker callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isSegmentInside(RectF area, RectF lineBounds) {
        return (Boolean) this.callback.invoke(area, lineBounds);
    }
}
