/* Stand-in for androidx's Preconditions failures: throws IllegalStateException (IllegalArgumentException for require; media3 GlException-style ChunkException for checkSegment) with the message. */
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

    public static void checkSegment(int offset, int width, int height) throws ChunkException {
        if (offset < 0 || width < 0 || height < 0) {
            throw new ChunkException("Invalid segment " + offset + ", " + width + ", " + height);
        }
    }

    public static void unreachable() {
        throw new IllegalStateException();
    }

    public static void require(String message) {
        throw new IllegalArgumentException(message);
    }
}
