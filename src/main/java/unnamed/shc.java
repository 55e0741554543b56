/* A hook the service may set (B0) that the player listener runs after each queue change and item transition. */
package unnamed;

public interface shc {
    void M1();
}
