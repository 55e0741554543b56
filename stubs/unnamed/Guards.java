/* Stand-in for androidx's Preconditions.checkState(message, condition). */
package unnamed;

public final class Guards {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
