/*
 * Mutable holder of line counters, index bounds, a wrap flag, a sizes array and a child list; the
 * constructor starts sizes as null and the counts at zero.
 */
package unnamed;

import java.util.ArrayList;

public final class FlowLineState {
    public int lineCount;
    public boolean hasPendingWrap;
    public int[] sizes;
    public int startIndex;
    public int count;
    public final ArrayList children;
    public LineCursor current;
    public int itemCount;
    public int firstIndex;
    public int lastIndex;
    public int lastSpan;

    public FlowLineState() {
        sizes = null;
        startIndex = 0;
        count = 0;
        children = new ArrayList();
    }
}
