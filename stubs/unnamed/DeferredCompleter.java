/* Stand-in: media3's settable future under the name TaskRunnable uses. */
package unnamed;

public class DeferredCompleter extends FutureBase {
}
