/* Stand-in for androidx's Preconditions failures: throws IllegalStateException with the message. */
package unnamed;

public final class Checks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWith(String name, String suffix, String prefix) {
        throw new IllegalStateException(prefix + name + suffix);
    }
}
