/* Stand-in: a fragment view transition operation and its owner's listener. */
package unnamed;

public class TransitionOperation {
    public final TransitionOwner owner = new TransitionOwner();

    public static class TransitionOwner {
        public Object listener;
    }
}
