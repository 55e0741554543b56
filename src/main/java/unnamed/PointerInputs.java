/*
 * Pointer input helpers for Compose. createPointerInputElement wraps a handler in a bare
 * PointerInputNode, and pointerInput appends a PointerInputModifier keyed by one object to an
 * existing modifier chain. EMPTY_DATA is a shared wrapper around the empty item list with no
 * second value.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.collections.CollectionsKt;

public abstract class PointerInputs
{
    public static final SampleWrapper EMPTY_DATA;
    
    static {
        EMPTY_DATA = new SampleWrapper(CollectionsKt.emptyList(), null);
    }
    
    public static final PointerInputNode createPointerInputElement(final PointerInputEventHandler pointerInputEventHandler) {
        return new PointerInputNode(null, null, null, pointerInputEventHandler);
    }
    
    public static final ModifierChain pointerInput(final ModifierChain modifier, final Object key, final PointerInputEventHandler pointerInputEventHandler) {
        return modifier.then(new PointerInputModifier(key, null, null, pointerInputEventHandler, 6));
    }
}
