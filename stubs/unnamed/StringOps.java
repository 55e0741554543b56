/* Stand-in for kotlin's String.startsWith(prefix, ignoreCase) and trim(). */
package unnamed;

public final class StringOps {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return ZeroArgHelper.startsWith(text, prefix, ignoreCase);
    }

    public static CharSequence trimmed(String text) {
        return text.trim();
    }
}
