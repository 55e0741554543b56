/* Stand-in for media3's TransformationRequest: output audio and video MIME types; buildUpon() starts a builder from it. */
package unnamed;

public class TransformationRequest {
    public final int a;
    public final String audioMimeType;
    public final String videoMimeType;

    public TransformationRequest(TransformationRequestBuilder builder) {
        a = builder.a;
        audioMimeType = builder.audioMimeType;
        videoMimeType = builder.videoMimeType;
    }

    public TransformationRequestBuilder buildUpon() {
        TransformationRequestBuilder builder = new TransformationRequestBuilder();
        builder.a = a;
        builder.audioMimeType = audioMimeType;
        builder.videoMimeType = videoMimeType;
        return builder;
    }
}
