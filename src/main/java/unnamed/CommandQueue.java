/* The broker's name for its event queues (EventDeque). */
package unnamed;

public class CommandQueue extends ry {
}
