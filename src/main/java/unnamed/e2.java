/*
 * Node holding a volatile thread and a volatile next link b. The no-argument constructor records
 * the current thread through f2.s0.V.
 */
package unnamed;

public final class e2 {

    public static final e2 c = new e2(0);

    public volatile e2 b;
    public volatile Thread a;

    public e2() {
        f2.s0.V(this, Thread.currentThread());
    }

    // Leaves the thread unset.
    public e2(int i) {}
}
