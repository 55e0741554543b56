/* Stand-in for media3's TransformationRequest: output audio (b) and video (c) MIME types. */
package unnamed;

public class TransformationRequest {
    public final int a;
    public final String b;
    public final String c;

    public TransformationRequest(g6b builder) {
        a = builder.a;
        b = builder.audioMimeType;
        c = builder.videoMimeType;
    }

    public g6b a() {
        g6b builder = new g6b();
        builder.a = a;
        builder.audioMimeType = b;
        builder.videoMimeType = c;
        return builder;
    }
}
