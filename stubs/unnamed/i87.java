/* Stand-in for kotlinx-coroutines' CoroutineScope(context) under its shrunk name. */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScopeKt;

public final class i87 {
    public static Object C(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
