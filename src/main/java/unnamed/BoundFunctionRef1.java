/* A reference to a one-argument function of the player runtime: kind 24 currentReactContext, 25 onBootRuntimeReady. */
package unnamed;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.Unit;

public final class BoundFunctionRef1 {
    public final Object receiver;
    public final String name;
    public final int kind;

    public BoundFunctionRef1(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        this.receiver = receiver;
        this.name = name;
        this.kind = kind;
    }

    public Object invoke(Object argument) {
        // Kind 24 looks up the React context for a Context argument; every other kind is handled
        // as onBootRuntimeReady, so its argument must be a ReactApplicationContext or the cast
        // throws ClassCastException.
        if (kind == 24) {
            return PlaybackEventBroker.findReactContext((Context) argument);
        }
        PlaybackEventBroker.onBootRuntimeReady((ReactApplicationContext) argument);
        // Returns Unit because onBootRuntimeReady gives no result and invoke must return an
        // Object.
        return Unit.INSTANCE;
    }
}
