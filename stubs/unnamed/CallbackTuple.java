/* Stand-in for a shrunk library tuple of up to four values, with an int and a flag. */
package unnamed;

public class CallbackTuple {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CallbackTuple(Object first, Object second, Object third, Object fourth, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
