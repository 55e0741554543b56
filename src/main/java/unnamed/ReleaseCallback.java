/* Told when a connection is released. */
package unnamed;

public interface ReleaseCallback {
    void invoke();
}
