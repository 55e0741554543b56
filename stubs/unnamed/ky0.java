/* Stand-in for Kotlin's outlined require failure: throws IllegalArgumentException. */
package unnamed;

public class ky0 {
    public static void o(String message) {
        throw new IllegalArgumentException(message);
    }
}
