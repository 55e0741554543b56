/* A reference to a no-argument function of the player runtime; kind 9 is hasFreshBacklog. */
package unnamed;

public final class BoundFunctionRef0 {
    public final Object receiver;
    public final String name;
    public final int kind;

    public BoundFunctionRef0(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        this.receiver = receiver;
        this.name = name;
        this.kind = kind;
    }

    public Object invoke() {
        return PlaybackEventBroker.hasFreshBacklog();
    }
}
