/* Stand-in for a settable future's waiter support: s0 records a waiting thread on its node. */
package unnamed;

public class f2 extends FutureBase {
    public void k(Object value) {
        set(value);
    }

    public static final WaiterAccess s0 = new WaiterAccess();

    public static final class WaiterAccess {
        public void V(FutureWaiter waiter, Thread thread) {
            waiter.thread = thread;
        }
    }
}
