/* The drain's name for the broker's event queue (EventDeque). */
package unnamed;

public class ry extends EventDeque {
}
