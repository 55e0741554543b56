/* Stand-in for media3/Guava's precondition checks. */
package unnamed;

public class vs8 {
    public static void D(boolean ok) {
        if (!ok) throw new IllegalStateException();
    }

    public static void B(String message, boolean ok) {
        if (!ok) throw new IllegalStateException(message);
    }

    public static void F(boolean ok, String format, Object arg) {
        if (!ok) throw new IllegalStateException(String.format(format, arg));
    }

    public static void s(boolean ok) {
        if (!ok) throw new IllegalArgumentException();
    }

    public static void p(String message, boolean ok) {
        if (!ok) throw new IllegalArgumentException(message);
    }

    public static void u(boolean ok, String format, Object arg) {
        if (!ok) throw new IllegalArgumentException(String.format(format, arg));
    }

    public static Object y(Object value, String name) {
        if (value == null) throw new NullPointerException(name);
        return value;
    }
}
