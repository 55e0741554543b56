/* The windows-1252 characters for 0x80..0x9F, which streams send as C1 control characters; codes the encoding leaves undefined stay as they are. */
package unnamed;

import java.nio.charset.Charset;

public final class Windows1252Table {
    public static final char[] CHARS_80_TO_9F = new char[32];

    static {
        byte[] codes = new byte[32];
        for (int i = 0; i < 32; i++) {
            codes[i] = (byte) (0x80 + i);
        }
        String decoded = new String(codes, Charset.forName("windows-1252"));
        for (int i = 0; i < 32; i++) {
            char ch = decoded.charAt(i);
            CHARS_80_TO_9F[i] = ch == '\uFFFD' ? (char) (0x80 + i) : ch;
        }
    }
}
