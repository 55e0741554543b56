/* Stand-in for media3's MimeTypes: normalize (p), isAudio (k) and track type (i). */
package unnamed;

public class tx7 {
    public static String p(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(java.util.Locale.ROOT);
    }

    public static boolean k(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    public static int i(String mimeType) {
        if (k(mimeType)) return 1;
        if (mimeType != null && mimeType.startsWith("video/")) return 2;
        return -1;
    }
}
