/*
 * Combines the no-argument Loader, Kotlin's Function1, Function2 and Function3, and the numbered callback
 * interfaces into one type a single implementation can fulfil.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface CallbackFunctions extends Loader, Function1, Callback10, Callback11, Callback12, Callback13, Callback14, Callback15, Callback16, Callback17, Callback18, Function2, Callback20, Callback21, Function3, Callback4, Callback5, Callback6, Callback7, Callback8, Callback9, CallableMarker, Callback22 {
}
