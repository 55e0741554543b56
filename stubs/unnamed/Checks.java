/* Stand-in for androidx's Preconditions failures: throws IllegalStateException (IllegalArgumentException for require) with the message. */
package unnamed;

public final class Checks {
    public static final FieldInfo[] EMPTY_FIELDS = new FieldInfo[0];

    public static void checkOffsetAndCount(long size, long offset, long count) {
        if ((offset | count) < 0L || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWith(String name, String suffix, String prefix) {
        throw new IllegalStateException(prefix + name + suffix);
    }

    public static void require(String message) {
        throw new IllegalArgumentException(message);
    }
}
