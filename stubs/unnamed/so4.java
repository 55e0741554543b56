/*
 * Stand-in for media3's media-source event dispatcher: Y holds its listener-and-handler entries (pr7); and,
 * under the same name, the worklet runtime's dispatcher that ReactWorkletContext makes for itself.
 */
package unnamed;

public class so4 {
    public final Object Y;
    public final int windowIndex;
    public final lr7 periodId;
    public final eia owner;

    public so4(java.util.concurrent.CopyOnWriteArrayList entries, int windowIndex, lr7 periodId) {
        this.Y = entries;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
        this.owner = null;
    }

    public so4(eia owner) {
        this.Y = null;
        this.windowIndex = 0;
        this.periodId = null;
        this.owner = owner;
    }
}
