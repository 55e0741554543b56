/*
 * Gives an eia its ww context, a so4 dispatcher built around itself, a ze7 table, a JNIDeallocator
 * and a JSIContext. The context is held weakly, so a() returns null once the context has been
 * collected.
 */
package unnamed;

import expo.modules.kotlin.jni.JNIDeallocator;
import expo.modules.kotlin.jni.JSIContext;
import expo.modules.kotlin.jni.worklets.WorkletNativeRuntime;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class ReactWorkletContext extends eia {

    public final so4 dispatcher;

    public final WeakReference<ww> contextRef;

    public final ze7 handlerTable;

    public final JNIDeallocator deallocator;
    public WorkletNativeRuntime workletRuntime;
    /**
     * Must be assigned before d() is called. While it is null, d() fails through
     * Intrinsics.throwUninitializedPropertyAccessException and a thrown exception.
     */
    public JSIContext jsiContext;

    public ReactWorkletContext(ww context, WeakReference session) {
        this.contextRef = new WeakReference<>(context);
        this.dispatcher = new so4(this);
        this.handlerTable = new ze7(14);
        this.deallocator = new JNIDeallocator();
    }

    @Override // unnamed.eia
    public ww a() {
        return this.contextRef.get();
    }

    @Override // unnamed.eia
    public ze7 b() {
        return this.handlerTable;
    }

    @Override // unnamed.eia
    public JNIDeallocator c() {
        return this.deallocator;
    }

    @Override // unnamed.eia
    public JSIContext d() {
        JSIContext context = this.jsiContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("jsiContext");
        throw null;
    }

    @Override // unnamed.eia
    public so4 e() {
        return this.dispatcher;
    }
}
