/* Stand-in for media3's MimeTypes: normalizeMimeType, isAudio and getTrackType. */
package unnamed;

public class MimeTypes {
    public static String normalizeMimeType(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(java.util.Locale.ROOT);
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    /**
     * Text, image and metadata types give -1 here; media3 classifies them.
     */
    public static int getTrackType(String mimeType) {
        if (isAudio(mimeType)) return 1;
        if (mimeType != null && mimeType.startsWith("video/")) return 2;
        return -1;
    }
}
