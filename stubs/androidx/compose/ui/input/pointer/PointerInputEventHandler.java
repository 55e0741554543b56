/* Stand-in for Compose's PointerInputEventHandler: the suspend block run with the pointer scope as receiver. */
package androidx.compose.ui.input.pointer;

import kotlin.coroutines.Continuation;

public interface PointerInputEventHandler {
    Object invoke(Object scope, Continuation continuation);
}
