/*
 * Immutable value for a back gesture in progress, holding the touch position, the progress and the
 * swipe edge, with value-based equals, hashCode and toString.
 */
package unnamed;

public final class InProgressBackEvent implements BackEvent {
    public final float progress;
    public final SwipeEdge swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * Arguments arrive in the order touchX, touchY, progress, then swipeEdge.
     */
    public InProgressBackEvent(float touchX, float touchY, float progress, SwipeEdge swipeEdge) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Float.compare is used instead of ==, so two NaN values count as equal while 0.0f and
            // -0.0f do not, which keeps equals consistent with Float.hashCode.
            if ((obj instanceof InProgressBackEvent) && Float.compare(this.touchX, ((InProgressBackEvent) obj).touchX) == 0 && Float.compare(this.touchY, ((InProgressBackEvent) obj).touchY) == 0 && Float.compare(this.progress, ((InProgressBackEvent) obj).progress) == 0 && this.swipeEdge == ((InProgressBackEvent) obj).swipeEdge) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.swipeEdge.hashCode() + HashUtil.combine(this.progress, HashUtil.combine(this.touchY, Float.hashCode(this.touchX) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return StringBuilders.of("InProgress(touchX=", this.touchX, ", touchY=", this.touchY, ", progress=").append(this.progress).append(", swipeEdge=").append(this.swipeEdge).append(")").toString();
    }
}
