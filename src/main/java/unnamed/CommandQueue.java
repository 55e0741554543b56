/* The broker's and the controller manager's name for their queues (EventDeque). */
package unnamed;

public class CommandQueue extends EventDeque {
    public Object firstOrNull() {
        return peekFirst();
    }
}
