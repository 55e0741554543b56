/* The broker's and the controller manager's name for their queues (EventDeque). */
package unnamed;

public class CommandQueue extends ry {
    public Object firstOrNull() {
        return peekFirst();
    }
}
