/* Stand-in: a media session handed to a controller (TaskRunnable kind 16). */
package unnamed;

public class Session {
}
