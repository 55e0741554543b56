/* Stand-in: a fragment view transition operation: its owner's listener, its fragment and final state. */
package unnamed;

public class TransitionOperation {
    public final TransitionOwner owner = new TransitionOwner();
    public TransitionHost host;
    public int finalState;

    public static class TransitionOwner {
        public Object listener;
    }
}
