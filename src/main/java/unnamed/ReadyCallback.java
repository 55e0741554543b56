/* Told once a connection has drained its first commands and is ready. */
package unnamed;

public interface ReadyCallback {
    void invoke(MediaController controller);
}
