/* The event task's name for UnaryCallback, used as a filter over queued events. */
package unnamed;

public class EventFilter extends UnaryCallback {
    public EventFilter(int kind) {
        super(kind);
    }
}
