/*
 * Node holding a volatile thread and a volatile next link. The no-argument constructor records
 * the current thread through f2.s0.V.
 */
package unnamed;

public final class FutureWaiter {

    public static final FutureWaiter TOMBSTONE = new FutureWaiter(0);

    public volatile FutureWaiter next;
    public volatile Thread thread;

    public FutureWaiter() {
        f2.s0.V(this, Thread.currentThread());
    }

    // Leaves the thread unset.
    public FutureWaiter(int i) {}
}
