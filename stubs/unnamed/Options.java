/* Stand-in: options of a dispatch (TaskRunnable kinds 14 and 15). */
package unnamed;

public class Options {
}
