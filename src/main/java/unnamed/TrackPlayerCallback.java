/* Receives the controller manager's error messages. */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TrackPlayerCallback extends Function1<String, Unit> {
}
