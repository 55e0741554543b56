/*
 * Pre-draw listener whose kind, fixed at construction, picks one behaviour and decides what target
 * is cast to. Kinds 0 and 1 forward the pass to their target. Kind 2 runs a pending state callback
 * once. Kind 3 reports a ready size to waiting listeners. Any other kind removes itself after the
 * first pass it lets through.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.react.uimanager.StateWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    @Override
    public final boolean onPreDraw() {
        // Every branch returns true except the default one while the gate is blocked; under the
        // ViewTreeObserver contract, false cancels the current drawing pass.
        switch (this.kind) {
            case 0: {
                ((CoordinatorLayout) this.target).p(0);
                return true;
            }
            case 1: {
                ((Runnable2Holder) this.target).handlePreDraw();
                return true;
            }
            case 2: {
                PreDrawState state = (PreDrawState) this.target;
                // The state's reference is cleared and the listener detaches itself, so this runs
                // for one pass. The observer is checked with isAlive first because removing a
                // listener from a dead observer throws.
                state.preDrawListener = null;
                ViewTreeObserver vto;
                ReactViewHolder viewHolder = (ReactViewHolder) state.viewRef.get();
                if (viewHolder != null && (vto = viewHolder.getViewTreeObserver()) != null && vto.isAlive()) {
                    vto.removeOnPreDrawListener(this);
                }
                Function1 callback = state.stateCallback;
                if (callback != null) {
                    // The callback is cleared before it is invoked. It is dropped without running
                    // if the view was collected or has no state wrapper yet.
                    state.stateCallback = null;
                    StateWrapper stateWrapper = null;
                    ReactViewHolder viewHolder2 = (ReactViewHolder) state.viewRef.get();
                    if (viewHolder2 != null && (stateWrapper = viewHolder2.getStateWrapper()) != null) {
                        callback.invoke(stateWrapper);
                    }
                }
                return true;
            }
            case 3: {
                ViewStateHost viewStateHost = (ViewStateHost) ((WeakReference) this.target).get();
                if (viewStateHost == null) return true;
                ArrayList list = viewStateHost.callbacks;
                if (list.isEmpty()) return true;
                int w = viewStateHost.getTargetWidth();
                int h = viewStateHost.getTargetHeight();
                // Only notify once both dimensions are known (positive or the MIN_VALUE marker).
                if (w <= 0 && w != Integer.MIN_VALUE || h <= 0 && h != Integer.MIN_VALUE) return true;
                // Iterates over a copy so listeners may change the list inside onSizeReady.
                // Example: w=300 and h=Integer.MIN_VALUE pass the check above, so each listener
                // gets (300, MIN_VALUE).
                Iterator iterator = new ArrayList<>(list).iterator();
                iterator.getClass();
                while (iterator.hasNext()) {
                    DrawListener listener = (DrawListener) iterator.next();
                    listener.onSizeReady(w, h);
                }
                viewStateHost.clearCallbacks();
                return true;
            }
            default: {
                // While blocked the listener stays registered and drawing is held back; the first
                // unblocked pass removes it.
                if (PreDrawGate.blocked) return false;
                ((View) this.target).getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        }
    }

    public PreDrawDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public PreDrawDispatcher(ViewStateHost viewStateHost) {
        this.kind = 3;
        viewStateHost.getClass();
        // The host is held only weakly, so once it is collected every pass just returns true.
        this.target = new WeakReference<ViewStateHost>(viewStateHost);
    }
}
