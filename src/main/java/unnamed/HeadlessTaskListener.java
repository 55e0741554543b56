/* The drain's name for SessionTimers, the listener it registers on a headless task context. */
package unnamed;

public class HeadlessTaskListener extends SessionTimers {
}
