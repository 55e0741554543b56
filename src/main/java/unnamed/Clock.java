/* The boot helper's name for ClockSource. */
package unnamed;

public class Clock extends ClockSource {
    public static final Clock INSTANCE = new Clock();
}
