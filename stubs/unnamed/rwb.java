/* Stand-in for Kotlin's outlined check failure: throws IllegalStateException. */
package unnamed;

public class rwb {
    public static void g(String message) {
        throw new IllegalStateException(message);
    }
}
