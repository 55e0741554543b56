/* Stand-in for media3's muxer support table: a.a(trackType) gives the sample MIME types it writes. */
package unnamed;

public class EncoderSupport {
    public final EncoderSupport a = this;

    public java.util.Collection<String> a(int trackType) {
        if (trackType == 1) return java.util.Arrays.asList("audio/mp4a-latm", "audio/raw");
        if (trackType == 2) return java.util.Arrays.asList("video/avc", "video/hevc");
        return java.util.Collections.emptyList();
    }
}
