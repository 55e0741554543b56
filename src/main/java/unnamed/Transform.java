/*
 * Single-method interface mapping one untyped object to another untyped result.
 */
package unnamed;

public interface Transform {
    public abstract Object apply(Object elem);
}
