/* Stand-in: the future of a media controller, as TaskRunnable kind 13 awaits it. */
package unnamed;

public class ControllerFuture extends FutureBase {
}
