/*
 * Stand-ins for the shrunk library pieces DispatchingThunk's kinds reach: a request body and its
 * length, saved-state prefs, player and cache handles, Compose values and nodes, a React view event
 * and its dispatch, a sheet's state, version sources, input-method hosts and kotlin-reflect parts.
 */
package unnamed;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;

import kotlin.coroutines.CoroutineContext;

class eb2 {
    Object c;
}

class paa {
    long length = -1L;

    long contentLength() {
        return length;
    }
}

class vd2 {
    Object value;

    Object a() {
        return value;
    }
}

class SavedBundlePrefs {
    Object preferences;
}

class gr2 {
    gr2Value c = new gr2Value();
}

class gr2Value {
    final java.util.Map<Integer, Object> values = new java.util.HashMap<>();

    Object v0(int key) {
        return values.get(key);
    }
}

class PlayerHandle {
    boolean closed;

    void close() {
        closed = true;
    }
}

class CacheOwner {
}

class CacheState {
}

class az3 {
    long packed;

    long j() {
        return packed;
    }
}

class zic {
    final long packed;

    zic(long packed) {
        this.packed = packed;
    }
}

class mt3 {
    zd4 y;
}

class zd4 {
}

class ae4 extends zd4 {
    ae4Value d = new ae4Value();
}

class ae4Value {
    float value;

    float h() {
        return value;
    }
}

class dh4 {
    int updates;

    void g1() {
        updates++;
    }
}

class uj4 {
    ai8 i = new ai8();
}

class ai8 {
    Object b;
}

class gi0 {
    int a;
    Object b;
    Object c;
}

class xj4 extends gi0 {
}

class op0 {
    final int surfaceId;
    final int viewTag;
    final int kind;

    op0(int surfaceId, int viewTag, int kind) {
        this.surfaceId = surfaceId;
        this.viewTag = viewTag;
        this.kind = kind;
    }
}

final class xqc {
    static int d(ReactContext context) {
        return ContextUtils.surfaceIdOf(context);
    }
}

class ck4 {
    Object t0 = SheetState.SHOWN;
    Object Z;
    boolean x;

    void d() {
        t0 = SheetState.DISMISSING;
    }
}

enum SheetState {
    HIDDEN,
    SHOWING,
    SHOWN,
    DISMISSING,
    DISMISSED
}

class vz4 {
    Enum value;

    Enum a() {
        return value;
    }
}

class s6d implements t6d {
    int calls;

    void a(Object value) {
        calls++;
    }
}

class b58 {
}

class xs8 extends b58 {
    Object value;

    Object h() {
        return value;
    }
}

class f75 {
    Object a;
}

class qt1 {
    final Object config;

    qt1(Object config) {
        this.config = config;
    }
}

class yb5 {
    Object y;
}

class fc5 {
    Object y;
}

class nd5 {
    final Object source;

    nd5(Object source) {
        this.source = source;
    }
}

class qa2 {
    CoroutineContext context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;

    CoroutineContext getCoroutineContext() {
        return context;
    }
}

class dn5 {
    Object Y;
}

class nt5 {
    Object y;
}

class pa6 {
    Object x;
}

class se6 {
    Object declaration;

    Object findJavaDeclaration() {
        return declaration;
    }
}

class yw3 {
    final Context context;

    yw3(Context context) {
        this.context = context;
    }
}

class ab6 {
    Context appContext;

    Context getAppContext() {
        return appContext;
    }
}
