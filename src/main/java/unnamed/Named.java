/*
 * Abstract base whose only state is a public, mutable name string.
 */
package unnamed;

public abstract class Named {
    public String name;
}
