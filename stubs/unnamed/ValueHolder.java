/* Stand-in for a Kotlin Ref-style holder (ObjectRef), also carrying the Cast session values. */
package unnamed;

public class ValueHolder {
    public Object value;
    public Object castDevice;
    public Object role;
    public Object extras;

    public ValueHolder() {}

    public int kind;

    public ValueHolder(int kind) {
        this.kind = kind;
    }
}
